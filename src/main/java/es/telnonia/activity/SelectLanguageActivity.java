package es.telnonia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class SelectLanguageActivity extends SetMenu {
    TextView txt_en, txt_th,text_set,txt_nameconnect,txt_vi;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    Button bt_en,bt_th,bt_vi;
    String input_language;
    ImageButton bt_Submit;
    ImageButton bt_Cancel;
    ImageButton bt_Open;
    LinearLayout bt_bg_open;
    int status_open;
    final String Language = "Language_Config";
    ProgressDialog progressDialog;
    BluetoothSPP bt;
    ValuesApp valuesApp = new ValuesApp();
    int Not_connect = valuesApp.getNot_connect();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_selectlanguage);
        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+valuesApp.getName_fan());
        sp = getSharedPreferences(Language, MODE_PRIVATE);
        String value_language = sp.getString("language", "en");
        input_language = value_language;
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resources = new Resources(getAssets(), metrics, conf);
        text_set = (TextView) findViewById(R.id.text_set);
        text_set.setText(resources.getString(R.string.txt_setting_language));
        txt_en = (TextView) findViewById(R.id.txt_en);
        txt_en.setText(resources.getString(R.string.txt_eng));
        txt_th = (TextView) findViewById(R.id.txt_th);
        txt_th.setText(resources.getString(R.string.txt_thai));
        txt_vi = (TextView) findViewById(R.id.txt_vi);
        txt_vi.setText(resources.getString(R.string.txt_vi));
        TextView txt_ok= (TextView) findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));
        TextView txt_cancel= (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));
        if (Not_connect !=1){
            bt = valuesApp.getBt_address();
            send_value("#update01");
        }
        bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
        bt_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sp = getSharedPreferences(Language, MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("language", input_language);
                editor.commit();
                Intent intent = new Intent(SelectLanguageActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
        bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
        bt_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectLanguageActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
        bt_th = (Button) findViewById(R.id.bt_th);
        bt_en = (Button) findViewById(R.id.bt_en);
        bt_vi = (Button) findViewById(R.id.bt_vi);

        if (value_language.equals("en")){
            bt_en.setBackgroundResource(R.drawable.bt_select);
            bt_th.setBackgroundResource(R.drawable.bt_noselect);
            bt_vi.setBackgroundResource(R.drawable.bt_noselect);
        }else if (value_language.equals("th")){
            bt_th.setBackgroundResource(R.drawable.bt_select);
            bt_en.setBackgroundResource(R.drawable.bt_noselect);
            bt_vi.setBackgroundResource(R.drawable.bt_noselect);
        }else {
            bt_vi.setBackgroundResource(R.drawable.bt_select);
            bt_en.setBackgroundResource(R.drawable.bt_noselect);
            bt_th.setBackgroundResource(R.drawable.bt_noselect);
        }

        bt_th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_th.setBackgroundResource(R.drawable.bt_select);
                bt_en.setBackgroundResource(R.drawable.bt_noselect);
                bt_vi.setBackgroundResource(R.drawable.bt_noselect);
                input_language = "th";
            }
        });
        bt_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_en.setBackgroundResource(R.drawable.bt_select);
                bt_th.setBackgroundResource(R.drawable.bt_noselect);
                bt_vi.setBackgroundResource(R.drawable.bt_noselect);
                input_language = "en";
            }
        });
        bt_vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_vi.setBackgroundResource(R.drawable.bt_select);
                bt_th.setBackgroundResource(R.drawable.bt_noselect);
                bt_en.setBackgroundResource(R.drawable.bt_noselect);
                input_language = "vi";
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
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);

    }
    @Override
    protected void onStart() {
        super.onStart();
        if (Not_connect !=1){
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {
                    String Message = message;
                    if(Message.length()==32 || Message.length()==36 ||Message.length()==40) {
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
            bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {
                }

                public void onDeviceDisconnected() {
                    Toast.makeText(getApplicationContext(),"Disconnected", Toast.LENGTH_SHORT).show();
                    restartFirstActivity();
                }
                public void onDeviceConnectionFailed() {
                }
            });
        }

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
