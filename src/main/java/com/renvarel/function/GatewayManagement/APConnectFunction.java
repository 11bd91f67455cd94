/*
 * Sends access-point connection requests to the gateway and decodes the gateway's replies. The two
 * outgoing methods each wrap a protocol payload in a new GS_Object, tag it with a sequence byte
 * and a UBEC_Mib id, and pass it to the shared MainActivity for sending. The two deal methods take
 * an incoming GS_Object, parse its content bytes with the matching report class, and only log the
 * result. The only state is the MainActivity reference given at construction.
 */
package com.renvarel.function.GatewayManagement;

import android.util.Log;

import com.renvarel.protocol.ubec.GatewayManagement.APConnectInfoReport;
import com.renvarel.protocol.ubec.GatewayManagement.APConnectInfoSetting;
import com.renvarel.protocol.ubec.GatewayManagement.APConnectSSIDInquire;
import com.renvarel.protocol.ubec.GatewayManagement.APConnectSSIDReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class APConnectFunction {
    private String TAG = APConnectFunction.class.getName();
    MainActivity mainActivity;

    public APConnectFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    public void inquireConnectInfo(){
        APConnectSSIDInquire apConnectSSIDInquire = new APConnectSSIDInquire();
        GS_Object gsObject = new GS_Object();
        // The inquiry uses sequence byte 0x00 and the setting below uses 0x02, the same split the
        // other gateway management classes follow.
        byte seq = 0x00;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.APConnectSSIDInquire));
        gsObject.set_contentBytes(apConnectSSIDInquire.APConnectSSIDInquireByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void settingConnectAP(String SSID,String password){
        // SSID and password are handed to the payload class as strings, and that class builds the
        // bytes.
        APConnectInfoSetting apConnectInfoSetting = new APConnectInfoSetting(SSID,password);
        GS_Object gsObject = new GS_Object();
        byte seq = 0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.APConnectInfoSetting));
        gsObject.set_contentBytes(apConnectInfoSetting.APConnectInfoSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void dealSSIDReoprtInfo(GS_Object gsObject){

        APConnectSSIDReport apConnectSSIDReport = new APConnectSSIDReport().getAPConnectSSIDReport(gsObject.getGS_contentBytes());
        String SSID = apConnectSSIDReport.getSSIDString();
        // The decoded SSID goes no further than this error-level log line.
        Log.e(TAG, "dealSSIDReoprtInfo ----- SSID = " + SSID);
    }
    public void dealConnectReoprtInfo(GS_Object gsObject){

        APConnectInfoReport apConnectInfoReport = new APConnectInfoReport().getAPConnectInfoReport(gsObject.getGS_contentBytes());
        int status = apConnectInfoReport.getStatus();
        // The status is also only logged, as a plain int.
        Log.e(TAG, "dealConnectReoprtInfo ----- status = " + status);
    }
}
