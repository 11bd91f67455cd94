/*
 * Builds and sends three lighting-search requests, and turns the two kinds of search report into
 * rows in MainActivity's grid adapters. Each request method encodes its arguments with a protocol
 * class. It wraps the bytes in a GS_Object with sequence 0 and an ID from UBEC_Mib, then hands it
 * to mainActivity.sendObjectToDestination. The two report handlers parse a GS_Object's content
 * bytes and walk the packed per-record MAC and RGB arrays. They route each record by engineer
 * mode, the current tabPage and the 2-byte device type. That MainActivity state is read when the
 * report is handled, so the same report can land in different adapters depending on the page
 * showing.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingSearchStatusEnable;
import com.renvarel.protocol.ubec.Normal.LightingSearchStatusInquire;
import com.renvarel.protocol.ubec.Normal.LightingSearchStatusReport;
import com.renvarel.protocol.ubec.Normal.UniversalLightingListInquire;
import com.renvarel.protocol.ubec.Normal.UniversalLightingListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;
import java.util.Arrays;

public class LightingSearchFunction {
    private String TAG = LightingSearchFunction.class.getName();
    /**
     * Shared by every method, both for sending requests and for receiving parsed rows. It is set
     * only by the constructor and never null-checked, so a null shows up as a NullPointerException
     * when a method first reaches it.
     */
    MainActivity mainActivity;
    public LightingSearchFunction(MainActivity m){
        this.mainActivity = m;
    }

    /**
     * GroupID goes through Utility.toByteArray, and together with Type and rssi it goes into a
     * LightingSearchStatusInquire. That object's serialized bytes become the GS_Object content.
     */
    public void LightingSearchStatusInquireInfo(String GroupID, byte[] Type, int rssi){
        LightingSearchStatusInquire LightingSearchStatusInquire = new LightingSearchStatusInquire(Utility.toByteArray(GroupID), Type, rssi);
        GS_Object GS_Object = new GS_Object();
        // The sequence byte is 0 in all three request builders in this class.
        GS_Object.setGS_SEQ((byte) 0x00);
        GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingSearchStatusInquire));
        GS_Object.set_contentBytes(LightingSearchStatusInquire.LightingSearchStatusInquireByte());
        mainActivity.sendObjectToDestination(GS_Object);
    }

    /**
     * Same steps as LightingSearchStatusInquireInfo, without rssi, using the
     * UniversalLightingListInquire payload and MIB ID.
     */
    public void UniversalLightingListInquireInfo(String GroupID, byte[] Type){
        UniversalLightingListInquire universalLightingListInquire = new UniversalLightingListInquire(Utility.toByteArray(GroupID), Type);
        GS_Object GS_Object = new GS_Object();
        GS_Object.setGS_SEQ((byte) 0x00);
        GS_Object.set_ID(new GS_applyID(UBEC_Mib.UniversalLightingListInquire));
        GS_Object.set_contentBytes(universalLightingListInquire.UniversalLightingListInquireByte());
        mainActivity.sendObjectToDestination(GS_Object);
    }

    /**
     * Only the group ID is sent. The payload and MIB ID are those of LightingSearchStatusEnable.
     */
    public void LightingSearchStatusEnableInfo(String GroupID){
        LightingSearchStatusEnable lightingSearchStatusEnable = new LightingSearchStatusEnable(Utility.toByteArray(GroupID));
        GS_Object GS_Object = new GS_Object();
        GS_Object.setGS_SEQ((byte) 0x00);
        GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingSearchStatusEnable));
        GS_Object.set_contentBytes(lightingSearchStatusEnable.LightingSearchStatusEnableByte());
        mainActivity.sendObjectToDestination(GS_Object);
    }

    /**
     * Unpacks a lighting-search status report and adds one adapter row per record to MainActivity.
     * The report holds count records whose MAC and RGB data sit back to back in flat arrays, with
     * one type shared by all records.
     */
    public void dealReportInfo(GS_Object object){
        // The parsed report's count drives the loop below. The MAC array must hold at least
        // count*8 bytes and the RGB array count*3, or System.arraycopy throws
        // IndexOutOfBoundsException.
        LightingSearchStatusReport lightingSearchStatusReport = new LightingSearchStatusReport().getLightingSearchStatusReport(object.getGS_contentBytes());
        int count = lightingSearchStatusReport.getCount();
        byte[] lightingSearchType = lightingSearchStatusReport.getType();
        byte[] lightingSearchListMac = lightingSearchStatusReport.getMAC();
        byte[] lightingSearchListStatus = lightingSearchStatusReport.getStatus();
        byte[] lightingSearchListRGB = lightingSearchStatusReport.getRgb();
        byte[] lightingSearchListIsParent = lightingSearchStatusReport.getIsParent();
        byte[] lightingSearchListParentGroupID = lightingSearchStatusReport.getParentGroupID();
        ArrayList<ArrayList<byte[]>> GroupIDByteArrayList = lightingSearchStatusReport.getGroupIDByteArrayList();
        // Each record takes a fixed-width slice from the packed arrays: 8 MAC bytes and 3 RGB
        // bytes. For record i = 2 that gives MacOffset 16 and RGBOffset 6. The report carries one
        // type for all its records. Status and isParent are indexed by i directly, one byte per
        // record.
        int MacOffset=0, RGBOffset=0;
        // A count of 0 or less skips the loop, and nothing is added to any adapter.
        for(int i=0; i<count; i++){
            byte[] singleMac = new byte[8];
            byte[] singleRGB = new byte[3];
            System.arraycopy(lightingSearchListMac, MacOffset, singleMac, 0, singleMac.length);
            MacOffset+=singleMac.length;
            // The 8 MAC bytes become a hex string. That string is the key handed to every adapter
            // call for this record.
            String macAddress = Utility.toHexString(singleMac, singleMac.length);
            System.arraycopy(lightingSearchListRGB, RGBOffset, singleRGB, 0, singleRGB.length);
            RGBOffset+=singleRGB.length;
            // Engineer mode bypasses all tab and type filtering. It gets the report's type array
            // as it is.
            if(MainActivity.engineerMode == true){
                // Engineer mode ignores tabPage. Every record goes only to the near-search grid,
                // with its status byte and the full type array.
                mainActivity.nearSearchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType);
            } else {
                // Outside engineer mode only these four tab pages add anything. On any other page
                // the record is read and then dropped.
                if((mainActivity.tabPage==1) || (mainActivity.tabPage==16) ||
                        (mainActivity.tabPage==18) || (mainActivity.tabPage==20)){
                    // When this check fails, the records skip type classification and go to the
                    // search and single grids with the whole type array.
                    if(MainActivity.checkGatewayVersion(0, 10)){//0,10 版本後才持
                        // Every record takes the report's one 2-byte type. The other branches pass
                        // the whole lightingSearchType array unchanged.
                        byte[] nowGetType = new byte[2];
                        System.arraycopy(lightingSearchType, 0, nowGetType, 0, nowGetType.length);
                        // Parent (group-controlling) device types
                        if(Arrays.equals(nowGetType, Utility.intByteArray(194, nowGetType.length))//0xC2
                                || Arrays.equals(nowGetType, Utility.intByteArray(195, nowGetType.length))//0xC3
                                || Arrays.equals(nowGetType, Utility.intByteArray(197, nowGetType.length))//0xC5
                                || Arrays.equals(nowGetType, Utility.intByteArray(198, nowGetType.length))//0xC6
                                || Arrays.equals(nowGetType, Utility.intByteArray(200, nowGetType.length))//0xC8
                                || Arrays.equals(nowGetType, Utility.intByteArray(23, nowGetType.length))//0x17
                                || Arrays.equals(nowGetType, Utility.intByteArray(32, nowGetType.length))//0x20
                                || Arrays.equals(nowGetType, Utility.intByteArray(42, nowGetType.length))//0x2A
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)//S6 遙控器
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)//U2 面板開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)//A5 觸控開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)//U4 面板開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)//S8 遙控器
                                || Arrays.equals(nowGetType, LightItem.RC1803_GROW_LIGHT_SET)){//RC1803 植物燈
                            // Built from the whole parent group ID array, so every parent-type
                            // record in one report gets the same string.
                            String parentGroupIDString = Utility.toHexString(lightingSearchListParentGroupID, lightingSearchListParentGroupID.length);
                            ArrayList<String> groupIDString = new ArrayList<>();
                            // Record i's group IDs come from the i-th inner list, each converted
                            // to hex. The outer list must therefore hold at least count entries.
                            for(int j=0; j<GroupIDByteArrayList.get(i).size(); j++){
                                groupIDString.add(Utility.toHexString(GroupIDByteArrayList.get(i).get(j), GroupIDByteArrayList.get(i).get(j).length));
                            }
                            // Parent-type records go to the search grid with a fixed 1 as the
                            // fourth argument and this record's isParent byte.
                            mainActivity.searchGridItemAdapterAddParentTypeItem(macAddress, parentGroupIDString, groupIDString, 1, nowGetType, lightingSearchListIsParent[i]);
                            // All parent types matched above except 194 and 197 are also added to
                            // the remote-parent grid. Those two appear only in the search grid.
                            if(!Arrays.equals(nowGetType, Utility.intByteArray(194, nowGetType.length))
                                    && !Arrays.equals(nowGetType, Utility.intByteArray(197, nowGetType.length))){
                                mainActivity.remoteParentGirdItemAdapterAddItem(macAddress, parentGroupIDString, groupIDString, nowGetType);
                            }
                        } else if (Arrays.equals(nowGetType, Utility.intByteArray(31, nowGetType.length))//0x1F
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)){
                            //光照
                            mainActivity.luxVRGirdItemAdapterAddItem(macAddress, nowGetType);
                        }else if(Arrays.equals(nowGetType, Utility.intByteArray(30, nowGetType.length))//0x1E
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS)){
                            //微波 / PIR
                            mainActivity.pirVRGirdItemAdapterAddItem(macAddress, nowGetType);
                        }else {
                            // A type that is neither a parent nor one of the lux or PIR/microwave
                            // sensor types is treated as a plain light. It is added to both the
                            // search and single grids together with its 3 RGB bytes.
                            mainActivity.searchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType, singleRGB);
                            mainActivity.singleGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType, singleRGB);
                        }
                    }else {
                        mainActivity.searchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType, singleRGB);
                        mainActivity.singleGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType, singleRGB);
                    }
                }
            }
        }
    }

    /**
     * Handles the universal lighting list report. The steps match dealReportInfo, except that here
     * each record carries its own 2-byte type. Tab 17 also feeds the remote-control-select list.
     */
    public void UniversalDealReportInfo(GS_Object object){
        UniversalLightingListReport universalLightingListReport = new UniversalLightingListReport().getUniversalLightingListReport(object.getGS_contentBytes());
        int count = universalLightingListReport.getCount();
        byte[] lightingSearchType = universalLightingListReport.getType();
        byte[] lightingSearchListMac = universalLightingListReport.getMAC();
        byte[] lightingSearchListStatus = universalLightingListReport.getStatus();
        byte[] lightingSearchListRGB = universalLightingListReport.getRgb();
        byte[] lightingSearchListIsParent = universalLightingListReport.getIsParent();
        byte[] lightingSearchListParentGroupID = universalLightingListReport.getParentGroupID();
        ArrayList<ArrayList<byte[]>> GroupIDByteArrayList = universalLightingListReport.getGroupIDByteArrayList();
        // TypeOffset walks the type array 2 bytes per record, so after two advances the third
        // record reads bytes 4 and 5. It moves only in the tab-17 branch and in the
        // version-checked branch for tabs 1, 16, 18 and 20.
        int MacOffset=0, RGBOffset=0, TypeOffset=0;
        for(int i=0; i<count; i++){
            byte[] singleMac = new byte[8];
            byte[] singleRGB = new byte[3];
            System.arraycopy(lightingSearchListMac, MacOffset, singleMac, 0, singleMac.length);
            MacOffset+=singleMac.length;
            String macAddress = Utility.toHexString(singleMac, singleMac.length);
            System.arraycopy(lightingSearchListRGB, RGBOffset, singleRGB, 0, singleRGB.length);
            RGBOffset+=singleRGB.length;
            if(MainActivity.engineerMode == true){
                // As in dealReportInfo, engineer mode passes the whole type array and does not
                // advance TypeOffset.
                mainActivity.nearSearchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType);
            } else {
                // remote control select page
                if(mainActivity.tabPage == 17){
                    // On the remote-control-select page, every record is listed with its own type
                    // and status, with no classification.
                    byte[] nowGetType = new byte[2];
                    System.arraycopy(lightingSearchType, TypeOffset, nowGetType, 0, nowGetType.length);
                    TypeOffset+=nowGetType.length;
                    mainActivity.remoteControlSelectItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType);
                }

                // Same page filter and version check as dealReportInfo. The difference is that the
                // type is read per record at TypeOffset instead of always from offset 0.
                if((mainActivity.tabPage==1) || (mainActivity.tabPage==16) ||
                        (mainActivity.tabPage==18) || (mainActivity.tabPage==20)){
                    if(MainActivity.checkGatewayVersion(0, 10)){//0,10 版本後才持
                        byte[] nowGetType = new byte[2];
                        System.arraycopy(lightingSearchType, TypeOffset, nowGetType, 0, nowGetType.length);
                        TypeOffset+=nowGetType.length;
                        // Parent (group-controlling) device types
                        if(Arrays.equals(nowGetType, Utility.intByteArray(194, nowGetType.length))//0xC2
                                || Arrays.equals(nowGetType, Utility.intByteArray(195, nowGetType.length))//0xC3
                                || Arrays.equals(nowGetType, Utility.intByteArray(197, nowGetType.length))//0xC5
                                || Arrays.equals(nowGetType, Utility.intByteArray(198, nowGetType.length))//0xC6
                                || Arrays.equals(nowGetType, Utility.intByteArray(200, nowGetType.length))//0xC8
                                || Arrays.equals(nowGetType, Utility.intByteArray(23, nowGetType.length))//0x17
                                || Arrays.equals(nowGetType, Utility.intByteArray(32, nowGetType.length))//0x20
                                || Arrays.equals(nowGetType, Utility.intByteArray(42, nowGetType.length))//0x2A
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)//S6 遙控器
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)//U2 面板開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)//A5 觸控開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)//U4 面板開關
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)//S8 遙控器
                                || Arrays.equals(nowGetType, LightItem.RC1803_GROW_LIGHT_SET)){//RC1803 植物燈
                            // The parent group ID string is again built from the whole array, as
                            // in dealReportInfo.
                            String parentGroupIDString = Utility.toHexString(lightingSearchListParentGroupID, lightingSearchListParentGroupID.length);
                            ArrayList<String> groupIDString = new ArrayList<>();
                            for(int j=0; j<GroupIDByteArrayList.get(i).size(); j++){
                                groupIDString.add(Utility.toHexString(GroupIDByteArrayList.get(i).get(j), GroupIDByteArrayList.get(i).get(j).length));
                            }
                            // Unlike dealReportInfo, parent types are added only to the search
                            // grid here, never to the remote-parent grid.
                            mainActivity.searchGridItemAdapterAddParentTypeItem(macAddress, parentGroupIDString, groupIDString, 1, nowGetType, lightingSearchListIsParent[i]);
                        } else if (Arrays.equals(nowGetType, Utility.intByteArray(31, nowGetType.length))//0x1F
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)){
                            //光照
                            mainActivity.luxVRGirdItemAdapterAddItem(macAddress, nowGetType);
                        }else if(Arrays.equals(nowGetType, Utility.intByteArray(30, nowGetType.length))//0x1E
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR)
                                || Arrays.equals(nowGetType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS)){
                            //微波 / PIR
                            mainActivity.pirVRGirdItemAdapterAddItem(macAddress, nowGetType);
                        }else {
                            mainActivity.searchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType, singleRGB);
                            mainActivity.singleGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType, singleRGB);
                            // Plain lights are also offered on the remote-control-select list, on
                            // top of the search and single grids.
                            mainActivity.remoteControlSelectItemAdapterAddItem(macAddress, lightingSearchListStatus[i], nowGetType);
                        }
                    }else {
                        // Without the version check passing, each record gets the full type array
                        // and TypeOffset does not move.
                        mainActivity.searchGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType, singleRGB);
                        mainActivity.singleGridItemAdapterAddItem(macAddress, lightingSearchListStatus[i], lightingSearchType, singleRGB);
                    }
                }
            }
        }
    }
}
