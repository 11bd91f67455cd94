/*
 * Encodes and decodes a one-byte switch setting.
 */
package com.renvarel.protocol.ubec.SmartPlug;

public class SmartPlugSwitchSetting {
	int 	Switch   = 0;

	public SmartPlugSwitchSetting(){
		
	}
	public SmartPlugSwitchSetting(int 	Switch) {
		this.Switch			= Switch;
	}
	public byte[] SmartPlugSwitchSettingByte() {
		byte [] ubecInfo = new byte[1];
		int	tempIndex = 0;
		
		// Only the low 8 bits of Switch are sent, so 257 encodes as 1; decoding masks with 0xff
		// and gives 0 to 255 rather than a negative value.
		ubecInfo[0] = new Integer( this.Switch).byteValue();
		tempIndex += 1; 
		return ubecInfo;
	}
	public SmartPlugSwitchSetting getSmartPlugSwitchSetting( byte[] content) {
		int	tempIndex = 0;
		SmartPlugSwitchSetting result;
		
		Switch		= (int)(0xff & content[tempIndex]);
		tempIndex += 1;
	
		result = new SmartPlugSwitchSetting(Switch);
		return result;
	}
	public int getSwitch() {
		return Switch;
	}
}
