/*
 * Runs offline and checks that picking Thai or Vietnamese and submitting saves the language code
 * in the Language_Config preferences. The setting, home and PIN screens built afterwards must show
 * that language. Picking English and then cancelling must keep Vietnamese both stored and shown.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language screen, and the labels of the screens after it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Before
    public void offline() {
        App.fresh();
        // Offline mode lets each screen be built directly, with no fan and no link.
        new ValuesApp().setNot_connect(1);
    }

    /**
     * Taps a language, then submit or cancel, and starts whatever screen the language screen asked
     * for next, which the caller takes to be SettingActivity.
     */
    SettingActivity choose(int button, int submitOrCancel) {
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        App.click(language, button);
        App.click(language, submitOrCancel);
        return App.start(shadowOf(language).getNextStartedActivity());
    }

    String saved() {
        // Reads the stored choice and falls back to en when nothing has been saved.
        return App.app().getSharedPreferences("Language_Config", Context.MODE_PRIVATE).getString("language", "en");
    }

    @Test
    public void theChosenLanguageIsSavedAndTheNextScreensFollowIt() {
        SettingActivity settings = choose(R.id.bt_th, R.id.bt_submit);
        assertEquals("th", saved());
        assertEquals("ตั้งค่า", App.text(settings, R.id.txt_setting));
        assertEquals("รหัสผ่าน", App.text(settings, R.id.bt_password));
        assertEquals("เปลี่ยนพัดลม", App.text(settings, R.id.bt_chang_fan));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("ลมธรรมชาติ-1", App.text(home, R.id.txt_rhythm));
        assertEquals(R.drawable.bg_speed_th, App.background(home, R.id.btn_speed));
        // txt_vietnam is hidden under Thai; under Vietnamese, below, it is visible.
        assertEquals(View.GONE, home.findViewById(R.id.txt_vietnam).getVisibility());

        choose(R.id.bt_vi, R.id.bt_submit);
        assertEquals("vi", saved());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Gió tự nhiên-1", App.text(home, R.id.txt_rhythm));
        assertEquals("Hẹn giờ", App.text(home, R.id.txt_timer));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_vietnam).getVisibility());
        // With a stored four-digit PIN, a single typed digit triggers the length error, which
        // appears here in Vietnamese.
        new ValuesApp().setPassword("1234");
        LoginActivity pad = Robolectric.buildActivity(LoginActivity.class).setup().get();
        App.type(pad, "1");
        App.click(pad, R.id.bt_submit);
        assertEquals("Mật khẩu phải có 4 chữ số.", App.text(pad.dialogue_custom.findViewById(R.id.text_message)));

        // Cancelling after picking English must leave vi saved and the next screen still in
        // Vietnamese.
        SettingActivity kept = choose(R.id.bt_en, R.id.bt_cancel);
        assertEquals("vi", saved());
        assertEquals("Cài đặt", App.text(kept, R.id.txt_setting));
        assertTrue(kept.findViewById(R.id.txt_nameconnect) != null);
    }
}
