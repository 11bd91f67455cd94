/*
 * Asks for the members of one auto-run scenario and lists them in the member-modify view.
 * inquireAutoRunScenarioMember sends the scenario's pan ID bytes with sequence byte 0x00.
 * dealReoprtInfo decodes the report into a member count and a flat byte array of 2-byte member
 * IDs. It then feeds each ID's hex string to the activity's adapters, but only while
 * MainActivity.tabPage is 7.
 */
package com.renvarel.function.AutoRunScenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioMemberInquire;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioMemberReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class AutoRunScenarioMemberFunction {

	private    String TAG = AutoRunScenarioMemberFunction.class.getName();
	
	MainActivity mainActivity;
	
	public AutoRunScenarioMemberFunction( MainActivity mainActivity )
	{
		this.mainActivity = mainActivity;
	}
	
	public void inquireAutoRunScenarioMember( String panID )
	{
		
		AutoRunScenarioMemberInquire autoRunScenarioMemberInquire = new AutoRunScenarioMemberInquire(Utility.toByteArray(panID));

        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x00 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioMemberInquire ));
        gsObject.set_contentBytes( autoRunScenarioMemberInquire.AutoRunScenarioMemberInquireByte()  );
        mainActivity.sendObjectToDestination(gsObject);		
		
	}
	
	public  void dealReoprtInfo( GS_Object gsObject )
	{
		// The report gives only a count and a flat byte array, so members are cut out by position,
		// two bytes at a time.
		AutoRunScenarioMemberReport autoRunScenarioMemberReport = new AutoRunScenarioMemberReport().getAutoRunScenarioMember(gsObject.getGS_contentBytes());
		
		byte[] ip = autoRunScenarioMemberReport.getRunScenario();
		int count = autoRunScenarioMemberReport.getCount();
		
		
		int tempIndex = 0;
		
		for ( int i = 0 ; i < count; i++ )
		{

			byte[] IP = new byte[2];
			// The count is capped by the bytes actually present. For example, count 2 with 3 bytes
			// yields one member, because 2 + 2 > 3 on the second pass.
			if ( ip == null || tempIndex + IP.length > ip.length )
			{
				break;
			}
			System.arraycopy( ip , tempIndex , IP, 0, IP.length);
			tempIndex +=IP.length;
   
			
   
			String panIDString = Utility.toHexString(IP, IP.length);
			Log.e(TAG , "Member : " + panIDString  );

			// tab page 7 is the auto-run scenario page
			if ( MainActivity.tabPage == 7  )
			{
				// Each member is handed to the adapter twice over: once as a member ID, and once
				// as a full row with the fixed values 1, true and true.
				mainActivity.getAutoRunScenarioMemberModifyItemAdapter().addMemberItem(panIDString);
				mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem( panIDString  , 1 , true , true );
			}
			
		}
		
	}
}
