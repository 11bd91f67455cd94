/*
 * Builds scenario command frames and hands them to the MainActivity for sending. Each public
 * method follows the same path: it wraps its arguments in a protocol payload object and serializes
 * that payload into a GS_Object. It tags the frame with sequence 0x02 and the matching UBEC_Mib
 * application ID, then passes it to sendObjectToDestination. The only state is the MainActivity
 * reference, so the methods need no call order. Only implementScenario also sets the frame's PAN
 * ID and destination address.
 */
package com.renvarel.function.Scenario;

import Util.Utility;

import com.renvarel.protocol.ubec.Scenario.LightingScenarioAdd;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioDelete;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioImplement;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioMemberRetransmit;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioModify;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioTurnPlay;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class ScenarioFunction {
	MainActivity mainActivity;

	public ScenarioFunction(MainActivity a){
		mainActivity = a;
	}
	
	/**
	 * count and contentBytes go unchanged into LightingScenarioAdd, which builds the payload. The
	 * frame gets no PAN ID or destination, unlike implementScenario.
	 */
	public void addScenario(int count, byte[] contentBytes){
		LightingScenarioAdd lightingScenarioAdd = new LightingScenarioAdd(count, contentBytes);
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioAdd));
		o.set_contentBytes(lightingScenarioAdd.LightingScenarioAddByte());
		mainActivity.sendObjectToDestination(o);
	}
	
	/**
	 * feedBackSec is handed to LightingScenarioTurnPlay as the only argument. The frame uses the
	 * same sequence 0x02 as the other commands here; the inquire methods in the sibling classes
	 * use 0x00.
	 */
	public void setScenarioTurnPlay(int feedBackSec){
		LightingScenarioTurnPlay lightingScenarioTurnPlay = new LightingScenarioTurnPlay(feedBackSec);
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioTurnPlay));
		o.set_contentBytes(lightingScenarioTurnPlay.LightingScenarioTurnPlayByte());
		mainActivity.sendObjectToDestination(o);
	}
	
	/**
	 * panIDString is converted with Utility.toByteArray and carried inside the payload together
	 * with count and contentBytes. The frame header keeps no PAN ID.
	 */
	public void modifyScenario(String panIDString, int count, byte[] contentBytes){
		LightingScenarioModify lightingScenarioModify = new LightingScenarioModify(Utility.toByteArray(panIDString), count, contentBytes);
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioModify));
		o.set_contentBytes(lightingScenarioModify.LightingScenarioModifyByte());
		mainActivity.sendObjectToDestination(o);
	}
	
	/**
	 * The converted ID travels only in the payload; no header addressing is set.
	 */
	public void deleteScenario(String panIDString){
		LightingScenarioDelete lightingScenarioDelete = new LightingScenarioDelete(Utility.toByteArray(panIDString));
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioDelete));
		o.set_contentBytes(lightingScenarioDelete.LightingScenarioDeleteByte());
		mainActivity.sendObjectToDestination(o);
	}	
	
	/**
	 * The payload takes no arguments, so the target is chosen only by the frame header: the PAN ID
	 * comes from panIDString and the destination is the broadcast address.
	 */
	public void implementScenario(String panIDString){
		LightingScenarioImplement lightingScenarioImplement = new LightingScenarioImplement();
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.setGS_PanID(Utility.toByteArray(panIDString));
		// broadcast address: every device of the scenario's PAN
		o.setGS_DestinationIP(new GS_IP("FFFFFFFFFFFFFFFF"));
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioImplement));
		o.set_contentBytes(lightingScenarioImplement.LightingScenarioImplementByte());
		mainActivity.sendObjectToDestination(o);
	}	
	
	/**
	 * Like deleteScenario, the converted ID goes only into the LightingScenarioMemberRetransmit
	 * payload.
	 */
	public void retransmitScenario(String panIDString){
		LightingScenarioMemberRetransmit lightingScenarioMemberRetransmit = new LightingScenarioMemberRetransmit(Utility.toByteArray(panIDString));
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioMemberRetransmit));
		o.set_contentBytes(lightingScenarioMemberRetransmit.LightingScenarioMemberRetransmitByte());
		mainActivity.sendObjectToDestination(o);
	}
}
