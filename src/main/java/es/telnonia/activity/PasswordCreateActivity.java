package es.telnonia.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

public class PasswordCreateActivity extends SetMenu implements View.OnClickListener {
    SharedPreferences sp;
    TextView txt_nameconnect,textView;
    EditText editText_password;
    String txt_password = "";
    ImageButton bt_Submit;
    ImageButton bt_Cancel;
    ImageButton bt_Open;
    LinearLayout bt_bg_open;
    int status_open;
    int status_password = 0;
    Dialog dialogue_custom;
    ImageButton bt_rememberpassword;
    ImageButton bt_clear;
    ProgressDialog progressDialog;
    final String Language = "Language_Config";
    String input_language;
    BluetoothSPP bt;
    ValuesApp valuesApp = new ValuesApp();
    int Not_connect = valuesApp.getNot_connect();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_create_password);
        sp = getSharedPreferences(Language,MODE_PRIVATE);
        String value_language = sp.getString("language","en");
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resources = new Resources(getAssets(),metrics,conf);
        textView = (TextView) findViewById(R.id.textView);
        textView.setText(resources.getString(R.string.txt_create_password));
        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_password.setHint(resources.getString(R.string.txt_create_password1));
        TextView txt_ok= (TextView) findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));
        TextView txt_cancel= (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));

        dialogue_custom = new Dialog(this);
        dialogue_custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogue_custom.setCancelable(false);
        dialogue_custom.setContentView(R.layout.alert_dialog);

        if (Not_connect !=1){
            bt = valuesApp.getBt_address();
            send_value("#update01");
        }
        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+valuesApp.getName_fan());
        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_password.setInputType(InputType.TYPE_NULL);
        bt_clear = (ImageButton) findViewById(R.id.bt_clear);
        if (value_language.equals("th")){
            bt_clear.setBackgroundResource(R.drawable.bg_bt_clear_th);
        }else {
            bt_clear.setBackgroundResource(R.drawable.bg_bt_clear);
        }

        int[] buttonIDs = { R.id.bt_1, R.id.bt_2, R.id.bt_3,
                R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8,R.id.bt_9, R.id.bt_0};
        for( int i=0; i < buttonIDs.length; i++ ) {
            ImageButton b = (ImageButton) findViewById(buttonIDs[i]);
            b.setOnClickListener(this);
        }
        bt_clear.setOnClickListener(this);

        bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
        bt_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                editText_password = (EditText) findViewById(R.id.editText_password);
                String text = editText_password.getText().toString();
                if (text.length() == 4){
                    if (Not_connect !=1){
                        send_value("#SCOM01"+editText_password.getText());
                    }
                    sp = getSharedPreferences("REMEMBER",MODE_PRIVATE);
                    SharedPreferences.Editor editor= sp.edit();
                    String valuesend = "####";
                    editor.putString("REMEMBER_Value",valuesend);
                    editor.commit();

                    Intent intent = new Intent(PasswordCreateActivity.this,PasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }else {
                    password_characters_call();
                }
            }
        });
        bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
        bt_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordCreateActivity.this,PasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });

        SetFunction setFunction;
        if (valuesApp.getPower()==0){
            setFunction = new SetFunction("PWR",1);
            status_open = 0;
        }else {
            setFunction = new SetFunction("PWR",0);
            status_open = 1;
        }

        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
        bt_bg_open.setBackgroundResource(setFunction.getImgopen());

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (Not_connect!=1){
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {
                    String Message = message;
                    if (Message.length() == 32 || Message.length() == 36 || Message.length() == 40) {
                        Message = Message.split(",")[0];
                        char powerstr = Message.charAt(12);
                        // convert the reported power state into the value SetFunction expects
                        if (Character.toString(powerstr).equals("1")) {
                            powerstr = '\0';
                        } else {
                            powerstr = '\u0001';
                        }
                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        SetFunction setFunction_PWR = new SetFunction("PWR",powerstr);
                        status_open = setFunction_PWR.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction_PWR.getImgopen());
                    }
                }
            });
        }


    }
    private void password_characters_call() {
        sp = getSharedPreferences(Language, MODE_PRIVATE);
        String value_language = sp.getString("language", "en");
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resources = new Resources(getAssets(), metrics, conf);

        TextView text_WARNING = (TextView) dialogue_custom.findViewById(R.id.text_WARNING);
        text_WARNING.setText(resources.getString(R.string.alert_dialog));
        TextView text_message = (TextView) dialogue_custom.findViewById(R.id.text_message);
        text_message.setText(resources.getString(R.string.password_characters));
        Button btn_ok_dialog = (Button) dialogue_custom.findViewById(R.id.btn_ok_dialog);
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
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_0:
                setPassword("0");
                break;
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
                txt_password ="";
                editText_password.setText(txt_password);
                break;
        }
    }
    public void setPassword(String str){
        txt_password += str;
        editText_password.setText(txt_password);
    }
    public void send_value(String mes){
        bt.send(mes,true);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new  Intent(this, PasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
    private void restartFirstActivity()
    {
        Intent i = getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
