/*
 * Builds and sends linkage write requests to the gateway. Each method wraps its arguments in a
 * protocol payload object, serializes that into the content bytes of a new GS_Object tagged with
 * the matching UBEC_Mib ID, and hands it to MainActivity for sending. Beyond the activity
 * reference no state is kept, and no reply is read here.
 */
package com.renvarel.function.Linkage;

import Util.Utility;

import com.renvarel.protocol.ubec.Linkage.LightingLinkageAdd;
import com.renvarel.protocol.ubec.Linkage.LightingLinkageDelete;
import com.renvarel.protocol.ubec.Linkage.LightingLinkageImplement;
import com.renvarel.protocol.ubec.Linkage.LightingLinkageModify;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LinkageFunction {
    /**
     * Owner of the transport: every request goes out through its sendObjectToDestination, so it
     * has to be set before any method runs.
     */
    MainActivity mainActivity;
    public LinkageFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The arguments go unchanged to LightingLinkageAdd, which builds the payload; nothing here
     * checks that Count agrees with the length of lightingAddr.
     */
    public void addLinkage(byte[] SensorAddress, int type, int Count, byte[] lightingAddr)
    {
        LightingLinkageAdd linkageAdd=new LightingLinkageAdd(SensorAddress,type,Count,lightingAddr);
        GS_Object ggObject = new GS_Object();
        // All four write requests in this class use sequence 0x02, while the inquiries in the
        // sibling classes use 0x00.
        ggObject.setGS_SEQ((byte) 0x02);
        ggObject.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageAdd));
        ggObject.set_contentBytes(linkageAdd.LightingLinkageAddByte());
        mainActivity.sendObjectToDestination(ggObject);
    }

    /**
     * The linkageID text is turned into bytes by Utility.toByteArray; it is the same form
     * LinkageListFunction produces with Utility.toHexString.
     */
    public void deleteLinkage(String linkageID)
    {
        LightingLinkageDelete linkageDel=new LightingLinkageDelete(Utility.toByteArray(linkageID));
        GS_Object ggObject = new GS_Object();
        ggObject.setGS_SEQ((byte) 0x02);
        ggObject.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageDelete));
        ggObject.set_contentBytes(linkageDel.LightingLinkageDeleteByte());
        mainActivity.sendObjectToDestination(ggObject);
    }

    /**
     * Unlike the other requests, the linkage ID is not in the payload here: it goes into the PAN
     * ID header field, the payload carries only flag, and the destination is set explicitly to a
     * fixed address.
     */
    public void implementLinkage(String LinkageID, int flag)
    {
        LightingLinkageImplement imp=new LightingLinkageImplement(flag);
        GS_Object ggObject = new GS_Object();
        ggObject.setGS_SEQ((byte) 0x02);
        ggObject.setGS_PanID(Utility.toByteArray(LinkageID));
        ggObject.setGS_DestinationIP(new GS_IP("FFFFFFFFFFFFFFFF"));
        ggObject.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageImplement));
        ggObject.set_contentBytes(imp.LightingLinkageImplementByte());
        mainActivity.sendObjectToDestination(ggObject);
    }

    /**
     * Same as addLinkage plus the ID of the linkage being changed, which here is passed as bytes
     * rather than as a string.
     */
    public void modifyLinkage(byte[] linkageID,byte[] SensorAddress,int type, int Count, byte[] lightingAddr)
    {
        LightingLinkageModify linkageMod=new LightingLinkageModify(linkageID,SensorAddress,type,Count,lightingAddr);
        GS_Object ggObject = new GS_Object();
        ggObject.setGS_SEQ((byte) 0x02);
        ggObject.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageModify));
        ggObject.set_contentBytes(linkageMod.LightingLinkageModifyByte());
        mainActivity.sendObjectToDestination(ggObject);
    }

}
