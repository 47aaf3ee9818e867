/*
 * Gates entry to the home screen behind a four-digit code that the user types on an on-screen
 * keypad. On creation it localises its texts from the saved language and wires the digit, clear
 * and remember buttons to the shared onClick. It jumps straight to HomeActivity when no code is
 * set or the remembered code matches the current one. Digits build up in txt_password through
 * setPassword, and the submit listener then checks the length and the value, showing one reused
 * dialog for each kind of failure. A remember toggle held in status_password decides whether a
 * correct code is written to the REMEMBER preferences, which lets later launches skip this screen.
 */
package es.telnonia.activity;

import android.app.Dialog;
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
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

/**
 * Implements View.OnClickListener so the ten digit buttons, clear and remember all go through the
 * single onClick below.
 */
public class LoginActivity extends SetMenu implements View.OnClickListener {

    ValuesApp valuesApp = new ValuesApp();

    /**
     * Read once when the activity object is built and not refreshed later in this class.
     */
    int Not_connect = valuesApp.getNot_connect();


    ImageButton bt_Open, bt_Setting, bt_Timer, bt_Home,
            bt_clear, bt_Submit, bt_Cancel, bt_rememberpassword;

    BluetoothSPP bt;

    String input_language;

    Dialog dialogue_custom;
    /////////////////// password ///////////////////////
    EditText editText_password;
    /**
     * Digit buffer shown in editText_password; setPassword appends to it, and the clear button and
     * the wrong-code dialog reset it to empty.
     */
    String txt_password = "";
    /**
     * Remember toggle: 0 means off and 1 means on; only 1 makes a correct code get saved on
     * submit.
     */
    int status_password = 0;
    TextView txt_ok, txt_cancel, txt_nameconnect;
    /**
     * Name of the preferences file holding the chosen language under the key "language"; every
     * method here that localises text reads it again.
     */
    final String Language = "Language_Config";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
        setContentView(R.layout.activity_login);


