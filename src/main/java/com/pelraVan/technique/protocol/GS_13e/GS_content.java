/*
 * Picks a content object for a GS_Object based on its application id and attaches it to that
 * object. setGS_content first checks whether the id starts with the System_Mib.GSEntry prefix. If
 * it does, the whole id is compared against known System_Mib ids in turn, and for a match a fresh
 * instance of that type gets the bytes through getGS_application and the result is stored with
 * set_content. Ids without the prefix keep their bytes unchanged through set_contentBytes. isequal
 * does the exact comparison and isequalEntry the prefix comparison that drive this choice.
 */
package com.pelraVan.technique.protocol.GS_13e;

import com.pelraVan.technique.protocol.GS_mib.Application_Mib.System_Mib;
import com.pelraVan.technique.protocol.GS_mib.System.GSAutoInfo;
import com.pelraVan.technique.protocol.GS_mib.System.GSAutoInfoControl;
import com.pelraVan.technique.protocol.GS_mib.System.GSBTIP;
import com.pelraVan.technique.protocol.GS_mib.System.GSBTIPFlash;
import com.pelraVan.technique.protocol.GS_mib.System.GSButtonControl;
import com.pelraVan.technique.protocol.GS_mib.System.GSChannel;
import com.pelraVan.technique.protocol.GS_mib.System.GSContiPacket;
import com.pelraVan.technique.protocol.GS_mib.System.GSDataFlash;
import com.pelraVan.technique.protocol.GS_mib.System.GSLedBuzzerControl;
import com.pelraVan.technique.protocol.GS_mib.System.GSNeighber;
import com.pelraVan.technique.protocol.GS_mib.System.GSNeighber_Publish;
import com.pelraVan.technique.protocol.GS_mib.System.GSPacketTrans;
import com.pelraVan.technique.protocol.GS_mib.System.GSPanID;
import com.pelraVan.technique.protocol.GS_mib.System.GSPanID_Publish;
import com.pelraVan.technique.protocol.GS_mib.System.GSPower;
import com.pelraVan.technique.protocol.GS_mib.System.GSRFReset;
import com.pelraVan.technique.protocol.GS_mib.System.GSSecurityCheck;
import com.pelraVan.technique.protocol.GS_mib.System.GSSecurityKeyWrite;
import com.pelraVan.technique.protocol.GS_mib.System.GSSecurityLED;
import com.pelraVan.technique.protocol.GS_mib.System.GSSecurityToIPWrite;
import com.pelraVan.technique.protocol.GS_mib.System.GSSecurityUser;
import com.pelraVan.technique.protocol.GS_mib.System.GSSpecial1;
import com.pelraVan.technique.protocol.GS_mib.System.GSSpecial2;
import com.pelraVan.technique.protocol.GS_mib.System.GSVoltage;

/**
 * Holds no state of its own; the instance constructors exist only so that creating a GS_content
 * can run the static setter on a given object.
 */
