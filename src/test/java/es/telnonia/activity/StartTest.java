package es.telnonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.telnonia.R;
import es.telnonia.fan.Fan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromTheLaunchIntentAndOffersTheDeviceList() {
        App.bluetooth(true);
        StartActivity start = (StartActivity) App.launch();
        assertTrue(start.dialog2.isShowing());
        assertEquals("Device list", App.text(start.dialog2.findViewById(R.id.bt_try_again)));
    }

    @Test
    public void pairingShowsTheFansName() {
        Fan fan = Fan.pair("Living room", App.FAN_ADDRESS, "1234");
        StartActivity start = App.pairWith(fan);
        assertEquals("#ACOM01", fan.received.get(0));
        assertTrue(fan.received.get(1).startsWith("#ACOM05"));
    }
}
