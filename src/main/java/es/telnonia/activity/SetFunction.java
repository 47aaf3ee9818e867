/*
 * Turns a function code and a current value into the next state of that function: a numeric value,
 * a drawable id or colour, a label and a command string. The constructor picks one setter from the
 * code, and callers then read the result through the getters. Each setter fills only its own group
 * of fields, so getters for other functions return 0 or null. An unrecognised code leaves every
 * field at its default.
 */
package es.telnonia.activity;

import android.graphics.Color;

import es.telnonia.R;

public class SetFunction {
    private int img_rhythm;
    private int value_speed;
    private int value_rhythm,value_swing,colorswing;
    private int value_open,imgopen;
    private String key_speed,key_power,key_swing,key_rhythm;

    private int btnrhythm,colorrhythm,imgswing,imgspeed;
    private String txtrhythm;
    /**
     * Codes are matched exactly and case-sensitively with equals, and a null function throws
     * NullPointerException.
     */
    public SetFunction(String function,int value){

        if (function.equals("SP")){
            setFuction_speed(value);
        }else if (function.equals("RT")){
            setFuction_rhythm(value);
        }else if (function.equals("SW")){
            setFunction_swing(value);
        }else if (function.equals("PWR")){
            setFuction_power(value);
        }else if (function.equals("CLEAR_RT")){
            setFuction_clearrhythm(value);
        }else if (function.equals("CLEAR_SW")){
            setFuction_clearswing(value);
        }
    }
    /**
     * Inverts the given state. 0 yields value_open 1, the open icon and the PWR1 command; any
     * other value yields value_open 0, the closed icon and PWR0. The activities pass 1 when the
     * stored power is 0, which shows the closed icon. A received '1' is turned into 0 before it
     * reaches here, which shows the open icon.
     */
    public void setFuction_power(int value){
        if (value == 0){
            value_open = 1;
            imgopen = R.drawable.ic_open;
            key_power = "#PCOM01PWR1";
        }else {
            value_open = 0;
            imgopen = R.drawable.ic_close;
            key_power = "#PCOM01PWR0";
        }
    }
    // the given value is the current step; the fields hold the next one
    public void setFuction_speed(int value){
        // Cycles 1 to 2 to 3 and back to 1. Any value other than 1 or 2, such as 0 or 3, restarts
        // at step 1.
        if(value == 1){
            value_speed = 2;
            imgspeed = R.drawable.icon_speed_02;
            key_speed = "#HCOM03SP2";
        } else if(value == 2){
            value_speed = 3;
            imgspeed = R.drawable.icon_speed_03;
            key_speed = "#HCOM03SP3";
        }else {
            value_speed = 1;
            imgspeed = R.drawable.icon_speed_01;
            key_speed = "#HCOM03SP1";
        }
    }
    public void setFuction_rhythm(int value){
        // Follows the same three-step cycle as speed. The colour is the same green in every
        // branch; only the label and the command differ.
        if(value == 1){
            value_rhythm = 2;
            colorrhythm = Color.parseColor("#008000");
            txtrhythm = "Rhythm-2";
            key_rhythm = "#HCOM05RT2";

        } else if(value == 2){
            value_rhythm = 3;
            colorrhythm = Color.parseColor("#008000");
            txtrhythm = "Rhythm-3";
            key_rhythm = "#HCOM05RT3";

        }else {
            value_rhythm = 1;
            colorrhythm = Color.parseColor("#008000");
            txtrhythm = "Rhythm-1";
            key_rhythm = "#HCOM05RT1";

        }
    }
    public void setFunction_swing(int value){
        // Toggles the state. 0 turns swing on with green and SW1; any non-zero value turns it off
        // with grey and SW0.
        if(value == 0){
            value_swing = 1;
            colorswing = Color.parseColor("#008000");
            key_swing = "#HCOM04SW1";

        }else {
            value_swing = 0;
            colorswing = Color.parseColor("#838d95");
            key_swing = "#HCOM04SW0";

        }
    }
    /**
     * Stores the given value unchanged, resets the colour to grey and the label to Rhythm-1, and
     * leaves an empty command string.
     */
    public void setFuction_clearrhythm(int value){
        value_rhythm = value;
        colorrhythm = Color.parseColor("#838d95");
        txtrhythm = "Rhythm-1";
        key_rhythm = "";
    }
    /**
     * Stores the given value unchanged, resets the colour to grey, and leaves an empty command
     * string.
     */
    public void setFuction_clearswing(int value){
        value_swing = value;
        colorswing = Color.parseColor("#838d95");
        key_swing = "";
    }

    public int getValue_speed() {
        return value_speed;
    }

    public int getImgspeed() {
        return imgspeed;
    }

    public int getValue_rhythm() {
        return value_rhythm;
    }

    public int getImg_rhythm() {
        return img_rhythm;
    }

    public int getBtnrhythm() {
        return btnrhythm;
    }

    public int getColorrhythm() {
        return colorrhythm;
    }

    public String getTxtrhythm() {
        return txtrhythm;
    }

    public int getValue_swing() {
        return value_swing;
    }

    public int getColorswing() {
        return colorswing;
    }

    public String getKey_speed() {
        return key_speed;
    }

    public String getKey_swing() {
        return key_swing;
    }

    public String getKey_rhythm() {
        return key_rhythm;
    }

    public int getValue_open() {
        return value_open;
    }

    /**
     * Overwrites the value computed by setFuction_power without changing the icon or the command.
     */
    public void setValue_open(int value_open) {
        this.value_open = value_open;
    }

    public int getImgopen() {
        return imgopen;
    }

    public void setImgopen(int imgopen) {
        this.imgopen = imgopen;
    }

    public String getKey_power() {
        return key_power;
    }

    public void setKey_power(String key_power) {
        this.key_power = key_power;
    }
}
