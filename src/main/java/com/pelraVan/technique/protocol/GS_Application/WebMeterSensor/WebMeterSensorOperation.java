/*
 * Dispatches one incoming GS message, in its constructor, for two web-meter sensor MIB IDs:
 * parameter reports and auto-reported sensor info. For each ID only GetResACK is handed to the
 * matching WebMeterSensorFunction method. SetResACK and SetReq are accepted silently, and any
 * other message type is logged with its readable name. Messages with neither ID are ignored.
 */
package com.pelraVan.technique.protocol.GS_Application.WebMeterSensor;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WebMeterSensorOperation {

	/**
	 * The full class name serves as the log tag.
	 */
	private String TAG = WebMeterSensorOperation.class.getName();
	MainActivity mainActivity_;
	
	public WebMeterSensorOperation(MainActivity mainActivity,GS_Object gsObject){	
		
		/** 如果是WebMeterSensorParameterReport设定 **/
	    if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.WebMeterSensorParameterReport)){
	    
		    /** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
		    	Log.e(TAG,"WebMeterSensorParameterReport GetResACK");
		    	mainActivity.functionRegister.WebMeterSensorFunction.dealWebMeterSensorParameterReport(gsObject);
		    }
		    /** 如果MessageType是SetResACK或者setReq **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK" ||
		    		gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
		    }
		    else
		    {
		    	// The type name is logged so that unexpected replies for this ID show up in the
		    	// log.
		    	Log.e(TAG,"WebMeterSensorParameterReport MessageType - "+gsObject.getMessageTypeString(gsObject.getMessageType()));       	
		    }				    
	    }
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.WebMeterSensorInfoAutoReport)) 
		{
		    /** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
		    	Log.e(TAG,"WebMeterSensorInfoAutoReport GetResACK");
		    	mainActivity.functionRegister.WebMeterSensorFunction.dealWebMeterSensorInfoAutoReport(gsObject);
		    }
		    /** 如果MessageType是SetResACK或者setReq **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK" ||
		    		gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
		    }
		    else
		    {
		    	Log.e(TAG,"WebMeterSensorInfoAutoReport MessageType - "+gsObject.getMessageTypeString(gsObject.getMessageType()));        	
		    }
		}	    
	}
}
