/*
 * Encodes and decodes a one-byte count followed by that many device entries, each an 8-byte MAC
 * address, a 2-byte short address, a type field, an endpoint byte and a status byte. Entries are
 * held as parallel flat arrays indexed by entry number. The parser uses a 2-byte type when
 * MainActivity.checkGatewayVersion(0, 10) returns true and a 1-byte type otherwise. The serializer
 * recovers that width as type.length / count.
 */
package com.renvarel.protocol.ubec.ZigbeeDevice;

import com.bririvel.MainActivity;

public class ZigbeeDeviceReport {
	
	int   count = 0;
	byte[] MacAddress = new byte[8];
	byte[] shortAddress = new byte[2];
	/**
	 * Entry i occupies MacAddress[8i..8i+7], shortAddress[2i..2i+1], the i-th width-sized slot of
	 * type, and endpoint[i] and status[i].
	 */
	byte[] type;
	byte[] endpoint;
	byte[] status;
	public ZigbeeDeviceReport(){
		
	}
	
	//constructor
	public ZigbeeDeviceReport(int count,
			                  byte[] MacAddress,
			                  byte[] shortAddress,
			                  byte[] type,
			                  byte[] endpoint,
			                  byte[] status){	
		this.count = count;
		this.MacAddress = MacAddress;
		this.shortAddress = shortAddress;
		this.type = type;
		this.endpoint = endpoint;
		this.status = status;
	}
	
	public byte[] ZigbeeDeviceReportByte() {
		
		// A count byte plus count entries of 8+2+type width+1+1 bytes, never fewer than 14 bytes.
		int typeWidth = count > 0 ? type.length / count : 1;
		// With count 2 and a 4-byte type array, the width is 2, each entry is 14 bytes and the
		// result is 29 bytes; with count 0 the result is 14 zero bytes.
		byte[] ubecInfo = new byte[Math.max(14, 1 + count * (8 + 2 + typeWidth + 1 + 1))];
		
		int tempIndex = 0;
		
		ubecInfo[0] = new Integer(count).byteValue();
		tempIndex ++;
		for (int i = 0; i < count; i++) {
			System.arraycopy(MacAddress, i*8, ubecInfo, tempIndex, 8);	
			tempIndex += 8;
			System.arraycopy(shortAddress, i*2, ubecInfo, tempIndex, 2);
			tempIndex += 2;
			System.arraycopy(type, i*typeWidth, ubecInfo, tempIndex, typeWidth);
			// Advances by the per-entry type width.
			tempIndex += typeWidth;
			System.arraycopy(endpoint, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;
			System.arraycopy(status, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;
		}
		return ubecInfo;
	}
	
	public ZigbeeDeviceReport getZigbeeDeviceReport(byte[] BufferHandler) {
		
		int tempIndex = 0;
		
		// Masking makes the count 0–255. A buffer shorter than 1 + count × entry width makes
		// System.arraycopy throw.
		count = ((int)(BufferHandler[tempIndex]&0xFF));
		tempIndex ++;
		
		MacAddress = new byte[8*count];
		shortAddress = new byte[2*count];
		
		if(MainActivity.checkGatewayVersion(0, 10)){
			type = new byte[2*count];
		}else{
			type = new byte[count];
		}

		endpoint = new byte[count];
		status = new byte[count];
		
		for (int i = 0; i < count; i++) {
			System.arraycopy(BufferHandler, tempIndex, MacAddress, i*8, 8);	
			tempIndex += 8;
			System.arraycopy(BufferHandler, tempIndex, shortAddress, i*2, 2);	
			tempIndex += 2;
			
			// The check is repeated per entry so that the bytes read match the width chosen when
			// type was sized.
			if(MainActivity.checkGatewayVersion(0, 10)){
				System.arraycopy(BufferHandler, tempIndex, type, i*2, 2);
				tempIndex += 2;
			}else{
				System.arraycopy(BufferHandler, tempIndex, type, i, 1);
				tempIndex += 1;
			}

			System.arraycopy(BufferHandler, tempIndex, endpoint, i, 1);
			tempIndex += 1;
			System.arraycopy(BufferHandler, tempIndex, status, i, 1);
			tempIndex += 1;
		}
		
		// The new report shares these arrays with this instance.
		ZigbeeDeviceReport ZigbeeDeviceReport = 
				new ZigbeeDeviceReport(count,MacAddress,shortAddress,type,endpoint,status);
		
		return ZigbeeDeviceReport;
	}
	
	
    public int getCount(){
		return count;
	}
    public byte[] getMacAddress(){
		return MacAddress;
	}
    public byte[] getShortAddress(){
		return shortAddress;
	}
    public byte[] getType(){
		return type;
	}
    public byte[] getEndpoint(){
		return endpoint;
	}
    public byte[] getStatus(){
		return status;
	}

}