        //language Previous Config
        SharedPreferences sp1 = getSharedPreferences(Language, MODE_PRIVATE);
        // Falls back to English when no language has been saved yet.
        String value_language = sp1.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        // A separate Resources built on the chosen locale, so the strings fetched below come from
        // that language; it is used only for the texts set in this method.
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);



        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_password.setHint(resources.getString(R.string.txt_change_password1));

        txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));

        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));

        // One dialog is created here and reused by both warning methods, which swap its texts and
        // OK listener before each show.
        dialogue_custom = new Dialog(this);
        dialogue_custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only the OK
        // button's listener dismisses it.
        dialogue_custom.setCancelable(false);
        dialogue_custom.setContentView(R.layout.alert_dialog);

        bt_Timer = (ImageButton) findViewById(R.id.bt_timer);
        // Timer, home and settings are made non-clickable, so the header gives no way off this
        // screen.
        bt_Timer.setClickable(false);
        bt_Home = (ImageButton) findViewById(R.id.bt_home);
        bt_Home.setClickable(false);
        bt_Setting = (ImageButton) findViewById(R.id.bt_setting);
        bt_Setting.setClickable(false);


        /////////////////////// change password //////////////////////////////////////
        editText_password = (EditText) findViewById(R.id.editText_password);
        // TYPE_NULL keeps the soft keyboard from editing the field; digits arrive only through the
        // keypad buttons and setPassword.
        editText_password.setInputType(InputType.TYPE_NULL);

        bt_clear = (ImageButton) findViewById(R.id.bt_clear);
        // Thai gets its own clear-button artwork; any other language value uses the default one.
        if (value_language.equals("th")) {
            bt_clear.setBackgroundResource(R.drawable.bg_bt_clear_th);
        } else {
            bt_clear.setBackgroundResource(R.drawable.bg_bt_clear);
        }


        bt_rememberpassword = (ImageButton) findViewById(R.id.bt_rememberpassword);

        // Starts in the unchecked look; onClick switches to the bg_bt_remempassword variants when
        // the toggle turns on.
        if (value_language.equals("th")) {
            bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_password);
        } else {
            bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_password_en);
        }

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        // Prefixes the stored name with ": ", so a name Fan1 shows as ": Fan1".
        txt_nameconnect.setText(": "+valuesApp.getName_fan());
        ///////////////////// set click on button /////////////////////////

        int[] buttonIDs = {R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_0};
        // All ten digit buttons share this activity as their listener; onClick maps each id to its
        // digit.
        for (int i = 0; i < buttonIDs.length; i++) {
            ImageButton b = (ImageButton) findViewById(buttonIDs[i]);
            b.setOnClickListener(this);
        }
        bt_clear.setOnClickListener(this);
        bt_rememberpassword.setOnClickListener(this);

        ///////////////////////// Config /////////////////////////
        SharedPreferences sp = getSharedPreferences("REMEMBER", MODE_PRIVATE);
        // The empty default means nothing was remembered, so it can match only an empty current
        // code, a case the first branch already handles.
        String REMEMBER_Value = sp.getString("REMEMBER_Value", "");

        // No code is set, so the keypad is skipped. Both branches finish this activity, but
        // onCreate still runs to its end and wires the remaining buttons.
        if (valuesApp.getPassword().equals("")) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        } else if (REMEMBER_Value.equals(valuesApp.getPassword())) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }

        ///////////////////// check password /////////////////////

        bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
        bt_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh ValuesApp is made on each press, so the comparison uses whatever code it
                // returns at that moment.
                ValuesApp valuesApp = new ValuesApp();

                // Exactly four characters are required. For example, 1,2,3 gives length 3 and
                // 1,2,3,4,5 gives 5, and both lead to the length warning, while 1,2,3,4 goes on to
                // the comparison.
                if (editText_password.getText().length() == 4) {


                    if (valuesApp.getPassword().equals(editText_password.getText().toString())) {

                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                        // Runs after finish() has been requested, which only schedules teardown,
                        // so the code is still saved when the toggle is on.
                        if (status_password == 1) {
                            SharedPreferences sp = getSharedPreferences("REMEMBER", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("REMEMBER_Value", valuesApp.getPassword());
                            // commit writes synchronously, so the value is stored before this
                            // click handler returns.
                            editor.commit();  // Save
                        }

                    } else {
                        password_incorrect_call();
                    }

                } else {
                    password_characters_call();
                }

            }
        });

        bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
        bt_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel relaunches the app's launcher activity rather than going back to an
                // earlier screen.
                restartFirstActivity();
            }
        });


    }

    /**
     * Shows the shared dialog with the wrong-code message in the saved language; its OK handler
     * also clears the typed digits so the next attempt starts empty.
     */
    private void password_incorrect_call() {

        //language Previous Config
        SharedPreferences sp4 = getSharedPreferences(Language, MODE_PRIVATE);
        String value_language = sp4.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);


        TextView text_WARNING = (TextView) dialogue_custom.findViewById(R.id.text_WARNING);
        text_WARNING.setText(resources.getString(R.string.alert_dialog));

        TextView text_message = (TextView) dialogue_custom.findViewById(R.id.text_message);
        text_message.setText(resources.getString(R.string.password_incorrect));

        Button btn_ok_dialog = (Button) dialogue_custom.findViewById(R.id.btn_ok_dialog);
        // A new listener replaces whichever one the other warning method set last, so OK behaves
        // according to the warning shown most recently.
        btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue_custom.dismiss();

                txt_password = "";
                editText_password.setText(txt_password);

            }
        });

        dialogue_custom.show();
    }


    /**
     * Shows the shared dialog with the length warning; unlike the wrong-code case, its OK handler
     * keeps the typed digits, so the user must press clear to fix an over-long entry.
     */
    private void password_characters_call() {

        //language Previous Config
        SharedPreferences sp4 = getSharedPreferences(Language, MODE_PRIVATE);
        String value_language = sp4.getString("language", "en");

        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);


        TextView text_WARNING = (TextView) dialogue_custom.findViewById(R.id.text_WARNING);
        text_WARNING.setText(resources.getString(R.string.alert_dialog));

        TextView text_message = (TextView) dialogue_custom.findViewById(R.id.text_message);
        text_message.setText(resources.getString(R.string.password_characters));

        Button btn_ok_dialog = (Button) dialogue_custom.findViewById(R.id.btn_ok_dialog);
        btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public void onPause() {
        super.onPause();

        // Zero enter and exit animations, matching the FLAG_ACTIVITY_NO_ANIMATION used on this
        // screen's intents.
        this.overridePendingTransition(0, 0);

    }


    @Override
    public void onClick(View v) {

        //language Previous Config
        SharedPreferences language = getSharedPreferences(Language, MODE_PRIVATE);
        // Read here only to choose the Thai or the other drawable for the remember toggle.
        String value_language = language.getString("language", "en");

        switch (v.getId()) {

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

                // Resets both the buffer and the field together; otherwise the next digit would be
                // appended to the old text.
                txt_password = "";
                editText_password.setText(txt_password);
                break;

            case R.id.bt_0:
                setPassword("0");
                break;

            case R.id.bt_rememberpassword:

                // Flips between 0 and 1 and swaps the artwork to match the new state in the
                // current language.
                if (status_password == 0) {
                    status_password = 1;

                    if (value_language.equals("th")) {
                        bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_remempassword);
                    } else {
                        bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_remempassword_en);
                    }

                } else {
                    status_password = 0;

                    if (value_language.equals("th")) {
                        bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_password);
                    } else {
                        bt_rememberpassword.setBackgroundResource(R.drawable.bg_bt_password_en);
                    }

                }

                break;
        }
    }

    public void setPassword(String number) {

        // No length cap: extra digits keep appending and are rejected only by the four-character
        // check on submit.
        txt_password += number;
        editText_password.setText(txt_password);

    }

    /**
     * Empty override: the back key does nothing, so this screen is left only through its buttons
     * or the automatic skip in onCreate.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /////////////////// เรียกหน้าจอใหม่ /////////////////////////////
    private void restartFirstActivity() {

        // Gets this app's launch intent from the package manager. NEW_TASK with CLEAR_TOP brings
        // it to the front and removes activities stacked above it, and then this one finishes.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


}
