/*
 * Checks SetFunction, which takes a key name and the value being left, and gives the next value,
 * its icon, text or colour, and the command string for the fan. SP and RT step from 1 to 2 to 3
 * and wrap any other value to 1. PWR and SW switch to 1 only from 0. A CLEAR_ prefix keeps the
 * value but shows the reset look and gives an empty command.
 */
package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import es.telnonia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cycles every screen's buttons rest on: each takes the state being left and gives the next. */
@RunWith(RobolectricTestRunner.class)
public class SetFunctionTest {
    @Test
    public void speedAndRhythmStepOneTwoThreeAndWrapEverythingElseToOne() {
        // The arrays pair up by index: 1 gives 2, 2 gives 3, 3 gives 1, and the out-of-range 0 and
        // -1 also give 1.
        int[] from = {1, 2, 3, 0, -1};
        int[] to = {2, 3, 1, 1, 1};
        int[] icons = {R.drawable.icon_speed_02, R.drawable.icon_speed_03, R.drawable.icon_speed_01,
                R.drawable.icon_speed_01, R.drawable.icon_speed_01};
        for (int i = 0; i < from.length; i++) {
            SetFunction speed = new SetFunction("SP", from[i]);
            assertEquals(to[i], speed.getValue_speed());
            assertEquals(icons[i], speed.getImgspeed());
            // The command carries the new value; for example, from 2 the speed command is
            // #HCOM03SP3.
            assertEquals("#HCOM03SP" + to[i], speed.getKey_speed());
            SetFunction rhythm = new SetFunction("RT", from[i]);
            assertEquals(to[i], rhythm.getValue_rhythm());
            assertEquals("Rhythm-" + to[i], rhythm.getTxtrhythm());
            assertEquals("#HCOM05RT" + to[i], rhythm.getKey_rhythm());
        }
    }

    @Test
    public void powerAndSwingToggleOnlyFromZero() {
        assertEquals(1, new SetFunction("PWR", 0).getValue_open());
        assertEquals(R.drawable.ic_open, new SetFunction("PWR", 0).getImgopen());
        assertEquals("#PCOM01PWR1", new SetFunction("PWR", 0).getKey_power());
        // Any non-zero value, such as 5, switches power off, so the command ends in 0.
        assertEquals("#PCOM01PWR0", new SetFunction("PWR", 5).getKey_power());
        assertEquals(R.drawable.ic_close, new SetFunction("PWR", 1).getImgopen());
        assertEquals("#HCOM04SW1", new SetFunction("SW", 0).getKey_swing());
        assertEquals(Color.parseColor("#008000"), new SetFunction("SW", 0).getColorswing());
        assertEquals("#HCOM04SW0", new SetFunction("SW", 2).getKey_swing());
        assertEquals(Color.parseColor("#838d95"), new SetFunction("SW", 2).getColorswing());
    }

    @Test
    public void clearingKeepsTheValueGreysAndSendsNothingWhileAnUnknownNameSetsNothing() {
        SetFunction rhythm = new SetFunction("CLEAR_RT", 2);
        assertEquals(2, rhythm.getValue_rhythm());
        // CLEAR_RT keeps 2 as the value, yet it shows Rhythm-1 and gives an empty command.
        assertEquals("Rhythm-1", rhythm.getTxtrhythm());
        assertEquals("", rhythm.getKey_rhythm());
        assertEquals(Color.parseColor("#838d95"), new SetFunction("CLEAR_SW", 1).getColorswing());
        assertEquals("", new SetFunction("CLEAR_SW", 1).getKey_swing());
        // Names are matched with case: sp sets nothing, so the value stays 0 and the key stays
        // null.
        SetFunction unknown = new SetFunction("sp", 1);
        assertEquals(0, unknown.getValue_speed());
        assertNull(unknown.getKey_speed());
    }
}
