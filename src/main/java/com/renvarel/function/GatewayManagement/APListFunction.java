/*
 * Asks the gateway for its list of visible access points and turns the reply into the AP client
 * mode dialog. inquireInfo sends the request through MainActivity. When the report comes back,
 * dealReoprtInfo decodes each name into a String and hands the whole list back to MainActivity to
 * display.
 */
package com.renvarel.function.GatewayManagement;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.GatewayManagement.APListInquire;
import com.renvarel.protocol.ubec.GatewayManagement.APListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class APListFunction {
    private String TAG = APListFunction.class.getName();
    MainActivity mainActivity;

    public APListFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    public void inquireInfo(){
        APListInquire apListInquire = new APListInquire();
        GS_Object gsObject = new GS_Object();
        byte seq = 0x00;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.APListInquire));
        gsObject.set_contentBytes(apListInquire.APListInquireByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void dealReoprtInfo(GS_Object gsObject){

        // The count from the report drives the loop below, so the name list must hold at least
        // count entries or get(i) throws.
        APListReport apListReport = new APListReport().getAPListReport(gsObject.getGS_contentBytes());
        int count = apListReport.getCount();
        ArrayList<byte[]> nameArrayList = apListReport.getNameArrayList();
        ArrayList<String> nameList = new ArrayList<>();

        for(int i=0;i<count;i++){
            // Hex and text dumps of each raw name are written only when the static debug flag is
            // on.
            if(MainActivity.debugPrint)
            {
                Log.e(TAG, "nameArrayList = " + Utility.toHexString(nameArrayList.get(i),nameArrayList.get(i).length,"[","]"));
                Log.e(TAG, "nameArrayList = " + new String(nameArrayList.get(i)));
            }
            // new String(byte[]) decodes with the platform default charset.
            nameList.add(new String(nameArrayList.get(i)));
        }
        // The waiting dialog opened for the inquiry is removed before the selection dialog is
        // shown.
        mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
        mainActivity.AP_Client_Mode_Setting_Dialog(nameList);
    }

}
