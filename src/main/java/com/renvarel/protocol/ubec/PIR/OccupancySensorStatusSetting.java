/*
 * Converts a six-byte occupancy sensor setting made of three two-byte fields: Act_PWM_output,
 * Non_act and Act_timer, in that order. The first two are sent as tenths, multiplied by 10 and
 * truncated when written and divided by 10 when read, while the timer is sent as a plain integer.
 * Parsing overwrites this instance's fields and returns a new instance with the same values.
 */
package com.renvarel.protocol.ubec.PIR;

import Util.Utility;

public class OccupancySensorStatusSetting {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * Act_PWM_output(2 bytes)
	 * Non_act(2 bytes)
	 * Act_timer(2 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	float Act_PWM_output = 0;
	float Non_act = 0;
	int Act_timer = 0;
	
	public OccupancySensorStatusSetting(){
		
	}
	
	public OccupancySensorStatusSetting(float act_PWM_output, float non_act, int act_timer) {
		super();
		Act_PWM_output = act_PWM_output;
		Non_act = non_act;
		Act_timer = act_timer;
	}
	
	public byte[] occupancySensorStatusSettingByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_UC_byte_number = 0;
		// Same layout as the status report without its leading status byte, so every field starts
		// one byte earlier.
		total_UC_byte_number = 6; //total UC bytes length
		ubecInfo = new byte[total_UC_byte_number];
		int tempIndex = 0;

		// The cast truncates, so 3.29 gives 32, which parses back as 3.2.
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
	
	public OccupancySensorStatusSetting getOccupancySensorStatusSetting(byte[] OccupancySensorStatusSettingBytes){
		
		int tempIndex = 0;
		

		// Field offsets are 0, 2 and 4; each scaled raw value is divided by 10, so a raw 32
		// becomes 3.2.
		Act_PWM_output = (float)((Utility.ByteArrayIntValue(OccupancySensorStatusSettingBytes, tempIndex, 2)))/10;
		tempIndex = tempIndex + 2;
		Non_act = (float)((Utility.ByteArrayIntValue(OccupancySensorStatusSettingBytes, tempIndex, 2)))/10;
		tempIndex = tempIndex + 2;
		// The full 2-byte timer is parsed as an unsigned value.
		Act_timer = ((Utility.ByteArrayIntValue(OccupancySensorStatusSettingBytes, tempIndex, 2)) & 0xffff);
		tempIndex = tempIndex + 2;
	
		
		OccupancySensorStatusSetting OccupancySensorStatusSetting = new OccupancySensorStatusSetting(Act_PWM_output, Non_act, Act_timer);
		return OccupancySensorStatusSetting;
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
