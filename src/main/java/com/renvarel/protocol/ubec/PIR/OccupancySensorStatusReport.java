/*
 * Converts a seven-byte occupancy status report: one status byte, then three two-byte fields
 * written and read through Utility. Act_PWM_output and Non_act travel as tenths, multiplied by 10
 * when written and divided by 10 when read, while Act_timer travels unscaled. Parsing overwrites
 * this instance's fields and returns a new instance with the same values.
 */
package com.renvarel.protocol.ubec.PIR;

import Util.Utility;

public class OccupancySensorStatusReport {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * OccupancyStatus(1 byte)
	 * Act_PWM_output(2 bytes)
	 * Non_act(2 bytes)
	 * Act_timer(2 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	int OccupancyStatus = 0;
	/**
	 * Kept in real units; for example, 12.5 travels as 125.
	 */
	float Act_PWM_output = 0;
	float Non_act = 0;
	int Act_timer = 0;
	
	public OccupancySensorStatusReport(){
		
	}
	
	public OccupancySensorStatusReport(int occupancyStatus, float act_PWM_output, float non_act, int act_timer) {
		super();
		OccupancyStatus = occupancyStatus;
		Act_PWM_output = act_PWM_output;
		Non_act = non_act;
		Act_timer = act_timer;
	}
	
	public byte[] occupancySensorStatusReportByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_UC_byte_number = 0;
		total_UC_byte_number = 7; //total UC bytes length
		ubecInfo = new byte[total_UC_byte_number];
		int tempIndex = 0;
		
		// Only the low eight bits of OccupancyStatus are written.
		ubecInfo[0] = Integer.valueOf(OccupancyStatus).byteValue();
		tempIndex = tempIndex+1;
		// The cast truncates toward zero, so 12.56 becomes 125 and reads back as 12.5; only one
		// decimal place survives.
		byte[] Act_PWM_output_byte =  Utility.intlengthByteArray((int)(Act_PWM_output*10), 2);
		System.arraycopy(Act_PWM_output_byte, 0, ubecInfo, tempIndex, Act_PWM_output_byte.length);
		tempIndex = tempIndex + Act_PWM_output_byte.length;
		byte[] Non_act_byte = Utility.intlengthByteArray((int)(Non_act*10), 2); 
		System.arraycopy(Non_act_byte, 0, ubecInfo, tempIndex, Non_act_byte.length);
		tempIndex = tempIndex + Non_act_byte.length;
		byte[] Act_timer_byte = Utility.intlengthByteArray(Act_timer, 2); 
		System.arraycopy(Act_timer_byte, 0, ubecInfo, tempIndex, Act_timer_byte.length);
		tempIndex = tempIndex + Act_timer_byte.length;
		
		return ubecInfo;
	}
	
	public OccupancySensorStatusReport getOccupancySensorStatusReport(byte[] OccupancySensorStatusReportBytes){
		
		int tempIndex = 0;
		
		OccupancyStatus = (OccupancySensorStatusReportBytes[tempIndex] & 0xff);
		tempIndex = tempIndex + 1;
		// The fields sit at offsets 1, 3 and 5; the raw value is divided by 10, so a raw 125
		// becomes 12.5.
		Act_PWM_output = (float)((Utility.ByteArrayIntValue(OccupancySensorStatusReportBytes, tempIndex, 2)))/10;
		tempIndex = tempIndex + 2;
		Non_act = (float)((Utility.ByteArrayIntValue(OccupancySensorStatusReportBytes, tempIndex, 2)))/10;
		tempIndex = tempIndex + 2;
		// Unlike the two scaled fields, the timer is taken as the raw integer with no division.
		Act_timer = Utility.ByteArrayIntValue(OccupancySensorStatusReportBytes, tempIndex, 2);
		tempIndex = tempIndex + 2;
	
		
		OccupancySensorStatusReport OccupancySensorStatusReport = new OccupancySensorStatusReport(OccupancyStatus, Act_PWM_output, Non_act, Act_timer);
		return OccupancySensorStatusReport;
	}

	
	public int getOccupancyStatus() {
		return OccupancyStatus;
	}

	public float getAct_PWM_output() {
		return Act_PWM_output;
	}

	public float getNon_act() {
		return Non_act;
	}

	public int getAct_timer() {
		return Act_timer;
	}

}
