/*
 * Runs the home screen that controls a Bluetooth device. It applies the saved language to the
 * labels and lets the user toggle power and step through speed, swing and rhythm. Each press
 * passes the current value to a SetFunction and takes back the next value, a drawable or colour,
 * and a command key. That key goes out through the BluetoothSPP held by ValuesApp unless
 * Not_connect is 1, in which case only the screen changes. onStart asks the device for its state
 * with "#update01" and turns each 40-character reply into power, speed, swing, rhythm and two
 * timer labels. value_speed, value_swing, value_rhythm and status_open are shared by the click
 * handlers and the receive callback, and ValuesApp's power and switch values carry state between
 * them.
 */
package es.telnonia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends SetMenu {


    // COMMUNICATION
    ValuesApp valuesApp = new ValuesApp();
    /**
     * Read once, when the activity is constructed. When it equals 1 nothing is sent over Bluetooth
     * and the screen state is changed locally only.
     */
    int Not_connect = valuesApp.getNot_connect();

    /**
     * Last command strings taken from SetFunction for rhythm, speed and swing; the speed and swing
     * keys are sent as soon as they are set.
     */
    private String Key_Rhythm, Key_Speed, Key_Swing;

    // LAYOUT POWER
    LinearLayout bt_bg_home, bt_bg_open;
    ImageButton bt_Home, bt_Open;
    TextView txt_nameconnect, textON, textOFF, txt_home;
    /**
     * Power state as 0 or 1. It is set from ValuesApp in onCreate, toggled by the power button and
     * overwritten by each device reply.
     */
    int status_open;
    private TextView txt_NameConnect, Text_swing, Text_rhythm, Text_vietnam;

    // LAYOUT MODE
    private Button btnspeed, btnswing, btnrhythm;
    private ImageView imgspeed;
    /**
     * Current step values handed to SetFunction on the next press of the matching button; 0 means
     * off or cleared.
     */
    private int value_speed = 0;
    Button btn_speed, btn_rhythm, btn_swing;
    private int value_swing = 0;
    private int value_rhythm = 0;
    TextView txt_Timer;

    // LANGUAGE
    final String Language = "Language_Config";
    String input_language;

    BluetoothAdapter btAdapter;
    /**
     * Assigned only in onStart when Not_connect is not 1. send_value relies on it, and every call
     * to send_value here is inside a Not_connect != 1 check.
     */
    BluetoothSPP bt;
    ProgressDialog progressDialog;

    /**
     * Builds the views, installs the three mode listeners and the power listener, and, in offline
     * mode, sets the mode buttons from the stored power state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_home);

        // LANGUAGE
        SharedPreferences sp = getSharedPreferences(Language, Activity.MODE_PRIVATE);
        // Language code from the "Language_Config" preferences, "en" when none was saved. The same
        // lookup is repeated in the receive callback and in Rhythm_Language.
        String value_language = sp.getString("language", "en");
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        // A separate Resources with the chosen locale, so only strings read through it here follow
        // the saved language; getString elsewhere uses the activity's own resources.
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        // LAYOUT TIMER
        txt_Timer = (TextView)findViewById(R.id.txt_Timer);
        txt_Timer.setText(resources.getString(R.string.txt_ttt));

        // LAYOUT MODE
        btn_speed = (Button) findViewById(R.id.btn_speed);
        btn_swing = (Button) findViewById(R.id.btn_swing);
        btn_rhythm = (Button) findViewById(R.id.btn_rhythm);
        Text_swing = (TextView) findViewById(R.id.txt_swing);
        Text_swing.setText(resources.getString(R.string.txt_swing));
        Text_vietnam = (TextView) findViewById(R.id.txt_vietnam);
        // Only Vietnamese shows Text_vietnam, which the handlers below colour green when speed is
        // active and grey when it is not.
        if (value_language.equals("vi")){
            Text_vietnam.setVisibility(View.VISIBLE);
        }
        // Thai uses its own background drawables for the three mode buttons; every other language
        // uses the default set.
        if (value_language.equals("th")){
            btn_speed.setBackgroundResource(R.drawable.bg_speed_th);
            btn_swing.setBackgroundResource(R.drawable.bg_swing_th);
            btn_rhythm.setBackgroundResource(R.drawable.bg_rhythm_th);
        }else {
            btn_speed.setBackgroundResource(R.drawable.bg_speed);
            btn_swing.setBackgroundResource(R.drawable.bg_swing);
            btn_rhythm.setBackgroundResource(R.drawable.bg_rhythm);
        }
        Text_rhythm = (TextView) findViewById(R.id.txt_rhythm);
        Text_rhythm.setText(resources.getString(R.string.txt_rhythm));

        // LAYOUT POWER
        int x = 1;
        // x is the inverse of status_open: power 0 gives status_open 0 and x 1, power 1 gives 1
        // and 0. The power click handler likewise gives SetFunction("PWR", ...) the state before a
        // press, and the receive callback inverts the reported digit the same way.
        if (valuesApp.getPower() == 0) {
            status_open = 0;
            x = 1;
        } else {
            status_open = 1;
            x = 0;
        }

        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
        SetFunction setFunction = new SetFunction("PWR", x);
        bt_bg_open.setBackgroundResource(setFunction.getImgopen());
        bt_bg_home = (LinearLayout) findViewById(R.id.bt_bg_home);
        bt_bg_home.setBackgroundResource(R.drawable.ic_home_active);
        txt_home = (TextView) findViewById(R.id.txt_home);
        txt_home.setTextColor(Color.parseColor("#0071bc"));

        bt_Home = (ImageButton) findViewById(R.id.bt_home);
        // The home tab is highlighted and its button disabled because this screen is the home tab.
        bt_Home.setEnabled(false);

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": " + valuesApp.getName_fan());

        // Get button from Layer Home
        btnspeed = (Button) findViewById(R.id.btn_speed);
        imgspeed = (ImageView) findViewById(R.id.ic_speed);


        // ACTION BUTTON SPEED
        btnspeed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // SetFunction turns the current speed into the next one, together with its icon
                // and key. The result is stored back in value_speed so the next press continues
                // from it.
                SetFunction setFunction = new SetFunction("SP", value_speed);
                value_speed = setFunction.getValue_speed();
                imgspeed.setBackgroundResource(setFunction.getImgspeed());
                Text_vietnam.setTextColor(Color.parseColor("#008000"));
                Key_Speed = setFunction.getKey_speed();

                // Sends only when connected. A switch value of 2 is stored by the receive callback
                // when the device reported a running rhythm; then the speed icon is cleared and a
                // state request follows 200 ms later.
                if (Not_connect != 1) {
                    send_value(Key_Speed);
                    int Switch = valuesApp.getSwitch();
                    if (Switch == 2) {
                        imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                        // The Timer runs the task once on its own thread after the delay, and the
                        // task cancels the Timer so the thread ends.
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                send_value("#update01");
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 200);

                    }
                }
                // Choosing a speed clears any active rhythm on screen: value_rhythm, colour, label
                // and key are reset from a CLEAR_RT SetFunction.
                if (value_rhythm != 0){
                    SetFunction setFunction_RT = new SetFunction("CLEAR_RT", 0);
                    value_rhythm = setFunction_RT.getValue_rhythm();
                    Text_rhythm.setTextColor(setFunction_RT.getColorrhythm());
                    Rhythm_Language(setFunction_RT.getTxtrhythm());
                    Key_Rhythm = setFunction_RT.getKey_rhythm();
                }
            }
        });

        // ACTION BUTTON SWING
        btnswing = (Button) findViewById(R.id.btn_swing);
        Text_swing = (TextView) findViewById(R.id.txt_swing);
        btnswing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Steps swing to its next value and colour. The key is sent only when connected;
                // offline, only the colour changes.
                SetFunction setFunction = new SetFunction("SW", value_swing);
                value_swing = setFunction.getValue_swing();
                Text_swing.setTextColor(setFunction.getColorswing());
                Key_Swing = setFunction.getKey_swing();
                if (Not_connect != 1) {
                    send_value(Key_Swing);
                }
            }
        });


        // ACTION BUTTON RHYTHM
        btnrhythm = (Button) findViewById(R.id.btn_rhythm);
        Text_rhythm = (TextView) findViewById(R.id.txt_rhythm);
        btnrhythm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Starting a rhythm clears the speed display. value_speed is left at 3, which is
                // the value the next speed press hands to SetFunction.
                value_speed = 3;
                imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                Text_vietnam.setTextColor(Color.parseColor("#838d95"));

                // Steps the rhythm value, colour and label. The label text from SetFunction is
                // localized by Rhythm_Language.
                SetFunction setFunction = new SetFunction("RT", value_rhythm);
                value_rhythm = setFunction.getValue_rhythm();
                Text_rhythm.setTextColor(setFunction.getColorrhythm());
                Rhythm_Language(setFunction.getTxtrhythm());
                Key_Rhythm = setFunction.getKey_rhythm();
                if (Not_connect != 1) {
                    send_value(Key_Rhythm);
                    int Switch = valuesApp.getSwitch();
                    // A switch value of 1 is stored by the receive callback when the device was in
                    // plain speed mode. The label is reset to "Rhythm", which Rhythm_Language
                    // shows as step 1, and a state request follows 200 ms later.
                    if (Switch == 1) {
                        String txt_rhythm = "Rhythm";
                        Rhythm_Language(txt_rhythm);
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                send_value("#update01");
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 200);
                    }
                }
            }
        });

        // Offline mode has no device replies, so the mode buttons are set here from the power
        // state taken from ValuesApp above.
        if (Not_connect == 1) {
            if (status_open == 0) {
                value_speed = 0;
                value_swing = 0;
                imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                Text_vietnam.setTextColor(Color.parseColor("#838d95"));
                btnspeed.setEnabled(false);
                btnswing.setEnabled(false);
                btnrhythm.setEnabled(false);
                SetFunction setFunction_SW = new SetFunction("CLEAR_SW", 0);
                value_swing = setFunction_SW.getValue_swing();
                Text_swing.setTextColor(setFunction_SW.getColorswing());
                Key_Swing = setFunction_SW.getKey_swing();
                SetFunction setFunction_RT = new SetFunction("CLEAR_RT", 0);
                value_rhythm = setFunction_RT.getValue_rhythm();
                Text_rhythm.setTextColor(setFunction_RT.getColorrhythm());
                Rhythm_Language(setFunction_RT.getTxtrhythm());
                // value_speed is 0 here, so the stored power becomes 0; in the else branch it is
                // 1.
                valuesApp.setPower(value_speed);

            } else {
                btnspeed.setEnabled(true);
                btnswing.setEnabled(true);
                btnrhythm.setEnabled(true);
                value_speed = 1;
                imgspeed.setBackgroundResource(R.drawable.icon_speed_01);
                Text_vietnam.setTextColor(Color.parseColor("#008000"));
                valuesApp.setPower(value_speed);
            }
        }

        // ACTION BUTTON POWER
        bt_Open = (ImageButton) findViewById(R.id.bt_open);
        bt_Open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                // Toggles power: the state before the press goes in, and status_open and the
                // button image come from the new state.
                SetFunction setFunction = new SetFunction("PWR", status_open);
                status_open = setFunction.getValue_open();
                bt_bg_open.setBackgroundResource(setFunction.getImgopen());

                // Turning off resets speed, swing and rhythm and disables their buttons, so no
                // mode can be chosen while power is off.
                if (status_open == 0) {
                    value_speed = 0;
                    value_swing = 0;
                    imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                    Text_vietnam.setTextColor(Color.parseColor("#838d95"));
                    btnspeed.setEnabled(false);
                    btnswing.setEnabled(false);
                    btnrhythm.setEnabled(false);
                    SetFunction setFunction_SW = new SetFunction("CLEAR_SW", 0);
                    value_swing = setFunction_SW.getValue_swing();
                    Text_swing.setTextColor(setFunction_SW.getColorswing());
                    Key_Swing = setFunction_SW.getKey_swing();
                    SetFunction setFunction_RT = new SetFunction("CLEAR_RT", 0);
                    value_rhythm = setFunction_RT.getValue_rhythm();
                    Text_rhythm.setTextColor(setFunction_RT.getColorrhythm());
                    Rhythm_Language(setFunction_RT.getTxtrhythm());
                    valuesApp.setPower(value_speed);
                } else {
                    btnspeed.setEnabled(true);
                    btnswing.setEnabled(true);
                    btnrhythm.setEnabled(true);
                    // Turning on starts from speed 1. The speed icon is updated here only offline;
                    // when connected, the device reply after the request below sets it.
                    value_speed = 1;
                    if (Not_connect == 1) {
                        imgspeed.setBackgroundResource(R.drawable.icon_speed_01);
                        Text_vietnam.setTextColor(Color.parseColor("#008000"));

                    }
                    valuesApp.setPower(value_speed);
                }

                // When connected the power key is always sent. Only after switching on is a state
                // request scheduled, 500 ms later, so the screen picks up the device's resulting
                // modes.
                if (Not_connect != 1) {
                    send_value(setFunction.getKey_power());
                    if (status_open == 1) {
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                send_value("#update01");
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 500);
                    }


                }

            }
        });
    }


    /**
     * Connects the screen to the live device: takes the shared BluetoothSPP, asks for state, and
     * registers the data and connection listeners. Offline, nothing happens.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG10","Not_connect: "+Not_connect );

        if (Not_connect != 1) {

            bt = valuesApp.getBt_address();
            Log.e("TAG10","Not_connect: "+Not_connect );
            // Requests a full state report right away; the reply is handled by the listener
            // registered just below.
            send_value("#update01");
        //--------------------------- START CALL BACK BLUETOOTH ---------------------------

            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {

                    Log.w("TAG", "HOME Received:  " + message);
                    // Only replies of exactly 40 characters are parsed; any other message is
                    // logged and ignored.
                    if (message.length() == 40) {

                        // Comma-separated fields: field 0 holds single digits at positions 12, 15,
                        // 18 and 21 for power, speed, swing and rhythm. Fields 1 and 3 are two
                        // times, and fields 2 and 4 are their status letters.
                        String[] outputstr = message.split(",");
                        char powerstr = outputstr[0].charAt(12);
                        char speedstr = outputstr[0].charAt(15);
                        char swingstr = outputstr[0].charAt(18);
                        char rhythmstr = outputstr[0].charAt(21);

                        // Get time ON and OFF
                        String txt_time_01 = outputstr[1];
                        String txt_time_02 = outputstr[3];


                        //Get status ON and OFF
                        String status_01 = outputstr[2];
                        String status_02 = outputstr[4];


                        // Language
                        String txt_last_NON = getString(R.string.non);
                        String txt_last_ON = getString(R.string.on);
                        String txt_last_OFF = getString(R.string.off);


                        // Status "N" shows a blank time with the "non" word, "O" appends the "on"
                        // word, and any other letter appends the "off" word. Timer 2 follows the
                        // same rule.
                        if (status_01.equals("N")){
                            txt_time_01 =  "- - : - - " + txt_last_NON;
                        }else if (status_01.equals("O")){
                            txt_time_01 = txt_time_01 + " " + txt_last_ON;
                        }else {
                            txt_time_01 = txt_time_01 + " " + txt_last_OFF;
                        }

                        if (status_02.equals("N")){
                            txt_time_02 =  "- - : - - " + txt_last_NON;
                        }else if (status_02.equals("O")){
                            txt_time_02 = txt_time_02 + " " + txt_last_ON;
                        }else {
                            txt_time_02 = txt_time_02 + " " + txt_last_OFF;
                        }

                        textON = (TextView) findViewById(R.id.textON);
                        textON.setText(txt_time_01);
                        textOFF = (TextView) findViewById(R.id.textOFF);
                        textOFF.setText(txt_time_02);


                        // This assignment stores the character code and is replaced below by the
                        // value from SetFunction.
                        status_open = powerstr;
                        // Stores the reported power in ValuesApp and enables or disables the mode
                        // buttons. powerstr then becomes the inverse (0 for on, 1 for off),
                        // matching the state-before-press input that the power handler gives
                        // SetFunction.
                        if (Character.toString(powerstr).equals("1")) {
                            Log.w("TAG", "set power PWR on 0");
                            powerstr = 0;
                            valuesApp.setPower(1);
                            btnspeed.setEnabled(true);
                            btnswing.setEnabled(true);
                            btnrhythm.setEnabled(true);
                        } else {
                            Log.w("TAG", "set power PWR off 1");
                            powerstr = 1;
                            valuesApp.setPower(0);
                            btnspeed.setEnabled(false);
                            btnswing.setEnabled(false);
                            btnrhythm.setEnabled(false);
                        }

                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        // The char powerstr widens to the int 0 or 1 here, not the digit code;
                        // status_open is then taken from SetFunction's result.
                        SetFunction setFunction_PWR = new SetFunction("PWR", powerstr);
                        status_open = setFunction_PWR.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction_PWR.getImgopen());

                        if (status_open == 1) {

                            // A rhythm digit of 0 means plain speed mode, so the speed icon is set
                            // from the speed digit; otherwise the speed icon is cleared.
                            if (Character.toString(rhythmstr).equals("0")) {
                                Log.e("TAG", "power SP = " + Character.toString(speedstr));
                                // Each digit is replaced by the one before it in the cycle 1, 2,
                                // 3: '2' becomes 1, '3' becomes 2, and '1' or anything else
                                // becomes 3. The assignments store char codes, so SetFunction gets
                                // the ints 1 to 3.
                                if (Character.toString(speedstr).equals("1")) {
                                    Log.w("TAG", "power SP = 1");
                                    speedstr = 3;


                                } else if (Character.toString(speedstr).equals("2")) {
                                    speedstr = 1;
                                    Log.w("TAG", "power SP = 2");

                                } else if (Character.toString(speedstr).equals("3")) {
                                    speedstr = 2;
                                    Log.w("TAG", "power SP = 3");

                                } else {

                                    speedstr = 3;
                                    Log.w("TAG", "power SP = 0");

                                }

                                imgspeed = (ImageView) findViewById(R.id.ic_speed);
                                SetFunction setFunction_SP = new SetFunction("SP", speedstr);
                                value_speed = setFunction_SP.getValue_speed();
                                imgspeed.setBackgroundResource(setFunction_SP.getImgspeed());
                                // Records speed mode so that the next rhythm press resets the
                                // label and asks for a state update.
                                valuesApp.setSwitch(1);


                            } else {
                                imgspeed = (ImageView) findViewById(R.id.ic_speed);
                                imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                            }

                            // Swing is inverted the same way: '1' becomes 0 and any other digit
                            // becomes 1 before going to SetFunction("SW", ...).
                            if (Character.toString(swingstr).equals("1")) {
                                swingstr = 0;

                            } else {
                                swingstr = 1;
                            }

                            Text_swing = (TextView) findViewById(R.id.txt_swing);
                            SetFunction setFunction_SW = new SetFunction("SW", swingstr);
                            value_swing = setFunction_SW.getValue_swing();
                            Text_swing.setTextColor(setFunction_SW.getColorswing());


                            // With no rhythm active, the label shows the default "Rhythm" text,
                            // which Rhythm_Language renders as step 1, in grey.
                            if (Character.toString(rhythmstr).equals("0")) {

                                Text_rhythm = (TextView) findViewById(R.id.txt_rhythm);
                                Text_rhythm.setTextColor(Color.parseColor("#838d95"));
                                String txt_rhythm = "Rhythm";
                                Rhythm_Language(txt_rhythm);

                            } else {
                                // The same shift as for speed: '1' to 3, '2' to 1, '3' to 2.
                                if (Character.toString(rhythmstr).equals("1")) {
                                    rhythmstr = 3;
                                } else if (Character.toString(rhythmstr).equals("2")) {
                                    rhythmstr = 1;
                                } else if (Character.toString(rhythmstr).equals("3")) {
                                    rhythmstr = 2;
                                }
                                Text_rhythm = (TextView) findViewById(R.id.txt_rhythm);
                                SetFunction setFunction_RT = new SetFunction("RT", rhythmstr);
                                value_rhythm = setFunction_RT.getValue_rhythm();
                                Text_rhythm.setTextColor(setFunction_RT.getColorrhythm());
                                Rhythm_Language(setFunction_RT.getTxtrhythm());
                                // Records rhythm mode so that the next speed press clears the
                                // speed icon and asks for a state update.
                                valuesApp.setSwitch(2);
                            }


                        } else {

                            // Power is off: the speed icon, rhythm and swing colours are reset,
                            // and the rhythm label is reloaded in the saved language.
                            SharedPreferences sp = getSharedPreferences(Language, Activity.MODE_PRIVATE);
                            String value_language = sp.getString("language", "en");
                            Configuration conf = getResources().getConfiguration();
                            conf.locale = new Locale(value_language);
                            Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

                            imgspeed.setBackgroundResource(R.drawable.icon_speed_00);
                            Text_rhythm.setText(resources.getString(R.string.txt_rhythm));
                            Text_rhythm.setTextColor(Color.parseColor("#838d95"));
                            Text_swing.setTextColor(Color.parseColor("#838d95"));

                        }
                    }
                }
            });

            // Only disconnection is handled. It shows a toast and restarts the app at its launch
            // activity.
            bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {

                }

                public void onDeviceDisconnected() {
                    Toast.makeText(getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                    restartFirstActivity();
                }

                public void onDeviceConnectionFailed() {

                }
            });
        }
        //--------------------------- END CALL BACK BLUETOOTH ---------------------------

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Sends the text through the BluetoothSPP from onStart. The timer tasks call this from the
     * Timer's thread rather than the UI thread.
     */
    public void send_value(String message) {

        bt.send(message, true);

    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Passing 0 for both animations turns off the transition when leaving this screen.
     */
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);


    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Relaunches the app's own launch activity. NEW_TASK with CLEAR_TOP clears activities above
     * it, and this activity finishes.
     */
    private void restartFirstActivity() {
        Intent i = getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Sets the rhythm label in the saved language from text such as "Rhythm-2". Only "th", "en"
     * and "vi" have a prefix; for any other code the label is set to an empty string.
     */
    private void Rhythm_Language(String text){
        Text_rhythm = (TextView) findViewById(R.id.txt_rhythm);
        SharedPreferences sp = getSharedPreferences(Language, Activity.MODE_PRIVATE);
        String value_language = sp.getString("language", "en");
        String Rhythm_FULL  = "";


        // Text longer than 6 characters is split on "-", and its second part is kept as the step
        // number. For example, "Rhythm-2" (8 characters) with "en" gives "Rhythm-2", and with "th"
        // the Thai prefix plus "-2".
        if (text.length()>6){
            String[] outputstr = text.split("-");
            String Rhythm = outputstr[0];
            String Rhythm_NUMBER  = outputstr[1];
            if (value_language.equals("th")){
                Rhythm_FULL = "ลมธรรมชาติ-"+ Rhythm_NUMBER;
            }else if (value_language.equals("en")){
                Rhythm_FULL = "Rhythm-" + Rhythm_NUMBER;
            }else if (value_language.equals("vi")){
                Rhythm_FULL = "Gió tự nhiên-" + Rhythm_NUMBER;
            }

        }else {
            // Text of 6 characters or fewer, such as the plain "Rhythm" passed by the handlers,
            // always shows step 1.
            if (value_language.equals("th")){
                Rhythm_FULL = "ลมธรรมชาติ-1";
            }else if (value_language.equals("en")){
                Rhythm_FULL = "Rhythm-1";
            }else if (value_language.equals("vi")){
                Rhythm_FULL = "Gió tự nhiên-1";
            }
        }
        Text_rhythm.setText(Rhythm_FULL);
    }

}
