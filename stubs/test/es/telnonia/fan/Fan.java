/*
 * Stand-in for the LV16-RBV fan, a device that is not rebuilt here. Under Robolectric it is
 * paired with the phone under a name and an address and sits on the other end of the serial link,
 * through the shadow socket's streams. It keeps power, speed, swing, rhythm, two timer slots, its
 * name and its password, takes the commands the screens send, answers #ACOM01 and #update01, and
 * answers nothing else. A test may have it send a line of its own.
 */
package es.telnonia.fan;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fan implements Runnable {
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final String NO_TIME = "--:--,N";
    private static Fan current;

    public volatile String name;
    public volatile String password;
    /** The model this fan names in its answer to #ACOM01. */
    public volatile String model = "LV16-RBV";
    /** Off, the fan takes commands but answers none. */
    public volatile boolean answering = true;
    public volatile int power, speed = 1, swing, rhythm;
    /** Each timer slot as HH:MM or --:--, a comma, and N, O or F. */
    public volatile String slot1 = NO_TIME, slot2 = NO_TIME;
    /** True while the phone's link is up. */
    public volatile boolean linked;
    /** Every command the fan took, in order, without its line end. */
    public final List<String> received = new CopyOnWriteArrayList<String>();

    private final BluetoothDevice device;
    private volatile boolean stopped;
    private volatile boolean dropping;
    private volatile OutputStream out;
    private final Thread thread = new Thread(this, "fan");

    private Fan(BluetoothDevice device, String name, String password) {
        this.device = device;
        this.name = name;
        this.password = password;
    }

    /** Pairs a fan with the phone and has it wait for the phone's link; a fan paired before goes away. */
    public static synchronized Fan pair(String name, String address, String password) {
        if (current != null) current.stop();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        current = new Fan(adapter.getRemoteDevice(address), name, password);
        shadowOf(current.device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(current.device));
        current.thread.start();
        return current;
    }

    /** Ends the link from the fan's side, as when it is switched off or goes out of range. */
    public void drop() {
        dropping = true;
    }

    /** Sends a line of its own, as a noisy link may bring one. */
    public void say(String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    void stop() {
        stopped = true;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void run() {
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            while (!stopped) {
                while (!socket.isConnected() && !stopped) Thread.sleep(5);
                if (stopped) return;
                // the next link the phone opens comes on a new socket, even while this one lasts
                ShadowBluetoothDevice.reset();
                BluetoothSocket next = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                serve(socket);
                dropping = false;
                socket = next;
            }
        } catch (IOException | InterruptedException e) {
            // the fan goes away
        }
    }

    private void serve(BluetoothSocket socket) throws IOException, InterruptedException {
        ShadowBluetoothSocket ends = shadowOf(socket);
        InputStream in = ends.getOutputStreamSink();
        out = ends.getInputStreamFeeder();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        linked = true;
        try {
            while (socket.isConnected() && !dropping && !stopped) {
                if (in.available() == 0) {
                    Thread.sleep(5);
                    continue;
                }
                int b = in.read();
                if (b != '\n') {
                    line.write(b);
                    continue;
                }
                String answer = take(new String(line.toByteArray(), StandardCharsets.UTF_8).replace("\r", ""));
                line.reset();
                if (answer != null && answering) {
                    out.write((answer + "\r\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } finally {
            linked = false;
            out.close();
        }
    }

    /** Carries out one command and gives the answer to send back, or null. */
    String take(String command) {
        received.add(command);
        if (command.equals("#ACOM01")) return "#ACOM01," + password + "," + model + "," + name;
        if (command.equals("#update01")) return status();
        if (command.startsWith("#PCOM01PWR")) {
            power = digit(command);
        } else if (command.startsWith("#HCOM03SP")) {
            speed = digit(command);
            rhythm = 0;
        } else if (command.startsWith("#HCOM04SW")) {
            swing = digit(command);
        } else if (command.startsWith("#HCOM05RT")) {
            rhythm = digit(command);
        } else if (command.startsWith("#TCOM03")) {
            String[] fields = command.substring(7).split(",");
            slot1 = fields[0] + "," + fields[1];
            slot2 = fields[2] + "," + fields[3];
        } else if (command.equals("#TCOM04")) {
            slot1 = NO_TIME;
            slot2 = NO_TIME;
        } else if (command.startsWith("#SCOM01")) {
            password = command.substring(7);
        } else if (command.equals("#SCOM03")) {
            password = "";
        } else if (command.startsWith("#SCOM04")) {
            name = command.substring(7).replace("\0", "");
        }
        return null;
    }

    /** 40 characters: power, speed, swing and rhythm at offsets 12, 15, 18 and 21, then both slots. */
    public String status() {
        return "#update01PWR" + power + "SP" + speed + "SW" + swing + "RT" + rhythm + "TM," + slot1 + "," + slot2;
    }

    private static int digit(String command) {
        return command.charAt(command.length() - 1) - '0';
    }
}
