/*
 * Runs the start screen, which gets Bluetooth on, lets the user pick and connect a device, checks
 * its reply and then sends the user on to login or, in offline mode, straight to home. onStart
 * either asks to enable Bluetooth (request 385) or opens the pairing dialog once, guarded by the
 * result flag. That dialog opens DeviceList (request 384), and onActivityResult connects to the
 * chosen device and stores the connection in ValuesApp for later screens. After connecting, a
 * Timer resends an identity request until a reply arrives or ten ticks pass. A four-field reply
 * naming the expected model shows the fan name; any other model reopens the pairing dialog.
 */
package es.telnonia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity StartActivity
 * This activity is for pair bluetooth and go to login activity
 *
 * @see HomeActivity
 */
public class StartActivity extends SetMenu {
    private static final String TAG = "Time Start";
    /**
     * Formats the phone's current time for the clock message; at 14:05:09 the device is sent
     * "#ACOM0514:05:09".
     */
    private static final DateFormat df = new SimpleDateFormat("HH:mm:ss");

     /**
      * Created in onCreate; once a device is chosen it is stored in ValuesApp, and SettingActivity
      * reads it back from there.
      */
     BluetoothSPP bt;
    Button bt_Start;
    ProgressDialog progressDialog;

    Dialog dialog;
    Dialog dialog2;

    SharedPreferences sp;
    TextView txt_nameconnect;
    ImageButton bt_Open;
     ImageButton bt_Setting;
     ImageButton bt_Home;
     ImageButton bt_Timer;


    ValuesApp valuesApp = new ValuesApp();


    /**
     * Read when the activity is built; the Start button reads the flag again at click time.
     */
    int Not_connect = valuesApp.getNot_connect();//check not connect



    /**
     * The retry Timer of the latest connection. Once cancel() has run, it accepts no more tasks, so
     * each connection starts a new one.
     */
    Timer timer = new Timer();
    /**
     * Ticks of the current retry Timer, reset to 0 on each new connection.
     */
    private int roundNumber = 0;
    private int check_HOME = 0;

    String input_language;
    final String Language = "Language_Config" ;

