/*
 * Builds an identify message for one light and sends it through MainActivity. The light's hex IP
 * is converted to bytes and placed both inside the payload and in the destination address. The
 * status value is passed into the payload unchanged.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingIdentify;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingIdentifyFunction {
	MainActivity mainActivity;
	
	public LightingIdentifyFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	public void lightingIdentifyFunction(String ip, int status){
		// The same IP bytes are embedded in the payload here and used again as the destination
		// below.
		LightingIdentify lightingIdentify = new LightingIdentify(Utility.toByteArray(ip), status);
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingIdentify);
		gsObject.set_ID(_ID);

		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		gsObject.set_contentBytes(lightingIdentify.LightingIdentifyByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}	

}
