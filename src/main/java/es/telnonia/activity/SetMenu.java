package es.telnonia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

import java.util.Locale;

/**
 * Menu setting value.
 *
 * @see Activity
 */

public class SetMenu extends Activity {
    /**
     * Base for the footer screens. This bt is created in setContentView and is the one
     * onClick_Exit disconnects. A subclass field with the same name does not replace it.
     */
    BluetoothSPP bt;

    SharedPreferences sp;
    TextView txt_timer;
    TextView txt_home;
    TextView txt_setting;
    TextView Text_connect;

    String input_language;
    final String Language = "Language_Config" ;

    /**
     * Set name of button
     * All button must have action bar at top
     *
     * @param layoutResID use layout ID (select layout) to set button name
     */
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // Every subclass that calls setContentView gets its footer labels in the saved language,
        // "en" when none is stored. The layout must hold all four text views used below, or
        // setText fails on a null view.
        SharedPreferences sp_language = getSharedPreferences(Language, Context.MODE_PRIVATE);
        String value_language = sp_language.getString("language", "en");

        bt = new BluetoothSPP(getApplicationContext());
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(value_language);
        Resources resources = new Resources(getAssets(), getResources().getDisplayMetrics(), conf);

        txt_timer = (TextView)findViewById(R.id.txt_timer);
        txt_timer.setText(resources.getString(R.string.txt_Timer));

        txt_home = (TextView)findViewById(R.id.txt_home);
        txt_home.setText(resources.getString(R.string.txt_Home));

        txt_setting = (TextView)findViewById(R.id.txt_setting);
        txt_setting.setText(resources.getString(R.string.txt_Setting));

        Text_connect = (TextView)findViewById(R.id.Text_connect);
        Text_connect.setText(resources.getString(R.string.top_str_connect));
    }

    /**
     * Click timer button on footer menu bar and jump to check timer ativity.
     *
     * @param view              click on button Timer
     * @see TimerActivity
     */
    public void onClick_Timer (View view){
        Intent intent= new Intent (SetMenu.this, TimerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // finish() after each jump keeps footer screens from piling up on the back stack.
        finish();

    }

    /**
     * Click home button on footer menu bar and jump to mainactivity (home).
     *
     * @param view              click on button home
     * @see HomeActivity
     */
    public void onClick_Home (View view){
        Intent intent= new Intent (SetMenu.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();

    }

    /**
     * Click setting button on footer menu bar and jump to setting activity.
     *
     * @param view              click on button setting
     * @see SettingActivity
     */
    public void onClick_Setting (View view){
        Intent intent= new Intent (SetMenu.this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();

    }

    /**
     * Click on button; does nothing.
     *
     * @param view              click on button
     */
    public void onClick_On (View view){

    }

    /**
     * Click exit button on header menu bar, disconnect bluetooth and exit the application.
     *
     * @see Activity
     */
    public void onClick_Exit (View view){
        bt.disconnect();
        overridePendingTransition(0, 0);
        // Ends the whole process, including any other open activity, right after the disconnect.
        System.exit(0);
    }

    /**
     * Click button and jump to Manual activity
     * @param view              onclick button
     * @see Manual
     */
    public void onClick_Manual( View view){
        ValuesApp valuesApp = new ValuesApp();
        // Records the caller by its runtime class, e.g. "SettingActivity" when the click comes
        // from that subclass.
        valuesApp.setActivity_name(getClass().getSimpleName());
        Intent intent= new Intent (SetMenu.this, Manual.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();

    }
}
