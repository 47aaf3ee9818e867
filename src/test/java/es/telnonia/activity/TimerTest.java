/*
 * Checks the timer screen's two slots, each set by an hour picker, a minute picker and a button
 * that cycles No action, ON and OFF. timer() opens the screen from Home, waits for its #update01
 * status request and clears fan.received, so later lists hold only commands a test caused. set
 * fills a slot and taps its button a given number of times: one tap gives ON, two give OFF and
 * three return to No action. Start sends both slots in one #TCOM03 command and stop sends #TCOM04.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.shawnlin.numberpicker.NumberPicker;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;
import es.telnonia.fan.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The two timer slots. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    Fan fan;

    @Before
    public void pair() {
        fan = App.freshFan();
    }

    TimerActivity timer() {
        HomeActivity home = App.home(fan);
        home.onClick_Timer(null);
        TimerActivity timer = App.next();
        // Waiting for the status request before clearing keeps it from showing up in a test's list
        // later.
        App.waitFor("the timer's status", () -> fan.received.contains("#update01"));
        fan.received.clear();
        return timer;
    }

    static void set(TimerActivity timer, int hour, int minute, int slot, int taps) {
        // Slot 1 uses the _on pickers and button_onfan; any other slot number uses the _off ones.
        boolean on = slot == 1;
        ((NumberPicker) timer.findViewById(on ? R.id.numberPicker_h_on : R.id.numberPicker_h_off)).setValue(hour);
        ((NumberPicker) timer.findViewById(on ? R.id.numberPicker_m_on : R.id.numberPicker_m_off)).setValue(minute);
        for (int i = 0; i < taps; i++) App.click(timer, on ? R.id.button_onfan : R.id.button_offfan);
    }

    @Test
    public void eachSlotCyclesNoActionOnOff() {
        TimerActivity timer = timer();
        assertEquals("No action", App.text(timer, R.id.button_onfan));
        App.click(timer, R.id.button_onfan);
        assertEquals("ON", App.text(timer, R.id.button_onfan));
        assertEquals(R.drawable.bg_timer_on, App.background(timer, R.id.button_onfan));
        App.click(timer, R.id.button_onfan);
        assertEquals("OFF", App.text(timer, R.id.button_onfan));
        // OFF is drawn as a plain colour rather than a drawable, so the colour is read from the
        // ColorDrawable; 0xFFFF0000 is opaque red.
        assertEquals(0xFFFF0000, ((ColorDrawable) timer.findViewById(R.id.button_onfan).getBackground()).getColor());
        App.click(timer, R.id.button_onfan);
        assertEquals("No action", App.text(timer, R.id.button_onfan));
        assertEquals(R.drawable.bg_timer_off, App.background(timer, R.id.button_onfan));
    }

    @Test
    public void startSendsBothSlotsAndStopClearsThem() {
        TimerActivity timer = timer();
        set(timer, 7, 5, 1, 1);
        set(timer, 22, 30, 2, 2);
        // Slot 1 at 7:05 with one tap is ON, and slot 2 at 22:30 with two taps is OFF.
        App.click(timer, R.id.bt_start);
        // Each label shows the time as zero-padded HH:MM followed by the action.
        assertEquals("07:05 ON", App.text(timer, R.id.textON));
        assertEquals("22:30 OFF", App.text(timer, R.id.textOFF));
        App.waitFor("the fan's status", () -> fan.received.size() == 2);
        // Each slot is written as HH:MM, a comma and a letter, here O for ON and F for OFF, and
        // the two slots are joined by a comma after #TCOM03. A #update01 status request follows.
        assertEquals(Arrays.asList("#TCOM0307:05,O,22:30,F", "#update01"), fan.received);
        // The fan keeps slot 1 as 07:05,O.
        assertEquals("07:05,O", fan.slot1);

        App.click(timer, R.id.bt_stop);
        // Online, the cleared labels are awaited rather than checked at once.
        App.waitFor("the cleared status", () -> App.text(timer, R.id.textON).equals("- - : - - No action"));
        assertEquals("- - : - - No action", App.text(timer, R.id.textOFF));
        // #TCOM04 and its following #update01 come after the two commands sent by start.
        assertEquals(Arrays.asList("#TCOM04", "#update01"), fan.received.subList(2, 4));
    }

    @Test
    public void aSlotWithNoActionSendsDashes() {
        TimerActivity timer = timer();
        set(timer, 7, 5, 2, 1);
        App.click(timer, R.id.bt_start);
        App.waitFor("the command", () -> !fan.received.isEmpty());
        // Slot 1, never tapped, is sent as --:--,N, and slot 2 at 07:05 with one tap is ON.
        assertEquals("#TCOM03--:--,N,07:05,O", fan.received.get(0));
        // The ON label shows the dashed No action text even though start succeeded.
        assertEquals("- - : - - No action", App.text(timer, R.id.textON));
    }

    @Test
    public void twoActiveSlotsAtTheSameTimeWarnAndTwoIdleSlotsDoNothing() {
        TimerActivity timer = timer();
        // Start with both slots on No action shows no warning.
        App.click(timer, R.id.bt_start);
        assertFalse(timer.dialogue_custom.isShowing());
        // Pass 1 pairs ON with ON and pass 2 pairs ON with OFF, both at 7:05.
        for (int second : new int[] {1, 2}) {
            set(timer, 7, 5, 1, 1);
            set(timer, 7, 5, 2, second);
            App.click(timer, R.id.bt_start);
            assertTrue(timer.dialogue_custom.isShowing());
            assertEquals("The on and off times must not be the same.", App.text(timer.dialogue_custom.findViewById(R.id.text_message)));
            App.click(timer.dialogue_custom, R.id.btn_ok_dialog);
            // After the warning, the set calls below bring both buttons back to No action before
            // the next pass: slot 1 needs two more taps from ON, and slot 2 needs 3 - second.
            assertFalse(timer.dialogue_custom.isShowing());
            set(timer, 7, 5, 1, 2);
            set(timer, 7, 5, 2, 3 - second);
        }
        // A warning blocks the command, so nothing at all reaches the fan.
        assertTrue(fan.received.isEmpty());
    }

    @Test
    public void offlineStopClearsTheLabelsAtOnce() {
        // Offline, stop clears both labels as soon as it is clicked, with no fan status to wait
        // for.
        new ValuesApp().setNot_connect(1);
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        set(timer, 7, 5, 1, 1);
        App.click(timer, R.id.bt_start);
        assertEquals("07:05 ON", App.text(timer, R.id.textON));
        App.click(timer, R.id.bt_stop);
        assertEquals("- - : - - No action", App.text(timer, R.id.textON));
        assertEquals("- - : - - No action", App.text(timer, R.id.textOFF));
    }

    @Test
    public void thePowerButtonWorksAsOnHome() {
        TimerActivity timer = timer();
        App.click(timer, R.id.bt_open);
        App.waitFor("the status after power on", () -> fan.received.size() == 2);
        // Power on from the timer screen sends the same command and status request as Settings
        // does, and ValuesApp then records power as 1.
        assertEquals(Arrays.asList("#PCOM01PWR1", "#update01"), fan.received);
        assertEquals(R.drawable.ic_open, App.background(timer, R.id.bt_bg_open));
        assertEquals(1, new ValuesApp().getPower());
    }
}
