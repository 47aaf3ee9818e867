/*
 * Shows a localized confirmation screen for turning off the password and keeps a power-state
 * background in step with the shared Bluetooth link. onCreate sets the texts, takes the link from
 * ValuesApp and sends an update command; onStart then registers a listener that reads status lines
 * and redraws the power background, and it also paints that background from the stored power
 * value. Submit sends a command and returns to PasswordActivity, while Cancel and Back return
 * without sending. Every Bluetooth step is skipped when Not_connect is 1, because bt is only
 * assigned in that case.
 */
package es.telnonia.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

public class PasswordCancelActivity extends SetMenu {
    BluetoothSPP bt;
    TextView txt_nameconnect,textView,textView3;
    ImageButton bt_Open, bt_Submit, bt_Cancel;
    String  input_language;
    LinearLayout bt_bg_open;
    int  status_open;
    SharedPreferences sp;
    /**
     * Name of the SharedPreferences file that holds the chosen language under the key "language".
     */
    final String Language = "Language_Config";
    ProgressDialog progressDialog;

    ValuesApp valuesApp = new ValuesApp();
    /**
     * Read once, when the activity object is built; with the value 1 the screen runs with no
     * Bluetooth sends or listeners, and bt stays unassigned.
     */
    int Not_connect = valuesApp.getNot_connect();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_cancel_password);



        //******************************************************** set default Language

        String value_language = getSharedPreferences(Language, Context.MODE_PRIVATE).getString("language", "en");
        // The stored language (default "en") is written into the activity's configuration, and a
        // separate Resources object is built from it, so every text set below follows the saved
        // language.
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        //******************************************************** Description disable password
        textView = (TextView) findViewById(R.id.textView);
        textView.setText(resources.getString(R.string.txt_disable_password));

        //******************************************************** Description disable password
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(resources.getString(R.string.txt_disable_password1));

        //******************************************************** Submit
        TextView txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));

        //******************************************************** Cancel
        TextView txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));


        // Not to bypass checking the connection of Bluetooth Not_connect = 0
        if(Not_connect != 1) {

            // Connect Bluetooth
            bt = valuesApp.getBt_address();

            // Sent right after the shared link is taken; status replies are handled by the
            // listener that onStart registers.
            send_value("#update01");
        }

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+ valuesApp.getName_fan());

        //******************************************************** Submit press submit button
        bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
        // Submit sends its command only when connected, then opens PasswordActivity and finishes
        // this one, so the screen does not stay on the back stack.
        bt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(Not_connect != 1) {

                    send_value("#SCOM03");

                }
                Intent intent = new Intent(PasswordCancelActivity.this, PasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }
        });

        //******************************************************** Cancel button
        bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
        // Cancel takes the same route as Submit but sends nothing.
        bt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PasswordCancelActivity.this, PasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });


    }

    //******************************************************** Button back press
    @Override
    public void onBackPressed() {
        // Back opens PasswordActivity instead of popping the stack, and finish removes this
        // screen.
        Intent intent = new Intent(PasswordCancelActivity.this, PasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(Not_connect != 1) {

            // bt is non-null here because onCreate assigns it under the same Not_connect test, and
            // onCreate always runs before onStart.
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {

                    String Message = message;

                    // Lines of other lengths are ignored, so only status lines of 32, 36 or 40
                    // characters update the screen.
                    if (Message.length() == 32 || Message.length() == 36 || Message.length() == 40)  // only status messages
                    {
                        // The power flag is the 13th character of the first comma-separated field,
                        // so that field must hold at least 13 characters.
                        final String check = Message.split(",")[0]; // check control status with String data from Arduino
                        char  powerstr =  check.charAt(12);                                          // power state flag

                        //**************** PWR
                        if (Character.toString(powerstr).equals("1")) {
                            powerstr = 0;
                        } else {
                            powerstr = 1;
                        }

                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        SetFunction setFunction_PWR = new SetFunction("PWR", powerstr);
                        status_open = setFunction_PWR.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction_PWR.getImgopen());
                    }
                }
            });

        }

            //**************** PWR
            int x;
            // Drawn from the stored power value whether or not Bluetooth is used, with the same
            // inversion: power 0 gives status_open 0 and x 1, and any other value gives
            // status_open 1 and x 0.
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

    }

    @Override
    public void onPause() {
        super.onPause();
        // Suppresses the exit animation, to match the NO_ANIMATION flag on the outgoing intents.
        overridePendingTransition(0, 0);
    }

    //******************************************************** void function send value
    public void send_value(String message) {

        // Only called behind the Not_connect test, since bt is assigned only then.
        bt.send(message, true);

    }



}
