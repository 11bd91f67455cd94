/*
 * Builds gateway management commands and passes the gateway's replies on to the UI. Each outgoing
 * method builds a protocol payload object from its arguments, puts its bytes in a new GS_Object
 * with a sequence byte and a UBEC_Mib id, and hands it to MainActivity.sendObjectToDestination.
 * Inquiries use sequence 0x00 and settings use 0x02. Each ReportDeal method parses an incoming
 * GS_Object's content bytes and pushes the values into MainActivity or one of its registered
 * screens. The only state is the MainActivity reference, which every method goes through, so it
 * must be set before any call.
 */
package com.renvarel.function.GatewayManagement;

import Util.Utility;

import com.renvarel.protocol.ubec.GatewayManagement.GatewayAutoUpgradeInquire;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayAutoUpgradeReport;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayAutoUpgradeSetting;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayBackupRecoverImplement;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayConnectionToClientInquire;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayConnectionToClientReport;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayConnectionToClientSetting;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayEnableDisableTelnetSetting;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayEngineeringModeSetting;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayGetRCInformationReport;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayGetRCInformationSetting;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayUIDPasswordSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.CountTimer;

public class GatewayManagementFunction {
    private String TAG = GatewayManagementFunction.class.getName();
    private MainActivity mainActivity ;


