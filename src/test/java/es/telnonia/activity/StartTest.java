/*
 * Checks the start screen's path from launch to a connected fan or to offline mode. With Bluetooth
 * off it asks to turn it on under request code 385 and shows a retry dialog if refused. With
 * Bluetooth on it shows dialog2, whose first button asks for DeviceList under request code 384.
 * The picked fan is sent #ACOM01, which is repeated while the fan stays silent. A reply from the
 * expected model shows the name and sends the phone's time, while another model brings dialog2
 * back. Not connect skips the fan entirely.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import es.telnonia.R;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The start screen, pairing and offline mode. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void fresh() {
        // Clears app state before each test; tests that need a fan pair one themselves.
        App.fresh();
    }

    @Test
    public void startsFromTheLaunchIntentAndOffersTheDeviceList() {
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        assertTrue(start.dialog2.isShowing());
        // The message comes first, then the three button labels, each ending in a newline.
        assertEquals("Pick the fan from the device list.\nDevice list\nNot connect\nExit\n",
                App.texts(start.dialog2.getWindow().getDecorView()));
    }

    @Test
    public void withBluetoothOffAsksToTurnItOnUntilTheUserDoes() {
        App.bluetooth(false);
        StartActivity start = (StartActivity) App.launch();
        ShadowActivity.IntentForResult ask = shadowOf(start).getNextStartedActivityForResult();
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", ask.intent.getAction());
        assertEquals(385, ask.requestCode);

        // Refusing the request shows dialog, not dialog2, with an offer to try again.
        shadowOf(start).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(start.dialog.isShowing());
        assertEquals("Bluetooth is off. Turn it on to connect to the fan.\nTry again\nNot connect\nExit\n",
                App.texts(start.dialog.getWindow().getDecorView()));
        App.click(start.dialog, R.id.bt_try_again);
        // Try again hides that dialog and sends the same request once more.
        assertFalse(start.dialog.isShowing());
        ShadowActivity.IntentForResult again = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(385, again.requestCode);

        App.bluetooth(true);
        // An OK result leads to the device list dialog only once Bluetooth reports on.
        shadowOf(start).receiveResult(again.intent, Activity.RESULT_OK, null);
        assertTrue(start.dialog2.isShowing());
    }

    @Test
    public void turningBluetoothOnWhileStoppedOffersTheDeviceListOnce() {
        App.bluetooth(false);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        ShadowActivity.IntentForResult ask = shadowOf(start).getNextStartedActivityForResult();
        // The result arrives after a stop and restart, before resume. Counting the showing dialogs
        // proves the device list dialog appears only once and is not shown a second time on
        // resume.
        controller.pause().stop();
        App.bluetooth(true);
        controller.restart();
        shadowOf(start).receiveResult(ask.intent, Activity.RESULT_OK, null);
        controller.resume();
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        assertEquals(1, showing);
        assertTrue(start.dialog2.isShowing());
    }

    @Test
    public void pairingShowsTheFansNameAndSendsThePhonesTime() {
        Fan fan = App.freshFan();
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        App.click(start.dialog2, R.id.bt_try_again);
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        // On dialog2, Try again opens DeviceList for a result instead of retrying Bluetooth.
        assertEquals(384, request.requestCode);
        DeviceList list = App.start(request.intent);
        // The list shows the paired device's name and address, each on its own line.
        assertTrue(App.texts(list.getWindow().getDecorView()).contains("Living room\n" + App.FAN_ADDRESS + "\n"));
        shadowOf((android.widget.ListView) list.findViewById(R.id.list_devices)).performItemClick(0);
        // The list's own result code and result intent are handed back to the start screen as the
        // pick.
        shadowOf(start).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // A progress dialog covers the wait for the fan's first reply and is gone once the name is
        // shown.
        assertTrue(start.progressDialog.isShowing());

        App.waitFor("the fan's name", () -> App.text(start, R.id.txt_nameconnect).equals(": Living room"));
        assertFalse(start.progressDialog.isShowing());
        // Exactly two commands are sent, in order: #ACOM01 on connecting, then #ACOM05 followed by
        // the time in the form dd:dd:dd.
        App.waitFor("the phone's time", () -> fan.received.size() == 2);
        assertEquals("#ACOM01", fan.received.get(0));
        assertTrue(fan.received.get(1), fan.received.get(1).matches("#ACOM05\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aFanThatNeverAnswersIsAskedEveryThreeSecondsThenTheAppRestarts() {
        Fan fan = App.freshFan();
        // With answering set to false, the fan takes commands but never replies.
        fan.answering = false;
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        App.click(start.dialog2, R.id.bt_try_again);
        App.pick(start, 0);
        App.waitFor("the restart", () -> start.isFinishing());
        // Exactly four copies of #ACOM01 are sent before the app gives up.
        assertEquals(Collections.nCopies(4, "#ACOM01"), fan.received);
        // The restart is started from the application context, not the activity, and must carry
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent restart = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void anotherModelOrNoPickBringsTheDeviceListDialogBackForAnotherPick() {
        Fan fan = Fan.pair("Heater", App.FAN_ADDRESS, "1234");
        // A model other than LV16-RBV is not accepted: dialog2 is replaced by a new, showing
        // dialog and no name appears.
        fan.model = "HT-200";
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        Dialog first = start.dialog2;
        App.click(first, R.id.bt_try_again);
        App.pick(start, 0);
        // The dialogs are compared by identity, because a new dialog object is expected rather
        // than the first one shown again.
        App.waitFor("the dialog again", () -> start.dialog2 != first && start.dialog2.isShowing());
        assertEquals("", App.text(start, R.id.txt_nameconnect));

        Dialog second = start.dialog2;
        App.click(second, R.id.bt_try_again);
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        // Cancelling the device list without a pick also brings up a new dialog2.
        shadowOf(start).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        App.waitFor("the dialog once more", () -> start.dialog2 != second && start.dialog2.isShowing());

        // With the expected model, the same fan is accepted and its name, Heater, is shown.
        fan.model = "LV16-RBV";
        App.click(start.dialog2, R.id.bt_try_again);
        App.pick(start, 0);
        App.waitFor("the fan's name", () -> App.text(start, R.id.txt_nameconnect).equals(": Heater"));
    }

    @Test
    public void offlineGoesStraightHomeAndSendsNothing() {
        Fan fan = App.freshFan();
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        App.click(start.dialog2, R.id.button_not_connect);
        // Not connect sets the header to OFFLINE before Start is pressed.
        assertEquals(": OFFLINE", App.text(start, R.id.txt_nameconnect));
        App.click(start, R.id.bt_start);
        HomeActivity home = App.next();
        App.click(home, R.id.bt_open);
        App.click(home, R.id.btn_speed);
        home.onClick_Timer(null);
        TimerActivity timer = App.next();
        App.click(timer, R.id.button_onfan);
        App.click(timer, R.id.bt_start);
        // Power, speed, a timer slot and timer start all run offline, and the fan receives none of
        // them.
        assertTrue(fan.received.isEmpty());
        assertNotSame(start, home);
    }
}