    /**
     * True until the pairing dialog has been offered once; onStart and the enable result both
     * check it, so the dialog is not opened twice by them.
     */
    boolean result = true;
    boolean result2 = false;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Save and use state of activity
     * At parameter savedInstanceState using state saved already to OnCreate
     *
     * @param savedInstanceState    state of activity before activity change.
     *
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);

        // The header and footer buttons are not clickable here, leaving Start and the dialogs as
        // the ways out of this screen.
        bt_Open = (ImageButton) findViewById(R.id.bt_open);
        bt_Open.setClickable(false);

        bt_Timer = (ImageButton) findViewById(R.id.bt_timer);// icon Timer
        bt_Timer.setClickable(false);

        bt_Home = (ImageButton) findViewById(R.id.bt_home);// icon home
        bt_Home.setClickable(false);

        bt_Setting = (ImageButton) findViewById(R.id.bt_setting);// icon setting
        bt_Setting.setClickable(false);

        //show device name has pair in top menu bar on activity start
        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);

        // The service is set up and started here only when Bluetooth is already on; otherwise the
        // enable result (385) does it later.
        bt = new BluetoothSPP(getApplicationContext());


        //Function check bluetooth enable or disable
        if (!bt.isBluetoothEnabled()) {
        } else {
            bt.setupService();
            bt.startService(false);
                }


        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {

            public void onDeviceConnected(String name, String address) {
                 Log.i ("TAG", "Device name: " + name+"\n"+address);

                // A Timer takes no new tasks after cancel(), so each connection replaces it and
                // restarts the count.
                timer.cancel();
                timer = new Timer();
                roundNumber = 0;
                // Ticks every second from 1 s on, and roundNumber is incremented before the
                // checks. Tick 1 sends once (1 % 3 is not 0), ticks 3, 6 and 9 resend, and tick 10
                // stops the timer and restarts the app, unless a reply has cancelled the timer
                // first.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG,Integer.toString(roundNumber++));
                        //at time 1
                        if (roundNumber == 1){// send at begin
                            send_value("#ACOM01");
                        }
                        //after time 3th
                        if (roundNumber % 3 == 0){
                            send_value("#ACOM01");
                        }
                        //after 10s
                        if (roundNumber == 10) {
                            timer.cancel();
                        //no reply, restart application
                        progressDialog.dismiss();
                        restartFirstActivity();
                        }



                    }
                }, 1000,1000);

            }

            // Hides the waiting dialog when the link closes.
            public void onDeviceDisconnected() {
                progressDialog.dismiss();
            }

            public void onDeviceConnectionFailed() {
                // A failed connection reopens the pairing dialog so the user can pick again, go
                // offline or exit.
                Alert_2();

            }
        });


        bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {
                Log.i ("TAG", "DataReceived: "+message);
               // Any reply stops the retry timer, and the device is then sent the current time.
               timer.cancel();
                send_value("#ACOM05"+ df.format(new Date()));// format hour:minutes:second
                String Message;
                Message = message;
                // A reply that does not split into exactly four comma-separated fields changes
                // nothing more. The four fields are command, password, model and name.
                if (Message.split(",").length == 4) {

                    String[] output = Message.split(",");
                    String password = output[1];
                    String name = output[3];
                        // Only the expected model string is accepted. Any other model reopens the
                        // pairing dialog, and the waiting dialog stays up until one of that
                        // dialog's buttons dismisses it.
                        if (output[2].equals("LV16-RBV")) {
                            progressDialog.dismiss();
                            ValuesApp valuesApp = new ValuesApp();
                            valuesApp.setPassword(password);
                            valuesApp.setName_fan(name);// get bluetooth device name
                            txt_nameconnect.setText(": " + valuesApp.getName_fan());
                        } else {
                            Alert_2();
                        }
                }

            }
        });


        // Same saved-language lookup as the other screens, here used for the waiting message and
        // the Start label.
        SharedPreferences sp_language = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value_language = sp_language.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        progressDialog = new ProgressDialog(this);
        // Not cancellable, so it closes only through the calls that dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(resources.getString(R.string.txt_progressDialog));

        bt_Start = (Button) findViewById(R.id.bt_start);
        bt_Start.setText(resources.getString(R.string.bt_Start));
        bt_Start.setOnClickListener(new View.OnClickListener() { //click to Home
            public void onClick(View v) {

                // Reads the offline flag at click time rather than from the field, so a choice
                // made in the dialogs after construction counts.
                ValuesApp valuesApp = new ValuesApp();
                int Not_connect = valuesApp.getNot_connect();

                check_HOME = 1;
                // Connected mode goes to LoginActivity; offline mode skips login and opens
                // HomeActivity.
                if (Not_connect != 1) {
                    // Go to Login ativity
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent= new Intent (StartActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);// jump from currently activity to new activity
                    startActivity(intent);
                    finish();
                }

            }

        });




    }


    /**
     * On start first to application :
     * Function check bluetooth enable or disable
     *
     * @see Activity
     */
    @Override
    public void onStart() {

        super.onStart();

        // Runs on each return to this screen, so while Bluetooth stays off the enable request is
        // shown again.
        if (!bt.isBluetoothEnabled()) {

            //Bluetooth disable turn on bluetooth
            Alert_3();

        } else {

            // Opens the pairing dialog only the first time Bluetooth is found on.
            if (result) {

                // enable bluetooth and ready connect list
                Alert_2();
                result = false;

            }
        }
    }

    public void send_value(String string)  {
        // The true argument makes the library append CR LF to the string.
        bt.send(string, true);

    }


    /**
     * On destroy activity
     *
     * @see Activity
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the retry timer so its tick 10 cannot restart the app after this screen is gone.
        timer.cancel();
    }

    /**
     * On pause activity
     *
     * @see Activity
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Restart app if disconnect pair bluetooth
     */
    private void restartFirstActivity() {
        // The package's launch intent with NEW_TASK and CLEAR_TOP returns the app to its first
        // screen, and this screen is finished.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage( getApplicationContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    /**
     * Set lay out
     * <p>
     * Alert notification for user when bluetooth was not turned on
     *
     * @see SetMenu
     */
    private void Alert_1() {


        // Localizes the dialog text with the saved language, default "en".
        SharedPreferences sp_language = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value_language = sp_language.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);


        // Not cancellable, so the user must choose retry, offline or exit.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        txt_message.setText(resources.getString(R.string.wranning_enable_connet));

        Button bt_try_again = (Button) dialog.findViewById(R.id.bt_try_again);
        bt_try_again.setText(resources.getString(R.string.txt_bt_try_again));


        Button button_not_connect = (Button) dialog.findViewById(R.id.button_not_connect);
        button_not_connect.setText(resources.getString(R.string.txt_button_not_connect));

        Button button_exit = (Button) dialog.findViewById(R.id.button_exit);
        button_exit.setText(resources.getString(R.string.txt_button_exit));

        bt_try_again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Retry asks again to enable Bluetooth, and the answer returns as request 385.
                progressDialog.dismiss();
            // ask user to turn on bluetooth
            Intent intent= new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 385);
            dialog.dismiss();
            }
        });

        button_not_connect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The offline choice sets Not_connect to 1, clears the password and shows the name
                // OFFLINE, so Start then leads to HomeActivity.
                progressDialog.dismiss();
                ValuesApp valuesApp = new ValuesApp();
                valuesApp.setNot_connect(1);
                valuesApp.setPassword("");
                valuesApp.setName_fan("OFFLINE");
                txt_nameconnect.setText(": " + valuesApp.getName_fan());
                dialog.dismiss();
            }
        });

        button_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Exit ends the process at once.
                System.exit(0);
            }
        });

        dialog.show();
    }

    /**
     * Set lay out
     * <p>
     * Alert notification for user can't connect with a one of blueoth device
     *
     * @see SetMenu
     */
    private void Alert_2() {

        SharedPreferences sp_language = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value_language = sp_language.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);
        // Uses the same three-button layout as Alert_1, but retry here opens the device list.
        dialog2= new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.custom_dialog);

        TextView txt_message = (TextView) dialog2.findViewById(R.id.txt_message);
        txt_message.setText(resources.getString(R.string.wranning_not_pair));


        Button bt_try_again = (Button) dialog2.findViewById(R.id.bt_try_again);
        bt_try_again.setText(resources.getString(R.string.txt_list_blu2));

        Button button_not_connect = (Button) dialog2.findViewById(R.id.button_not_connect);
        button_not_connect.setText(resources.getString(R.string.txt_button_not_connect));

        Button button_exit = (Button) dialog2.findViewById(R.id.button_exit);
        button_exit.setText(resources.getString(R.string.txt_button_exit));

        bt_try_again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressDialog.dismiss();
                ValuesApp valuesApp = new ValuesApp();
                // Picking a device returns to connected mode and opens DeviceList, whose result
                // arrives as request 384. result is set to false, so onStart and the 385 result do
                // not offer this dialog again.
                valuesApp.setNot_connect(0);
                Intent intent = new Intent(StartActivity.this, DeviceList.class);
                startActivityForResult(intent, 384);
                result = false;
                dialog2.dismiss();
            }
        });

        button_not_connect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressDialog.dismiss();
                ValuesApp valuesApp = new ValuesApp();
                valuesApp.setNot_connect(1);
                valuesApp.setPassword("");
                valuesApp.setName_fan("OFFLINE");
                txt_nameconnect.setText(": " + valuesApp.getName_fan());
                dialog2.dismiss();
            }
        });

        button_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                System.exit(0);
            }
        });

        dialog2.show();
    }



    private void Alert_3() {

        // ask user to turn on bluetooth
        Intent intent= new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The answer returns to onActivityResult as request 385; result2 records that the request
        // was made.
        startActivityForResult(intent, 385);
        result2 = true;

    }

    // Disable back pressed on the activity
    public void onBackPressed() {

    }


    /**
     * Will use if anything right will go to connet with a device blutooth
     * Bluetooth get setup for connect as well
     *
     * @see Activity
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w ("TAG", "requestCode: "+requestCode);
        Log.w ("TAG", "requestCode: "+resultCode);
        // Request 384 is the return from DeviceList. The waiting dialog is shown only on
        // RESULT_OK, connect is given the returned intent, and the connection object is stored in
        // ValuesApp for the screens that follow.
        if (requestCode == 384) {

            if(resultCode == Activity.RESULT_OK) {
                progressDialog.show();
            }
            bt.connect(data);
            ValuesApp valuesApp = new ValuesApp();
            valuesApp.setBt_address(bt);
            Log.e ("TAG10", "Bluetooth Enabled: ");
            } else if (requestCode == 385) {
                // 385 means back from the enable request. On success the service starts and the
                // pairing dialog opens, unless onStart has opened it already. On refusal Alert_1
                // offers a retry, offline mode or exit.
                if(resultCode == Activity.RESULT_OK) {
                    // Starting the service here covers the case where Bluetooth was off during
                    // onCreate.
                    bt.setupService();
                    bt.startService(false);
                    if (result) {
                        Alert_2();
                        result = false;
                    }
                    Log.e ("TAG10", "Bluetooth yes: ");

                } else {
                    Log.e ("TAG10", "Bluetooth no: ");
                    Alert_1();
                    // user did not turn on bluetooth
                }
            }
        }

    }
