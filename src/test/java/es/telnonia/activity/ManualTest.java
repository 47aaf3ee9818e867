/*
 * Checks that the manual button on each SetMenu screen opens Manual at that screen's own page, and
 * that leaving Manual starts that screen again. The page is read back from the Uri held by the
 * image view, and the language stored in Language_Config chooses between the en and th page sets.
 * Every test runs with not_connect set to 1 in ValuesApp, so no fan is needed.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The manual page of each screen. */
@RunWith(RobolectricTestRunner.class)
public class ManualTest {
    @Before
    public void offline() {
        App.fresh();
        new ValuesApp().setNot_connect(1);
    }

    static int page(Manual manual) {
        // ReflectionHelpers reads the image view's uri field. Its last path segment is the
        // drawable resource id as text, so parseInt gives a value that can be compared with the
        // R.drawable ids below.
        Uri uri = ReflectionHelpers.getField(manual.findViewById(R.id.image), "uri");
        return Integer.parseInt(uri.getLastPathSegment());
    }

    Manual manualOf(Class<? extends SetMenu> screen) {
        SetMenu shown = Robolectric.buildActivity(screen).setup().get();
        // Opening the manual finishes the screen it came from, so the way back has to start that
        // screen again rather than return to it.
        App.click(shown, R.id.Button_manual);
        assertTrue(shown.isFinishing());
        return App.next();
    }

    @Test
    public void eachScreenOpensItsPageAndBackReturnsToIt() {
        assertEquals(R.drawable.manual_en_03, page(manualOf(HomeActivity.class)));
        assertEquals(R.drawable.manual_en_04, page(manualOf(TimerActivity.class)));
        assertEquals(R.drawable.manual_en_02, page(manualOf(PasswordCancelActivity.class)));
        assertEquals(R.drawable.manual_en_06, page(manualOf(ChangNameActivity.class)));
        assertEquals(R.drawable.manual_en_07, page(manualOf(DeviceList.class)));

        // From here on the language is th, so later pages come from the th set. commit writes the
        // value at once, before the next activity reads it.
        App.app().getSharedPreferences("Language_Config", Context.MODE_PRIVATE).edit().putString("language", "th").commit();
        Manual manual = manualOf(SelectLanguageActivity.class);
        assertEquals(R.drawable.manual_th_05, page(manual));
        // the back button stands first in the bar with the exit button
        ((ViewGroup) manual.findViewById(R.id.bt_Exit).getParent()).getChildAt(0).performClick();
        // Back from Manual starts the screen that was recorded when the manual opened, here
        // SelectLanguageActivity.
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());

        manual = manualOf(StartActivity.class);
        assertEquals(R.drawable.manual_th_01, page(manual));
        manual.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());
        assertTrue(manual.isFinishing());
    }

    @Test
    public void withNoScreenRecordedShowsPageOneAndReturnsToTheStartScreen() {
        // When Manual is built directly, no screen is recorded. It then shows manual_en_01, and
        // back leads to StartActivity; onClick_Back is called here with a null view.
        Manual manual = Robolectric.buildActivity(Manual.class).setup().get();
        assertEquals(R.drawable.manual_en_01, page(manual));
        manual.onClick_Back(null);
        assertEquals(StartActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());
    }
}
