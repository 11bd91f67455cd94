/*
 * Sends requests to one smart plug and shows what that plug reports back. Each request builds a
 * payload object, wraps it in a GS_Object with a sequence byte, a MIB id, the content bytes and a
 * destination derived from the plug's MAC string, then passes it to the main activity to transmit.
 * Replies come back through dealSmartPlugInfo, which parses the content bytes and pushes scaled
 * readings to the dashboard screen.
 */
package com.renvarel.function.SmartPlug;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.SmartPlug.SmartPlugInstantPowerInquire;
import com.renvarel.protocol.ubec.SmartPlug.SmartPlugInstantPowerReport;
import com.renvarel.protocol.ubec.SmartPlug.SmartPlugSwitchSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class SmartPlugFunction {
	private String TAG = SmartPlugListFunction.class.getName();
	MainActivity mainActivity;
	public SmartPlugFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	/** protocol function *****************************************************************************/
	
	/** smart plug information inquire ****************************************************************/
	public void inquireInstantSmartPlugInfo(int interval, String smartPlug_mac)
	{
		// The same MAC string is converted to bytes twice: here for the payload, and again below
		// for the destination address.
		SmartPlugInstantPowerInquire smartPlugInstantPowerInquire = new SmartPlugInstantPowerInquire(interval, Utility.toByteArray(smartPlug_mac));
		GS_Object ubecSendObject = new GS_Object(); 	
		// Sequence byte 0 is used here and in the list inquiries, while the switch setting below
		// uses 2.
		ubecSendObject.setGS_SEQ((byte) 0);	
		ubecSendObject.set_ID(new GS_applyID(UBEC_Mib.SmartPlugInstantPowerInquire));
		ubecSendObject.set_contentBytes(smartPlugInstantPowerInquire.SmartPlugInstantPowerInquireByte());
		ubecSendObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(smartPlug_mac)));
		mainActivity.sendObjectToDestination(ubecSendObject);
	}
	
	/** smart plug switch state setting ***************************************************************/
	public void smartPlugSwitchSettingForSingle(int state, String smartPlug_mac)
	{	    
		SmartPlugSwitchSetting smartPlugSwitchSetting = new SmartPlugSwitchSetting(state);
		GS_Object ubecSendObject = new GS_Object();	
	    ubecSendObject.setGS_SEQ((byte) 2);
	    ubecSendObject.set_ID(new GS_applyID(UBEC_Mib.SmartPlugSwitchSetting));
	    // Unlike the power inquiry, the switch command also sets a PAN id on the object, from the
	    // bytes of the hex string "0000".
	    ubecSendObject.setGS_PanID(Utility.toByteArray("0000"));
	    ubecSendObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(smartPlug_mac)));
	    // The state integer goes into the payload unchanged; any range checking is left to
	    // SmartPlugSwitchSetting.
	    ubecSendObject.set_contentBytes(smartPlugSwitchSetting.SmartPlugSwitchSettingByte());   
	    
	    mainActivity.sendObjectToDestination(ubecSendObject);		    
	}
	
	/** deal with report information *******************************************************************/
	public void dealSmartPlugInfo(GS_Object ubecReplyObject)
	{
		// The report is rebuilt from the reply's raw content bytes, so its layout must match what
		// the plug sends for the instant power report.
		SmartPlugInstantPowerReport smartPlugInstantPowerReport = new SmartPlugInstantPowerReport().getSmartPlugInstantPowerReport(ubecReplyObject.getGS_contentBytes());
		// Logs the unscaled voltage at error level, before the division below.
		Log.e(TAG,"SmartPlugInstantPowerReport "+smartPlugInstantPowerReport.getInstantaneousV());
		// Voltage is sent in hundredths and current in tenths, so 22050 becomes 220.5 and 15 becomes 1.5.
		mainActivity.uiRegister.getSmartPlugDashBoardActivity().show_Smart_Plug_Info(smartPlugInstantPowerReport.getInstantaneousV()/100f,smartPlugInstantPowerReport.getInstantaneousI()/10f);
	}
}