public class GS_content {
	public GS_content(){}
	/**
	 * Calls setGS_content right away, so the result lands on gsobject, not on the new GS_content,
	 * which keeps nothing.
	 */
	public GS_content(GS_Object gsobject , byte[] data){
		setGS_content(gsobject , data);
	}
	/************************************
	 * Parses data into the content type matching the object's system application id;
	 * for other ids the raw bytes are stored.
	 */
	public static void setGS_content(GS_Object gsobject , byte[] data){
		// Returns early only when the object reports no content and no bytes were given. If either
		// one holds, the method goes on, so data may still be null when hascontent() is true, and
		// it is then passed to the chosen type or to set_contentBytes.
		if(!gsobject.hascontent() && data==null) return;
		// Tests only the first GSEntry.length bytes, so an id shorter than the prefix fails here
		// and takes the raw-bytes branch. An id that passes but matches none of the ids below
		// falls through the whole chain, and nothing is set on gsobject.
		if(isequalEntry(gsobject.getGS_applyID().getBytes(),System_Mib.GSEntry,System_Mib.GSEntry.length)){
			// Each branch fetches getGS_applyID().getBytes() again and the ids are tested top to
			// bottom, so the first match wins. Supporting another id means adding another else-if
			// here and importing its type.
			if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSRFReset)){
				GSRFReset GSRFReset = new GSRFReset();
				// getGS_application is called on the fresh instance and its return value replaces
				// that instance. The cast throws ClassCastException if a different type comes
				// back. Every branch below repeats this pattern.
				GSRFReset = (GSRFReset)GSRFReset.getGS_application(data);
				gsobject.set_content(GSRFReset);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSBTIP)){
				GSBTIP GSBTIP = new GSBTIP();
				GSBTIP = (GSBTIP)GSBTIP.getGS_application(data);
				gsobject.set_content(GSBTIP);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSChannel)){
				GSChannel GSChannel = new GSChannel();
				GSChannel = (GSChannel)GSChannel.getGS_application(data);
				gsobject.set_content(GSChannel);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSPower)){
				GSPower GSPower = new GSPower();
				GSPower = (GSPower)GSPower.getGS_application(data);
				gsobject.set_content(GSPower);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSPower_OTA)){
				GSPower GSPower = new GSPower();
				GSPower = (GSPower)GSPower.getGS_application(data);
				gsobject.set_content(GSPower);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSPanID)){
				GSPanID GSPanID = new GSPanID();
				GSPanID = (GSPanID)GSPanID.getGS_application(data);
				gsobject.set_content(GSPanID);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSNeighber)){
				GSNeighber GSNeighber = new GSNeighber();
				GSNeighber = (GSNeighber)GSNeighber.getGS_application(data);
				gsobject.set_content(GSNeighber);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSContiPacket)){
				GSContiPacket GSContiPacket = new GSContiPacket();
				GSContiPacket = (GSContiPacket)GSContiPacket.getGS_application(data);
				gsobject.set_content(GSContiPacket);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSNeighber_Publish)){
				GSNeighber_Publish GSNeighber_Publish = new GSNeighber_Publish();
				GSNeighber_Publish = (GSNeighber_Publish)GSNeighber_Publish.getGS_application(data);
				gsobject.set_content(GSNeighber_Publish);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSPanID_Publish)){
				GSPanID_Publish GSPanID_Publish = new GSPanID_Publish();
				GSPanID_Publish = (GSPanID_Publish)GSPanID_Publish.getGS_application(data);
				gsobject.set_content(GSPanID_Publish);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSBTIPFlash)){
				GSBTIPFlash GSBTIPFlash = new GSBTIPFlash();
				GSBTIPFlash = (GSBTIPFlash)GSBTIPFlash.getGS_application(data);
				gsobject.set_content(GSBTIPFlash);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSBTIPFlash_OTA)){
				GSBTIPFlash GSBTIPFlash = new GSBTIPFlash();
				GSBTIPFlash = (GSBTIPFlash)GSBTIPFlash.getGS_application(data);
				gsobject.set_content(GSBTIPFlash);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSDataFlash)){
				GSDataFlash GSDataFlash = new GSDataFlash();
				GSDataFlash = (GSDataFlash)GSDataFlash.getGS_application(data);
				gsobject.set_content(GSDataFlash);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSNeighberData)){
				GSDataFlash GSDataFlash = new GSDataFlash();
				GSDataFlash = (GSDataFlash)GSDataFlash.getGS_application(data);
				gsobject.set_content(GSDataFlash);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSPacketTrans)){
				GSPacketTrans GSPacketTrans = new GSPacketTrans();
				GSPacketTrans = (GSPacketTrans)GSPacketTrans.getGS_application(data);
				gsobject.set_content(GSPacketTrans);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSpecial1)){
				GSSpecial1 GSSpecial1 = new GSSpecial1();
				GSSpecial1 = (GSSpecial1)GSSpecial1.getGS_application(data);
				gsobject.set_content(GSSpecial1);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSpecial2)){
				GSSpecial2 GSSpecial2 = new GSSpecial2();
				GSSpecial2 = (GSSpecial2)GSSpecial2.getGS_application(data);
				gsobject.set_content(GSSpecial2);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSAutoInfo)){
				GSAutoInfo GSAutoInfo = new GSAutoInfo();
				GSAutoInfo = (GSAutoInfo)GSAutoInfo.getGS_application(data);
				gsobject.set_content(GSAutoInfo);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSAutoInfoControl)){
				GSAutoInfoControl GSAutoInfoControl  = new GSAutoInfoControl();
				GSAutoInfoControl  = (GSAutoInfoControl)GSAutoInfoControl.getGS_application(data);
				gsobject.set_content(GSAutoInfoControl);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSVoltage)){
				GSVoltage GSVoltage = new GSVoltage();
				GSVoltage = (GSVoltage)GSVoltage.getGS_application(data);
				gsobject.set_content(GSVoltage);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSButtonControl)){
				GSButtonControl GSButtonControl = new GSButtonControl();
				GSButtonControl = (GSButtonControl)GSButtonControl.getGS_application(data);
				gsobject.set_content(GSButtonControl);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSLedBuzzerControl)){
				GSLedBuzzerControl GSLedBuzzerControl = new GSLedBuzzerControl();
				GSLedBuzzerControl = (GSLedBuzzerControl)GSLedBuzzerControl.getGS_application(data);
				gsobject.set_content(GSLedBuzzerControl);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityLED)){
				GSSecurityLED GSSecurityLED = new GSSecurityLED();
				GSSecurityLED = (GSSecurityLED)GSSecurityLED.getGS_application(data);
				gsobject.set_content(GSSecurityLED);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityUser)){
				GSSecurityUser Info = new GSSecurityUser();
				Info = (GSSecurityUser)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityCheck)){
				GSSecurityCheck Info = new GSSecurityCheck();
				Info = (GSSecurityCheck)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityCheck)){
				GSSecurityCheck Info = new GSSecurityCheck();
				Info = (GSSecurityCheck)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityToIPWrite)){
				GSSecurityToIPWrite Info = new GSSecurityToIPWrite();
				Info = (GSSecurityToIPWrite)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityKeyWrite)){
				GSSecurityKeyWrite Info = new GSSecurityKeyWrite();
				Info = (GSSecurityKeyWrite)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityToIPWrite_OTA)){
				GSSecurityToIPWrite Info = new GSSecurityToIPWrite();
				Info = (GSSecurityToIPWrite)Info.getGS_application(data);
				gsobject.set_content(Info);
			}else{if(isequal(gsobject.getGS_applyID().getBytes(),System_Mib.GSSecurityKeyWrite_OTA)){
				GSSecurityKeyWrite Info = new GSSecurityKeyWrite();
				Info = (GSSecurityKeyWrite)Info.getGS_application(data);
				gsobject.set_content(Info);
			}
			} } } } } } } } } }
			} } } } } } } }} } } } } } } } } } } 
		}else gsobject.set_contentBytes(data);
	}
	/**
	 * Returns true only when both arrays are non-null, have the same length and are equal at every
	 * index. For example, {1,2,3} against {1,2,3} is true, {1,2,3} against {1,2} is false because
	 * the lengths differ, and two empty arrays are true.
	 */
	static boolean isequal(byte[] ids , byte[] oids){
		// The length check must come before the loop, since the loop indexes oids with the length
		// of ids.
		if((ids == null) || (oids == null) || (ids.length != oids.length)) return false;
		int len = ids.length;
		for(int i = 0; i < len ; i++){
			if(ids[i] != oids[i]) return false;
		}
		return true;
	}
	/**
	 * Compares only the first len bytes, so arrays of different lengths can still match. With len
	 * 2, {1,2,9} against {1,2} is true; with len 3 the same pair is false because {1,2} is shorter
	 * than len. With len 0 and two non-null arrays the result is true, and a negative len skips
	 * the loop and also returns true.
	 */
	public static boolean isequalEntry(byte[] ids , byte[] oids , int len){
		// Null or too-short arrays return false instead of throwing, and this check is what keeps
		// every index in the loop within bounds.
		if((ids == null) || (oids == null) || (ids.length < len) || (oids.length < len)) return false;
		// Stops at the first differing byte, so a mismatch early in the prefix ends the comparison
		// without reading the rest.
		for(int i = 0; i < len ; i++){
			if(ids[i] != oids[i]) return false;
		}
		return true;
	}
}
