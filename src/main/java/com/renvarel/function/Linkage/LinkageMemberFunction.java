/*
 * Asks for the members of one linkage and loads the answer into the linkage edit screen.
 * inquireLinkageMember sends the linkage ID as an inquiry. dealReoprtInfo decodes the member
 * report into a device type, a sensor address and a block of 8-byte member addresses. It writes
 * the type and, on the edit page, the sensor address into static fields of
 * LinkageMemberModifyFragmentActivity. It then adds each member to the activity's member adapter,
 * but only while LinkageGridFragmentTab.LINKAGE_WORK_PAGE is 2.
 */
package com.renvarel.function.Linkage;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Linkage.LightingLinkageMemberInquire;
import com.renvarel.protocol.ubec.Linkage.LightingLinkageMemberReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Linkage.GridView.LinkageGridFragmentTab;
import com.bririvel.ui.Linkage.Modify.LinkageMemberModifyFragmentActivity;

public class LinkageMemberFunction {
    private String TAG = LinkageMemberFunction.class.getName();
    MainActivity mainActivity;


    public LinkageMemberFunction(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }


    public void inquireLinkageMember(String linkageID)
    {
        //詢問
        LightingLinkageMemberInquire memberInq=new LightingLinkageMemberInquire(Utility.toByteArray(linkageID));
        GS_Object ggObject2 = new GS_Object();
        ggObject2.setGS_SEQ((byte) 0x00);
        ggObject2.set_ID(new GS_applyID(UBEC_Mib.LightingLinkageMemberInquire));
        ggObject2.set_contentBytes(memberInq.LightingLinkageMemberInquireByte());
        mainActivity.sendObjectToDestination(ggObject2);
    }

    public void dealReoprtInfo(GS_Object RevObject)
    {
        LightingLinkageMemberReport memberRep=new LightingLinkageMemberReport();
        memberRep=memberRep.getLightingLinkageMemberReport(RevObject.getGS_contentBytes());

        // The type is stored for every report, even when the page check below skips the rest.
        LinkageMemberModifyFragmentActivity.deviceType = memberRep.getType();

        byte[] sensorIP=memberRep.getSensorAddress();

        int count=memberRep.getCount();
        byte[] IPs=memberRep.getMAC();

        //連動編輯頁：載入感測器與成員
        if(LinkageGridFragmentTab.LINKAGE_WORK_PAGE==2)
        {
            LinkageMemberModifyFragmentActivity.sensorIP = Utility.toHexString(sensorIP, sensorIP.length);
            Log.e(TAG, "LINKAGE_EDIT_PAGE sensorIP = " + LinkageMemberModifyFragmentActivity.sensorIP);
            int ipHead=0;

            // Member addresses are packed 8 bytes each, and ipHead advances by 8 per member. For
            // example, count=2 reads offsets 0 and 8 of a 16-byte block; a block shorter than
            // count*8 ends the loop early.
            for(int i=0;i<count;i++)
            {
                byte[] ip = new byte[8];
                if (IPs == null || ipHead + ip.length > IPs.length) {
                    break;
                }
                System.arraycopy(IPs, ipHead, ip, 0, ip.length);
                ipHead=ipHead+ip.length;
                String light_IP = Utility.toHexString(ip, ip.length);//由IP轉成String
                Log.e(TAG, "ip = " +  light_IP);
                // Each address is added twice: once through addMemberItem on the adapter returned
                // by getLinkageMemberModifyItemAdapter, and once through
                // linkageMemberModifyItemAdapterAddItem on the activity.
                mainActivity.getLinkageMemberModifyItemAdapter().addMemberItem(light_IP);
                // When checkGatewayVersion(0,10) holds, the value 0x03 is encoded with the
                // two-argument form of Utility.intByteArray, passing 2. Otherwise the one-argument
                // form is used. All other arguments are the same in both branches.
                if(MainActivity.checkGatewayVersion(0,10))
                {mainActivity.linkageMemberModifyItemAdapterAddItem(light_IP, 1, Utility.intByteArray(0x03,2), true);}
                else {mainActivity.linkageMemberModifyItemAdapterAddItem(light_IP, 1, Utility.intByteArray(0x03), true);}
            }
        }
    }

}
