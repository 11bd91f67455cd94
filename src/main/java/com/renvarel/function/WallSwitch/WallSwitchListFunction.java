/*
 * Requests the wall switch list from the network and adds each reported switch to the activity's
 * grid. The report's MAC bytes are split into 8-byte chunks, and each chunk is paired with the
 * status byte at the same position.
 */
package com.renvarel.function.WallSwitch;

import Util.Utility;

import com.renvarel.protocol.ubec.WallSwitch.WallSwitchListInquire;
import com.renvarel.protocol.ubec.WallSwitch.WallSwitchListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WallSwitchListFunction {
	private	String	TAG = WallSwitchListFunction.class.getName();
	MainActivity mainActivity;
	
	public WallSwitchListFunction(MainActivity activity){
		this.mainActivity = activity;
	}

	public void inquireInfo(){
		// Fixed table size passed to the inquiry builder.
		int TableSize = 6;
		WallSwitchListInquire wallSwitchListInquire = new WallSwitchListInquire(TableSize);
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.WallSwitchListInquire));
		object.set_contentBytes(wallSwitchListInquire.wallSwitchListInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	
  public void  dealReoprtInfo(GS_Object object ){
  	WallSwitchListReport wallSwitchListReport = (new WallSwitchListReport()).getWallSwitchListReportReport(object.getGS_contentBytes());
    int count =  wallSwitchListReport.getCount();
    int index = 0;
    byte[] mac = wallSwitchListReport.getMAC();
    byte[] status = wallSwitchListReport.getStatus();
    // Caps the loop so neither array is read past its end. For example, a reported count of 5 with
    // 24 MAC bytes and 4 status bytes gives min(5, min(3, 4)) = 3 items.
    count = Math.min(count, Math.min(mac.length / 8, status.length));
    // 清單上item取名
    for (int i = 0; i < count; i++) {
  	  byte[] one_mac = new byte[8];
  	  // index advances by 8 each pass, so item i reads MAC bytes 8i through 8i+7.
  	  System.arraycopy(mac, index, one_mac, 0, one_mac.length);
  	  index += one_mac.length;
  	  String mac_str = Utility.toHexString(one_mac, one_mac.length);
  	  // The two branches differ only in the byte array from Utility.intByteArray. In both, items
  	  // are added, and the progress dialog dismissed, only when tabPage is 1.
  	  if(MainActivity.checkGatewayVersion(0, 10)){
  		  if(MainActivity.tabPage == 1){
  			mainActivity.uiRegister.getDialogUtility().dismissProgress();
  			  mainActivity.singleGridItemAdapterAddItem(mac_str, status[i], Utility.intByteArray(7,2), new byte[] { (byte) 0xFF , (byte) 0xFF , (byte) 0xFF });
  		  }
  	  }
  	  else if(MainActivity.tabPage == 1){
  		  	mainActivity.uiRegister.getDialogUtility().dismissProgress();
  			mainActivity.singleGridItemAdapterAddItem(mac_str, status[i], Utility.intByteArray(7), new byte[] { (byte) 0xFF , (byte) 0xFF , (byte) 0xFF });
  	  }
    }	  
  }
}
