/*
 * Holds one row of lux settings tied to a device address: an int ID, a title, up to three string
 * values, target, threshold and stable-time strings, a selection flag and a time unit. The
 * constructors fill different subsets, and the no-argument one fills none. Everything can then be
 * read or replaced through getters and setters. Values stay as strings and are never parsed or
 * range-checked here.
 */
package com.bririvel.function.Normal;

public class LightLuxItem {

    /**
     * Int codes whose two ranges start at 0 and 10, so none of the four value codes equals a
     * status code.
     */
    public static final int ID_STATUS_1 = 0; //獨立
    public static final int ID_STATUS_2 = 1; //群播

    public static final int ID_VALUE_1 = 10; //setting return
    public static final int ID_VALUE_2 = 11; //Lux Target
    public static final int ID_VALUE_3 = 12; //Lux Sstable time
    public static final int ID_VALUE_4 = 13; //PIR Closed Threshold


    /**
     * Names for the boolean selection flag. isSelect defaults to false, which equals
     * STATUS_UNSELECT.
     */
    public static final boolean STATUS_SELECT = true;
    public static final boolean STATUS_UNSELECT = false;


    public final static int READ_CLOSE = 0x00;
    public final static int READ_OPEN = 0x01;


    /**
     * Each key string equals its own constant name.
     */
    public static final String LuxVotage0V = "LuxVotage0V";
    public static final String LuxVotage3V = "LuxVotage3V";
    public static final String ControlValue = "ControlValue";
    public static final String DimmingValue = "DimmingValue";

    //類別
    public static final int TYPE_FULL = 0;
    public static final int TYPE_HALF = 1;
    public static final int TYPE_QUARTER = 2;

    //時間單位
    public static final int UNIT_SEC = 0; //秒
    public static final int UNIT_MIN = 1; //分鐘


    private String ip;
    private int id;
    private String title;
    private String value;
    private String value2;
    private String value3;
    private String target;
    private String threshold;
    private String stableTime;
    private boolean isSelect;
    /**
     * Defaults to 0, which equals UNIT_SEC, whenever a constructor does not set it.
     */
    private int unitType;

    public LightLuxItem(String ip, int id, String value) {
        this.ip = ip;
        this.id = id;
        this.value = value;
    }

    public LightLuxItem(String ip, int id, String title, String value) {
        this.ip = ip;
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public LightLuxItem(String ip, int id, String title, String value, int unitType) {
        this.ip = ip;
        this.id = id;
        this.title = title;
        this.value = value;
        this.unitType = unitType;
    }

    /**
     * Sets three values but leaves target, threshold and stableTime null, and unitType at 0.
     */
    public LightLuxItem(String ip, int id, String title, String value, String value2, String value3) {
        this.ip = ip;
        this.id = id;
        this.title = title;
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
    }

    /**
     * The theshold parameter fills the threshold field. This constructor leaves the title and all
     * three value strings null.
     */
    public LightLuxItem(String ip, int id, String target, String theshold, String stableTime, boolean isSelect) {
        this.ip = ip;
        this.id = id;
        this.target = target;
        this.threshold = theshold;
        this.stableTime = stableTime;
        this.isSelect = isSelect;
    }

    /**
     * Leaves every String field null, id and unitType at 0, and isSelect false. Getters return
     * null for the strings until setters run.
     */
    public LightLuxItem() {

    }

    public void setIp(String ip){
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getTarget(){
        return this.target ;
    }

    public void setTarget(String target){
        this.target = target;
    }

    public String getThreshold(){
        return this.threshold ;
    }

    public void setThreshold(String threshold){
        this.threshold = threshold;
    }

    public void setStableTime (String stabletime){
        this.stableTime = stabletime;
    }

    public String getStableTime (){
        return  this.stableTime;
    }

    public boolean getSelect() {
        return  this.isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setUnitType(int type){
        this.unitType = type;
    }

    public int getUnitType(){
        return this.unitType;
    }

}
