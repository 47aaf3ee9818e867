package es.telnonia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

public class ChangNameActivity extends SetMenu{
    final String Language = "Language_Config";
    int status_open;
    ImageButton bt_Open, bt_Cancel, bt_Submit;
    LinearLayout bt_bg_open;
    TextView text_fan, text_fan_h, txt_nameconnect;
    EditText editText;
    BluetoothSPP bt;
    SharedPreferences sp;
    ProgressDialog progressDialog;
    String input_language;
    ValuesApp valuesApp= new ValuesApp();
    int Not_connect = valuesApp.getNot_connect();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_changname);

        txt_nameconnect = (TextView) findViewById(R.id.txt_nameconnect);
        txt_nameconnect.setText(": "+valuesApp.getName_fan());

        editText = (EditText) findViewById(R.id.editText);
        editText.setText(valuesApp.getName_fan());

        if (Not_connect != 1){
            bt = valuesApp.getBt_address();
            send_value("#update01");
        }

        SharedPreferences sharedPref = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value = sharedPref.getString("language", "en");
        Locale locale = new Locale(value);
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), configuration);

        text_fan = (TextView)findViewById(R.id.text_fan);
        text_fan.setText(resources.getString(R.string.txt_Change_name1));
        text_fan_h = (TextView)findViewById(R.id.text_fan_h);
        text_fan_h.setText(resources.getString(R.string.txt_Change_name));

        TextView txt_ok = (TextView)findViewById(R.id.txt_ok);
        txt_ok.setText(resources.getString(R.string.bt_submit));
        TextView txt_cancel = (TextView)findViewById(R.id.txt_cancel);
        txt_cancel.setText(resources.getString(R.string.bt_cancel));

        bt_Submit = (ImageButton) findViewById(R.id.bt_submit);
        bt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText = (EditText) findViewById(R.id.editText);
                if (Not_connect != 1) {
                    send_value("#SCOM04" + editText.getText() + "\0");
                }
                ValuesApp valuesApp = new ValuesApp();
                String name = editText.getText()+"";
                valuesApp.setName_fan(name);
                txt_nameconnect.setText(": "+valuesApp.getName_fan());
                Intent intent = new Intent(ChangNameActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ChangNameActivity.this.startActivity(intent);
                finish();
            }
        });
        bt_Cancel = (ImageButton) findViewById(R.id.bt_cancel);
        bt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangNameActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ChangNameActivity.this.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Not_connect != 1) {
        bt = valuesApp.getBt_address();
        send_value("#update01");
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                public void onDataReceived(byte[] data, String message) {
                    String Message = message;
                    if ((Message.length() == 32) || (Message.length() == 36) || (Message.length() == 40)) {
                        // Character 12 of the first field holds the power state; the image index is its inverse
                        String Check_Power = Message.split(",")[0];
                        char Power = Check_Power.charAt(12);
                        String ch_power = Character.toString(Power);
                        if (ch_power.equals("1")) {
                            Power = '\u0000';
                        } else {
                            Power = '\u0001';
                        }
                        bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
                        SetFunction setFunction_PWR = new SetFunction("PWR", Power);
                        status_open = setFunction_PWR.getValue_open();
                        bt_bg_open.setBackgroundResource(setFunction_PWR.getImgopen());
                    }
                }
            });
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
        int x_open;
        if(valuesApp.getPower()==0){
            x_open = 1;
            status_open=0;
        }else{
            x_open = 0;
            status_open=1;
        }
            bt_bg_open = (LinearLayout) findViewById(R.id.bt_bg_open);
            SetFunction setFunction = new SetFunction("PWR", x_open);
            bt_bg_open.setBackgroundResource(setFunction.getImgopen());
        }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ChangNameActivity.this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ChangNameActivity.this.startActivity(intent);
        finish();
    }
    public void send_value(String command){
        bt.send(command, true);
    }
    private void restartFirstActivity() {
        Intent i = getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ChangNameActivity.this.startActivity(i);
        finish();
    }
}
