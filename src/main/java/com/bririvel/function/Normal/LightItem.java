/*
 * Holds one device entry used by the device, group-selection, group-membership and timing lists.
 * The many constructors each fill a different subset, and the rest keep the field defaults: name
 * "Default", status STATUS_FAIL, controlType CONTROLTYPE_UNKNOWN, rgb as three zero bytes, time as
 * four zero bytes, and newDeviceType null. A device is typed either by the int controlType or by
 * the two-byte newDeviceType, and no constructor sets both. Colour getters and getTimeLong derive
 * numbers from the stored byte arrays, and the list getters hand out the stored lists themselves.
 */
package com.bririvel.function.Normal;

import Util.Utility;

import java.util.ArrayList;

//燈Item
public class LightItem {
    /**
     * 0x00 is also the field default, so an item built without a status reports STATUS_FAIL.
     */
    public final static int STATUS_FAIL = 0x00;
    public final static int STATUS_OPEN_ONLINE = 0x01;
    public final static int STATUS_CLOSE_ONLINE = 0x02;
    public final static int STATUS_OFFLINE = 0x03;

    /**
     * Int control types are kept in controlType. Some values repeat: CONTROLTYPE_SMARTPLUG and
     * CONTROLTYPE_REMOTE_CONTROL_TYPE_A_4_SET are both 0x15, and CONTROLTYPE_METER and
     * CONTROLTYPE_REMOTE_CONTROL_TYPE_A_3_SET are both 0x14. A controlType value alone therefore
     * cannot tell these pairs apart, and each pair cannot be two separate case labels in one
     * switch.
     */
    public final static int CONTROLTYPE_ERROR = 0xFF;
    public final static int CONTROLTYPE_UNKNOWN = 0x00;
    public final static int CONTROLTYPE_PIR_SENSOR = 0x01;
    public final static int CONTROLTYPE_LUX_SENSOR = 0x02;
    public final static int CONTROLTYPE_SC_LIGHTING = 0x03;
    public final static int CONTROLTYPE_DC_LIGHTING = 0x04;
    public final static int CONTROLTYPE_TC_LIGHTING = 0x05;
    public final static int CONTROLTYPE_REMOTE_CONTROL = 0x06;
    public final static int CONTROLTYPE_WALL_SWITCH = 0x07;
    public final static int CONTROLTYPE_REMOTE_CONTROL_1_SET = 0x08;
    public final static int CONTROLTYPE_REMOTE_CONTROL_2_SET = 0x09;
    public final static int CONTROLTYPE_REMOTE_CONTROL_3_SET = 0x0A;
    public final static int CONTROLTYPE_REMOTE_CONTROL_4_SET = 0x0B;
    public final static int CONTROLTYPE_REMOTE_CONTROL_5_SET = 0x0C;
    public final static int CONTROLTYPE_REMOTE_CONTROL_6_SET = 0x0D;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_A_2_SET = 0x13;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_A_3_SET = 0x14;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_A_4_SET = 0x15;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_A_5_SET = 0x16;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_A_6_SET = 0xE6;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_8_SET = 0xC8;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_T6_SET = 0x20;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U6_SET = 0x17;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_C6_SET = 0x28;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_H6_SET = 0x29;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_B6_SET = 0x2A;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_2_SET = 0xC2;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_3_SET = 0xC3;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_4_SET = 0xC4;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_5_SET = 0xC5;
    public final static int CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_6_SET = 0xC6;
    public final static int CONTROLTYPE_PIR_VR_SENSOR = 0x1E;
    public final static int CONTROLTYPE_LUX_VR_SENSOR = 0x1F;
    public final static int CONTROLTYPE_SMARTPLUG = 0x15;
    public final static int CONTROLTYPE_METER = 0x14;
    /**
     * Two-byte type codes of the same shape as newDeviceType. Codes ending in 0x00 are named for
     * search, and the others share a first byte with one of them; for example, {0x02, 0x01} shares
     * its first byte with the DC search code {0x02, 0x00}. Comparing only the first byte would
     * match every code with that prefix. Compare whole arrays with Arrays.equals, because == on
     * arrays only checks whether they are the same object.
     */
    public final static byte[] NEW_TYPE_SC_LIGHTING_FOR_SEARCH = {0x01, 0x00};
    public final static byte[] NEW_TYPE_DC_LIGHTING_FOR_SEARCH = {0x02, 0x00};
    public final static byte[] NEW_TYPE_TC_LIGHTING_FOR_SEARCH = {0x03, 0x00};
    public final static byte[] NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH = {0x10, 0x00};
    public final static byte[] NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH = {0x11, 0x00};
    public final static byte[] NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH = {0x12, 0x00};
    public final static byte[] NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH = {0x14, 0x00};
    public final static byte[] NEW_TYPE_DC_LIGHTING_FOR_AREX = {0x02, 0x01};
    public final static byte[] NEW_TYPE_TC_LIGHTING_FOR_GROW = {0x03, 0x01};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET = {0x10, 0x01};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET = {0x10, 0x02};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET = {0x10, 0x20};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET = {0x10, 0x21};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET = {0x10, 0x22};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET = {0x10, 0x23};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET = {0x10, 0x24};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET = {0x10, 0x25};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET = {0x10, 0x26};
    public final static byte[] RC1803_GROW_LIGHT_SET= {0x10, 0x27}; //automation控制grow light rc1803
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_P9_SET = {0x10, 0x29};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET = {0x10, 0x30};
    public final static byte[] NEW_CONTROLTYPE_MICROWAVE_SENSOR = {0x11, 0x01};
    public final static byte[] NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC = {0x12, 0x01};
    public final static byte[] NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS = {0x12, 0x02};
    public final static byte[] NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET = {0x13, 0x01};
    public final static byte[] NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS = {0x14, 0x01};

