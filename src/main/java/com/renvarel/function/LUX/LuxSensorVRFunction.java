/*
 * Builds and sends Lux sensor requests, and turns Lux reports into UI updates through
 * MainActivity. Each send method wraps a protocol payload in a GS_Object with a sequence byte, a
 * UBEC_Mib ID and the payload's content bytes, then hands it to
 * mainActivity.sendObjectToDestination. Five of the seven send methods also set a GS destination
 * IP from the same hex string. Report handlers parse the content bytes into a report object and
 * split its MAC field into 8-byte chunks, each turned into a hex string. They then push values
 * into adapters and activities reached through mainActivity and its uiRegister. dealReoprtInfo
 * shares the luxReport and pirReport flags with other code, and shows the single-config dialog
 * only once both flags are set.
 */
package com.renvarel.function.LUX;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Lux.LuxSensorVRIlluminanceInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRIlluminanceReport;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRIlluminanceValueInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRIlluminanceValueReport;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRIlluminanceValueSetting;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRParameterInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRParameterReport;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRParameterSetting;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRStatusInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorVRStatusReport;
import com.renvarel.protocol.ubec.Lux.UniversalLuxSensorVRInquire;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.function.Normal.ItemObject;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.LUX.LuxVRSensorSetInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class LuxSensorVRFunction {
    /**
     * Used as the log tag by the report handlers below.
     */
    String TAG = LuxSensorVRFunction.class.getName();
    /**
     * Every send and UI update goes through this activity, which is given once in the constructor;
     * no method checks it for null.
     */
    MainActivity mainActivity;

    /**
     *  LUX相關
     */

    //建構子
    public LuxSensorVRFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    //LuxSensorVRStatusInquire------------------------------------------
    //Lux 感光狀態詢問
    public void vrStatusInquireInfo(String destMAC, int relationCount) {
        // The MAC travels only inside the payload here; unlike the parameter inquiry, no GS
        // destination IP is set.
        LuxSensorVRStatusInquire luxSensorVRStatusInquire = new LuxSensorVRStatusInquire(Utility.toByteArray(destMAC), relationCount);
        GS_Object Lux_VR_Request = new GS_Object();
        // Inquiries use sequence 0, while both setting methods use 0x02.
        Lux_VR_Request.setGS_SEQ((byte) 0);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRStatusInquire));
        Lux_VR_Request.set_contentBytes(luxSensorVRStatusInquire.LuxSensorVRStatusInquireByte());
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LuxSensorVRParameterInquire---------------------------------
    //Lux多聯動參數詢問
    public void vrParameterInquireInfo(String destMAC) {
        LuxSensorVRParameterInquire luxSensorVRParameterInquire = new LuxSensorVRParameterInquire(Utility.toByteArray(destMAC));
        GS_Object Lux_VR_Request = new GS_Object();
        Lux_VR_Request.setGS_SEQ((byte) 0);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRParameterInquire));
        Lux_VR_Request.set_contentBytes(luxSensorVRParameterInquire.LuxSensorVRParameterInquireByte());
        // The destination IP is built from the same bytes that went into the payload.
        Lux_VR_Request.setGS_DestinationIP(new GS_IP(Utility.toByteArray(destMAC)));
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LUX Sensor VR List Inquire---------------------------------
    //取得 LUX 感光列表
    public void UniversalLuxSensorVRInquireInfo(String destMAC) {
        // Like the status inquiry, the MAC is placed only in the payload and no destination IP is
        // set.
        UniversalLuxSensorVRInquire universalLuxSensorVRInquire = new UniversalLuxSensorVRInquire(Utility.toByteArray(destMAC));
        GS_Object Lux_VR_Request = new GS_Object();
        Lux_VR_Request.setGS_SEQ((byte) 0);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.UniversalLuxSensorVRListInquire));
        Lux_VR_Request.set_contentBytes(universalLuxSensorVRInquire.UniversalLuxSensorVRInquireByte());
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LuxSensorVRParameterSetting---------------------------------
    //設定LUX多聯動參數
    public void setLuxSensorVRParameter(String destMAC, int count, byte[] savingValue) {
        // The setting payload is built only from count and savingValue; destMAC is used solely for
        // the GS destination IP below.
        LuxSensorVRParameterSetting luxSensorVRParameterSetting = new LuxSensorVRParameterSetting(count, savingValue);
        GS_Object Lux_VR_Request = new GS_Object();
        // Sequence 0x02 is shared with setLuxSensorVRIlluminanceValue; inquiries use 0.
        Lux_VR_Request.setGS_SEQ((byte) 0x02);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRParameterSetting));
        Lux_VR_Request.set_contentBytes(luxSensorVRParameterSetting.LuxSensorVRParameterSettingByte());
        Lux_VR_Request.setGS_DestinationIP(new GS_IP(Utility.toByteArray(destMAC)));
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LUX Sensor VR Status Report-------------------------------
    public void dealReoprtInfo(GS_Object gS_Object) {
        // The report's count and MAC bytes are read from the parsed object; the MAC field holds
        // one 8-byte address per device.
        LuxSensorVRStatusReport luxSensorVRStatusReport = new LuxSensorVRStatusReport().getLuxSensorVRStatusReport(gS_Object.getGS_contentBytes());
        int mainDeviceCount = luxSensorVRStatusReport.getCount();
        byte[] mainDeviceMac = luxSensorVRStatusReport.getMAC();

        //Turn byte to String
        String tmpIPString;
        int mainMac_arrayIndex = 0;
        // The loop stops at whichever runs out first, the count or the MAC bytes. For example,
        // count 3 with 16 MAC bytes reads offsets 0 and 8, then stops because 16 + 8 > 16, so only
        // two devices are handled.
        for (int i = 0; i < mainDeviceCount && mainMac_arrayIndex + 8 <= mainDeviceMac.length; i++) {
            byte[] tmpbyte = new byte[8];
            System.arraycopy(mainDeviceMac, mainMac_arrayIndex, tmpbyte, 0, tmpbyte.length);
            mainMac_arrayIndex += tmpbyte.length;
            // This hex string is the identity used for grid items and later lookups.
            tmpIPString = Utility.toHexString(tmpbyte, tmpbyte.length);
            // Outside engineer mode, items are added only on tab pages 1, 18, 16 and 20; in
            // engineer mode, they always go to the near-search grid, whatever the tab.
            if (!MainActivity.engineerMode) {
                //只在Shortcut Homepage , Shortcut(Lux , PIR) , AllConfigHomePage , SingleConfigHomePage顯示 Lux
                if (MainActivity.tabPage == 1 || MainActivity.tabPage == 18 || MainActivity.tabPage == 16 || MainActivity.tabPage == 20) {
                    // The entry for this IP is removed first and then added again below with its
                    // type bytes.
                    mainActivity.deleteGridItemNameByIP(tmpIPString, 1);
                    //device type 0x1F
                    //看Gateway的版本決定type是2 or 1
                    if (MainActivity.checkGatewayVersion(0, 10)) {
                        // When checkGatewayVersion(0, 10) is true, type 31 is encoded with the
                        // explicit length 2; otherwise the one-argument form is used.
                        mainActivity.luxVRGirdItemAdapterAddItem(tmpIPString, Utility.intByteArray(31, 2));
                    } else
                        mainActivity.luxVRGirdItemAdapterAddItem(tmpIPString, Utility.intByteArray(31));
                }
            } else {
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    // The engineer-mode path makes the same version choice of type bytes as the
                    // normal path, passing 0 as the second argument.
                    mainActivity.nearSearchGridItemAdapterAddItem(tmpIPString, 0, Utility.intByteArray(31, 2));
                } else
                    mainActivity.nearSearchGridItemAdapterAddItem(tmpIPString, 0, Utility.intByteArray(31));
            }

        }

        // The flag is set even when no device was parsed, for example when the count is 0.
        mainActivity.luxReport = true;
        //判斷LUX VR & PIR VR單聯動
        if (mainActivity.luxReport && mainActivity.pirReport) {
            Log.e(TAG, "MainActivity.showSingleConfigDialog by " + "LuxSensorVRFunction Report");
            // The dialog opens only after both a Lux report and a PIR report have arrived, in
            // either order.
            mainActivity.showSingleConfigDialog();
            // Both flags are cleared, so the next dialog needs a fresh pair of reports.
            mainActivity.luxReport = false;
            mainActivity.pirReport = false;
        }
    }

    //LuxSensorVRParameterReport----------------------------------
    //LUX多聯動參數回覆
    public void dealVRParameterReoprtInfo(GS_Object gS_Object) {
        LuxSensorVRParameterReport luxSensorVRParameterReport = new LuxSensorVRParameterReport().getLuxSensorVRParameterReport(gS_Object.getGS_contentBytes());
        // The count is read but its value is not used.
        luxSensorVRParameterReport.getCount();
        // Only byte 0 of the energy-saving field is used; it is read without a length check, so
        // the report must carry at least one byte.
        byte[] socket_data = luxSensorVRParameterReport.getEnergySaving();

        //防呆 LUX 的省電強度不超過進度條最大值
        if ((socket_data[0] & 0x000000FF) > LuxVRSensorSetInfoActivity.lux_vr_arc_progress.getMax())
            socket_data[0] = (byte) (LuxVRSensorSetInfoActivity.lux_vr_arc_progress.getMax() & 0x000000FF);

        // The value may already be clamped above: it is compared unsigned, so a byte 0xC8 (200)
        // against a progress max of 100 is stored as 100. It is stored before setGatewayVRValue
        // and updateSavingValue run, in that order.
        mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().savingValue = socket_data[0];
        mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().setGatewayVRValue();
        mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().updateSavingValue();
    }

    //LuxSensorVRIlluminanceInquire-----------------------------------------
    //Lux 感光實際值詢問
    public void LuxSensorVRIlluminanceInquire(int type, String DestIP) {
        // The type goes into the payload alongside the destination bytes.
        LuxSensorVRIlluminanceInquire luxSensorVRIlluminanceInquire = new LuxSensorVRIlluminanceInquire(type, Utility.toByteArray(DestIP));
        GS_Object Lux_VR_Request = new GS_Object();
        Lux_VR_Request.setGS_SEQ((byte) 0);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRIlluminanceInquire));
        Lux_VR_Request.set_contentBytes(luxSensorVRIlluminanceInquire.LuxSensorVRIlluminanceInquireByte());
        Lux_VR_Request.setGS_DestinationIP(new GS_IP(Utility.toByteArray(DestIP)));
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LUX Sensor VR Illuminance Report-------------------------------
    public void dealLuxSensorVRIlluminanceReoprt(GS_Object gS_Object) {
        LuxSensorVRIlluminanceReport luxSensorVRIlluminanceReport = new LuxSensorVRIlluminanceReport().getLuxSensorVRIlluminanceReport(gS_Object.getGS_contentBytes());
        int Lux_count = luxSensorVRIlluminanceReport.getCount();
        byte[] Lux_mac = luxSensorVRIlluminanceReport.getMAC();
        // The data count is the declared number of entries; the list may hold fewer, so both
        // bounds are used later.
        int Lux_data_count = luxSensorVRIlluminanceReport.getDataCount();
        ArrayList<byte[]> Lux_data = luxSensorVRIlluminanceReport.getDataValue();

        //Turn byte to String
        String tmpIPString;
        int Lux_mac_arrayIndex = 0;
        // Report contents are logged only when debugPrint is on.
        if (MainActivity.debugPrint) {
            Log.e(TAG, "Lux_count = " + Lux_count);
            Log.e(TAG, "Lux_mac = " + Utility.toHexString(Lux_mac, Lux_mac.length, "[", "]"));
            int i = 0;
            for (byte[] tmp : Lux_data) {
                Log.e(TAG, "Lux_data[" + i++ + "] = " + Utility.toHexString(tmp, tmp.length));
            }
        }

        // The same 8-byte chunking as in dealReoprtInfo applies, bounded by both the count and the
        // MAC length.
        for (int i = 0; i < Lux_count && Lux_mac_arrayIndex + 8 <= Lux_mac.length; i++) {
            byte[] tmpbyte = new byte[8];
            System.arraycopy(Lux_mac, Lux_mac_arrayIndex, tmpbyte, 0, tmpbyte.length);
            Lux_mac_arrayIndex += tmpbyte.length;
            tmpIPString = Utility.toHexString(tmpbyte, tmpbyte.length);
            // Only indexes 0 to 2 are handled by the switch; any further entries are skipped.
            for (int index = 0; index < Lux_data_count && index < Lux_data.size(); index++) {
                switch (index) {
                    case 0:
                    case 1:
                        // Entries 0 and 1 update the card status at slot 0, using the entry index
                        // as the position and the value as a decimal string.
                        mainActivity.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemStatus(tmpIPString, 0, index, Utility.toDecString(Lux_data.get(index)));
                        break;
                    case 2:
                        mainActivity.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemStatus(tmpIPString, 0, index, Utility.toDecString(Lux_data.get(index)));
                        // Reaching index 2 means the list holds at least three entries, so entry 0
                        // is also available. The prompt receives entries 0 and 2 for this IP.
                        mainActivity.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setMessageToPromptTextView(tmpIPString, Utility.toDecString(Lux_data.get(0)), Utility.toDecString(Lux_data.get(index)));
                        break;
                }
            }
        }
    }

    //LuxSensorVRIlluminanceValueSetting-----------------------------------------
    //設定LUX參數
    public void setLuxSensorVRIlluminanceValue(String DestIP, int DataCount, byte[] DataLength, byte[] DataValue) {
        // DataCount, DataLength and DataValue are passed through unchanged; DestIP goes into both
        // the payload and the GS destination.
        LuxSensorVRIlluminanceValueSetting luxSensorVRIlluminanceValueSetting = new LuxSensorVRIlluminanceValueSetting(Utility.toByteArray(DestIP), DataCount, DataLength, DataValue);
        GS_Object Lux_VR_Request = new GS_Object();
        Lux_VR_Request.setGS_SEQ((byte) 0x02);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRIlluminanceValueSetting));
        Lux_VR_Request.set_contentBytes(luxSensorVRIlluminanceValueSetting.LuxSensorVRIlluminanceValueSettingByte());
        Lux_VR_Request.setGS_DestinationIP(new GS_IP(Utility.toByteArray(DestIP)));
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LuxSensorVRIlluminanceValueInquire-----------------------------------------
    //詢問LUX參數
    public void LuxSensorVRIlluminanceValueInquire(String DestIP) {
        // The payload carries only the destination bytes; the same bytes set the GS destination
        // IP.
        LuxSensorVRIlluminanceValueInquire luxSensorVRIlluminanceValueInquire = new LuxSensorVRIlluminanceValueInquire(Utility.toByteArray(DestIP));
        GS_Object Lux_VR_Request = new GS_Object();
        Lux_VR_Request.setGS_SEQ((byte) 0);
        Lux_VR_Request.set_ID(new GS_applyID(UBEC_Mib.LuxSensorVRIlluminanceValueInquire));
        Lux_VR_Request.set_contentBytes(luxSensorVRIlluminanceValueInquire.LuxSensorVRIlluminanceValueInquireByte());
        Lux_VR_Request.setGS_DestinationIP(new GS_IP(Utility.toByteArray(DestIP)));
        mainActivity.sendObjectToDestination(Lux_VR_Request);
    }

    //LuxSensorVRIlluminanceValueReport-------------------------------
    public void dealLuxSensorVRIlluminanceValueReoprt(GS_Object gS_Object) {
        LuxSensorVRIlluminanceValueReport luxSensorVRIlluminanceValueReport = new LuxSensorVRIlluminanceValueReport().getLuxSensorVRIlluminanceValueReport(gS_Object.getGS_contentBytes());
        int Lux_count = luxSensorVRIlluminanceValueReport.getCount();
        byte[] Lux_mac = luxSensorVRIlluminanceValueReport.getMAC();
        int Lux_data_count = luxSensorVRIlluminanceValueReport.getDataCount();
        // Each list element is one data entry as raw bytes, with its length taken from the report.
        ArrayList<byte[]> Lux_data = luxSensorVRIlluminanceValueReport.getDataValue();

        //Turn byte to String
        String tmpIPString;
        int Lux_mac_arrayIndex = 0;
        if (MainActivity.debugPrint) {
            Log.e(TAG, "Lux_count = " + Lux_count);
            Log.e(TAG, "Lux_mac = " + Utility.toHexString(Lux_mac, Lux_mac.length, "[", "]"));
            int i = 0;
            for (byte[] tmp : Lux_data) {
                Log.e(TAG, "Lux_data[" + i++ + "] = " + Utility.toHexString(tmp, tmp.length));
            }
        }

        for (int i = 0; i < Lux_count && Lux_mac_arrayIndex + 8 <= Lux_mac.length; i++) {
            byte[] tmpbyte = new byte[8];
            System.arraycopy(Lux_mac, Lux_mac_arrayIndex, tmpbyte, 0, tmpbyte.length);
            Lux_mac_arrayIndex += tmpbyte.length;
            tmpIPString = Utility.toHexString(tmpbyte, tmpbyte.length);
            ItemObject itemObject;
            // This stays null when the node is not in lightInfoArrayList, and then the report is
            // ignored for that node.
            byte[] loadDeviceType = null;

            //判斷這個Node是否已經在列表中
            for (int index = 0; index < mainActivity.lightInfoArrayList.size(); index++) {
                itemObject = mainActivity.lightInfoArrayList.get(index);
                // The match ignores case and there is no break, so if several items match, the
                // last one's type wins.
                if (tmpIPString.equalsIgnoreCase(itemObject.getItemID())) {
                    loadDeviceType = itemObject.getItemType();
                }
            }

            //判斷是應該被擺放在哪一個CardView
            if (loadDeviceType != null) {
                Log.e(TAG, "lightInfoArrayList get device type = " + Utility.toHexString(loadDeviceType, loadDeviceType.length));
                // For the UBEC Lux type, the values go to the constant-illuminance cards.
                if (Arrays.equals(loadDeviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)) {//Lux
                    // This takes the smaller of the declared count and the list size, so a count
                    // larger than the list cannot index past it.
                    int availableDataCount = Math.min(Lux_data_count, Lux_data.size());
                    for (int index = 0; index < availableDataCount; index++) {
                        // Positions are offset by 10. For example, entry 0 goes to position 10 and
                        // entry 2 to position 12.
                        mainActivity.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemValue(tmpIPString, index + 10, Utility.toDecString(Lux_data.get(index)));
                    }
                    // The default card adapter receives the usable count together with the whole
                    // list.
                    mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().checkItemValue(tmpIPString, availableDataCount, Lux_data);
                } else if (Arrays.equals(loadDeviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS)
                        && !Lux_data.isEmpty() && Lux_data.get(0).length > 0) {//HS VR
                    //防呆 LUX 的省電強度不超過進度條最大值
                    if ((Lux_data.get(0)[0] & 0x000000FF) > LuxVRSensorSetInfoActivity.lux_vr_arc_progress.getMax())
                        Lux_data.get(0)[0] = (byte) (LuxVRSensorSetInfoActivity.lux_vr_arc_progress.getMax() & 0x000000FF);
                    // The branch condition guarantees that entry 0 holds at least one byte. Its
                    // first byte is clamped to the progress max, as in dealVRParameterReoprtInfo,
                    // and then the whole entry is read as an int for the saving value.
                    mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().updateNewTypeSavingValue(Utility.ByteArrayIntValue(Lux_data.get(0), 0, Lux_data.get(0).length));
                    mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().setGatewayVRValue();
                    mainActivity.uiRegister.getLuxVRSensorSetInfoActivity().updateSavingValue();
                } else if (Arrays.equals(loadDeviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS)
                        && Lux_data.size() >= 5) {//HS PIR
                    // The HS PIR branch needs at least five entries. The pending inquiry dialog is
                    // dismissed before the fields are set.
                    mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
                    // The delay time uses every byte of entry 0, while standby and step brightness
                    // use only the first byte of entries 1 and 4, read unsigned. Those entries
                    // must therefore be non-empty.
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().delayTime = Utility.ByteArrayIntValue(Lux_data.get(0), 0, Lux_data.get(0).length);
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().standbyBrightness = Lux_data.get(1)[0] & 0x000000FF;
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().stepBrightness = Lux_data.get(4)[0] & 0x000000FF;

                    // Entry 2, read as an int over all its bytes, and the first byte of entry 3,
                    // read unsigned, are checked before the UI is rebuilt.
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().Response_check_vr_value(Utility.ByteArrayIntValue(Lux_data.get(2), 0, Lux_data.get(2).length), Lux_data.get(3)[0] & 0x000000FF);
                    // The UI is rebuilt in a fixed order: first reset, then update, then disable.
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().resetPIRVRUI();
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().updatePIRVRUI();
                    mainActivity.uiRegister.getPIRVRSetInfoActivity().disablePIRVRUI();
                }
            }
        }
    }
}
