/*
 * Checks under Robolectric that inflating each mapped layout with DataBindingUtil yields the
 * binding class named after that layout, Impl by default and LargeImpl under the large qualifier,
 * and that the binding is found again from its root view. It also drives DataBinderMapper
 * directly. A view with no tag, or with another layout's tag, is refused, and an unmapped layout
 * or a view array gives null. Default and large tags lead back to the same layout id, and BR ids
 * map to names.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import es.telnonia.BR;
import es.telnonia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data binding on the 11 mapped layouts. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * LAYOUTS and BINDINGS are parallel arrays: the class expected for LAYOUTS[i] is
     * es.telnonia.databinding plus BINDINGS[i] plus the variant suffix, so the two must change
     * together.
     */
    static final int[] LAYOUTS = {R.layout.activity_home, R.layout.activity_login, R.layout.activity_setting,
            R.layout.activity_setting_cancel_password, R.layout.activity_setting_chang_password,
            R.layout.activity_setting_changname, R.layout.activity_setting_create_password,
            R.layout.activity_setting_password, R.layout.activity_setting_selectlanguage, R.layout.activity_start,
            R.layout.activity_timer};
    static final String[] BINDINGS = {"ActivityHome", "ActivityLogin", "ActivitySetting",
            "ActivitySettingCancelPassword", "ActivitySettingChangPassword", "ActivitySettingChangname",
            "ActivitySettingCreatePassword", "ActivitySettingPassword", "ActivitySettingSelectlanguage",
            "ActivityStart", "ActivityTimer"};

    void bindEach(String variant) {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (int i = 0; i < LAYOUTS.length; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, LAYOUTS[i], null, false);
            assertEquals("es.telnonia.databinding." + BINDINGS[i] + variant, binding.getClass().getName());
            // Getting the same object back from the root shows that the binding's constructor
            // tagged the root through setRootTag.
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void eachLayoutGivesItsBinding() {
        bindEach("BindingImpl");
    }

    @Test
    public void aLargeScreenGivesTheLargeBinding() {
        // The qualifier is added before any layout is inflated, so the large resources, and with
        // them the LargeImpl classes, are chosen.
        RuntimeEnvironment.setQualifiers("+large");
        bindEach("BindingLargeImpl");
    }

    @Test
    public void theMapperRefusesMissingAndForeignTagsAndIgnoresUnknownLayouts() {
        DataBinderMapper mapper = new DataBinderMapper();
        View view = new View(RuntimeEnvironment.getApplication());
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_home)).getMessage());
        // The untagged call above has already thrown; giving the view activity_login's tag now
        // trips the mismatch check for activity_home instead.
        view.setTag("layout/activity_login_0");
        assertEquals("The tag for activity_home is invalid. Received: layout/activity_login_0",
                assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_home)).getMessage());
        // custom_dialog has no binding, so the mapper returns null despite the tag; a View array
        // gets null for these single-root layouts.
        assertNull(mapper.getDataBinder(null, view, R.layout.custom_dialog));
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.activity_login));
    }

    @Test
    public void tagsMapBackToTheirLayoutAndIdsToNames() {
        DataBinderMapper mapper = new DataBinderMapper();
        assertEquals(R.layout.activity_timer, mapper.getLayoutId("layout/activity_timer_0"));
        // The default and the layout-large tag forms resolve to the same id; an unmapped layout or
        // a null tag yields 0.
        assertEquals(R.layout.activity_timer, mapper.getLayoutId("layout-large/activity_timer_0"));
        assertEquals(0, mapper.getLayoutId("layout/custom_dialog_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        // An id with no name gives null instead of throwing.
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
