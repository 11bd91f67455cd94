/*
 * Models a 12-byte settings record made of six 2-byte identifiers: GroupID1, GroupID2, then
 * ScenarioID1 to ScenarioID4. Encoding and decoding use the same fixed offsets, so a 12-byte
 * payload round-trips unchanged. The getters return each identifier as text produced by
 * Utility.toHexString.
 */
package com.renvarel.protocol.ubec.WallSwitch;

import Util.Utility;

public class WallSwitchStatusSetting {

    byte[] GroupID1 = new byte[2];
    byte[] GroupID2 = new byte[2];
    byte[] ScenarioID1 = new byte[2];
    byte[] ScenarioID2 = new byte[2];
    byte[] ScenarioID3 = new byte[2];
    byte[] ScenarioID4 = new byte[2];

    public WallSwitchStatusSetting() {
    }

    public WallSwitchStatusSetting(byte[] GroupID1, byte[] GroupID2, byte[] ScenarioID1, byte[] ScenarioID2, byte[] ScenarioID3, byte[] ScenarioID4) {
        this.GroupID1 = GroupID1;
        this.GroupID2 = GroupID2;
        this.ScenarioID1 = ScenarioID1;
        this.ScenarioID2 = ScenarioID2;
        this.ScenarioID3 = ScenarioID3;
        this.ScenarioID4 = ScenarioID4;
    }

    public byte[] WallSwitchStatusSettingByte() {
        // Each identifier uses two consecutive bytes, starting at offsets 0, 2, 4, 6, 8 and 10.
        // Every array must have at least 2 elements, or indexing throws
        // ArrayIndexOutOfBoundsException.
        byte[] ubecInfo = {GroupID1[0], GroupID1[1], GroupID2[0], GroupID2[1], ScenarioID1[0], ScenarioID1[1],
                ScenarioID2[0], ScenarioID2[1], ScenarioID3[0], ScenarioID3[1], ScenarioID4[0], ScenarioID4[1]};
        return ubecInfo;
    }

    public WallSwitchStatusSetting getWallSwitchStatusSetting(byte[] content) {
        byte[] WallSwitchStatusSettingBytes = content;
        // The existing field arrays are filled in place rather than replaced. Any arrays handed to
        // the constructor therefore receive the decoded bytes. content must be at least 12 bytes
        // long.
        GroupID1[0] = WallSwitchStatusSettingBytes[0];
        GroupID1[1] = WallSwitchStatusSettingBytes[1];
        GroupID2[0] = WallSwitchStatusSettingBytes[2];
        GroupID2[1] = WallSwitchStatusSettingBytes[3];
        ScenarioID1[0] = WallSwitchStatusSettingBytes[4];
        ScenarioID1[1] = WallSwitchStatusSettingBytes[5];
        ScenarioID2[0] = WallSwitchStatusSettingBytes[6];
        ScenarioID2[1] = WallSwitchStatusSettingBytes[7];
        ScenarioID3[0] = WallSwitchStatusSettingBytes[8];
        ScenarioID3[1] = WallSwitchStatusSettingBytes[9];
        ScenarioID4[0] = WallSwitchStatusSettingBytes[10];
        ScenarioID4[1] = WallSwitchStatusSettingBytes[11];
        // The new object holds the same array references as this instance, so the two see each
        // other's later changes.
        WallSwitchStatusSetting WallSwitchStatusSetting = new WallSwitchStatusSetting(GroupID1, GroupID2, ScenarioID1, ScenarioID2, ScenarioID3, ScenarioID4);
        return WallSwitchStatusSetting;
    }

    public String getGroupID1() {
        return Utility.toHexString(GroupID1, 2);
    }

    public String getGroupID2() {
        return Utility.toHexString(GroupID2, 2);
    }

    public String getScenarioID1() {
        return Utility.toHexString(ScenarioID1, 2);
    }

    public String getScenarioID2() {
        return Utility.toHexString(ScenarioID2, 2);
    }

    public String getScenarioID3() {
        return Utility.toHexString(ScenarioID3, 2);
    }

    public String getScenarioID4() {
        return Utility.toHexString(ScenarioID4, 2);
    }

}
