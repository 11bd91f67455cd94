/*
 * Builds and parses a 10-byte add request: an 8-byte MAC, one byte for the group(0)/star(1) type
 * and one byte for the function type. Encoding and decoding use the same fixed offsets 0, 8 and 9.
 */
package com.renvarel.protocol.ubec.Normal;

/**燈光新增指定GROUP 或是DEVICE
 * 內容為MAC(8 byte)、群組(0)/星號(1)(1 byte)、功能類型(1 byte)。
 */
public class LightingZigbeeModuleAdd 
{    
	byte[] MAC = new byte[8];
	int type = 0;//群組(0)/星號(1)	
	int functionType = 0;
	
	public LightingZigbeeModuleAdd(){}
	
    public LightingZigbeeModuleAdd(byte[] MAC, int type, int functionType)
    {
		this.MAC = MAC;
		this.type = type;
		this.functionType = functionType;
	}

	/**
	 * 取得新增燈具request的格式
	 */
	public byte[] lightingZigbeeModuleAddByte()
	{
		// Sized from MAC.length while exactly 8 MAC bytes are copied, so MAC must hold at least 8
		// bytes; with 8 bytes the result is 10.
		byte[] ubecInfo = new byte[MAC.length+1+1];
		int tempIndex=0;
		
		System.arraycopy(this.MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex=tempIndex+8;
        
		// Only the low 8 bits of type and functionType are kept when encoding.
		ubecInfo[tempIndex]=new Integer(this.type).byteValue();
		tempIndex++;
		
		ubecInfo[tempIndex]=new Integer(this.functionType).byteValue();
		tempIndex++;
		return ubecInfo;
	}
	
	
	/**
	 * 取得新增燈具report的格式
	 * @param LightingZigbeeModuleAddBytes
	 */
	public LightingZigbeeModuleAdd getLightingZigbeeModuleAdd(byte[]LightingZigbeeModuleAddBytes)
	{
		// Reads fixed offsets 0..9 as unsigned values into this instance, replacing MAC with a
		// fresh array that the returned object also holds; the input needs at least 10 bytes.
		int tempIndex=0;
		 MAC = new byte[8];
		 System.arraycopy(LightingZigbeeModuleAddBytes, tempIndex, MAC, 0, 8);
		 tempIndex=tempIndex+8;
		 type = LightingZigbeeModuleAddBytes[tempIndex]&0xFF;
		 tempIndex++;
		 functionType = LightingZigbeeModuleAddBytes[tempIndex]&0xFF;
		 tempIndex++;
		 LightingZigbeeModuleAdd lightingZigbeeModuleAdd = new LightingZigbeeModuleAdd(MAC,type,functionType);
		 return lightingZigbeeModuleAdd;
	}
	

	public byte[] getMAC() {
		return MAC;
	}

	public int getType() {
		return type;
	}

	public int getFunctionType() {
		return functionType;
	}
	
}
