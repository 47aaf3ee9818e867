/*
 * Checks the create, change and cancel PIN screens and the rename screen, reading what reached the
 * fan from fan.received. open walks from Home through Settings and the password menu to one
 * screen. It then sets the fan's PIN to 1234 and empties received, so only commands caused by the
 * test remain. commands also drops the #update01 entries, remembered reads the REMEMBER
 * preference, and the offline test sets not_connect to check that nothing is sent.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The PIN settings and the fan's name. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    Fan fan;

    @Before
    public void pair() {
        fan = App.freshFan();
    }

    /** From Home through Settings to the password menu, then to the screen behind the button. */
    <T extends Activity> T open(int button) {
        HomeActivity home = App.home(fan);
        home.onClick_Setting(null);
        SettingActivity settings = App.next();
        App.click(settings, R.id.bt_password);
        PasswordActivity menu = App.next();
        App.click(menu, button);
        T screen = App.next();
        // These resets happen after the walk through the screens, so the PIN and command checks
        // below start from a known state.
        fan.password = "1234";
        fan.received.clear();
        return screen;
    }

    /** What the fan took, less the status requests the screens send as they start. */
    List<String> commands() {
        List<String> commands = new ArrayList<String>(fan.received);
        // removeAll drops every #update01, not only the first one, so the list holds just the
        // commands the screen sent for the button press.
        commands.removeAll(Collections.singleton("#update01"));
        return commands;
    }

    String remembered() {
        // Returns an empty string when REMEMBER_Value was never written.
        return App.app().getSharedPreferences("REMEMBER", Context.MODE_PRIVATE).getString("REMEMBER_Value", "");
    }

    @Test
    public void createAndChangeSendFourDigitsAndMarkTheRememberedPin() {
        // Both screens follow the same pad rules and send the same command, so one loop checks
        // both.
        for (int button : new int[] {R.id.bt_createpassword, R.id.bt_changpassword}) {
            Activity pad = open(button);
            App.type(pad, "12");
            App.click(pad, R.id.bt_submit);
            // The first, too-short entry is dismissed without reading its message; the second
            // entry's message is checked.
            App.click(App.dialog(), R.id.btn_ok_dialog);
            App.type(pad, "345");
            App.click(pad, R.id.bt_submit);
            assertEquals("The password must be 4 digits.", App.text(App.dialog().findViewById(R.id.text_message)));
            App.click(App.dialog(), R.id.btn_ok_dialog);
            // Clear empties the field before 9876 is typed, because a wrong length leaves the
            // digits in place.
            App.click(pad, R.id.bt_clear);
            App.type(pad, "9876");
            App.click(pad, R.id.bt_submit);
            App.waitFor("the new PIN", () -> "9876".equals(fan.password));
            // #SCOM01 followed by the four digits is the only command sent. After it, the REMEMBER
            // value reads #### rather than the digits.
            assertEquals(Collections.singletonList("#SCOM019876"), commands());
            assertEquals("####", remembered());
            assertEquals(PasswordActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
            // App.fresh and the PIN reset let the second pass start in the same state as the
            // first.
            App.fresh();
            fan.password = "1234";
        }
    }

    @Test
    public void cancelSendsScom03AndReturnsToTheMenu() {
        Activity cancel = open(R.id.bt_cancelpassword);
        App.click(cancel, R.id.bt_submit);
        // Cancel asks for no digits; the fan's password becomes empty once #SCOM03 arrives.
        App.waitFor("the PIN to go", () -> fan.password.isEmpty());
        assertEquals(Collections.singletonList("#SCOM03"), commands());
        assertEquals(PasswordActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineNothingIsSent() {
        // With not_connect set, each screen finishes on submit without writing to the fan, even
        // for a valid four-digit entry.
        new ValuesApp().setNot_connect(1);
        for (Class<? extends Activity> screen : Arrays.asList(PasswordCreateActivity.class, PasswordChangActivity.class)) {
            Activity pad = Robolectric.buildActivity(screen).setup().get();
            App.type(pad, "1111");
            App.click(pad, R.id.bt_submit);
            assertTrue(pad.isFinishing());
        }
        Activity cancel = Robolectric.buildActivity(PasswordCancelActivity.class).setup().get();
        App.click(cancel, R.id.bt_submit);
        assertTrue(cancel.isFinishing());
        assertTrue(fan.received.isEmpty());
    }

    @Test
    public void theNewNameIsSentAndShownOnTheNextScreens() {
        HomeActivity home = App.home(fan);
        home.onClick_Setting(null);
        SettingActivity settings = App.next();
        App.click(settings, R.id.bt_changname);
        ChangNameActivity name = App.next();
        // The field opens already holding the fan's current name.
        assertEquals("Living room", App.text(name, R.id.editText));
        App.click(name, R.id.bt_cancel);
        assertEquals(SettingActivity.class.getName(), shadowOf(name).getNextStartedActivity().getComponent().getClassName());
        name = Robolectric.buildActivity(ChangNameActivity.class).setup().get();
        name.onBackPressed();
        assertEquals(SettingActivity.class.getName(), shadowOf(name).getNextStartedActivity().getComponent().getClassName());
        // Neither cancel nor back sends a rename command.
        assertTrue(fan.received.stream().noneMatch(command -> command.startsWith("#SCOM04")));

        name = Robolectric.buildActivity(ChangNameActivity.class).setup().get();
        fan.received.clear();
        ((android.widget.EditText) name.findViewById(R.id.editText)).setText("Kitchen");
        App.click(name, R.id.bt_submit);
        App.waitFor("the new name", () -> fan.name.equals("Kitchen"));
        // The new name follows #SCOM04 and ends with a NUL character.
        assertEquals(Collections.singletonList("#SCOM04Kitchen\0"), commands());
        SettingActivity after = App.next();
        // The settings screen opened after submit already shows the new name.
        assertEquals(": Kitchen", App.text(after, R.id.txt_nameconnect));
    }
}
