/*
 * Stand-in for the Bluetooth serial (SPP) library the screens import, which no registry serves.
 * Written from its callers, with just the members they use, doing the real work through
 * android.bluetooth: an RFCOMM socket to the serial port service of the device a device list
 * picked, a reader thread that splits what arrives into lines, and listeners called on the main
 * thread. The phone keeps one serial link, so disconnect on any instance ends it, as the exit
 * buttons expect.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BluetoothSPP {
    /** The extra of a device list's result that holds the picked device's address. */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothSocket link;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothConnectionListener connectionListener;
    private OnDataReceivedListener dataListener;

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public BluetoothSPP(Context context) {
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** Nothing to prepare: the link is opened by connect. */
    public void setupService() {
    }

    /** The phone only connects out to the fan, so there is no server side to start. */
    public void startService(boolean isAndroid) {
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataListener = listener;
    }

    /**
     * Opens the link to the device whose address the device list's result carries, replacing any
     * link already open. With no device, or when the socket fails, reports connection failed.
     */
    public void connect(Intent data) {
        disconnect();
        final String address = data == null ? null : data.getStringExtra(EXTRA_DEVICE_ADDRESS);
        new Thread(new Runnable() {
            public void run() {
                BluetoothSocket socket;
                final BluetoothDevice device;
                try {
                    device = adapter.getRemoteDevice(address);
                    socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    socket.connect();
                } catch (IOException | RuntimeException e) {
                    main.post(new Runnable() {
                        public void run() {
                            if (connectionListener != null) connectionListener.onDeviceConnectionFailed();
                        }
                    });
                    return;
                }
                link = socket;
                main.post(new Runnable() {
                    public void run() {
                        if (connectionListener != null) connectionListener.onDeviceConnected(device.getName(), address);
                    }
                });
                read(socket);
            }
        }).start();
    }

    /** Splits what arrives into lines until the link ends, then reports it unless disconnect ended it. */
    private void read(BluetoothSocket socket) {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try {
            InputStream in = socket.getInputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                if (b == '\n') {
                    final byte[] data = line.toByteArray();
                    final String message = new String(data, StandardCharsets.UTF_8);
                    line.reset();
                    main.post(new Runnable() {
                        public void run() {
                            if (dataListener != null) dataListener.onDataReceived(data, message);
                        }
                    });
                } else if (b != '\r') {
                    line.write(b);
                }
            }
        } catch (IOException e) {
            // the link broke: reported below like an end
        }
        synchronized (BluetoothSPP.class) {
            if (link != socket) return;
            link = null;
        }
        main.post(new Runnable() {
            public void run() {
                if (connectionListener != null) connectionListener.onDeviceDisconnected();
            }
        });
    }

    /** Writes the message to the link, with CR LF after it when crlf is true. */
    public void send(String message, boolean crlf) {
        BluetoothSocket socket = link;
        if (socket == null) return;
        try {
            socket.getOutputStream().write((crlf ? message + "\r\n" : message).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a broken link is reported by the reader
        }
    }

    /** Ends the link, if one is open; the caller chose this, so nothing is reported. */
    public void disconnect() {
        BluetoothSocket socket;
        synchronized (BluetoothSPP.class) {
            socket = link;
            link = null;
        }
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
