/*
 * Menu screen that offers create, change and cancel of the code, each opening its own screen and
 * finishing this one, while showing the device's power state. On creation it localises its texts
 * and draws the power indicator from ValuesApp.getPower(). On start, when a connection exists, it
 * takes the shared BluetoothSPP from ValuesApp, sends "#update01" after 200 ms and redraws the
 * indicator from each status message it receives. When the connection is lost it shows a toast and
 * relaunches the app from its launcher activity.
 */
package es.telnonia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PasswordActivity extends SetMenu {

    Button bt_createpassword, bt_changpassword, bt_cancelpassword;

    TextView textView, txt_nameconnect;

    /**
     * 1 when the device is shown as on and 0 when off; set from getPower in onCreate and from
     * SetFunction.getValue_open when a status message arrives.
     */
    int status_open;

    LinearLayout bt_bg_open;
    ImageButton bt_Open;

    BluetoothSPP bt;

    ValuesApp valuesApp = new ValuesApp();

    /**
     * Captured when the object is built; onStart skips all Bluetooth setup when it equals 1.
     */
    int Not_connect = valuesApp.getNot_connect();

    ProgressDialog progressDialog;

    String input_language;

    final String Language = "Language_Config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
        setContentView(R.layout.activity_setting_password);


        //language Previous Config
        SharedPreferences language = getSharedPreferences(Language, MODE_PRIVATE);
        String value_language = language.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);


        textView = (TextView) findViewById(R.id.textView);
        textView.setText(resources.getString(R.string.txt_setting_password));

        bt_createpassword = (Button) findViewById(R.id.bt_createpassword);
        bt_createpassword.setText(resources.getString(R.string.txt_setting_password1));

        bt_changpassword = (Button) findViewById(R.id.bt_changpassword);
        bt_changpassword.setText(resources.getString(R.string.txt_setting_password2));

        bt_cancelpassword = (Button) findViewById(R.id.bt_cancelpassword);
        bt_cancelpassword.setText(resources.getString(R.string.txt_setting_password3));

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": " + valuesApp.getName_fan());

        ///////////////////// Create Password /////////////////////
        bt_createpassword = (Button) findViewById(R.id.bt_createpassword);
        bt_createpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each of the three options opens its own screen without animation and finishes
                // this menu, so this menu is no longer on the back stack behind it.
                Intent intent = new Intent(PasswordActivity.this, PasswordCreateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }
        });

        ///////////////////// Change Password /////////////////////
        bt_changpassword = (Button) findViewById(R.id.bt_changpassword);
        bt_changpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PasswordActivity.this, PasswordChangActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }
        });

        ///////////////////// Cancel Password /////////////////////
        bt_cancelpassword = (Button) findViewById(R.id.bt_cancelpassword);
        bt_cancelpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PasswordActivity.this, PasswordCancelActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }
        });

        //////////////// Set Image ON/OFF /////////////////
        int OnOff;
        // Power 0 maps to OnOff 1 (OFF) and any other value maps to OnOff 0 (ON). SetFunction
        // receives this inverted code, the same convention the received-message path uses.
        if (valuesApp.getPower() == 0) {
            status_open = 0;
            OnOff = 1; //OFF
        } else {
            status_open = 1;
            OnOff = 0; //ON
        }

        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
        SetFunction setFunction = new SetFunction("PWR", OnOff);
        // The indicator image comes from SetFunction.getImgopen() for the PWR code built above.
        bt_bg_open.setBackgroundResource(setFunction.getImgopen());

    }


    /////////////////Bluetooth////////////
    @Override
    protected void onStart() {
        super.onStart();

        // With no connection, bt is never assigned and no request or listener is set up.
        if (Not_connect != 1) {
            // Reuses the connection object held by ValuesApp instead of creating a new one, so the
            // listeners below are attached to that shared object.
            bt = valuesApp.getBt_address();

            ///////// request the fan's current state /////
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {

                    send_value("#update01");


                }
            }, 200);

            ///////////// ON Bluetooth ///////////////////
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {

                    final String Message = message;

                    // Only messages of 32, 36 or 40 characters are parsed; other lengths are
                    // ignored.
                    if (Message.length() == 32 || Message.length() == 36 || Message.length() == 40) {
                        final String[] value_setAllArray = Message.split(",");

                        // The power flag is the character at index 12 of the first comma-separated
                        // field, so that field must be at least 13 characters long. If the
                        // character is '1', power2 becomes 0 (ON); any other character gives 1
                        // (OFF).
                        char power_str = value_setAllArray[0].charAt(12);

                        int power2;
                        if (Character.toString(power_str).equals("1")) {
                            power2 = 0; // ON
                        } else {
                            power2 = 1; // OFF
                        }

                        // The view is looked up again for each message before its background is
                        // replaced.
                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        SetFunction setFunction1 = new SetFunction("PWR", power2);
                        status_open = setFunction1.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction1.getImgopen());

                    }

                }
            });

            ////////////// DisconnectBluetooth /////////////////
            bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {
                }

                // On disconnect the user is told, and the app restarts from its launcher activity,
                // leaving this screen.
                public void onDeviceDisconnected() {
                    Toast.makeText(getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                    restartFirstActivity();

                }

                public void onDeviceConnectionFailed() {
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();

        // Suppresses the transition animation when the screen is paused.
        this.overridePendingTransition(0, 0);

    }


    //////////////////// Send /////////////////

    public void send_value(String message) {
        // Requires bt to have been assigned in onStart; here it is called only from the delayed
        // update request.
        bt.send(message, true);
    }


    @Override
    public void onBackPressed() {

        // Back opens SettingActivity without animation and closes this screen.
        Intent intent = new Intent(PasswordActivity.this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }



    /////////////////// เรียกหน้าจอใหม่ /////////////////////////////
    private void restartFirstActivity() {

        // The same restart used after a disconnect: the launcher intent with NEW_TASK and
        // CLEAR_TOP, after which this activity finishes.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


}
