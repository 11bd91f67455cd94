/*
 * Requests the gateway's list of linkages and parses the report that answers it.
 * inquireLinkageList sends the inquiry, and dealReoprtInfo handles the reply. The reply is decoded
 * into a count, a packed block of 2-byte IDs and one status byte per entry. Each entry is then
 * pushed into whichever UI list the static flags MainActivity.tabPage and
 * ScheduleCreateFragmentActivity.settingType select at the moment the report arrives.
 */
package com.renvarel.function.Linkage;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Linkage.LightingLinkageInquire;
import com.renvarel.protocol.ubec.Linkage.LightingLinkageReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

public class LinkageListFunction {
    private String TAG = LinkageListFunction.class.getName();
    MainActivity mainActivity;

    public LinkageListFunction(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    public void inquireLinkageList()
    {
        LightingLinkageInquire linkageInq=new LightingLinkageInquire();
        GS_Object ggObject2 = new GS_Object();
        ggObject2.setGS_SEQ((byte) 0x00);
        ggObject2.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageInquire));
        ggObject2.set_contentBytes(linkageInq.LightingLinkageInquireByte());
        mainActivity.sendObjectToDestination(ggObject2);
    }

    /**
     * Walks the ID block in 2-byte steps, using ipHead as the read offset; entry i pairs those two
     * bytes with status switchTag[i]. For example, count=3 with a 6-byte block reads offsets 0, 2
     * and 4.
     */
    public void dealReoprtInfo(GS_Object RevObject)
    {
        LightingLinkageReport linkageRep=new LightingLinkageReport();
        linkageRep=linkageRep.getLightingLinkageReport(RevObject.getGS_contentBytes());
        int count=linkageRep.getCount();
        byte[] LinkageID=linkageRep.getLinkageID();
        byte[] switchTag = linkageRep.getStatus();
        int ipHead=0;

        for(int i=0;i<count;i++)
        {
            byte[] ip = new byte[2];//連動ID為2個位元組
            // Stops early instead of throwing when a field is absent or count exceeds the IDs or
            // statuses present. For example, count=3 with a 4-byte block yields two entries.
            if (LinkageID == null || switchTag == null
                    || ipHead + ip.length > LinkageID.length || i >= switchTag.length) {
                break;
            }
            System.arraycopy(LinkageID, ipHead, ip, 0, ip.length);//LID
            int mac_len = ip.length;
            ipHead = ipHead + ip.length;
            Log.e(TAG, "switch_ = " + switchTag[i]);

            // On page 5 the ID and its status go into the linkage grid. On page 4 with settingType
            // 4 they become schedule selection items. On any other page the entry is parsed but
            // not used.
            if  (MainActivity.tabPage == 5){
                mainActivity.linkageGridItemAdapterAddItem(Utility.toHexString(ip, mac_len), switchTag[i], 0);//加入連動ID
            } else if (MainActivity.tabPage == 4 && ScheduleCreateFragmentActivity.settingType == 4) {

                mainActivity.scheduleSelectItemAdapterAddItem(Utility.toHexString(ip, mac_len), 4, 1, 5);
                //加入連動情境，用於建立排程時選擇
            }
        }

    }

}
