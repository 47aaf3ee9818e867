/*
 * Shows the settings screen. Its localized buttons open the password, name and language screens, a
 * change-fan button drops the link and returns to StartActivity, and a power button toggles the
 * fan. onCreate builds the views and handlers. onStart runs only when not in offline mode
 * (Not_connect != 1): it takes the BluetoothSPP kept in ValuesApp, asks the device for its
 * identity and status, and listens for replies that refresh the fan name and power icon.
 * status_open holds the current power state, and both the power button handler and the status
 * reply handler overwrite it. Losing the link restarts the app from its launch activity.
 */
package es.telnonia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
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

/**
 *
 * Activity setting : layout  set name , set password, setting language
 *
 * @see SetMenu
 */
public class SettingActivity extends SetMenu {
    /**
     * Separate from the connection object SetMenu builds. It stays null until onStart copies it
     * from ValuesApp, which happens only when Not_connect is not 1, and each use of it below sits
     * behind that same check.
     */
    BluetoothSPP bt;
    /**
     * Set from the stored power flag in onCreate, then replaced by SetFunction.getValue_open on
     * each power click or status reply.
     */
    int status_open; //status of fan on-off

    Button bt_change_fan;
    Button bt_changname;
    Button bt_password;
    ProgressDialog progressDialog;

    LinearLayout bt_bg_open;
    ImageButton bt_Open;
    ImageButton bt_Setting;
    LinearLayout bt_bg_setting;

    TextView txt_setting;
    Button bt_language;
    TextView text_set;

    SharedPreferences sp;
    TextView txt_nameconnect;

    ValuesApp valuesApp;
    /**
     * 1 means offline mode, as chosen in StartActivity's dialogs. It is read once in the
     * constructor, so a later change is not seen by this instance.
     */
    int Not_connect;

    String input_language;
    final String Language = "Language_Config" ;

    public SettingActivity(){
        valuesApp = new ValuesApp();
        Not_connect = valuesApp.getNot_connect();
    }

