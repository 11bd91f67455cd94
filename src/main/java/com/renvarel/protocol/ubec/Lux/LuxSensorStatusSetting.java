/*
 * Encodes and decodes a lux sensor status setting: Dimming and Control take one byte each, then
 * PWM_V0 and PWM_V3 take two bytes each as tenths of a volt. The two-byte values go through the
 * same Utility helpers in both directions. The parser fills this object's fields and returns a new
 * instance from them.
 */
package com.renvarel.protocol.ubec.Lux;

import Util.Utility;

public class LuxSensorStatusSetting {
	int Dimming = 0; 	//設定的目標Dimming；1	byte；unsigned char ; 0-100
	int Control = 0; 	//0：手動、1：自動；1	byte；unsigned char； 0-1
	float PWM_V0 = 0; 	//設定的PWM 0%下的電壓值；2	bytes；unsigned int；0-50；ex:25 = 2.5 V
	float PWM_V3 = 0; 	//設定的PWM 100%下的電壓值；2	bytes；unsigned int；80-100；ex:98 = 9.8V
	
	public LuxSensorStatusSetting() {
	}

	public LuxSensorStatusSetting(int dimming, int control, float pWM_V0, float pWM_V3) {
		Dimming = dimming;
		Control = control;
		PWM_V0 = pWM_V0;
		PWM_V3 = pWM_V3;
	}
	
    /**
     * 傳送UBEC使用
     */
	public byte[] LuxSensorStatusSettingByte() {
		// The fields fill offsets 0 through 5, and offset 6 is left at zero.
		byte[] UbecInfo = new byte[7];
		int tempIndex = 0;
		UbecInfo[tempIndex] = new Integer(Dimming).byteValue();
		tempIndex++;
		UbecInfo[tempIndex] = new Integer(Control).byteValue();
		tempIndex++;
		
		// PWM_V0 is scaled to tenths and truncated, so 2.5 V becomes 25. It is stored in two bytes
		// at offset 2.
		byte[] v0Byte = Utility.intlengthByteArray((int) (PWM_V0 * 10), 2);
		System.arraycopy(v0Byte, 0, UbecInfo, tempIndex, v0Byte.length);
		tempIndex += v0Byte.length;
		
		// PWM_V3 is handled the same way at offset 4, so 9.8 V becomes 98.
		byte[] v3Byte = Utility.intlengthByteArray((int) (PWM_V3 * 10), 2);
		System.arraycopy(v3Byte, 0, UbecInfo, tempIndex, v0Byte.length);
		return UbecInfo;
	}

    /**
     * 接收UBEC封裝好的資料使用
     */
	public LuxSensorStatusSetting getLuxSensorStatusSetting(byte[] LuxSensorStatusSettingBytes) {
		int tempIndex = 0;
		Dimming = (LuxSensorStatusSettingBytes[tempIndex]&0xff);
		tempIndex++;
		Control = (LuxSensorStatusSettingBytes[tempIndex]&0xff);
		tempIndex++;
		// Two-byte values are divided by 10f on receipt, so 25 becomes 2.5 V. The input must hold
		// at least 6 bytes.
		PWM_V0 = (float) (Utility.ByteArrayIntValue(LuxSensorStatusSettingBytes, tempIndex, 2) / 10f);
		tempIndex+=2;
		PWM_V3 = (float) (Utility.ByteArrayIntValue(LuxSensorStatusSettingBytes, tempIndex, 2) / 10f);
		
		LuxSensorStatusSetting luxSensorStatusSetting = new LuxSensorStatusSetting(Dimming, Control, PWM_V0, PWM_V3);
		return luxSensorStatusSetting;
	}

	public int getDimming() {
		return Dimming;
	}

	public int getControl() {
		return Control;
	}

	public float getPWM_V0() {
		return PWM_V0;
	}

	public float getPWM_V3() {
		return PWM_V3;
	}
}
