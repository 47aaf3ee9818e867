/*
 * Checks the settings screen reached from Home. Its buttons open the password, rename and language
 * screens, it applies the fan's replies to the shown name and power icon, and change fan ends the
 * link. Replies arrive after the screen opens, so checks on them go through App.waitFor.
 * fan.received is cleared before a click so the list holds only what that click sent.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import es.telnonia.R;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    Fan fan;

    @Before
    public void pair() {
        fan = App.freshFan();
    }

    SettingActivity settings() {
        HomeActivity home = App.home(fan);
        home.onClick_Setting(null);
        return App.next();
    }

    @Test
    public void itsButtonsOpenThePasswordNameAndLanguageScreens() {
        int[] buttons = {R.id.bt_password, R.id.bt_changname, R.id.bt_language};
        Class<?>[] screens = {PasswordActivity.class, ChangNameActivity.class, SelectLanguageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new settings screen is built for each pass, because each click finishes the screen
            // it came from.
            SettingActivity settings = settings();
            App.click(settings, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void theFansAnswersUpdateTheNameAndThePowerIcon() {
        // These are set before the screen opens, so the first status reply already carries Bedroom
        // and power 1.
        fan.name = "Bedroom";
        fan.power = 1;
        SettingActivity settings = settings();
        App.waitFor("the fan's name", () -> App.text(settings, R.id.txt_nameconnect).equals(": Bedroom"));
        App.waitFor("the fan's power", () -> App.background(settings, R.id.bt_bg_open) == R.drawable.ic_open);
        fan.received.clear();

        App.click(settings, R.id.bt_open);
        App.waitFor("power off", () -> !fan.received.isEmpty());
        // Power off sends only its own command, with no status request after it.
        assertEquals(Arrays.asList("#PCOM01PWR0"), fan.received);
        assertEquals(R.drawable.ic_close, App.background(settings, R.id.bt_bg_open));
        App.click(settings, R.id.bt_open);
        // Power on is followed by a #update01 status request, so three commands are awaited in
        // all.
        App.waitFor("the status after power on", () -> fan.received.size() == 3);
        assertEquals(Arrays.asList("#PCOM01PWR1", "#update01"), fan.received.subList(1, 3));
    }

    @Test
    public void linesTooShortToNameAReplyAreSkipped() throws Exception {
        SettingActivity settings = settings();
        App.waitFor("the fan's name", () -> App.text(settings, R.id.txt_nameconnect).equals(": Living room"));
        // Empty and one-character lines are too short to name a reply. They must be skipped
        // without stopping the reading of the line that follows.
        fan.say("");
        fan.say("#");
        // In this #ACOM01 line the last comma-separated field, Kitchen, becomes the shown name.
        fan.say("#ACOM01,1234,LV16-RBV,Kitchen");
        App.waitFor("the line after them", () -> App.text(settings, R.id.txt_nameconnect).equals(": Kitchen"));
    }

    @Test
    public void changeFanDisconnectsAndOpensTheStartScreen() {
        SettingActivity settings = settings();
        assertTrue(fan.linked);
        App.click(settings, R.id.bt_chang_fan);
        App.waitFor("the link to end", () -> !fan.linked);
        StartActivity start = App.next();
        // The start screen opens with the device list dialog already showing, ready for another
        // pick.
        assertTrue(start.dialog2.isShowing());
    }
}
