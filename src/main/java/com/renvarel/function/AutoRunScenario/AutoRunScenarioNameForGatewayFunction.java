/*
 * Queries and sets the names that the gateway keeps for auto-run scenarios, and applies the
 * reported names to the grid. inquireInfo sends the inquiry with sequence byte 0x00. settingInfo
 * sends the pan ID bytes and the serialized name with sequence byte 0x02. dealReoprtInfo pairs the
 * i-th 2-byte scenario ID with the i-th name entry, localizes each name and updates the matching
 * grid item by ID. Unlike the list and member handlers, it applies updates whatever tab is
 * showing.
 */
package com.renvarel.function.AutoRunScenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioNameForGatewayInquire;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioNameForGatewayReport;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class AutoRunScenarioNameForGatewayFunction
{

	
	MainActivity mainActivity;
	
	
	public AutoRunScenarioNameForGatewayFunction( MainActivity mainActivity )
	{
		this.mainActivity = mainActivity;
	}
	
	public void inquireInfo()
	{
		AutoRunScenarioNameForGatewayInquire autoRunScenarioNameForGatewayInquire = new AutoRunScenarioNameForGatewayInquire();
		
	
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x00 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioNameForGatewayInquire ));
        gsObject.set_contentBytes( autoRunScenarioNameForGatewayInquire.AutoRunScenarioNameForGatewayInquireByte() );
        mainActivity.sendObjectToDestination(gsObject);		
		
	}
	
	public void settingInfo( String panID , String name)
	{
		// The pan ID is a hex string converted to bytes, and the name is converted with
		// Utility.serializeString, which dealReoprtInfo reverses with Utility.deserialize.
		AutoRunScenarioNameForGatewaySetting autoRunScenarioNameForGatewaySetting = new AutoRunScenarioNameForGatewaySetting(Utility.toByteArray(panID) , Utility.serializeString(name));
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioNameForGatewaySetting));
        gsObject.set_contentBytes( autoRunScenarioNameForGatewaySetting.AutoRunScenarioNameForGatewaySettingByte()  );
        mainActivity.sendObjectToDestination(gsObject);	

		
	}
	
	public void dealReoprtInfo( GS_Object gsObject )
	{
		AutoRunScenarioNameForGatewayReport autoRunScenarioNameForGatewayReport = new AutoRunScenarioNameForGatewayReport().getAutoRunScenarioNameForGatewayReport( gsObject.getGS_contentBytes() );
		
		int count = autoRunScenarioNameForGatewayReport.getCount();
		byte[] lightingListMac =  autoRunScenarioNameForGatewayReport.getAutoRunID();
		ArrayList<byte[]> lightingListNameArrayList = autoRunScenarioNameForGatewayReport.getNameArrayList();
		
		// The ID offset advances 2 bytes per entry while names are indexed by i, so the two stay
		// aligned only if the report lists them in the same order.
		int tempIndexForMac = 0;
		
		for ( int i = 0 ; i < count ; i++ )
		{
			byte[] mac = new byte[2];
			// The loop stops at whichever runs out first: the count, the ID bytes or the names.
			// With count 3, 6 ID bytes and 2 names, only two updates happen.
			if ( lightingListMac == null || tempIndexForMac + mac.length > lightingListMac.length
					|| lightingListNameArrayList == null || i >= lightingListNameArrayList.size() )
			{
				break;
			}
			System.arraycopy( lightingListMac , tempIndexForMac , mac, 0, mac.length);
			tempIndexForMac +=mac.length;
			
			String ip = Utility.toHexString(mac, mac.length);
			// Names arrive as byte arrays and are turned back into strings here. The debug block
			// deserializes the same entry again for logging.
			String name = Utility.deserialize(lightingListNameArrayList.get(i) );
			
			if (  MainActivity.debugPrint  )
			{
				Log.e("UBEC" , "ip  = " + ip);
				Log.e("UBEC" , "name  = " + Utility.deserialize(lightingListNameArrayList.get(i)) );
			}
			// 7 is the auto-run scenario tab type
			name = mainActivity.getLocaleLanguageChangeName( name  ,  7  );
			// The grid item is found by the upper-case-or-lower-case hex string exactly as
			// Utility.toHexString produced it, so it must match the form used when the item was
			// added.
			mainActivity.updateGridItemNameByIP( ip ,  name  ,  7 );
		}
		
	}
}