    String name = "Default";
    String group_name = "Default";
    String ip = "";
    String parent_type_GroupID = "";
    String[] child_Group = new String[0];
    /**
     * Both lists start empty, so their getters return null only if a constructor was handed null.
     */
    ArrayList<String> GroupNameArrayList = new ArrayList<String>();
    ArrayList<String> GroupIDArrayList = new ArrayList<String>();

    int controlType = CONTROLTYPE_UNKNOWN;
    int status = STATUS_FAIL;
    /**
     * getRed, getGreen and getBlue read indexes 0 to 2, so any array given to a constructor or to
     * setRGB needs at least three elements.
     */
    byte[] rgb = {0x00, 0x00, 0x00};
    boolean isSelected = false;
    boolean isMember = false;
    int isParent = 0;
    /**
     * getTimeLong reads the whole array, whatever its length.
     */
    byte[] time = new byte[4];
    byte[] newDeviceType = null;

    public LightItem(String name, String ip, int status, int controlType, int isParent) {
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.controlType = controlType;
        this.isParent = isParent;
    }

    //選取群組用
    public LightItem(String name, String ip, int status, int controlType, boolean isSelected, boolean isMember) {
        // Sets both the selected and member flags, for the group-picking list; the byte-type
        // constructors leave newDeviceType null here.
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.controlType = controlType;
        this.isSelected = isSelected;
        this.isMember = isMember;
    }

    public LightItem(String name, String ip, int status, byte[] type) {
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.newDeviceType = type;
    }

    //選取群組用
    public LightItem(String name, String ip, int status, byte[] type, boolean isSelected) {
        // Sets only the selected flag; isMember stays false.
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.newDeviceType = type;
        this.isSelected = isSelected;
    }

    //選取群組用
    public LightItem(String name, String ip, int status, byte[] type, boolean isSelected, boolean isMember,byte[] rgb) {
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.newDeviceType = type;
        this.isSelected = isSelected;
        this.isMember = isMember;
        this.rgb = rgb;
    }


    public LightItem(String name, String ip, int status, byte[] type, byte[] rgb) {
        this.name = name;
        this.ip = ip;
        this.status = status;
        this.newDeviceType = type;
        this.rgb = rgb;
    }

    /**
     * Builds a membership record from ip, group name and parent group ID alone. The name stays
     * "Default", the status stays STATUS_FAIL, and neither type is set.
     */
    public LightItem(String ip, String group_name, String parent_type_GroupID) {
        this.ip = ip;
        this.group_name = group_name;
        this.parent_type_GroupID = parent_type_GroupID;
    }

