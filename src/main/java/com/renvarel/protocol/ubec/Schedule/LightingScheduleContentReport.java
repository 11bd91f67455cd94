/*
 * Encodes and decodes a lighting schedule content report: a type byte, then a device ID of 8 bytes
 * for type 1 or 2 bytes otherwise, then a 2-byte schedule ID and an entry count. After that each
 * entry has a time and a switch byte. The encoder writes 6-byte times and checks that Time holds 6
 * bytes per entry. The decoder returns 8-byte times: it reads them whole when
 * MainActivity.checkGatewayVersion(0, 13) is true, and otherwise puts the current year in front of
 * the 6 bytes it receives. A decoded Time therefore holds 8 bytes per entry while the encoder
 * checks for 6.
 */
package com.renvarel.protocol.ubec.Schedule;

import Util.Utility;

import com.bririvel.MainActivity;

import java.util.Calendar;

public class LightingScheduleContentReport {

	int count = 0;
	int Type;
	byte [] DeviceID;
	byte [] ScheduleID;
	byte [] Time;
	byte [] Switch;
	
	public LightingScheduleContentReport()
	{
		
	}
	
	public LightingScheduleContentReport(int Type, byte [] DeviceID, byte [] ScheduleID, int count, byte [] Time, byte [] Switch)
	{
		this.count = count;
		this.Type = Type;
		this.DeviceID = DeviceID;
		this.ScheduleID = ScheduleID;
		this.Time = Time;
		this.Switch = Switch;
	}
	
	public byte [] LightingScheduleContentReportByte()
	{
		byte ubecInfo [];
		// Size example: type 1 with 2 entries is 1+8+2+1+2*6+2 = 26 bytes.
		if(Type == 1){
			ubecInfo = new byte[1+8+2+1+count*6+count];//1 is Type 1 is count
		}else {
			ubecInfo = new byte[1+2+2+1+count*6+count];//1 is Type 1 is count
		}
		int tempIndex = 0;

		// Each failed check below logs a message and returns null instead of a payload.
		if (Type == 1){
			if(DeviceID.length != 8){
				System.out.println("LightingScheduleContentReportByte DeviceID 8 Lenght Error");
				return null;
			}
		}else {
			if(DeviceID.length != 2){
				System.out.println("LightingScheduleContentReportByte DeviceID 2 Lenght Error");
				return null;
			}
		}

		if(Time.length != count*6){
			System.out.println("LightingScheduleContentReportByte Time Lenght Error");
			return null;
		}

		if(Switch.length != count){
			System.out.println("LightingScheduleContentReportByte Switch.length Lenght Error");
			return null;
		}
		
		ubecInfo[tempIndex] = new Integer(Type).byteValue();
		tempIndex = tempIndex + 1;
		
		System.arraycopy(DeviceID, 0, ubecInfo, tempIndex, DeviceID.length);
		tempIndex = tempIndex + DeviceID.length;

		// ScheduleID is copied at its full length without a length check, and the buffer leaves
		// room for 2 bytes.
		System.arraycopy(ScheduleID, 0, ubecInfo, tempIndex, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		ubecInfo[tempIndex] = new Integer(count).byteValue();
		tempIndex = tempIndex + 1;
		
		for(int index=0; index<count; index++)
		{
			System.arraycopy(Time, index*6, ubecInfo, tempIndex, 6);
			tempIndex = tempIndex + 6;
			System.arraycopy(Switch, index, ubecInfo, tempIndex, 1);
			tempIndex = tempIndex + 1;
		}
		return ubecInfo;
	}
	
	public LightingScheduleContentReport getLightingScheduleContentReport(byte [] LightingScheduleContentReportBytes)
	{
		int tempIndex = 0;
		byte DeviceID [];
		
		// The type byte decides whether the next 8 or 2 bytes are the device ID.
		int Type = LightingScheduleContentReportBytes[tempIndex]&0xff;
		tempIndex = tempIndex + 1;
		if(Type == 1)
		{
			DeviceID = new byte[8];
			System.arraycopy(LightingScheduleContentReportBytes, tempIndex, DeviceID, 0, DeviceID.length);
			tempIndex = tempIndex + DeviceID.length;
		}
		else
		{
			DeviceID = new byte[2];
			System.arraycopy(LightingScheduleContentReportBytes, tempIndex, DeviceID, 0, DeviceID.length);
			tempIndex = tempIndex + DeviceID.length;
		}

		byte ScheduleID[] = new byte[2];
		System.arraycopy(LightingScheduleContentReportBytes, tempIndex, ScheduleID, 0, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		// Masked to 0..255. The input must then hold the header plus 9 bytes per entry, or 7 per
		// entry on older gateways, or a copy throws. For example, type 2 with 2 entries on a newer
		// gateway needs 1+2+2+1+2*9 = 24 bytes.
		int count = LightingScheduleContentReportBytes[tempIndex]&0xff;
		tempIndex = tempIndex + 1;
		
		// Time is sized at 8 bytes per entry on both branches, so callers see one layout whatever
		// the gateway version.
		byte Time [] = new byte[count*8];
		byte Switch [] = new byte[count];
		
		for(int index=0; index<count; index++)
		{
			if(MainActivity.checkGatewayVersion(0, 13))
			{
				System.arraycopy(LightingScheduleContentReportBytes, tempIndex, Time, index*8, 8);
				tempIndex = tempIndex + 8;
				System.arraycopy(LightingScheduleContentReportBytes, tempIndex, Switch, index, 1);
				tempIndex = tempIndex + 1;
			}else{
				// older gateways send no year, so the current year is filled in
				byte yearByte [] = Utility.intByteArray(Calendar.getInstance().get(Calendar.YEAR));
				// The first 2 bytes that Utility.intByteArray returns for the year fill the
				// entry's first 2 time bytes. The 6 received bytes follow at offset 2.
				System.arraycopy(yearByte, 0, Time, index*8, 2);
				System.arraycopy(LightingScheduleContentReportBytes, tempIndex, Time, index*8+2, 6);
				tempIndex = tempIndex + 6;
				System.arraycopy(LightingScheduleContentReportBytes, tempIndex, Switch, index, 1);
				tempIndex = tempIndex + 1;
			}
		}

		LightingScheduleContentReport LightingScheduleContentReport1 = new LightingScheduleContentReport(Type, DeviceID, ScheduleID, count, Time, Switch);
		return LightingScheduleContentReport1;
	}
	
	public int getCount(){
		return count;
	}
	
	public int getType(){
		return Type;
	}
	
	public byte [] getDeviceID(){
		return DeviceID;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}
	
	public byte [] getTime(){
		return Time;
	}
	
	public byte [] getSwitch(){
		return Switch;
	}
}
