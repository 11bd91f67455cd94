/*
 * Dispatches one incoming GS message, in its constructor, for three wall-switch MIB IDs. List
 * reports with GetResACK go to the wall-switch list function, and other list message types are
 * only logged. Status reports are parsed from the content bytes and posted as a what=1 message to
 * the wall-switch info activity's handler, so the UI work runs on that handler's thread.
 * Status-setting replies open a response dialog with 1 for SetResACK and 0 for SetResNAK.
 */
package com.pelraVan.technique.protocol.GS_Application.WallSwitch;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.WallSwitch.WallSwitchStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WallSwitchOperation {

	/**
	 * The full class name serves as the log tag.
	 */
	private String TAG=WallSwitchOperation.class.getName();
	
	public WallSwitchOperation(MainActivity mainActivity,GS_Object gsObject){		
		
		//Get Source IP String type		
		String sourcIP=Utility.toHexString(gsObject.getGS_SourceIP().getBytes(), gsObject.getGS_SourceIP().getBytes().length);
		
		//Get Destination IP String type
		String destIP=Utility.toHexString(gsObject.getGS_DestinationIP().getBytes(), gsObject.getGS_DestinationIP().getBytes().length);
		
		Log.e(TAG, "destIP = "+destIP);
		
		/** 如果是WallSwitchListReport設定 **/
	    if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.WallSwitchListReport)){
	    	Log.e("UBEC","WallSwitchListReport");			
			/** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
		    	Log.e("UBEC","GetResACK");
		    	mainActivity.functionRegister.WallSwitchListFunction.dealReoprtInfo(gsObject);
		    }
		    /** 如果MessageType是SetResACK **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
		    	Log.e("UBEC","SetResACK");
		    }
		    /** 如果MessageType是SetReq **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
		    	Log.e("UBEC","SetReq");
		    }
		    else
		    {
		    	Log.e("UBEC","UnKnownMessageType");		        	
		    }				    
	    }
	    /** 如果是WallSwitchStatusReport設定 **/
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.WallSwitchStatusReport))
	    {
	    	// getWallSwitchReport is called on a fresh instance, and its return value, not that
	    	// instance, is what gets posted.
	    	WallSwitchStatusReport wallSwitchStatusReport=new WallSwitchStatusReport().getWallSwitchReport(gsObject.getGS_contentBytes());	    	
	    	// obtainMessage(1, report) takes a pooled Message with what=1 and the report as obj.
	    	// sendMessage then queues it for the handler's thread instead of touching the activity
	    	// directly.
	    	mainActivity.uiRegister.getWallSwitchInfoActivity().wallSwitchStatusActivityHandler.sendMessage(
	    			mainActivity.uiRegister.getWallSwitchInfoActivity().wallSwitchStatusActivityHandler.obtainMessage(1, wallSwitchStatusReport));
	    }
	    /** 如果是WallSwitchStatusSetting **/
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.WallSwitchStatusSetting))
	    {	    	
	    	// Any message type other than SetResACK or SetResNAK for this ID opens no dialog.
	    	if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK")
	    	{
	    		Log.e(TAG, "SetResACK");
	    		mainActivity.uiRegister.getWallSwitchInfoActivity().responseDialog(1);
	    	}
	    	else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResNAK")
	    	{
	    		Log.e(TAG, "SetResNAK");
	    		mainActivity.uiRegister.getWallSwitchInfoActivity().responseDialog(0);
	    	}
	    }	    
	}
}
