/*
 * Encodes and decodes a list of named entries: a 1-byte count, then for each entry a 2-byte ID, a
 * 1-byte name length and that many name bytes. The IDs are stored two bytes each, one after
 * another, in MAC. The names are kept as separate byte arrays in nameArrayList, in the same order
 * as the entries.
 */
package com.renvarel.protocol.ubec.Scenario;

import java.util.ArrayList;

//格式: N(1B) + N組 [場景id(2B) + 名稱長度(1B) + 場景名稱]
public class ScenarioNameForGatewayReport {
	int count = 0;
	byte[] MAC = new byte[2];
	ArrayList<byte[]> nameArrayList = new ArrayList<byte[]>();

	public ScenarioNameForGatewayReport(){
		
	}
	
	public ScenarioNameForGatewayReport(int count, byte[] MAC,  ArrayList<byte[]> nameArrayList){
		this.count = count;
		this.MAC = MAC;
		this.nameArrayList = nameArrayList;
	}
	
	public byte[] ScenarioNameForGatewayReportByte(){
		// All name lengths are added up first so that the buffer can hold names of different
		// lengths.
		int nameTotalLength = 0;
		for(int i=0; i < nameArrayList.size(); i++){
			nameTotalLength = nameTotalLength + nameArrayList.get(i).length;
		}
		
		// Two entries with names of 3 and 5 bytes give 1 + 4 + 2 + 8 = 15 bytes.
		byte[] ubecInfo = new byte[1 + count*2 + count*1 + nameTotalLength];
		int tempIndex =0;
		
		// Returns null when MAC does not hold exactly 2 bytes per entry, and the loop below also
		// needs at least count names in the list.
		if(MAC.length!=count*2)
			ubecInfo = null;
		else{
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			
			for(int index=0; index < count; index++){
				System.arraycopy(MAC, index*2, ubecInfo, tempIndex, 2);
				tempIndex += 2;
				
				// The name length is written as one byte, so a name longer than 255 bytes keeps
				// only the low eight bits of its length.
				ubecInfo[tempIndex] = new Integer(nameArrayList.get(index).length).byteValue();
				tempIndex++;

				System.arraycopy(nameArrayList.get(index), 0, ubecInfo, tempIndex, nameArrayList.get(index).length);
				tempIndex += nameArrayList.get(index).length;
			}
		}
		
		return ubecInfo;
	}
	
	public ScenarioNameForGatewayReport getScenarioNameForGatewayReport(byte[] ubecInfo){
		int tempIndex=0;
		count = ubecInfo[tempIndex] & 0xff;
		tempIndex++;
		
		MAC = new byte[2*count];
		// A new list is made for each parse, so a report returned earlier keeps its names.
		nameArrayList = new ArrayList<byte[]>();
		
		for(int index=0; index < count; index++){
			System.arraycopy(ubecInfo, tempIndex, MAC, index*2, 2);
			tempIndex += 2;

			// The length byte is masked to the range 0 to 255 and sets how many name bytes are
			// read before the next entry starts.
			int nameLength = ubecInfo[tempIndex] & 0xff;
			tempIndex++;
			
			byte[] name = new byte[nameLength];
			
			System.arraycopy(ubecInfo, tempIndex, name, 0, name.length);
			nameArrayList.add(name);
			tempIndex += name.length;
		}

		ScenarioNameForGatewayReport source = new ScenarioNameForGatewayReport(
				count, MAC, nameArrayList);
		return source;
	}
	
	public int getCount(){
		return count;
	}

	public byte[] getMAC(){
		return MAC;
	}

	public ArrayList getNameArrayList(){
		return nameArrayList;
	}
}
