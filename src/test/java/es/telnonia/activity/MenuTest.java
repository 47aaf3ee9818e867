/*
 * Checks the shared footer navigation and the exit button in the top bar. The footer test walks
 * from Home to Timer, then to Settings and back to Home, and each click finishes the screen it
 * leaves. The exit test installs NoExit, so System.exit throws instead of stopping the JVM, and
 * then waits for the fan link to end.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.ViewGroup;

import es.telnonia.R;
import es.telnonia.fan.Fan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/** The footer and the exit button. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Fan fan;

    @Before
    public void pair() {
        fan = App.freshFan();
    }

    @Test
    public void theFooterOpensTimerHomeAndSettingClosingTheScreenItLeaves() {
        Activity screen = App.home(fan);
        // buttons[i] must open opened[i]. Each new screen is the one clicked next, so the loop
        // also tests the footer on Timer and on Settings.
        int[] buttons = {R.id.bt_timer, R.id.bt_setting, R.id.bt_home};
        Class<?>[] opened = {TimerActivity.class, SettingActivity.class, HomeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            App.click(screen, buttons[i]);
            assertTrue(screen.isFinishing());
            screen = App.next();
            assertEquals(opened[i], screen.getClass());
        }
    }

    /** Turns System.exit into an exception the test can catch. */
    static final class NoExit extends SecurityManager {
        /**
         * Throwing here makes System.exit(status) fail with a SecurityException whose message
         * carries the status, for example "exit 0".
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Left empty so that every other permission check passes while this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @After
    public void allowExit() {
        // Removes NoExit even when the test fails before it resets the manager itself.
        System.setSecurityManager(null);
    }

    @Test
    @SuppressWarnings("removal")
    public void exitDisconnectsAndEndsTheApp() {
        HomeActivity home = App.home(fan);
        assertTrue(fan.linked);
        System.setSecurityManager(new NoExit());
        try {
            // the exit button stands last in the top bar, after the manual button
            ((ViewGroup) home.findViewById(R.id.Button_manual).getParent()).getChildAt(4).performClick();
            fail("the app went on");
        } catch (IllegalStateException e) {
            // the click handler is called by reflection, which wraps what it throws
            assertEquals("exit 0", e.getCause().getCause().getMessage());
        }
        System.setSecurityManager(null);
        // The link is checked only after exit has been restored, and it is polled with waitFor
        // because it may end after the click returns.
        App.waitFor("the link to end", () -> !fan.linked);
    }
}
