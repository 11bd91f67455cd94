/*
 * Reads and writes the names the gateway stores for linkages. inquireInfo asks for all names, and
 * settingInfo sends one address with its new name. dealReoprtInfo decodes the report into a count,
 * a block of 2-byte addresses and a parallel list of serialized names, then renames the matching
 * grid items. Both getLocaleLanguageChangeName and updateGridItemNameByIP receive 5, the same
 * value LinkageListFunction checks in tabPage to fill the linkage grid.
 */
package com.renvarel.function.Linkage;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Linkage.LinkageNameForGatewayInquire;
import com.renvarel.protocol.ubec.Linkage.LinkageNameForGatewayReport;
import com.renvarel.protocol.ubec.Linkage.LinkageNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class LinkageNameForGatewayFunction {
    MainActivity mainActivity;

    public LinkageNameForGatewayFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void inquireInfo() {
        LinkageNameForGatewayInquire nameInq = new LinkageNameForGatewayInquire();
        GS_Object ggObject2 = new GS_Object();
        ggObject2.setGS_SEQ((byte) 0x00);
        ggObject2.set_ID(new GS_applyID(UBEC_Mib.LinkageNameForGatewayInquire));
        ggObject2.set_contentBytes(nameInq.LinkageNameForGatewayInquireByte());
        mainActivity.sendObjectToDestination(ggObject2);
    }
    /**
     * Addr is converted with Utility.toByteArray and Name with Utility.serializeString.
     * dealReoprtInfo reverses the name form with Utility.deserialize. Like the other writes, this
     * request uses sequence 0x02.
     */
    public void settingInfo(String Addr,String Name)
    {
        LinkageNameForGatewaySetting nameSet=new LinkageNameForGatewaySetting(Utility.toByteArray(Addr),Utility.serializeString(Name));
        GS_Object ggObject2 = new GS_Object();
        ggObject2.setGS_SEQ((byte) 0x02);
        ggObject2.set_ID(new GS_applyID(UBEC_Mib.LinkageNameForGatewaySetting));
        ggObject2.set_contentBytes(nameSet.LinkageNameForGatewaySettingByte());
        mainActivity.sendObjectToDestination(ggObject2);
    }
    public void dealReoprtInfo(GS_Object RevObject) {
        LinkageNameForGatewayReport nameReport = new LinkageNameForGatewayReport();
        nameReport = nameReport.getLinkageNameForGatewayReport(RevObject.getGS_contentBytes());

        int count = nameReport.getCount();
        byte[] lightingListMac = nameReport.getMAC();
        ArrayList<byte[]> lightingListNameArrayList = nameReport.getNameArrayList();

        // index is the read offset into the address block and advances 2 bytes per entry, while
        // names are taken by position i. The nth address therefore pairs with the nth name.
        int index = 0;
        for (int i=0;i<count;i++) {

            byte[] macAddress = new byte[2];
            // Stops at the first entry that lacks its 2 address bytes or its name. For example,
            // count=3 with 4 address bytes and 3 names gives two renames.
            if (lightingListMac == null || lightingListNameArrayList == null
                    || index + macAddress.length > lightingListMac.length
                    || i >= lightingListNameArrayList.size()) {
                break;
            }
            System.arraycopy(lightingListMac, index, macAddress, 0, macAddress.length);
            index = index + macAddress.length;

            String mac = Utility.toHexString(macAddress, macAddress.length);//由IP轉成String

            String name = Utility.deserialize(lightingListNameArrayList.get(i));
            Log.e("UBEC", "ip  = " + mac);
            Log.e("UBEC", "name  = " + Utility.deserialize(lightingListNameArrayList.get(i)));

            // The grid receives the name returned by getLocaleLanguageChangeName, not the raw name
            // decoded from the gateway.
            name= mainActivity.getLocaleLanguageChangeName(name,5);
            mainActivity.updateGridItemNameByIP(mac, name, 5);
        }
    }


}
