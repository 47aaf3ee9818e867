/*
 * Drives the login PIN pad under Robolectric against a newly paired Fan and checks where each
 * outcome leads. Each test gets its pad from App.login, types with App.type and presses buttons
 * with App.click, then reads either the next screen through App.next or the intent the pad
 * started. A correct PIN reaches Home, and a wrong PIN or a wrong length shows dialogue_custom. A
 * remembered PIN, an empty fan password and cancel each make the pad finish and start another
 * screen.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import es.telnonia.R;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PIN pad between the start screen and Home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Fan fan;

    @Before
    public void pair() {
        // A new fan for each test; the assertions below rely on its PIN being 1234 and its name
        // Living room.
        fan = App.freshFan();
    }

    @Test
    public void theFansPinOpensHome() {
        LoginActivity pad = App.login(fan);
        App.type(pad, "1234");
        App.click(pad, R.id.bt_submit);
        HomeActivity home = App.next();
        // Home puts a colon and a space before the fan's name, so Living room is shown as ":
        // Living room".
        assertEquals(": Living room", App.text(home, R.id.txt_nameconnect));
    }

    @Test
    public void aWrongPinWarnsAndOkClearsIt() {
        LoginActivity pad = App.login(fan);
        App.type(pad, "4321");
        App.click(pad, R.id.bt_submit);
        assertTrue(pad.dialogue_custom.isShowing());
        assertEquals("The password is incorrect.", App.text(pad.dialogue_custom.findViewById(R.id.text_message)));
        App.click(pad.dialogue_custom, R.id.btn_ok_dialog);
        assertFalse(pad.dialogue_custom.isShowing());
        // Unlike a wrong length, a wrong PIN leaves the field empty once OK is pressed, and the
        // pad stays open for another try.
        assertEquals("", App.text(pad, R.id.editText_password));
        assertFalse(pad.isFinishing());
    }

    @Test
    public void aWrongLengthWarnsAndKeepsTheDigitsUntilClear() {
        LoginActivity pad = App.login(fan);
        // Three digits and five digits both break the same length rule. Each pass ends with Clear,
        // so the next pass types into an empty field.
        for (String digits : new String[] {"123", "12345"}) {
            App.type(pad, digits);
            App.click(pad, R.id.bt_submit);
            assertEquals("The password must be 4 digits.", App.text(pad.dialogue_custom.findViewById(R.id.text_message)));
            App.click(pad.dialogue_custom, R.id.btn_ok_dialog);
            assertEquals(digits, App.text(pad, R.id.editText_password));
            App.click(pad, R.id.bt_clear);
            assertEquals("", App.text(pad, R.id.editText_password));
        }
        assertFalse(pad.isFinishing());
    }

    @Test
    public void aRememberedPinSkipsThePadNextTime() {
        LoginActivity pad = App.login(fan);
        // Remember is switched on before submitting. The second App.login on the same fan then
        // finishes at once and starts Home without waiting for a PIN.
        App.click(pad, R.id.bt_rememberpassword);
        App.type(pad, "1234");
        App.click(pad, R.id.bt_submit);
        App.next();

        LoginActivity again = App.login(fan);
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFanWithoutPasswordSkipsThePad() {
        // An empty password means the fan has no PIN, so the pad forwards straight to Home.
        fan.password = "";
        LoginActivity pad = App.login(fan);
        assertTrue(pad.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelRestartsTheApp() {
        LoginActivity pad = App.login(fan);
        App.click(pad, R.id.bt_cancel);
        Intent restart = shadowOf(pad).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(pad.isFinishing());
    }
}
