/*
 * Models a fixed 12-byte record of six 2-byte identifiers: two group IDs, then four scenario IDs.
 * WallSwitchReportByte lays them out in that order, and getWallSwitchReport reads them back from
 * the same offsets. The getters pass each identifier to Utility.toHexString to produce text.
 */
package com.renvarel.protocol.ubec.WallSwitch;

import Util.Utility;

public class WallSwitchStatusReport {


    public static final String errorDevice = "FFFE";
    public static final String nullDevice = "FFFF";

    byte[] GroupID1 = new byte[2];
    byte[] GroupID2 = new byte[2];
    byte[] ScenarioID1 = new byte[2];
    byte[] ScenarioID2 = new byte[2];
    byte[] ScenarioID3 = new byte[2];
    byte[] ScenarioID4 = new byte[2];

    public WallSwitchStatusReport() {
    }

    public WallSwitchStatusReport(byte[] GroupID1, byte[] GroupID2, byte[] ScenarioID1, byte[] ScenarioID2, byte[] ScenarioID3, byte[] ScenarioID4) {
        this.GroupID1 = GroupID1;
        this.GroupID2 = GroupID2;
        this.ScenarioID1 = ScenarioID1;
        this.ScenarioID2 = ScenarioID2;
        this.ScenarioID3 = ScenarioID3;
        this.ScenarioID4 = ScenarioID4;
    }

    public byte[] WallSwitchReportByte() {
        // Offsets are fixed: GroupID1 at 0, GroupID2 at 2, and ScenarioID1 to ScenarioID4 at 4, 6,
        // 8 and 10. Within each pair, index 0 is written first, and each array needs at least 2
        // elements.
        byte[] ubecInfo = {GroupID1[0], GroupID1[1], GroupID2[0], GroupID2[1], ScenarioID1[0], ScenarioID1[1],
                ScenarioID2[0], ScenarioID2[1], ScenarioID3[0], ScenarioID3[1], ScenarioID4[0], ScenarioID4[1]};
        return ubecInfo;
    }

    public WallSwitchStatusReport getWallSwitchReport(byte[] content) {
        byte[] WallSwitchReportBytes = content;
        // Decoding writes into this instance's existing arrays instead of allocating new ones. If
        // the arrays came from a caller through the constructor, that caller's arrays are
        // overwritten. content needs at least 12 bytes.
        GroupID1[0] = WallSwitchReportBytes[0];
        GroupID1[1] = WallSwitchReportBytes[1];
        GroupID2[0] = WallSwitchReportBytes[2];
        GroupID2[1] = WallSwitchReportBytes[3];
        ScenarioID1[0] = WallSwitchReportBytes[4];
        ScenarioID1[1] = WallSwitchReportBytes[5];
        ScenarioID2[0] = WallSwitchReportBytes[6];
        ScenarioID2[1] = WallSwitchReportBytes[7];
        ScenarioID3[0] = WallSwitchReportBytes[8];
        ScenarioID3[1] = WallSwitchReportBytes[9];
        ScenarioID4[0] = WallSwitchReportBytes[10];
        ScenarioID4[1] = WallSwitchReportBytes[11];
        // The returned object shares the arrays with this instance, so a later decode on this
        // instance changes the earlier result too.
        WallSwitchStatusReport wallSwitchReport = new WallSwitchStatusReport(GroupID1, GroupID2, ScenarioID1, ScenarioID2, ScenarioID3, ScenarioID4);
        return wallSwitchReport;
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
