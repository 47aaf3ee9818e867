/*
 * Shows a fan timer screen where the user picks an on-time and an off-time with hour and minute
 * pickers, and marks each slot as inactive, on or off. It also toggles the fan's power. Taps are
 * turned into text commands sent through the shared BluetoothSPP link, which is taken from
 * valuesApp in onStart. Each command except stop-when-offline is followed by a delayed "#update01"
 * status request, and the device's 40-character reply is parsed in the data listener to refresh
 * the schedule labels and the power image. Every send is gated by Not_connect, which is read once
 * when the activity is built, so offline the screen only updates its own views.
 */
package es.telnonia.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.shawnlin.numberpicker.NumberPicker;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TimerActivity extends SetMenu {
    /**
     * Name of the preferences file read by onCreate and by both tri-state button handlers to get
     * the "language" key.
     */
    final String Language = "Language_Config";
    ValuesApp valuesApp = new ValuesApp();
    /**
     * Read once at construction; the value 1 means there is no Bluetooth link. Every send path is
     * skipped in that case, because bt is only assigned in onStart when this value is not 1.
     */
    int Not_connect = valuesApp.getNot_connect();
    SharedPreferences sp;
    BluetoothSPP bt;
    ProgressDialog progressDialog;
    Dialog dialogue_custom;
    ImageButton bt_Timer,bt_Open;
    Button button_offfan, button_onfan,bt_start,bt_stop;
    TextView txt_nameconnect,textON,textOFF,txt_timer,txt_timer01,txt_timer02;
    LinearLayout bt_bg_open,bt_bg_timer;
    NumberPicker numberpicker_h_off, numberpicker_h_on,numberpicker_m_off,numberpicker_m_on;
    /**
     * onfan and offfan hold each slot's state: 0 inactive, 1 on, 2 off. The button handlers cycle
     * them, and the start handler maps them to the letters N, O and F. status_open holds the power
     * value that is fed to SetFunction.
     */
    int status_open, status_open3,onfan=0,offfan=0,Nonactive_Size;
    String text_h_on,text_m_on,text_h_off,text_m_off,input_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_timer);

        // This local sp hides the field of the same name; the language falls back to "en" when
        // none is stored.
        SharedPreferences sp = getSharedPreferences(Language, MODE_PRIVATE);
        String string_language = sp.getString("language", "en");

        //set Language
        Configuration conf = getResources().getConfiguration();
        // Builds a Resources object for the stored locale, so the labels set below use the chosen
        // language rather than the device locale; the configuration object returned by
        // getResources is changed in place.
        conf.locale = new Locale(string_language);
        Resources res = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        txt_timer01=(TextView)findViewById(R.id.txt_timer01);
        txt_timer01.setText(res.getString(R.string.txt_Timer));

        button_onfan=(Button)findViewById(R.id.button_onfan);
        button_onfan.setText(res.getString(R.string.txt_Non_active));

        button_offfan=(Button)findViewById(R.id.button_offfan);
        button_offfan.setText(res.getString(R.string.txt_Non_active));

        txt_timer02=(TextView)findViewById(R.id.txt_timer02);
        txt_timer02.setText(res.getString(R.string.txt_ttt));

        // Thai gets a text size of 16 and every other language 18; the two button handlers repeat
        // the same choice.
        if(string_language.equals("th")){
            Nonactive_Size=16;
        }else {
            Nonactive_Size=18;
        }
        bt_start=(Button)findViewById(R.id.bt_start);
        bt_start.setText(res.getString(R.string.txt_start));

        bt_stop=(Button)findViewById(R.id.bt_stop);
        bt_stop.setText(res.getString(R.string.txt_stop));

        txt_nameconnect=(TextView)findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+valuesApp.getName_fan());

        bt_Timer=(ImageButton)findViewById(R.id.bt_timer);
        // The timer tab button is disabled because this screen is the timer screen, and the next
        // lines highlight that tab.
        bt_Timer.setEnabled(false);

        dialogue_custom = new Dialog(this);
        dialogue_custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the OK button wired in time_match_call can dismiss the warning.
        dialogue_custom.setCancelable(false);
        dialogue_custom.setContentView(R.layout.alert_dialog);

        bt_bg_timer = (LinearLayout) findViewById(R.id.bt_bg_timer);
        bt_bg_timer.setBackgroundResource(R.drawable.ic_timer_active);

        txt_timer = (TextView) findViewById(R.id.txt_timer);
        txt_timer.setTextColor(Color.parseColor("#0071bc"));

        // inverted power state, used only to pick the initial power image
        int status_power;
        if(valuesApp.getPower() == 0){
            status_open = 0;
            status_power = 1;
        }else {
            status_open = 1;
            status_power = 0;
        }
        //open btn
        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
        // SetFunction is given the opposite of the current power. The click handler passes the
        // current value and reads back the next one, so getImgopen here returns the image for the
        // power state the fan has now.
        SetFunction setFunction = new SetFunction("PWR",status_power);
        bt_bg_open.setBackgroundResource(setFunction.getImgopen());

        //========= OnClickButton
        //open btn
        bt_Open = (ImageButton) findViewById(R.id.bt_open);
        bt_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                // Toggles power. For example, status_open 0 goes in and getValue_open gives the
                // new state, which is stored both here and in valuesApp.
                SetFunction setFunction = new SetFunction("PWR",status_open);
                status_open = setFunction.getValue_open();
                bt_bg_open.setBackgroundResource(setFunction.getImgopen());

                valuesApp.setPower(status_open);

                // Only when connected: the power key is sent, and when power is now on, a one-shot
                // Timer asks for status 200 ms later. It cancels itself after its single run so
                // its thread ends.
                if(Not_connect != 1) {
                    send_value(setFunction.getKey_power());
                    if(status_open == 1){
                        Timer timer = new Timer();
                        TimerTask timertask = new TimerTask()
                        {
                            public void run() {
                                send_value("#update01");
                                timer.cancel();

                            }
                        };
                        timer.schedule(timertask, 200);
                    }
                }

            }
        });

        numberpicker_h_on  = (NumberPicker)findViewById(R.id.numberPicker_h_on);

        numberpicker_m_on  = (NumberPicker)findViewById(R.id.numberPicker_m_on);

        numberpicker_h_off  = (NumberPicker)findViewById(R.id.numberPicker_h_off);

        numberpicker_m_off  = (NumberPicker)findViewById(R.id.numberPicker_m_off);

        button_onfan=(Button)findViewById(R.id.button_onfan);
        button_onfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences(Language, MODE_PRIVATE);
                String input_language = sp.getString("language", "en");

                Configuration conf = getResources().getConfiguration();
                conf.locale = new Locale(input_language);
                Resources res = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

                // Cycles the on-slot 0 → 1 → 2 → 0, that is inactive, then on (on-drawable), then
                // off (red), then back to inactive.
                if(onfan == 1) {
                    onfan=2;

                    button_onfan.setBackgroundColor(Color.parseColor("#FF0000"));
                    button_onfan.setText(res.getString(R.string.txt_off));
                }
                else if(onfan == 2) {
                    onfan=0;

                    // The language is re-read on every tap, so the size choice follows any change
                    // saved since onCreate.
                    if(input_language.equals("th")){
                        Nonactive_Size=16;
                    }else {
                        Nonactive_Size=18;
                    }
                    button_onfan.setText(res.getString(R.string.txt_Non_active));
                    button_onfan.setBackgroundResource(R.drawable.bg_timer_off);

                }
                else{
                    onfan=1;

                    button_onfan.setBackgroundResource(R.drawable.bg_timer_on);
                    button_onfan.setText(res.getString(R.string.txt_on));
                }
            }
        });

        button_offfan=(Button)findViewById(R.id.button_offfan);
        button_offfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sp = getSharedPreferences(Language, MODE_PRIVATE);
                String input_language = sp.getString("language", "en");

                Configuration conf = getResources().getConfiguration();
                conf.locale = new Locale(input_language);
                Resources res = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

                // Same three-step cycle as the on-slot button, applied to offfan.
                if(offfan == 1) {
                    offfan=2;
                    button_offfan.setBackgroundColor(Color.parseColor("#FF0000"));
                    button_offfan.setText(res.getString(R.string.txt_off));
                }
                else if(offfan == 2) {
                    offfan=0;

                    if(input_language.equals("th")){
                        Nonactive_Size=16;
                    }else {
                        Nonactive_Size=18;
                    }
                    button_offfan.setText(res.getString(R.string.txt_Non_active));
                    button_offfan.setBackgroundResource(R.drawable.bg_timer_off);
                }
                else{
                    offfan=1;
                    button_offfan.setBackgroundResource(R.drawable.bg_timer_on);
                    button_offfan.setText(res.getString(R.string.txt_on));

                }
            }
        });

        bt_start=(Button)findViewById(R.id.bt_start);
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int time_h01 = 0;
                int time_h02 = 0;
                int time_m01 = 0;
                int time_m02 = 0;
                int status_01 = 0;
                int status_02 = 0;

                // Picker values are taken as they are when start is pressed; hours and minutes are
                // later padded to two digits.
                time_h01 = numberpicker_h_on.getValue();
                time_m01 = numberpicker_m_on.getValue();
                time_h02 = numberpicker_h_off.getValue();
                time_m02 = numberpicker_m_off.getValue();
                status_01 = onfan;
                status_02 = offfan;

                // off_off is true when both slots have the same time and the same state. non_non
                // is true when either slot is inactive. off_on_or_on_off is true when both slots
                // are active, their states differ and their times are equal. For example, 08:30 on
                // with 08:30 on, or 08:30 on with 08:30 off, both raise the warning dialog.
                boolean off_off = (time_m01 == time_m02)&(status_01 == status_02)&(time_h01 == time_h02);
                boolean non_non = (status_01 == 0)|(status_02 == 0);
                boolean off_on_or_on_off = (!non_non)&((status_01 != status_02)&(time_h01 == time_h02)&(time_m01 == time_m02));

                if (off_off) {
                    // Two inactive slots at the same time pass silently here rather than warning.
                    if (!((status_01 == 0)&(status_02 == 0))) {
                        time_match_call();
                    }
                }else if(off_on_or_on_off){
                    time_match_call();
                }else if(!((status_01 == 0)&(status_02 == 0))){

                    String txt_last_NON,txt_last_ON,txt_last_OFF,key_status_01,key_status_02;

                    txt_last_NON = getString(R.string.non);
                    txt_last_ON = getString(R.string.on);
                    txt_last_OFF = getString(R.string.off);

                    String txt_time_h01;
                    String txt_time_m01;
                    String txt_time_01;
                    // Pads to two digits, for example 7 becomes "07" and 12 stays "12".
                    if (time_h01 < 10) {
                        txt_time_h01 = "0" +  time_h01;
                    } else {
                        txt_time_h01 = "" +  time_h01;
                    }
                    if (time_m01 < 10) {
                        txt_time_m01 = "0" +  time_m01;
                    } else {
                        txt_time_m01 = "" +  time_m01;
                    }
                    if (status_01 == 1){
                        //O
                        key_status_01 = "O";
                        txt_time_01 = txt_time_h01 + ":" + txt_time_m01 + " " + txt_last_ON;
                    } else if (status_01 == 2){
                        key_status_01 = "F";
                        txt_time_01 = txt_time_h01 + ":" + txt_time_m01 + " " + txt_last_OFF;
                    }else {
                        //N
                        key_status_01 = "N";
                        txt_time_01 = "- - : - - " + txt_last_NON;
                        txt_time_h01 = "--";
                        txt_time_m01 = "--";
                    }

                    String txt_time_h02;
                    String txt_time_m02;
                    String txt_time_02;

                    if (time_h02 < 10) {
                        txt_time_h02 = "0" +  time_h02;
                    } else {
                        txt_time_h02 = "" +  time_h02;
                    }
                    if (time_m02 < 10) {
                        txt_time_m02 = "0" +  time_m02;
                    } else {
                        txt_time_m02 = "" +  time_m02;
                    }
                    if (status_02 == 1){
                        //O
                        key_status_02 = "O";
                        txt_time_02 = txt_time_h02 + ":" + txt_time_m02 + " " + txt_last_ON;
                    } else if (status_02 == 2) {
                        key_status_02 = "F";
                        txt_time_02 = txt_time_h02 + ":" + txt_time_m02 + " " + txt_last_OFF;
                    }else {
                        //N
                        key_status_02 = "N";
                        txt_time_02 = "- - : - - " + txt_last_NON;
                        txt_time_h02 = "--";
                        txt_time_m02 = "--";
                    }

                    textON = (TextView) findViewById(R.id.textON);
                    textON.setText(txt_time_01);
                    textOFF = (TextView) findViewById(R.id.textOFF);
                    textOFF.setText(txt_time_02);

                    // For example, on-slot 07:05 on and off-slot 22:30 off gives
                    // "#TCOM0307:05,O,22:30,F". If the first slot is inactive, it gives
                    // "#TCOM03--:--,N,22:30,F".
                    String text_send = "#TCOM03" + txt_time_h01 + ":" + txt_time_m01+","+key_status_01+","+txt_time_h02+":"+txt_time_m02+","+key_status_02;

                    if (Not_connect != 1) {
                        send_value(text_send);

                        Timer timer = new Timer();
                        TimerTask timertask = new TimerTask()
                        {
                            public void run() {
                                send_value("#update01");
                                timer.cancel();
                            }
                        };
                        // A status request follows 500 ms after the schedule command, again on a
                        // one-shot Timer that cancels itself.
                        timer.schedule(timertask, 500);
                    }
                }
            }
        });

        bt_stop=(Button)findViewById(R.id.bt_stop);
        bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Not_connect != 1) {
                    // Connected: sends the stop command and then requests status. Offline: both
                    // labels are reset to the inactive text locally.
                    send_value("#TCOM04");
                    Timer timer = new Timer();
                    TimerTask timertask = new TimerTask() {
                        public void run() {
                            send_value("#update01");
                            timer.cancel();
                        }
                    };
                    timer.schedule(timertask, 500);
                }else {
                    String txt_last_NON = getString(R.string.non);
                    textON = (TextView) findViewById(R.id.textON);
                    textON.setText("- - : - - " + txt_last_NON);
                    textOFF = (TextView) findViewById(R.id.textOFF);
                    textOFF.setText("- - : - - " + txt_last_NON);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        if (Not_connect != 1) {
            // The link object comes from the shared valuesApp, so this screen reuses the
            // connection opened elsewhere.
            bt = valuesApp.getBt_address();

            // Asks the device for its status at once, so the labels and power image are filled
            // from the reply handled below.
            send_value("#update01");

            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {
                    Log.i("TAG","Timer Received:  "+message);
                    // Only replies exactly 40 characters long are parsed; any other message is
                    // just logged.
                    if(message.length() == 40) {

                        // The parse expects at least five comma-separated fields: field 0 holds
                        // the power digit at index 12, fields 1 and 3 are the two times, and
                        // fields 2 and 4 their state letters.
                        String[] outputstr = message.split(",");
                        String txt_time_01 = outputstr[1];
                        String txt_time_02 = outputstr[3];
                        String status_01 = outputstr[2];
                        String status_02 = outputstr[4];
                        char powerstr = outputstr[0].charAt(12);

                        String txt_last_NON,txt_last_ON,txt_last_OFF;
                        txt_last_NON = getString(R.string.non);
                        txt_last_ON = getString(R.string.on);
                        txt_last_OFF = getString(R.string.off);

                        status_open = powerstr;

                        // Power '1' stores 1 in valuesApp and passes 0 to SetFunction, using the
                        // same inverted input as onCreate, so status_open and the image end up
                        // matching the device's reported power.
                        if (Character.toString(powerstr).equals("1")) {
                            Log.w("TAG","set power PWR 1");
                            powerstr = 0;
                            valuesApp.setPower(1);
                        }else {
                            Log.w("TAG","set power PWR 0");
                            powerstr = 1;
                            valuesApp.setPower(0);
                        }

                        //open btn
                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        SetFunction setFunction = new SetFunction("PWR",powerstr);
                        status_open = setFunction.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction.getImgopen());

                        // Any state letter other than N or O is shown as off.
                        if (status_01.equals("N")){
                            //N
                            txt_time_01 = "- - : - - " + txt_last_NON;
                        } else if (status_01.equals("O")){
                            //O
                            txt_time_01 = txt_time_01 + " " + txt_last_ON;
                        }else {
                            txt_time_01 = txt_time_01 + " " + txt_last_OFF;
                        }

                        if (status_02.equals("N")){
                            //N
                            txt_time_02 = "- - : - - " + txt_last_NON;
                        } else if (status_02.equals("O")) {
                            //O
                            txt_time_02 = txt_time_02 + " " + txt_last_ON;
                        }else {
                            txt_time_02 = txt_time_02 + " " + txt_last_OFF;
                        }
                        textON = (TextView) findViewById(R.id.textON);
                        textON.setText(txt_time_01);
                        textOFF = (TextView) findViewById(R.id.textOFF);
                        textOFF.setText(txt_time_02);
                    }
                }
            });

            // On disconnect, a toast is shown and the app's launch activity is restarted; connect
            // and failure events do nothing here.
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
    }


    /**
     * Fills the shared dialog with the time-match warning and the OK text, then shows it. The OK
     * listener is set again on every call and only dismisses the dialog.
     */
    private void time_match_call() {
        TextView txt_timer = (TextView) dialogue_custom.findViewById(R.id.text_message);
        txt_timer.setText(R.string.time_match_txt);

        TextView text_WARNING = (TextView) dialogue_custom.findViewById(R.id.text_WARNING);
        text_WARNING.setText(R.string.alert_dialog);

        final Button btn_ok_dialog = (Button) dialogue_custom.findViewById(R.id.btn_ok_dialog);
        btn_ok_dialog.setText(R.string.bt_ok);

        btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue_custom.dismiss();

            }
        });
        dialogue_custom.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();

        // Disables the transition animation when leaving this screen.
        this.overridePendingTransition(0,0);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to HomeActivity without animation and finishes this screen, rather
        // than popping the back stack.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * The second argument asks BluetoothSPP to append a line ending to each command. bt is null
     * unless onStart ran with a connection, which is why every caller checks Not_connect first.
     */
    public void send_value(String message){
        bt.send(message, true);
    }

    private void restartFirstActivity(){
        // Starts the package's own launch intent with NEW_TASK and CLEAR_TOP, then finishes this
        // screen, so the app returns to its first activity after a disconnect.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
