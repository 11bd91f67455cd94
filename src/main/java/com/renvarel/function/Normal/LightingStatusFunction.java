/*
 * Builds lighting-status frames and hands them to MainActivity to send, and turns incoming status
 * reports into a colour on the shared picker view. Each sender fills a fresh GS_Object with
 * sequence byte 2, a UBEC_Mib message ID, addressing and the payload bytes of a protocol message
 * object, then calls sendObjectToDestination. Single-device variants address one device by its hex
 * ip string. Group variants address a PAN ID with a fixed all-FF destination. Nothing is kept
 * between calls except the MainActivity reference.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.graphics.Color;

import com.renvarel.protocol.ubec.Normal.LightingDefaultStatusSetting;
import com.renvarel.protocol.ubec.Normal.LightingStatusInquire;
import com.renvarel.protocol.ubec.Normal.LightingStatusReport;
import com.renvarel.protocol.ubec.Normal.LightingStatusSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.UIRegister;

public class LightingStatusFunction
{
    private String TAG = LightingStatusFunction.class.getName();

    /**
     * Every frame leaves through this activity, so it must be non-null before any send method
     * runs.
     */
    MainActivity MainActivity;

    public LightingStatusFunction(MainActivity MainActivity)
    {
        this.MainActivity = MainActivity;
    }

    /**
     * HSB holds hue in its first two bytes and saturation in its third, so it needs at least three
     * bytes or the read throws ArrayIndexOutOfBoundsException; any bytes after index 2 are
     * ignored.
     */
    public void setSingleLightingStatusForSingle(byte[] HSB, String ip)
    {
        // The third Hue byte is never written and stays 0 from Java's array initialisation, so the
        // setting always gets a 3-byte hue that ends in zero.
        byte[] Hue = new byte[3];
        Hue[0] = HSB[0];
        Hue[1] = HSB[1];
        byte Saturation = HSB[2];

        LightingStatusSetting lightingStatusSetting = new LightingStatusSetting(Hue, Saturation);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingStatusSetting));
        // Single-device frames carry the fixed "0000" PAN ID; the destination IP picks the device.
        gsObject.setGS_PanID(Utility.toByteArray("0000"));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingStatusSetting.LightingSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    /**
     * Sends the same hue and saturation payload as the single variant to the group given by panID;
     * HSB again needs at least three bytes.
     */
    public void setSingleLightingStatusForGroup(byte[] HSB, String panID)
    {
        byte[] Hue = new byte[3];
        Hue[0] = HSB[0];
        Hue[1] = HSB[1];
        byte Saturation = HSB[2];

        LightingStatusSetting lightingStatusSetting = new LightingStatusSetting(Hue, Saturation);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingStatusSetting));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        // The destination is the fixed all-FF address rather than one device, so the panID set
        // above carries which devices are targeted.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        gsObject.set_contentBytes(lightingStatusSetting.LightingSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    // 모듈 정보 요청에 대한 함수
    public void inquireSingleLightingStatusFirSingle(final String ip)
    {
        LightingStatusInquire lightingStatusInquire = new LightingStatusInquire();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingStatusInquire));
        // Only the destination IP addresses this query; no PAN ID is set on it.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingStatusInquire.LightingStatusInquireByte());

        // The method returns right after sending and does not wait for or read any reply here.
        MainActivity.sendObjectToDestination(gsObject);
    }

    public void inquireSingleLightingStatusForGroup(final String panID)
    {
        LightingStatusInquire lightingStatusInquire = new LightingStatusInquire();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingStatusInquire));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        gsObject.set_contentBytes(lightingStatusInquire.LightingStatusInquireByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    // 초기화 설정 함수
    public void defaultSetSingleLightingStatus(String ip)
    {
        LightingDefaultStatusSetting lightingDefaultStatusSetting = new LightingDefaultStatusSetting();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingDefaultStatusSetting));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingDefaultStatusSetting.LightingDefaultStatusSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    public void defaultSetGroupLightingStatus(String panID)
    {
        LightingDefaultStatusSetting lightingDefaultStatusSetting = new LightingDefaultStatusSetting();

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingDefaultStatusSetting));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        // The group reset uses the same panID plus all-FF destination scheme as the group setting
        // methods.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        gsObject.set_contentBytes(lightingDefaultStatusSetting.LightingDefaultStatusSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    /**
     * Decodes a status report and shows it on the colour picker, taking hue and saturation from
     * the report and fixing brightness at full.
     */
    public void dealLightingStatusReportInfo(final GS_Object gsObject)
    {
        LightingStatusReport lightingStatusReport = new LightingStatusReport();
        // The empty instance is only used to reach the parser; the object it returns replaces it
        // and holds the decoded fields.
        lightingStatusReport = lightingStatusReport.getLightingStatusReport(gsObject.getGS_contentBytes());

        // Saturation is divided by 100 to reach the 0 to 1 range HSVToColor expects, and value is
        // pinned to 1.0. For example, hue 120 and saturation 100 give {120, 1.0, 1.0}, which is
        // opaque pure green, 0xFF00FF00.
        float[] hsV = {lightingStatusReport.getHue(), lightingStatusReport.getSaturation() / 100.0f, 1.0f};

        int color = Color.HSVToColor(hsV);

        // If no picker is registered, the decoded colour is discarded.
        if (UIRegister.colorPickerView != null)
        {
            UIRegister.colorPickerView.setColor(color);
        }
    }
}
