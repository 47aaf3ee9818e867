package es.telnonia.activity.Model;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

/**
 * The app's shared state. Every screen makes its own ValuesApp and reads what another screen
 * set, so all instances share these static fields.
 */
public class ValuesApp {
    private static int Not_connect;
    private static String password = "";
    private static String name_fan;
    private static BluetoothSPP Bt_address;
    private static int power;
    private static int Switch;
    private static String activity_name;

    public int getNot_connect() {
        return Not_connect;
    }

    public void setNot_connect(int not_connect) {
        Not_connect = not_connect;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        ValuesApp.password = password;
    }

    public String getName_fan() {
        return name_fan;
    }

    public void setName_fan(String name_fan) {
        ValuesApp.name_fan = name_fan;
    }

    /**
     * The connected BluetoothSPP that StartActivity stores, reused by the later screens.
     */
    public BluetoothSPP getBt_address() {
        return Bt_address;
    }

    public void setBt_address(BluetoothSPP bt_address) {
        Bt_address = bt_address;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        ValuesApp.power = power;
    }

    public int getSwitch() {
        return Switch;
    }

    public void setSwitch(int aSwitch) {
        Switch = aSwitch;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        ValuesApp.activity_name = activity_name;
    }
}
