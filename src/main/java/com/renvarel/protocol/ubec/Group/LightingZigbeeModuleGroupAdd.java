/*
 * Encodes and decodes the payload of a Zigbee module group-add message. The payload is a one-byte
 * module count, then, per module, an 8-byte MAC followed by a type field of two bytes on gateways
 * passing the MainActivity version check or one byte otherwise. The encoder builds this layout
 * from the object's count, MAC and type. The decoder parses a received array into a new instance.
 * Each side runs the version check at its own call, so the two layouts agree only when the check
 * gives the same answer both times.
 */
package com.renvarel.protocol.ubec.Group;

import com.bririvel.MainActivity;

public class LightingZigbeeModuleGroupAdd 
{	
	int count = 0;
	/**
	 * Holds count MACs back to back, 8 bytes each; the default array fits exactly one module.
	 */
	byte[] MAC = new byte[8];
	byte[] type;

	public LightingZigbeeModuleGroupAdd() 
	{
		
	}
	
	public LightingZigbeeModuleGroupAdd(int count, byte[] mAC, byte[] type) {
		this.count = count;
		this.MAC = mAC;
		this.type = type;
	}
	
	/**
	 * Returns null when the MAC or type length disagrees with count; e.g. count 2 on a newer
	 * gateway needs 16 MAC bytes and 4 type bytes and yields 1 + 2 * 10 = 21 bytes.
	 */
	public byte[] lightingZigbeeModuleGroupAddByte() 
	{
		byte[] ubecInfo = null;
		int index = 0;
		// gateways passing the version check take two type bytes per module, older ones one
		if(MainActivity.checkGatewayVersion(0, 10)){
		    ubecInfo = new byte[1 + count * 10];
		    int tempIndex = 0;
		    if((MAC.length != (count * 8)) || (type.length != (count * 2))){
				return ubecInfo = null;
			}

		    // Only the low 8 bits of count are written, so a count above 255 wraps (256 becomes
		    // 0).
		    ubecInfo[0] = new Integer(count).byteValue();
			tempIndex++;
			for(index = 0; index < count; index++){			
				System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
				tempIndex +=8;
				System.arraycopy(type, index * 2, ubecInfo, tempIndex, 2);
				tempIndex +=2;
			}
		}
		else{
			// Older layout uses 9 bytes per module, e.g. count 3 gives 1 + 27 = 28 bytes.
			ubecInfo = new byte[1 + count * 9];
		    int tempIndex = 0;
		    if(MAC.length != (count * 8) || type.length != count){
				return ubecInfo = null;
			}

		    ubecInfo[0] = new Integer(count).byteValue();
			tempIndex++;
			for(index = 0; index < count; index++){			
				System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
				// The type byte sits right after the MAC at tempIndex + 8, and one 9-byte step
				// then covers both.
				System.arraycopy(type, index, ubecInfo, tempIndex + 8, 1);
				tempIndex +=9;
			}
		}
		return ubecInfo;
	}
	
	/**
	 * Reads two type bytes per module on gateways passing the version check, otherwise one, and refills this
	 * object's MAC and type before building a new instance on them.
	 */
	public LightingZigbeeModuleGroupAdd getLightingZigbeeModuleGroupAdd(byte[] LightingZigbeeModuleGroupAddBytes) 
	{
		int tempIndex = 0, index = 0;
			
		// The local count shadows the field, so this object's count keeps its old value while MAC
		// and type are replaced. It is read unsigned (0..255); input shorter than 1 + count * (8 +
		// typeLen) makes arraycopy throw IndexOutOfBoundsException.
		int count = LightingZigbeeModuleGroupAddBytes[tempIndex] & 0xff;
		MAC = new byte[count * 8];
		int typeLen = MainActivity.checkGatewayVersion(0, 10) ? 2 : 1;
		type = new byte[count * typeLen];
		tempIndex++;

		for(index = 0; index < count; index++){
			System.arraycopy(LightingZigbeeModuleGroupAddBytes, tempIndex, MAC, index * 8, 8);
			tempIndex += 8;
			System.arraycopy(LightingZigbeeModuleGroupAddBytes, tempIndex, type, index * typeLen, typeLen);
			tempIndex += typeLen;
		}
		LightingZigbeeModuleGroupAdd lightingZigbeeModuleGroupAdd = new LightingZigbeeModuleGroupAdd(count, MAC, type);
		return lightingZigbeeModuleGroupAdd;
	}

	public int getCount() {
		return count;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public byte[] getType() {
		return type;
	}
}
