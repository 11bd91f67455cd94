/*
 * Encodes and decodes a member report: a 1-byte count, then for each member an 8-byte MAC, a
 * 1-byte status, a type field and a 3-byte RGB value. The encoder writes a 1-byte type, giving 13
 * bytes per member. The decoder reads a 2-byte type when MainActivity.checkGatewayVersion(0, 10)
 * returns true and a 1-byte type otherwise. Decoding stores the arrays in this object and returns
 * a new object that shares them.
 */
package com.renvarel.protocol.ubec.Scenario;

import com.bririvel.MainActivity;

//格式: N(1B) + N組 [MAC(8B) + status(1B) + type(1B或2B, 依閘道器版本) + RGB(3B)]
public class LightingScenarioMemberReport {
	int count = 0;
	byte[] MAC = new byte[8];
	byte[] status;
	byte[] type;
	byte[] rgb;
	
	public LightingScenarioMemberReport(){
		
	}
	
	public LightingScenarioMemberReport(int count, byte[] MAC,  byte[] status, byte[] type, byte[] rgb){
		this.count = count;
		this.MAC = MAC;
		this.status = status;
		this.type = type;
		this.rgb = rgb;
	}

	public byte[] LightingScenarioMemberReportByte(){
		// The size is 1 plus 13 bytes per member, so two members give 27 bytes.
		byte[] ubecInfo = new byte[1 + count*8 + count*1 + count*1 + count*3];
		int tempIndex =0;
		
		// Returns null if any array length does not match the count, which needs MAC at 8, status
		// at 1, type at 1 and rgb at 3 bytes per member.
		if(MAC.length!=count*8)
			ubecInfo = null;
		else if(status.length!=count)
			ubecInfo = null;
		else if(type.length!=count)
			ubecInfo = null;
		else if(rgb.length!=count*3)
			ubecInfo = null;
		else{
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			
			for(int index=0; index < count; index++){
				// Each field is written at a fixed offset from the start of the member, and then
				// the index moves ahead 13 bytes.
				System.arraycopy(MAC, index*8, ubecInfo, tempIndex + 0, 8);
				System.arraycopy(status, index, ubecInfo, tempIndex + 8, 1);
				System.arraycopy(type, index, ubecInfo, tempIndex + 9, 1);
				System.arraycopy(rgb, index*3, ubecInfo, tempIndex + 10, 3);
				tempIndex += 13;
			}
		}
		
		return ubecInfo;
	}

	public LightingScenarioMemberReport getLightingScenarioMemberReport(byte[] ubecInfo){
		int tempIndex=0;
		count = ubecInfo[tempIndex] & 0xff;
		tempIndex++;
		
		MAC = new byte[8*count];
		status = new byte[count];
		// The size of type depends on this version check, which must give the same answer inside
		// the loop below so that the copies match this allocation.
		if(MainActivity.checkGatewayVersion(0, 10) == true){
			type = new byte[count*2];
		}
		else{
			type = new byte[count];
		}
		rgb = new byte[3*count];
		
		for(int index=0; index < count; index++){
			System.arraycopy(ubecInfo, tempIndex, MAC, index*8, 8);
			// Each step moves ahead by the array length divided by count, which is the bytes per
			// member: 8, 1, then 1 or 2, then 3. With a count of 0 the loop does not run, so this
			// never divides by zero.
			tempIndex += MAC.length/count;

			System.arraycopy(ubecInfo, tempIndex, status, index, 1);
			tempIndex += status.length/count;
			
			if(MainActivity.checkGatewayVersion(0, 10) == true){
				System.arraycopy(ubecInfo, tempIndex, type, index*2, 2);
			}
			else{
				System.arraycopy(ubecInfo, tempIndex, type, index, 1);
			}
			tempIndex += type.length/count;

			System.arraycopy(ubecInfo, tempIndex, rgb, index*3, 3);
			tempIndex += rgb.length/count;
		}

		LightingScenarioMemberReport source = new LightingScenarioMemberReport(
			count, MAC, status, type, rgb);
		return source;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getMAC(){
		return MAC;
	}

	public byte[] getStatus(){
		return status;
	}
	
	public byte[] getType(){
		return type;
	}

	public byte[] getRGB(){
		return rgb;
	}
}
