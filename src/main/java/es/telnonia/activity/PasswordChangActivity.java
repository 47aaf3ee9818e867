/*
 * Lets the user enter a new four-digit password on an on-screen keypad and sends it over the
 * shared Bluetooth link. Digit buttons append to txt_password through onClick and setPassword, and
 * the EditText shows that buffer. Submit checks for exactly four characters: it then sends the
 * code, stores a placeholder in the "REMEMBER" preferences and returns to PasswordActivity, and
 * otherwise it shows a warning dialog. onStart registers a status listener that redraws the power
 * background, and a connection listener that restarts the app's launch activity on disconnect.
 * Bluetooth steps run only when Not_connect is not 1.
 */
package es.telnonia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

public class PasswordChangActivity extends SetMenu implements View.OnClickListener{
    BluetoothSPP bt;
    TextView txt_nameconnect,textView;
    ImageButton bt_Open, bt_Submit, bt_clear,bt_Cancel,bt_rememberpassword;
    LinearLayout bt_bg_open;
    int  status_open;
    SharedPreferences sp;
    EditText editText_password;

 /**
  * txt_password is the digit buffer built by setPassword and reset by the clear button. The
  * EditText only mirrors it.
  */
 String  input_language,txt_password = "";

    Dialog dialogue_custom;

    int status_password = 0;

    final String Language = "Language_Config";
    ProgressDialog progressDialog;