    /**
     * Stores the caller's list object directly, so later changes to it show through
     * getGroupIDArrayList. The group-name list stays empty.
     */
    public LightItem(String name, String ip, String parent_type_GroupID, ArrayList<String> GroupIDArrayList,
                     int status, byte[] type, int isParent) {
        this.name = name;
        this.ip = ip;
        this.parent_type_GroupID = parent_type_GroupID;
        this.GroupIDArrayList = GroupIDArrayList;
        this.status = status;
        this.newDeviceType = type;
        this.isParent = isParent;
    }

    public LightItem(String name, String ip, String parent_type_GroupID, ArrayList<String> GroupIDArrayList, byte[] type) {
        this.name = name;
        this.ip = ip;
        this.parent_type_GroupID = parent_type_GroupID;
        this.GroupIDArrayList = GroupIDArrayList;
        this.newDeviceType = type;
    }

    /**
     * Unlike the other constructors, this one takes the name list before ip, and it keeps both
     * caller lists as given. controlType stays CONTROLTYPE_UNKNOWN.
     */
    public LightItem(String name, String parent_type_GroupID, ArrayList<String> GroupNameArrayList, String ip
            , ArrayList<String> GroupIDArrayList, int status, byte[] type) {
        this.name = name;
        this.parent_type_GroupID = parent_type_GroupID;
        this.GroupNameArrayList = GroupNameArrayList;
        this.ip = ip;
        this.GroupIDArrayList = GroupIDArrayList;
        this.status = status;
        this.newDeviceType = type;
    }

    public LightItem(String name, String ip, byte[] type) {
        this.name = name;
        this.ip = ip;
        this.newDeviceType = type;
    }

    /**
     * Keeps the given time array as it is; getTimeLong converts it later. status stays
     * STATUS_FAIL.
     */
    public LightItem(String name, String ip, byte[] type, byte[] time) {
        this.name = name;
        this.ip = ip;
        this.newDeviceType = type;
        this.time = time;
    }

    public void setRGB(byte[] rgb) {
        this.rgb = rgb;
    }

    //設定裝置目前狀態
    public void setStatus(int status) {
        this.status = status;
    }
    //設定名字
    public void setName(String name) {
        this.name = name;
    }
    //設定IP
    public void setIP(String ip) {
        this.ip = ip;
    }
    //設定裝置類別
    public void setControlType(int type){this.controlType = type;}

    //取得裝置目前狀態
    public int getStatus() {
        return status;
    }
    //取得名字
    public String getName() {
        return name;
    }
    //取得IP/MAC
    public String getIP() {
        return ip;
    }
    //取得父群組ID
    public String getParent_type_GroupID(){
        return parent_type_GroupID;
    }
    //取得裝置類別
    public int getControlType(){
        return controlType;
    }

    public void setSelected(boolean select){
        isSelected = select;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * Masking with 0xFF makes a stored byte read as 0 to 255. For example, a byte of -56 (0xC8)
     * returns 200 rather than -56.
     */
    public int getRed() {
        return rgb[0] & 0xFF;
    }

    public int getGreen() {
        return rgb[1] & 0xFF;
    }

    public int getBlue() {
        return rgb[2] & 0xFF;
    }

    public int isParent() {
        return isParent;
    }

    public byte[] getTime() {
        return time;
    }

    public long getTimeLong() {
        // Passes the whole time array, from offset 0, to Utility.ByteArrayIntValue. With the
        // default array the length passed is 4.
        return Utility.ByteArrayIntValue(time, 0, time.length);
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public ArrayList<String> getGroupIDArrayList() {
        // Returns the stored list itself, so a caller's edits change this item.
        return GroupIDArrayList;
    }

    public ArrayList<String> getGroupNameArrayList(){
        return GroupNameArrayList;
    }

    public void setNewDeviceType(byte[] type) {
        this.newDeviceType = type;
    }

    public byte[] getNewDeviceType() {
        return newDeviceType;
    }
}
