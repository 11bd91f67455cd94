/*
 * Sends colour-temperature setting and inquiry frames through MainActivity, and shows a reported
 * temperature on the shared colour picker. The senders share one pattern: build a protocol payload
 * object, wrap its bytes in a GS_Object with sequence byte 2 and a UBEC_Mib ID, address it to one
 * device ip or to a PAN ID with the all-FF destination, and send. dealReoprtInfo is the inbound
 * side and only touches UI state when the picker exists.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingTemperatureInquire;
import com.renvarel.protocol.ubec.Normal.LightingTemperatureReport;
import com.renvarel.protocol.ubec.Normal.LightingTemperatureSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.UIRegister;

public class LightingTemperatureFunction
{
    MainActivity MainActivity;

    public LightingTemperatureFunction(MainActivity MainActivity)
    {
        this.MainActivity = MainActivity;
    }

    /**
     * The Temperature bytes go to LightingTemperatureSetting as given; their length and encoding
     * are not checked here, so callers must supply what that payload class expects.
     */
    public void setSingleLightingTemperatureForSingle(byte[] Temperature, String ip)
    {
        LightingTemperatureSetting lightingTemperatureSetting = new LightingTemperatureSetting(Temperature);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingTemperatureSetting));
        // A single-device setting carries PAN ID "0000" and picks the device by the destination
        // IP.
        gsObject.setGS_PanID(Utility.toByteArray("0000"));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingTemperatureSetting.LightingSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    public void setSingleLightingTemperatureForGroup(byte[] Temperature, String panID)
    {
        LightingTemperatureSetting lightingTemperatureSetting = new LightingTemperatureSetting(Temperature);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingTemperatureSetting));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        // In the group setting, panID names the group and the destination is the fixed all-FF
        // address instead of one device.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        gsObject.set_contentBytes(lightingTemperatureSetting.LightingSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    // 모듈 정보 요청에 대한 함수
    public void inquireSingleLightingTemperatureForSingle(final String ip)
    {
        LightingTemperatureInquire lightingTemperatureInquire = new LightingTemperatureInquire();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingTemperatureInquire));
        // Only the destination IP addresses this query; no PAN ID is set on it.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingTemperatureInquire.LightingTemperatureInquireByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    public void inquireSingleLightingTemperatureForGroup(String panID)
    {
        LightingTemperatureInquire lightingTemperatureInquire = new LightingTemperatureInquire();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingTemperatureInquire));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        // The inquiry payload is identical for single and group; only the addressing differs.
        gsObject.set_contentBytes(lightingTemperatureInquire.LightingTemperatureInquireByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    /**
     * Decodes a temperature report from the frame payload and passes the value to the colour
     * picker without conversion.
     */
    public void dealReoprtInfo(final GS_Object gsObject)
    {
        LightingTemperatureReport lightingTemperatureReport = new LightingTemperatureReport();

        // The throwaway instance only gives access to the parser; the object it returns carries
        // the decoded temperature.
        lightingTemperatureReport = lightingTemperatureReport.getLightingTemperatureReport(gsObject.getGS_contentBytes());

        // 값을 보여줌.
        if (UIRegister.colorPickerView != null)
        {
            // This runs only when a picker is registered; otherwise the decoded value is
            // discarded.
            UIRegister.colorPickerView.setTemperature(lightingTemperatureReport.getTemperature());
        }
    }
}
