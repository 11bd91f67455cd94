/*
 * Sends on/off switch frames to lights through MainActivity, one frame per call. Both methods wrap
 * a LightingSwitchSetting payload built from switchState in a GS_Object with sequence byte 2 and
 * the switch-setting message ID. The single variant targets one device ip with PAN ID "0000". The
 * group variant targets a PAN ID with the fixed all-FF destination.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingSwitchSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingSwitchFunction
{
    MainActivity MainActivity;

    public LightingSwitchFunction(MainActivity MainActivity)
    {
        this.MainActivity = MainActivity;
    }

    /**
     * switchState goes to LightingSwitchSetting unchanged; this class neither checks nor maps its
     * value.
     */
    public void lightingSwitchSettingForSingle(int switchState, String ip)
    {
        LightingSwitchSetting lightingSwitchSetting = new LightingSwitchSetting(switchState);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingSwitchSetting));
        gsObject.setGS_PanID(Utility.toByteArray("0000"));
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
        gsObject.set_contentBytes(lightingSwitchSetting.LightingSwitchSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }

    public void lightingSwitchSettingForGroup(int switchState, String panID)
    {
        LightingSwitchSetting lightingSwitchSetting = new LightingSwitchSetting(switchState);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.LightingSwitchSetting));
        gsObject.setGS_PanID(Utility.toByteArray(panID));
        // As in the other group senders, the destination is the all-FF address and the PAN ID
        // carries the target.
        gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
        gsObject.set_contentBytes(lightingSwitchSetting.LightingSwitchSettingByte());

        MainActivity.sendObjectToDestination(gsObject);
    }
}
