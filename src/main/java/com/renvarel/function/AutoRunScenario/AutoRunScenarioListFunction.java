/*
 * Requests the list of auto-run scenarios and turns the report into grid rows.
 * inquireAutoRunScenarioList sends the inquiry with sequence byte 0x00. dealReoprtInfo decodes a
 * received GS_Object's content into a count and three parallel arrays: scenario IDs in 2-byte
 * steps, plus one status byte and one interval byte per entry. Rows reach the activity's adapter
 * only while MainActivity.tabPage is 7.
 */
package com.renvarel.function.AutoRunScenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioListInquire;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class AutoRunScenarioListFunction
{
	private    String TAG = AutoRunScenarioListFunction.class.getName();
	
	MainActivity mainActivity ;
	
	public AutoRunScenarioListFunction( MainActivity mainActivity  )
	{
		this.mainActivity = mainActivity;
	}
	
	public void inquireAutoRunScenarioList()
	{
		
		AutoRunScenarioListInquire autoRunScenarioListInquire = new AutoRunScenarioListInquire();
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x00 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioListInquire ));
        gsObject.set_contentBytes( autoRunScenarioListInquire.AutoRunScenarioListInquireByte()  );
        mainActivity.sendObjectToDestination(gsObject);
		
	}
	
	/**
	 * The loop trusts the reported count only as far as all three arrays reach. With count 3, 4 ID
	 * bytes and 3 status and interval bytes, two rows are produced and the third pass breaks
	 * because 4 + 2 > 4.
	 */
	public void dealReoprtInfo( GS_Object gsObject )
	{
		AutoRunScenarioListReport autoRunScenarioListReport = new AutoRunScenarioListReport().getAutoRunScenarioListReport(gsObject.getGS_contentBytes());
		
		byte[] ip = autoRunScenarioListReport.getAutoRunID();
		byte[] status = autoRunScenarioListReport.getStatus();
		byte[] interval = autoRunScenarioListReport.getInterval();
		
		
		
		int count = autoRunScenarioListReport.getCount();
		
		int tempIndex = 0;
		Log.e(TAG , "AutoRunScenarioList count = " + count);
		for ( int i = 0 ; i < count ; i++ ){

			byte[] PanID = new byte[2];
			// The break also covers null arrays, so a malformed report ends the loop instead of
			// throwing.
			if ( ip == null || tempIndex + PanID.length > ip.length
					|| status == null || i >= status.length
					|| interval == null || i >= interval.length )
			{
				break;
			}
			System.arraycopy( ip , tempIndex , PanID, 0, PanID.length);
   
			// The ID offset moves by 2 bytes per entry, while the status and interval arrays are
			// indexed directly by i.
			tempIndex +=PanID.length;
			
			String panIDString = Utility.toHexString(PanID, PanID.length);
			Log.e(TAG , "PanID - " + panIDString + " " + status[i]  );

			// tab page 7 is the auto-run scenario page
			if ( MainActivity.tabPage == 7  )
			{
				// Masking with 0xff turns the signed interval byte into 0–255; for example, byte
				// 0xF0 (-16) becomes 240.
				mainActivity.autoRunScenarioGridItemAdapterAddItem( Utility.toHexString(PanID, PanID.length)  , status[i] , interval[i] & 0xff );
			}
			
		}
		
	}
	
	
	
	
}