    public GatewayManagementFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The old and new passwords go into one setting payload, so the current password travels with
     * the replacement.
     */
    public void UIDPasswordSetting(String oldpassword, String newpassword) {
        GatewayUIDPasswordSetting setting = new GatewayUIDPasswordSetting(oldpassword, newpassword);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayUIDPasswordSetting));
        gsObject.set_contentBytes(setting.GatewayUIDPasswordSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void GatewayAutoUpgradeInquire() {
        com.renvarel.protocol.ubec.GatewayManagement.GatewayAutoUpgradeInquire gatewayAutoUpgradeInquire = new GatewayAutoUpgradeInquire();
        GS_Object gsObject = new GS_Object();
        byte seq=0x00;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayAutoUpgradeInquire));
        gsObject.set_contentBytes(gatewayAutoUpgradeInquire.GatewayAutoUpgradeInquireByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    /**
     * Sends the backup or recover command with the given string and account; the payload class
     * decides the byte layout.
     */
    public void BackupRecoverImplement(String backupString,String Account) {
        GatewayBackupRecoverImplement implement = new GatewayBackupRecoverImplement(backupString,Account);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayBackupRecoverImplement));
        gsObject.set_contentBytes(implement.GatewayBackupRecoverImplementByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    /**
     * The status int goes into the payload unchanged.
     */
    public void GatewayAutoUpgradeSetting(int status){
        GatewayAutoUpgradeSetting autoUpgradeSetting=new GatewayAutoUpgradeSetting(status);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayAutoUpgradeSetting));
        gsObject.set_contentBytes(autoUpgradeSetting.GatewayAutoUpgradeSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void GatewayEngineeringModeSetting(int status){
        GatewayEngineeringModeSetting gatewayEngineeringModeSetting=new GatewayEngineeringModeSetting(status);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayEngineeringModeSetting));
        gsObject.set_contentBytes(gatewayEngineeringModeSetting.GatewayEngineeringModeSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    /**
     * scanPeriod arrives already encoded as bytes and is handed to the payload as is.
     */
    public void GatewayGetRCInformationSetting(byte[] scanPeriod){
        GatewayGetRCInformationSetting gatewayGetRCInformationSetting=new GatewayGetRCInformationSetting(scanPeriod);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayGetRCInformationSetting));
        gsObject.set_contentBytes(gatewayGetRCInformationSetting.GatewayGetRCInformationSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void GatewayEnableDisableTelnetSetting(String name,int status){
        // Only the name is converted here, through Utility.toByteArray, before it joins the status
        // in the payload.
        byte[] inputName = Utility.toByteArray(name);
        GatewayEnableDisableTelnetSetting gatewayEnableDisableTelnetSetting=new GatewayEnableDisableTelnetSetting(inputName,status);
        GS_Object gsObject = new GS_Object();
        byte seq=0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayEnableDisableTelnetSetting));
        gsObject.set_contentBytes(gatewayEnableDisableTelnetSetting.GatewayEnableDisableTelnetSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    public void GatewayAutoUpgradeReportDeal(GS_Object gsObject) {
        GatewayAutoUpgradeReport gatewayAutoUpgradeReport = new GatewayAutoUpgradeReport().getGatewayAutoUpgradeReport(gsObject.getGS_contentBytes());
        int Switch = gatewayAutoUpgradeReport.getSwitch();
        // The switch value read from the report is passed straight to the auto-upgrade dialog.
        mainActivity.showAutoUpgradeDialog(Switch);
    }
    public void GatewayEngineeringModeReportDeal(GS_Object gsObject) {
        // The engineering mode reply is parsed by the setting class's own parser, and its switch
        // value goes to MainActivity.Rsp_Engineering_Mode_Status.
        GatewayEngineeringModeSetting gatewayEngineeringModeSetting = new GatewayEngineeringModeSetting().getGatewayEngineeringModeSetting(gsObject.getGS_contentBytes());
        int Switch = gatewayEngineeringModeSetting.getSwitch();
        mainActivity.Rsp_Engineering_Mode_Status(Switch);
    }
    /**
     * Handles the remote-control information reply by showing its MAC address in a countdown
     * dialog. Of the decoded report fields, only the MAC feeds the message.
     */
    public void GatewayGetRCInformationReportDeal(GS_Object gsObject) {
        GatewayGetRCInformationReport gatewayGetRCInformationReport = new GatewayGetRCInformationReport().getGatewayGetRCInformationReport(gsObject.getGS_contentBytes());
        gatewayGetRCInformationReport.getCount();
        byte[] MAC = gatewayGetRCInformationReport.getMAC();
        gatewayGetRCInformationReport.getType();
        gatewayGetRCInformationReport.getIsParent();
        gatewayGetRCInformationReport.getParentGroupID();
        gatewayGetRCInformationReport.getGroupCount();
        gatewayGetRCInformationReport.getGroupID();
        // Utility.toHexString renders all MAC.length bytes, and the result is appended to the
        // clone_rc_message_rsp_content string resource.
        String macString = Utility.toHexString(MAC,MAC.length);
        String messageContent = mainActivity.getResources().getText(R.string.clone_rc_message_rsp_content)+macString;
        // Before the countdown starts, the waiting dialog is closed and the WIFI registration made
        // with MainActivity.initiative is dropped. The shared static MainActivity.scanType is then
        // set to 2, and any other code that reads that field will see the change.
        mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
        mainActivity.wifiCommunication.unregisterWIFI(MainActivity.initiative);
        MainActivity.scanType = 2;
        CountTimer timer = new CountTimer(mainActivity,messageContent);
        // The timer gets the prepared message, and execute starts it with 70 as its only argument.
        timer.execute(70);
    }
    public void GatewayConnectServerIPInquire(){
        // The inquiry payload takes no arguments, and the request goes out with sequence 0x00 like
        // the other inquiries.
        GatewayConnectionToClientInquire gatewayConnectionToClientInquire = new GatewayConnectionToClientInquire();
        GS_Object gsObject = new GS_Object();
        byte seq = 0x00;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayConnectionToClientInquire));
        gsObject.set_contentBytes(gatewayConnectionToClientInquire.GatewayConnectionToClientInquireByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
    /**
     * All six fields stay raw byte arrays and reach the server screen's updateWebServerParameter
     * in the same order that GatewayConnectServerIPSetting takes them. That screen must be
     * registered in uiRegister when the reply arrives.
     */
    public void GatewayConnectServerIPReportDeal(GS_Object gsObject){
        GatewayConnectionToClientReport gatewayConnectionToClientReport = new GatewayConnectionToClientReport().getGatewayConnectionToClientReport(gsObject.getGS_contentBytes());
        byte[] SeverIP = gatewayConnectionToClientReport.getServerIP();
        byte[] SeverPort = gatewayConnectionToClientReport.getServerPort();
        byte[] SocketType = gatewayConnectionToClientReport.getSocketType();
        byte[] Heartbeat = gatewayConnectionToClientReport.getHeartbeat();
        byte[] accountByte = gatewayConnectionToClientReport.getServerAccount();
        byte[] passwordByte = gatewayConnectionToClientReport.getServerPassword();
        mainActivity.uiRegister.getServerActivity().updateWebServerParameter(SeverIP,SeverPort,SocketType,Heartbeat,accountByte,passwordByte);
    }
    /**
     * Takes the six server parameters already encoded as bytes, in the same order the report
     * handler reads them back, and sends them with sequence 0x02.
     */
    public void GatewayConnectServerIPSetting(byte[] addr,byte[] port,byte[] socketType,byte[] Heartbeat,byte[] ServerAccount,byte[] ServerPassword){
        GatewayConnectionToClientSetting gatewayConnectionToClientSetting = new GatewayConnectionToClientSetting(addr,port,socketType,Heartbeat,ServerAccount,ServerPassword);
        GS_Object gsObject = new GS_Object();
        byte seq = 0x02;
        gsObject.setGS_SEQ(seq);
        gsObject.set_ID(new GS_applyID(UBEC_Mib.GatewayConnectionToClientSetting));
        gsObject.set_contentBytes(gatewayConnectionToClientSetting.GatewayConnectionToClientSettingByte());
        mainActivity.sendObjectToDestination(gsObject);
    }
}
