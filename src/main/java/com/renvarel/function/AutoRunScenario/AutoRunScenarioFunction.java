/*
 * Builds and sends the commands that add, change the members of, delete, run and switch auto-run
 * scenarios. Each method puts the bytes from a protocol payload class into a fresh GS_Object with
 * sequence byte 0x02 and the matching UBEC_Mib ID, then passes it to
 * MainActivity.sendObjectToDestination. The run and switch commands also put the pan ID and an
 * all-F destination IP on the envelope itself rather than in the payload. The only state is the
 * activity reference, which every method shares.
 */
package com.renvarel.function.AutoRunScenario;

import Util.Utility;

import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioAdd;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioDelete;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioImplement;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioMemberModify;
import com.renvarel.protocol.ubec.AutoRunScenario.AutoRunScenarioSwitchSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class AutoRunScenarioFunction {
	
	/**
	 * Every command goes out through this activity, so it must be set (by the constructor) before
	 * any method is called, or the send throws a NullPointerException.
	 */
	MainActivity mainActivity;
	
	public AutoRunScenarioFunction(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	/**
	 * The count and the ID bytes go to the payload builder unchecked, so the caller must keep the
	 * count consistent with the length of ipList.
	 */
	public void addAutoRunScenario( int count , byte[] ipList )
	{

		AutoRunScenarioAdd autoRunScenarioAdd  = new AutoRunScenarioAdd(count, ipList );
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioAdd ));
        gsObject.set_contentBytes( autoRunScenarioAdd.AutoRunScenarioAddByte()  );
        mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void modifyAutoRunScenario ( String panID , int count , byte[] ipList )
	{
		// Here the pan ID hex string is converted with Utility.toByteArray and carried inside the
		// payload, while the envelope header keeps its default pan ID and destination.
		AutoRunScenarioMemberModify autoRunScenarioMemberModify = new AutoRunScenarioMemberModify( Utility.toByteArray(panID) , count, ipList);
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioMemberModify ));
        gsObject.set_contentBytes( autoRunScenarioMemberModify.AutoRunScenarioMemberModifyByte()  );
        mainActivity.sendObjectToDestination(gsObject);		
	}
	
	public void deleteAutoRunScenario ( String panID )
	{
		// Deletion identifies the scenario only by the pan ID bytes in the payload.
		AutoRunScenarioDelete autoRunScenarioDelete = new AutoRunScenarioDelete( Utility.toByteArray(panID));
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioDelete ));
        gsObject.set_contentBytes( autoRunScenarioDelete.AutoRunScenarioDeleteByte()  );
        mainActivity.sendObjectToDestination(gsObject);		        
	}
	
	public void implementAutoRunScenario( String panID , int sec )
	{
		// The payload carries only the seconds value, so the target scenario is selected solely by
		// the pan ID set on the header below.
		AutoRunScenarioImplement autoRunScenarioImplement = new AutoRunScenarioImplement( sec );
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        // These two header fields address the run command, and switchAutoRunScenario repeats the
        // same pattern.
        gsObject.setGS_PanID(Utility.toByteArray(panID) );
        gsObject.setGS_DestinationIP(new GS_IP("FFFFFFFFFFFFFFFF"));        		
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioImplement ));
        gsObject.set_contentBytes( autoRunScenarioImplement.AutoRunScenarioImplementByte()  );
        mainActivity.sendObjectToDestination(gsObject);
		
	}
	
	/**
	 * The parameter order is the switch value first, then the pan ID, which is the reverse of
	 * implementAutoRunScenario.
	 */
	public void switchAutoRunScenario( int switchValue , String panID)
	{
		AutoRunScenarioSwitchSetting autoRunScenarioSwitchSetting = new AutoRunScenarioSwitchSetting( switchValue );
		
        GS_Object gsObject = new GS_Object();
        gsObject.setGS_SEQ( (byte)0x02 );
        gsObject.setGS_PanID(Utility.toByteArray(panID) );
        gsObject.setGS_DestinationIP(new GS_IP("FFFFFFFFFFFFFFFF"));        		
        gsObject.set_ID( new GS_applyID(  UBEC_Mib.AutoRunScenarioSwitchSetting ));
        gsObject.set_contentBytes( autoRunScenarioSwitchSetting.AutoRunScenarioSwitchSettingByte()  );
        mainActivity.sendObjectToDestination(gsObject);
	}
}
