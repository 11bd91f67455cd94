/*
 * Requests the device list and turns each list report into grid entries on MainActivity.
 * CoordinatorDeviceListinquireInfo clears the static MainActivity.DEVICE_COUNT and then sends the
 * inquiry; each report later passed to dealReportInfo adds its own count, so the total covers
 * every report since the last inquiry. A report is split into back-to-back per-device records: 8
 * MAC bytes, a type of 1 or 2 bytes chosen by the gateway version check, and one status byte.
 * Devices of excluded types are skipped, and entries are added only while MainActivity.tabPage is
 * 1.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.ZigbeeDevice.ZigbeeDeviceInquire;
import com.renvarel.protocol.ubec.ZigbeeDevice.ZigbeeDeviceReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class ZigbeeCoordinatorListFunction
{
    private String TAG = ZigbeeCoordinatorListFunction.class.getName();

    /**
     * This instance reference is used for sending and for adding grid items, while DEVICE_COUNT,
     * tabPage and debugPrint are read statically from the MainActivity class.
     */
    public MainActivity mainActivity;

    public ZigbeeCoordinatorListFunction(MainActivity MainActivity)
    {
        this.mainActivity = MainActivity;
    }

    public void CoordinatorDeviceListinquireInfo()
    {
        // The reset comes before sending so reports for this inquiry accumulate from zero rather
        // than on top of earlier totals.
        MainActivity.DEVICE_COUNT = 0;
        ZigbeeDeviceInquire zigbeeDeviceInquire = new ZigbeeDeviceInquire();
        GS_Object gsObject = new GS_Object();
        // This inquiry uses sequence byte 0, whereas the lighting senders use 2.
        gsObject.setGS_SEQ((byte) 0);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.ZigbeeCoordinatorDeviceListInquire));
        gsObject.set_contentBytes(zigbeeDeviceInquire.ZigbeeCoordinatorInformationInquireByte());

        mainActivity.sendObjectToDestination(gsObject);
    }

    /**
     * Parses one device-list report and adds a grid item for each device whose type is not
     * excluded. Device i's MAC starts at 8*i and its status is byte i; for example, with count 3
     * the MACs occupy bytes 0-7, 8-15 and 16-23.
     */
    public void dealReportInfo(GS_Object gsObject)
    {
        ZigbeeDeviceReport zigbeeDeviceReport = new ZigbeeDeviceReport();
        zigbeeDeviceReport = zigbeeDeviceReport.getZigbeeDeviceReport(gsObject.getGS_contentBytes());

        // The MAC, type and status arrays must hold at least count records, or System.arraycopy or
        // the status index throws.
        int count = zigbeeDeviceReport.getCount();
        byte[] lightingListMac = zigbeeDeviceReport.getMacAddress();
        byte[] lightingLisType = zigbeeDeviceReport.getType();
        byte[] lightingLisStatus = zigbeeDeviceReport.getStatus();

        int i;
        int offset = 0;
        int offset_Type = 0;
        byte[] singleMac;
        byte[] singleRGB;
        String ip;

        // This adds to the total rather than replacing it, so several reports after one inquiry
        // sum up; the log line prints only this report's count.
        MainActivity.DEVICE_COUNT += count;
        Log.e("UBEC","DEVICE_COUNT = " + count);

        for (i = 0; i < count; i++)
        {
            // mac 주소 나누기
            singleMac = new byte[8];
            // singleRGB is a fresh all-zero 3-byte array that is never filled, so every added item
            // gets zero RGB bytes.
            singleRGB = new byte[3];
            System.arraycopy(lightingListMac, offset, singleMac, 0, singleMac.length);
            // The MAC offset advances for every record, even when tabPage is not 1, so later MACs
            // stay aligned.
            offset += singleMac.length;


            // The hex text of the 8 MAC bytes becomes the ip key passed with the grid item.
            ip = Utility.toHexString(singleMac, singleMac.length);

            // Outside tab 1 nothing is added; the loop still runs but only walks the MAC offsets.
            if (MainActivity.tabPage == 1)
            {
                // The version check sets the type width at 2 bytes per record when it is true and
                // 1 byte otherwise; for example, 3 devices use type bytes 0-5 or 0-2.
                if (MainActivity.checkGatewayVersion(0, 10) == true)
                {
                    byte[] deviceType = new byte[2];
                    System.arraycopy(lightingLisType, offset_Type, deviceType, 0, deviceType.length);
                    // offset_Type equals i times the type width only while every record in this
                    // call takes the same branch.
                    offset_Type += deviceType.length;

                    String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
                    // This is debug logging only; singleRGB is still all zeros here.
                    if (MainActivity.debugPrint == true)
                    {
                        Log.e(TAG, "--------------------------------device 2 byte----------------------------");
                        Log.e(TAG, "ip  = " + ip);
                        Log.e(TAG, "singleRGB  = " + Utility.toHexString(singleRGB, singleRGB.length));
                        Log.e(TAG, "deviceType = " + deviceTypeString);

                    }

                    // the listed device types are not added to the grid
                    if (!Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(31, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)) &&

                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET) &&//S6_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET) &&//D2_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET) &&//E4_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET) &&//E6_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET) &&//F6_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET) &&//U4_SET

                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) &&//MICROWAVE_SENSOR
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS) &&//PIR_SENSOR_FOR_HS
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS) &&//LUX_SENSOR_FOR_HS
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET) &&//S8_SET
                            !Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET) &&//GROW_LIGHT_SET
                            !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC))//LUX_SENSOR_FOR_UBEC
                    {
                        // This is reached only when the 2-byte type matches none of the listed
                        // numeric codes or LightItem constants. Because Arrays.equals also
                        // compares lengths, a constant can only match if it is 2 bytes long.
                        mainActivity.singleGridItemAdapterAddItem(ip, lightingLisStatus[i], deviceType, singleRGB);
                    }
                }
                else
                {
                    // On this path each record carries a single type byte.
                    byte[] deviceType = new byte[1];
                    System.arraycopy(lightingLisType, offset_Type, deviceType, 0, deviceType.length);
                    offset_Type += deviceType.length;

                    String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
                    if (MainActivity.debugPrint == true)
                    {
                        Log.e(TAG, "--------------------------------device 1 byte----------------------------");
                        Log.e(TAG, "ip  = " + ip);
                        Log.e(TAG, "singleRGB = " + Utility.toHexString(singleRGB, singleRGB.length));
                        Log.e(TAG, "deviceType = " + deviceTypeString);
                    }

                    // the listed device types are not added to the grid
                    if (!Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(31, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)))
                    {
                        // The 1-byte path excludes only the numeric codes, each built at 1 byte by
                        // intByteArray; the LightItem constants are not checked here.
                        mainActivity.singleGridItemAdapterAddItem(ip, lightingLisStatus[i], deviceType, singleRGB);
                    }
                }
            }
        }
    }
}