    /**
     * Save and use state on this activity.
     * Set name of button
     * All button must have color icon
     *
     * @param savedInstanceState     state of activity before activity change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Goes through SetMenu.setContentView, which also localizes the shared header and footer
        // labels; the findViewById lookups below need this layout inflated first.
        setContentView(R.layout.activity_setting);

        ImageButton bt_manual = (ImageButton) findViewById(R.id.Button_manual);
        // The manual shortcut is hidden on this screen.
        bt_manual.setVisibility(View.GONE);

        // Builds a Resources object for the saved language (key "language" in "Language_Config",
        // default "en"), so the labels below follow the language picked in the app.
        SharedPreferences sp_language = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value_language = sp_language.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        bt_password = (Button) findViewById(R.id.bt_password);
        bt_password.setText(resources.getString(R.string.txt_setting1));

        bt_changname = (Button) findViewById(R.id.bt_changname);
        bt_changname.setText(resources.getString(R.string.txt_setting2));

        bt_language = (Button) findViewById(R.id.bt_language);
        bt_language.setText(resources.getString(R.string.txt_setting3));


        text_set = (TextView)findViewById(R.id.text_set);
        text_set.setText(resources.getString(R.string.txt_setting));

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": " + valuesApp.getName_fan());

        bt_bg_setting = (LinearLayout) findViewById(R.id.bt_bg_setting);
        bt_bg_setting.setBackgroundResource(R.drawable.ic_setting_active);// icon setting

        txt_setting = (TextView) findViewById(R.id.txt_setting);
        // Colours the footer label of the current screen.
        txt_setting.setTextColor(Color.parseColor("#0071bc"));

        bt_Setting = (ImageButton) findViewById(R.id.bt_setting);
        bt_Setting.setEnabled(false);// On the page setting

        // Each of the three navigation buttons finishes this activity after starting its target,
        // so this screen is not kept behind it.
        bt_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,PasswordActivity.class);
                startActivity(intent);
                finish();

            }
        });

        bt_changname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,ChangNameActivity.class);
                startActivity(intent);
                finish();
            }
        });

        bt_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,SelectLanguageActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Button click to change fans
        bt_change_fan = (Button) findViewById(R.id.bt_chang_fan);
        bt_change_fan.setText(resources.getString(R.string.txt_change_fan));
        bt_change_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In offline mode there is no connection object to close.
                if (Not_connect != 1) {
                    bt.disconnect();
                }
                Intent intent = new Intent(SettingActivity.this, StartActivity.class);
                startActivity(intent);
                finish();

            }
        });

        int status_power;

        // status_power is the inverse of the stored power flag: power 0 gives status_power 1,
        // anything else gives status_power 0.
        if (valuesApp.getPower() == 0) {
            status_open = 0;
            status_power = 1;
        } else {
            status_open = 1;
            status_power = 0;
        }

        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
        // The icon comes from status_power, while status_open keeps the stored flag as the input
        // for the next click.
        SetFunction setFunction = new SetFunction("PWR", status_power);
        bt_bg_open.setBackgroundResource(setFunction.getImgopen());// icon POWER
        bt_Open = (ImageButton) findViewById(R.id.bt_open);
        bt_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                // A SetFunction built from the current state gives the new state through
                // getValue_open, plus its icon and command key. The new state is saved with
                // setPower before anything is sent, so the stored flag changes even in offline
                // mode.
                SetFunction setFunction = new SetFunction("PWR", status_open);

                status_open = setFunction.getValue_open();
                bt_bg_open.setBackgroundResource(setFunction.getImgopen());
                valuesApp.setPower(status_open);
                if (Not_connect != 1) {

                    send_value(setFunction.getKey_power());

                    // After switching on, a status request follows 200 ms later on a one-shot
                    // Timer; cancel() inside run ends that Timer's thread after its single task.
                    if (status_open == 1) {

                        Timer timer_request = new Timer();
                        TimerTask task_request = new TimerTask() {
                            @Override
                            public void run() {
                                send_value("#update01");
                                timer_request.cancel();

                            }
                        };
                        timer_request.schedule(task_request, 200);
                    }
                }

            }
        });
    }


    /**
     * On start first
     *
     * Set function bt.
     *
     * @see Activity
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Everything below needs the shared connection, which exists only when StartActivity
        // connected a device.
        if (Not_connect != 1) {

            bt = valuesApp.getBt_address();

            // Requests the identity reply handled under 'A' below, then, 200 ms later, the status
            // reply handled under 'u'.
            send_value("#ACOM01");

            Timer timer_request = new Timer();
            TimerTask task_request = new TimerTask() {
                @Override
                public void run() {
                    send_value("#update01");
                    timer_request.cancel();

                }
            };
            timer_request.schedule(task_request, 200);


            // Registers this screen's reply handler on the shared connection.
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {

                public void onDataReceived(byte[] data, String message) {
                    String Message;
                    Message = message;

                    // Its second character selects the reply type. A shorter message is skipped.
                    if (Message.length() < 2) return;
                    char Command = Message.charAt(1);
                    if (Command == 'A') {

                        // reply fields: command, password, model, fan name
                        if (Message.split(",").length == 4) {
                            // Example: "xA,pw,M,Fan1" gives password "pw" and name "Fan1". Replies
                            // with another field count leave both unchanged.
                            String[] output = Message.split(",");
                            String password = output[1];
                            String name = output[3];
                            valuesApp.setPassword(password);
                            valuesApp.setName_fan(name);
                            txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
                            txt_nameconnect.setText(": " + valuesApp.getName_fan());
                        }

                    } else if (Command == 'u') {
                        // status update, power flag at position 12 of the first field
                        if (Message.length() == 40) {
                            int status_power;
                            // Example: a '1' at index 12 of the first field gives status_power 0,
                            // the same inversion onCreate applies to a stored power of 1.
                            char powerstr = Message.split(",")[0].charAt(12);
                            if (Character.toString(powerstr).equals("1")) {
                                status_power = 0;
                            } else {
                                status_power = 1;
                            }
                            bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                            SetFunction setFunction_PWR = new SetFunction("PWR", status_power);
                            // Unlike the click handler, a status reply updates status_open and the
                            // icon but not the power flag stored in ValuesApp.
                            status_open = setFunction_PWR.getValue_open();
                            bt_bg_open.setBackgroundResource(setFunction_PWR.getImgopen());
                        }
                    }

                }
            });

            bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {

                }

                // A dropped link shows a toast and restarts the app from its launch screen, where
                // a device is chosen again.
                public void onDeviceDisconnected() {
                    Toast.makeText (getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                    restartFirstActivity();
                }

                public void onDeviceConnectionFailed() {

                }
            });
        }
    }


    /**
     * On destroy activity
     *
     * @see Activity
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * On pause activity
     *
     * @see Activity
     */
    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation when leaving this screen.
        overridePendingTransition(0, 0);
    }

    /**
     * On back pressed to home activity
     *
     * @see HomeActivity
     */
    @Override
    public void onBackPressed(){
        // Back goes to HomeActivity and finishes this screen.
        Intent intent= new Intent (SettingActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();

    }

    /**
     * Send a message to the connected bluetooth device
     *
     * @param string    message to send
     */
    public void send_value(String string)  {
        // The true argument makes the library append CR LF to the string.
        bt.send(string, true);
    }
    private void restartFirstActivity() {
        // The package's launch intent with NEW_TASK and CLEAR_TOP brings the app back to its first
        // screen, and this screen is finished.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage( getApplicationContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
