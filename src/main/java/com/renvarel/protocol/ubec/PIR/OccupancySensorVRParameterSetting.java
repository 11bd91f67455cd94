/*
 * Packs and unpacks a block of occupancy-sensor parameter entries as one count byte followed by
 * count records of seven bytes each. The five arrays are parallel: entry i holds one
 * StandbyBrightness byte, two DelayTime bytes, one StandbyBrightness_Step2 byte, two
 * DelayTime_Step2 bytes and one StepBrightness byte. OccupancySensorVRParameterSettingByte reads
 * the fields and interleaves them into a buffer. getOccupancySensorVRParameterSetting does the
 * reverse: it overwrites the fields of the instance it is called on and returns a new object that
 * shares those same arrays.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorVRParameterSetting {
	String TAG = OccupancySensorVRParameterSetting.class.getName();
	int count = 0;
	byte[] StandbyBrightness = new byte[1];//N Bytes
	byte[] DelayTime = new byte[2];//2N Bytes
	byte[] StandbyBrightness_Step2 = new byte[1];//N Bytes
	byte[] DelayTime_Step2 = new byte[2];//2N Bytes
	byte[] StepBrightness = new byte[1];//N Bytes
	
	public OccupancySensorVRParameterSetting(){}
	
	public OccupancySensorVRParameterSetting (int count, byte[] StandbyBrightness, byte[] DelayTime, byte[] StandbyBrightness_Step2,byte[] DelayTime_Step2, byte[] StepBrightness)
	{
		super();
		this.count = count;
		this.StandbyBrightness = StandbyBrightness;
		this.DelayTime = DelayTime;
		this.StandbyBrightness_Step2 = StandbyBrightness_Step2;
		this.DelayTime_Step2 = DelayTime_Step2;
		this.StepBrightness = StepBrightness;
	}
	
	public byte[] OccupancySensorVRParameterSettingByte(){
		// The sum reduces to 1 + 7*count; for example, count 2 gives a 15-byte buffer.
		int index = 0,length = count*1+1+count*2+count*1+count*2+count*1;
		byte[] ubecInfo = new byte[length];
		
		// Each array must hold exactly count entries of its width, either one or two bytes; the
		// first mismatch makes the method return null instead of a partly filled buffer.
		if(StandbyBrightness.length != (count*1)){
			ubecInfo = null;
		}
		else if(DelayTime.length != (count*2)){
			ubecInfo = null;
		}
		else if(StandbyBrightness_Step2.length != (count*1)){
			ubecInfo = null;
		}
		else if(DelayTime_Step2.length != (count*2)){
			ubecInfo = null;
		}
		else if(StepBrightness.length != (count*1)){
			ubecInfo = null;
		}
		else
		{	
			// Only the low eight bits of count are stored, and the decoder reads them back
			// unsigned, so a count of 0 to 255 survives the round trip.
			ubecInfo[index] = new Integer(count).byteValue();
			index = index + 1;
			// Records are written entry by entry rather than array by array, so with count 2 the
			// second record's StandbyBrightness byte lands at offset 8 (1 count byte plus 7 bytes
			// for the first record).
			for(int i = 0; i < count; i++){
				System.arraycopy(StandbyBrightness, i*1, ubecInfo, index, 1);
				index = index + 1;
				
				System.arraycopy(DelayTime, i*2, ubecInfo, index, 2);
				index = index + 2;
				
				System.arraycopy(StandbyBrightness_Step2, i*1, ubecInfo, index, 1);
				index = index + 1;
				
				System.arraycopy(DelayTime_Step2, i*2, ubecInfo, index, 2);
				index = index + 2;
				
				System.arraycopy(StepBrightness, i*1, ubecInfo, index, 1);
				index = index + 1;
			}
		}		
		
		return ubecInfo;
	}


	/**
	 * Reads count as an unsigned byte, allocates fresh arrays of that size and walks the records
	 * in the encoder's order; content shorter than 1 + 7*count makes System.arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public OccupancySensorVRParameterSetting getOccupancySensorVRParameterSetting(byte[] content){
		int index = 0;
		byte[] OccupancySensorVRParameterSettingBytes = content;
		
		// read count
		count = (int) (OccupancySensorVRParameterSettingBytes[index] & 0xFF);
		index = index + 1;
		
		StandbyBrightness = new byte[count*1];
		DelayTime = new byte[count*2];
		StandbyBrightness_Step2 = new byte[count*1];
		DelayTime_Step2 = new byte[count*2];
		StepBrightness = new byte[count*1];
		
		for(int i = 0; i < count; i++){
			System.arraycopy(OccupancySensorVRParameterSettingBytes, index, StandbyBrightness, i*1, 1);
			index = index + 1;
			System.arraycopy(OccupancySensorVRParameterSettingBytes, index, DelayTime, i*2, 2);
			index = index + 2;
			System.arraycopy(OccupancySensorVRParameterSettingBytes, index, StandbyBrightness_Step2, i*1, 1);
			index = index + 1;
			System.arraycopy(OccupancySensorVRParameterSettingBytes, index, DelayTime_Step2, i*2, 2);
			index = index + 2;
			System.arraycopy(OccupancySensorVRParameterSettingBytes, index, StepBrightness, i*1, 1);
			index = index + 1;
		}
		OccupancySensorVRParameterSetting OccupancySensorVRParameterSettingObject = 
				new OccupancySensorVRParameterSetting(count, StandbyBrightness, DelayTime, StandbyBrightness_Step2, DelayTime_Step2, StepBrightness);
		
		return OccupancySensorVRParameterSettingObject;
	}

	public int getCount(){
		return count;
	}
	
	public byte[] getStandbyBrightness(){
		return StandbyBrightness;
	}
	
	public byte[] getDelayTime(){
		return DelayTime;
	}
	
	public byte[] getStandbyBrightness_Step2(){
		return StandbyBrightness_Step2;
	}
	
	public byte[] getDelayTime_Step2(){
		return DelayTime_Step2;
	}
	
	public byte[] getStepBrightness(){
		return StepBrightness;
	}
	
}
