/*
 * Sends add and delete requests for a lighting Zigbee module through MainActivity. Both methods
 * turn the hex ip string into bytes and place them inside the payload rather than in the frame's
 * address fields. As a result, neither method sets a PAN ID or destination IP on the GS_Object.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingZigbeeModuleAdd;
import com.renvarel.protocol.ubec.Normal.LightingZigbeeModuleDelete;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingZigbeeModuleFunction
{
    MainActivity MainActivity;

    public LightingZigbeeModuleFunction(MainActivity MainActivity)
    {
        this.MainActivity = MainActivity;
    }

    /**
     * type and functionType go to LightingZigbeeModuleAdd as given, alongside the device address
     * bytes; no range check happens here.
     */
    public void addInfo(String ip, int type, int functionType)
    {
        LightingZigbeeModuleAdd lightingZigbeeModuleAdd = new LightingZigbeeModuleAdd(Utility.toByteArray(ip),type,functionType);

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.SingleLightingZigbeeModuleAdd));
        gsObject.set_contentBytes(lightingZigbeeModuleAdd.lightingZigbeeModuleAddByte());

        MainActivity.sendObjectToDestination(gsObject);
    }
    /**
     * Deleting needs only the device address, which travels in the payload.
     */
    public void deleteInfo(String ip)
    {
        LightingZigbeeModuleDelete lightingZigbeeModuleDelete = new LightingZigbeeModuleDelete(Utility.toByteArray(ip));

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ((byte) 2);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.SingleLightingZigbeeModuleDelete));
        gsObject.set_contentBytes(lightingZigbeeModuleDelete.lightingZigbeeModuleDeleteByte());

        MainActivity.sendObjectToDestination(gsObject);
    }
}