    ValuesApp valuesApp = new ValuesApp();
    /**
     * Read once at construction. When it is 1, bt is never assigned and no send or listener is set
     * up.
     */
    int Not_connect = valuesApp.getNot_connect();

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_chang_password);


        //******************************************************** set default Language

        String value_language = getSharedPreferences(Language, Context.MODE_PRIVATE).getString("language", "en");
        Configuration conf = getResources().getConfiguration();
        // The stored language (default "en") is applied to a separate Resources object, so the
        // texts follow the saved language and not the system one.
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        //******************************************************** Description change password
        textView = (TextView) findViewById(R.id.textView);
        textView.setText(resources.getString(R.string.txt_change_password));


        //******************************************************** Description fill edittext
        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_password.setHint(resources.getString(R.string.txt_change_password1));

        //******************************************************** Submit
        TextView txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));

        //******************************************************** Cancel
        TextView txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));




        //******************************************************** Dialogue custom

        dialogue_custom = new Dialog(this);
        dialogue_custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, only its OK button can close the dialog.
        dialogue_custom.setCancelable(false);
        dialogue_custom.setContentView(R.layout.alert_dialog);


        // Not to bypass checking the connection of Bluetooth Not_connect = 0
        if(Not_connect != 1) {

            // Connect Bluetooth
            bt = valuesApp.getBt_address();

            // Sent once on entry; status replies reach the listener registered in onStart.
            send_value("#update01");

        }


        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+ valuesApp.getName_fan());


        //******************************************************** Set password

            editText_password = (EditText) findViewById(R.id.editText_password);
            // TYPE_NULL keeps the soft keyboard away, so digits arrive only through the keypad
            // buttons.
            editText_password.setInputType(InputType.TYPE_NULL);

            bt_clear = (ImageButton) findViewById(R.id.bt_clear);

            // The Thai setting gets its own clear-button drawable, and every other language uses
            // the default one.
            if( value_language.equals("th")) {

                bt_clear.setBackgroundResource(R.drawable.bg_bt_clear_th);

            }
            else {

                bt_clear.setBackgroundResource(R.drawable.bg_bt_clear);

            }

                // Each of these buttons and bt_clear share this activity's onClick, which tells
                // them apart by view id.
                int[] buttonIDs = {
                        R.id.bt_1,
                        R.id.bt_2,
                        R.id.bt_3,
                        R.id.bt_4,
                        R.id.bt_5,
                        R.id.bt_6,
                        R.id.bt_7,
                        R.id.bt_8,
                        R.id.bt_9,
                        R.id.bt_0};

            for (int i = 0; i < buttonIDs.length; i++) {
                final ImageButton b = (ImageButton) findViewById(buttonIDs[i]);
                b.setOnClickListener(this);

            }

            bt_clear.setOnClickListener(this);

            //******************************************************** Submit press submit button
            bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
            bt_Submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    editText_password = (EditText) findViewById(R.id.editText_password);

                    String str_password = editText_password.getText().toString();
                    // Exactly four characters are needed. Since the keypad has no limit, a fifth
                    // press gives length 5 and the warning dialog.
                    if(str_password.length() == 4){
                        if(Not_connect != 1) {
                            // The digits are appended to the command, so "1234" is sent as
                            // "#SCOM011234".
                            send_value("#SCOM01" + editText_password.getText());
                        }


                        SharedPreferences sp = getSharedPreferences("REMEMBER", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();

                        // The "####" value is written with commit, which finishes before the
                        // screen leaves.
                        editor.putString("REMEMBER_Value", "####");
                        editor.commit();

                        Intent intent = new Intent(PasswordChangActivity.this, PasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    }else{

                        // A wrong length keeps the user here with the buffer untouched, and they
                        // can clear it or add digits.
                        password_characters_call();

                    }
                }
            });

            //******************************************************** Cancel button
            bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
            bt_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    Intent intent = new Intent(PasswordChangActivity.this, PasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
            });

        //**************** PWR
        int x;
        // The stored power value sets both fields in inverted form: power 0 gives status_open 0
        // and x 1, and any other value gives status_open 1 and x 0.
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


    /**
     * Rebuilds the localized Resources on each call, then fills the shared dialog's title and
     * message before showing it.
     */
    private void password_characters_call() {
        String value_language = getSharedPreferences(Language, Context.MODE_PRIVATE).getString("language", "en");
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        TextView text_WARNING = (TextView) dialogue_custom.findViewById(R.id.text_WARNING);
        text_WARNING.setText(resources.getString(R.string.alert_dialog));

        TextView text_message = (TextView) dialogue_custom.findViewById(R.id.text_message);
        text_message.setText(resources.getString(R.string.password_characters));


        Button btn_ok_dialog = (Button) dialogue_custom.findViewById(R.id.btn_ok_dialog);
        // The OK label is looked up through the activity's own resources, not the localized object
        // built above.
        btn_ok_dialog.setText(R.string.bt_ok);
        btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue_custom.dismiss();
            }
        });
        // The dialog stays up until OK calls dismiss.
        dialogue_custom.show();
    }

    //******************************************************** Button back press
    @Override
    public void onBackPressed() {

            // Back opens PasswordActivity instead of popping the stack, and nothing entered is
            // sent.
            Intent intent = new Intent(PasswordChangActivity.this, PasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();

    }
    /**
     * Starts the app's launch activity again and finishes this one; it is called when the link
     * drops.
     */
    private void restartFirstActivity(){
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        // CLEAR_TOP removes the activities above an existing instance of the launch activity, and
        // NEW_TASK is set because the intent is started from the listener.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity(i);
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

            // Same status parsing as the cancel screen: only lines of 32, 36 or 40 characters are
            // used, the 13th character of the first field is read, and '1' maps to 0 while
            // anything else maps to 1.
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {

                    String Message = message;

                    if (Message.length() == 32 || Message.length() == 36 || Message.length() == 40)  // only status messages
                    {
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

            // Only disconnection is acted on: a toast is shown and the app restarts at its launch
            // activity. Connect and failure callbacks do nothing.
            bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {

                }

                public void onDeviceDisconnected() {
                    Toast.makeText(getApplicationContext(), "Disconnected",
                            Toast.LENGTH_SHORT).show();


                    restartFirstActivity();

                }

                public void onDeviceConnectionFailed() {

                }
            });

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }






    /**
     * Maps each keypad id to its digit. bt_clear empties the buffer, and any other id falls
     * through to default without effect.
     */
    public void onClick(View v) {
        switch(v.getId())
        {

            case R.id.bt_1:

                setPassword("1");

                break;

            case R.id.bt_2:

                setPassword("2");

                break;

            case R.id.bt_3:

               setPassword("3");
                break;

            case R.id.bt_4:

                setPassword("4");
                break;

            case R.id.bt_5:

                setPassword("5");
                break;

            case R.id.bt_6:

                setPassword("6");
                break;

            case R.id.bt_7:

                setPassword("7");
                break;

            case R.id.bt_8:

                setPassword("8");
                break;

            case R.id.bt_9:

                setPassword("9");
                break;

            case R.id.bt_clear:

                // The buffer field and the EditText are reset together, so the next digit starts a
                // fresh entry.
                txt_password = "";
                editText_password.setText(txt_password);

                break;

            case R.id.bt_0:

                setPassword("0");
                break;

            default:

            break;
        }

    }
    /**
     * Appends with no length cap; for example "12" followed by "3" gives "123", and Submit checks
     * the length later.
     */
    public void setPassword(String  number){
        txt_password = txt_password + number;
        editText_password.setText(txt_password);
    }






    //**********************************************************  void function send value
    public void send_value(String message) {

        // Only reached behind the Not_connect test, because bt is assigned only in that case.
        bt.send(message, true);

    }




}
