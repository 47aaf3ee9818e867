/*
 * Shows each bonded Bluetooth device as a row in a list and, when a row is tapped, finishes with
 * RESULT_OK and that device's address. The rows and the addresses field are filled in the same
 * loop, so a row's position is also the index of its address.
 */
package es.telnonia.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices. Picking one returns RESULT_OK with its address for
 * BluetoothSPP.connect; leaving the list returns nothing.
 *
 * @see StartActivity
 */
public class DeviceList extends SetMenu {

    /**
     * Holds the addresses in the same order as the adapter's rows, because the adapter keeps only
     * the display text and the click handler needs the bare address.
     */
    final List<String> addresses = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been set; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_device_list);

        // The power and footer buttons are inert, as on the start screen.
        findViewById(R.id.bt_open).setClickable(false);
        findViewById(R.id.bt_timer).setClickable(false);
        findViewById(R.id.bt_home).setClickable(false);
        findViewById(R.id.bt_setting).setClickable(false);

        // Each row joins the name and the address with a newline, so simple_list_item_1 shows the
        // name on one line and the address below it.
        ArrayAdapter<String> names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            names.add(device.getName() + "\n" + device.getAddress());
            addresses.add(device.getAddress());
        }

        ListView list_devices = (ListView) findViewById(R.id.list_devices);
        list_devices.setAdapter(names);
        list_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Puts the address under the library's own extra key, so the caller can read it
                // straight back for connect.
                intent.putExtra(BluetoothSPP.EXTRA_DEVICE_ADDRESS, addresses.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
