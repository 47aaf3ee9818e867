package es.telnonia.activity;

import android.app.Activity;
import android.app.Dialog;

import es.telnonia.fan.Fan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, as the README says: the activity of the manifest's launch
 * intent, with Bluetooth on and the fan stand-in paired, then prints what the screen shows.
 * Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Fan.pair("Fan LV16-RBV", App.FAN_ADDRESS, "1234");
        App.bluetooth(true);
        Activity screen = App.launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(App.texts(screen.getWindow().getDecorView()));
        Dialog dialog = App.dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(App.texts(dialog.getWindow().getDecorView()));
        }
    }
}
