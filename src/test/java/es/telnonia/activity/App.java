package es.telnonia.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import es.telnonia.activity.Model.ValuesApp;
import es.telnonia.fan.Fan;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Drives the app as a user does: from the launch intent, through taps, screen to screen. */
final class App {
    static final String FAN_ADDRESS = "00:11:22:33:44:55";

    private App() {
    }

    /** The shared state as a new process has it. */
    static void fresh() {
        quiet();
        ValuesApp values = new ValuesApp();
        values.setNot_connect(0);
        values.setPassword("");
        values.setName_fan(null);
        values.setBt_address(null);
        values.setPower(0);
        values.setSwitch(0);
        values.setActivity_name(null);
    }

    /** A new run with the fan paired under "Living room", its PIN 1234. */
    static Fan freshFan() {
        fresh();
        return Fan.pair("Living room", FAN_ADDRESS, "1234");
    }

    /**
     * Ends the link an earlier run left, before its fan goes, so that it reports to no screen, and
     * lets the status requests its screens had scheduled go out into no link.
     */
    static void quiet() {
        if (new ValuesApp().getBt_address() == null) return;
        new ValuesApp().getBt_address().disconnect();
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** Starts the activity of the manifest's launch intent. */
    static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app asked to start last, now started; null when it asked for none. */
    static <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // earlier screens are done with
        }
        return intent == null ? null : App.<T>start(intent);
    }

    /** Runs the main looper, with the threads of the link and the fan, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited in vain for " + what);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a view shows, in order, each on its own line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * With Bluetooth on and the fan paired: launches the app, opens the device list from the
     * start dialog, picks the fan and waits for its answer. Returns the start screen.
     */
    static StartActivity pairWith(Fan fan) {
        quiet();
        bluetooth(true);
        StartActivity start = (StartActivity) launch();
        click(start.dialog2, es.telnonia.R.id.bt_try_again);
        pick(start, 0);
        waitFor("the fan's name", () -> text(start, es.telnonia.R.id.txt_nameconnect).equals(": " + fan.name));
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the device list is done with
        }
        return start;
    }

    /** Pairs with the fan, then taps Start: the PIN pad, or Home where the pad is skipped. */
    static <T extends Activity> T login(Fan fan) {
        StartActivity start = pairWith(fan);
        click(start, es.telnonia.R.id.bt_start);
        return next();
    }

    /** Pairs with a fan that has no password, so Start leads straight to Home; its status shown, the fan forgets what it took. */
    static HomeActivity home(Fan fan) {
        fan.password = "";
        login(fan);
        HomeActivity home = next();
        waitFor("the fan's status", () -> fan.received.contains("#update01") && !((TextView) home.findViewById(es.telnonia.R.id.textON)).getText().toString().isEmpty());
        fan.received.clear();
        return home;
    }

    /** The drawable resource a view's background was made from. */
    static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Taps the digits on a PIN pad. */
    static void type(Activity pad, String digits) {
        int[] keys = {es.telnonia.R.id.bt_0, es.telnonia.R.id.bt_1, es.telnonia.R.id.bt_2, es.telnonia.R.id.bt_3,
                es.telnonia.R.id.bt_4, es.telnonia.R.id.bt_5, es.telnonia.R.id.bt_6, es.telnonia.R.id.bt_7,
                es.telnonia.R.id.bt_8, es.telnonia.R.id.bt_9};
        for (char digit : digits.toCharArray()) click(pad, keys[digit - '0']);
    }

    /** Opens the device list the start screen asked for, picks the row, and hands the result back. */
    static void pick(StartActivity start, int row) {
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        DeviceList list = start(request.intent);
        ListView devices = list.findViewById(es.telnonia.R.id.list_devices);
        shadowOf(devices).performItemClick(row);
        shadowOf(start).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
