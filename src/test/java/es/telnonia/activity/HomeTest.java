/*
 * Runs the home screen under Robolectric against a simulated Fan that records every command it
 * receives. Taps send power, speed, swing and rhythm commands, and a #update01 status reply
 * redraws the power and speed icons, the swing and rhythm colours and both timer labels. Offline,
 * with Not_connect set, taps change only the screen and the stored power. The last test builds
 * seven connected screens, drops the link under each, and expects a Disconnected toast and a
 * restart at StartActivity.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Home, and a lost link on every connected screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Text colours are compared as ints: the tests expect green for an active swing or rhythm and
     * grey for an inactive one.
     */
    static final int GREEN = Color.parseColor("#008000");
    static final int GREY = Color.parseColor("#838d95");
    Fan fan;

    @Before
    public void pair() {
        // ValuesApp's fields are static and outlive any one activity, so every test starts from
        // reset state and a newly paired fan.
        fan = App.freshFan();
    }

    int colour(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theButtonsSendTheirCommandsAndTheFansStatusRedrawsTheScreen() {
        HomeActivity home = App.home(fan);
        assertEquals(R.drawable.ic_close, App.background(home, R.id.bt_bg_open));
        assertFalse(home.findViewById(R.id.btn_speed).isEnabled());

        App.click(home, R.id.bt_open);
        // The reply comes back on the link's threads, so the test waits for both commands and for
        // the speed level 1 icon the reply sets.
        App.waitFor("the status after power on", () -> fan.received.size() == 2 && App.background(home, R.id.ic_speed) == R.drawable.icon_speed_01);
        assertEquals(Arrays.asList("#PCOM01PWR1", "#update01"), fan.received);
        assertEquals(R.drawable.ic_open, App.background(home, R.id.bt_bg_open));

        // Three taps step the speed 1, 2, 3 and wrap back to 1, sending SP2, SP3 and SP1, as the
        // list below expects.
        App.click(home, R.id.btn_speed);
        App.click(home, R.id.btn_speed);
        App.click(home, R.id.btn_speed);
        assertEquals(R.drawable.icon_speed_01, App.background(home, R.id.ic_speed));
        App.click(home, R.id.btn_swing);
        assertEquals(GREEN, colour(home, R.id.txt_swing));
        App.click(home, R.id.btn_rhythm);
        // Eight is two power-on commands plus three speed, one swing, one rhythm and the status
        // request that follows rhythm.
        App.waitFor("the status after rhythm", () -> fan.received.size() == 8);
        assertEquals(Arrays.asList("#HCOM03SP2", "#HCOM03SP3", "#HCOM03SP1", "#HCOM04SW1", "#HCOM05RT1", "#update01"),
                fan.received.subList(2, 8));
        // Rhythm mode shows up as the shared Switch value 2, and while it lasts the speed icon
        // drops to level 0.
        App.waitFor("rhythm mode", () -> new ValuesApp().getSwitch() == 2);
        assertEquals("Rhythm-1", App.text(home, R.id.txt_rhythm));
        assertEquals(GREEN, colour(home, R.id.txt_rhythm));
        assertEquals(R.drawable.icon_speed_00, App.background(home, R.id.ic_speed));

        App.click(home, R.id.bt_open);
        App.waitFor("power off", () -> fan.received.contains("#PCOM01PWR0"));
        assertEquals(0, fan.power);
    }

    @Test
    public void theStatusSetsEachIndicatorAndBothTimerLabels() {
        // This state is set before home opens, so the first status reply carries it; a slot is a
        // time and a letter, O shown as ON and F as OFF.
        fan.power = 1;
        fan.speed = 3;
        fan.swing = 1;
        fan.slot1 = "07:05,O";
        fan.slot2 = "22:30,F";
        HomeActivity home = App.home(fan);
        assertEquals(R.drawable.ic_open, App.background(home, R.id.bt_bg_open));
        assertEquals(R.drawable.icon_speed_03, App.background(home, R.id.ic_speed));
        assertEquals(GREEN, colour(home, R.id.txt_swing));
        assertEquals(GREY, colour(home, R.id.txt_rhythm));
        assertEquals("Rhythm-1", App.text(home, R.id.txt_rhythm));
        assertEquals("07:05 ON", App.text(home, R.id.textON));
        assertEquals("22:30 OFF", App.text(home, R.id.textOFF));

        fan.rhythm = 2;
        // A slot of --:--,N is shown as no action.
        fan.slot1 = "--:--,N";
        // Calling send_value directly asks for a new status without any tap.
        home.send_value("#update01");
        App.waitFor("rhythm 2", () -> App.text(home, R.id.txt_rhythm).equals("Rhythm-2"));
        assertEquals(R.drawable.icon_speed_00, App.background(home, R.id.ic_speed));
        assertEquals("- - : - - No action", App.text(home, R.id.textON));

        fan.power = 0;
        home.send_value("#update01");
        // The wait is for the swing button to be disabled; the power icon, the plain Rhythm label
        // and the grey swing are checked after it.
        App.waitFor("power off", () -> !home.findViewById(R.id.btn_swing).isEnabled());
        assertEquals(R.drawable.ic_close, App.background(home, R.id.bt_bg_open));
        assertEquals("Rhythm", App.text(home, R.id.txt_rhythm));
        assertEquals(GREY, colour(home, R.id.txt_swing));
    }

    @Test
    public void offlineTheButtonsChangeOnlyTheScreenAndTheStoredPower() {
        // Setting 1 before the screen is built makes home run offline, so it is built directly,
        // with no pairing.
        new ValuesApp().setNot_connect(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.findViewById(R.id.btn_rhythm).isEnabled());
        App.click(home, R.id.bt_open);
        assertEquals(1, new ValuesApp().getPower());
        assertTrue(home.findViewById(R.id.btn_rhythm).isEnabled());
        // Power on offline starts the speed at level 1, and one tap moves it to 2.
        assertEquals(R.drawable.icon_speed_01, App.background(home, R.id.ic_speed));
        App.click(home, R.id.btn_speed);
        assertEquals(R.drawable.icon_speed_02, App.background(home, R.id.ic_speed));
        App.click(home, R.id.btn_rhythm);
        assertEquals("Rhythm-1", App.text(home, R.id.txt_rhythm));

        App.click(home, R.id.bt_open);
        assertEquals(0, new ValuesApp().getPower());
        assertFalse(home.findViewById(R.id.btn_speed).isEnabled());
        assertFalse(home.findViewById(R.id.btn_swing).isEnabled());
        assertEquals(GREY, colour(home, R.id.txt_rhythm));
        // The fan received nothing, because offline taps reach only the screen and ValuesApp's
        // power.
        assertTrue(fan.received.isEmpty());
    }

    @Test
    public void aLostLinkOnEveryConnectedScreenShowsDisconnectedAndRestarts() {
        for (Class<? extends Activity> screen : Arrays.asList(HomeActivity.class, TimerActivity.class, SettingActivity.class,
                PasswordActivity.class, PasswordChangActivity.class, ChangNameActivity.class, SelectLanguageActivity.class)) {
            // Each pass resets the state and pairs a new fan, so every screen is built with a live
            // link.
            fan = App.freshFan();
            fan.password = "";
            App.pairWith(fan);
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            // Old toasts are cleared, so the check below sees only the one raised by the lost
            // link.
            ShadowToast.reset();
            fan.drop();
            // The drop comes from the fan's side and reaches the screen on the link's threads, so
            // the test waits until the screen is finishing.
            App.waitFor(screen.getSimpleName() + " to restart the app", shown::isFinishing);
            assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
            assertEquals(StartActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
