/*
 * Builds a readable text dump of a GS_Object for logging. It prints the source and destination IPs
 * as bracketed hex bytes, then the sequence number, the message type as a number and as a string,
 * and the object ID. It ends with a separator line.
 */
package Util;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.System_Mib;

public class ObjectDecode {
	public static String print(GS_Object GS_Object_test)  {
		String out="Packet Info ------------------------\n";
		// Each IP byte appears as "[xx]", so the bytes 0x0A and 0xFF print as "[0a][ff]".
		out+="SourceIP : "+Utility.toHexString(GS_Object_test.getGS_SourceIP().getBytes(), GS_Object_test.getGS_SourceIP().getBytes().length,"[", "]")+"\n";
		out+="DestinationIP : "+Utility.toHexString(GS_Object_test.getGS_DestinationIP().getBytes(), GS_Object_test.getGS_DestinationIP().getBytes().length,"[", "]")+"\n";
		out+="Sequence Number = "+GS_Object_test.getSequenceNumber()+"\n";
		out+="Message Type (Int)= "+GS_Object_test.getMessageType()+"\n";
		out+="Message Type (String)= "+GS_Object_test.getMessageTypeString(GS_Object_test.getMessageType())+"\n";
		out+="Message Object ID = "+GS_Object_test.getMessageObjectID()+"\n";
		if(ObjectDecode.isequal(GS_Object_test.getGS_applyID().getBytes(), System_Mib.GSRFReset)){
		}
		out+="@@@@@@@@@@@@@@@@@@@@@@@\n";
		return out;
	}
	
	
	
	/**
	 * Returns true only when both arrays are non-null, have equal length and hold the same bytes
	 * in order, so two empty arrays match.
	 */
	static boolean isequal(byte [] applyID1, byte[] applyID2){
		boolean result=false;
		if((applyID1!=null)&(applyID2!=null) ){
			if(applyID1.length==applyID2.length){
				for(int i=0;i<applyID1.length;i++){
					if(applyID1[i]!=applyID2[i]){
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}
	
	
}
