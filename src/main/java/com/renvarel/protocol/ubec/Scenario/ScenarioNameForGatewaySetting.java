/*
 * Packs and unpacks a gateway scenario-name record laid out as 2 MAC bytes, one length byte, then
 * the name bytes. The byte builder reads the MAC and name fields. The parser fills those same
 * fields on the instance it is called on, then returns a new object that shares the same arrays.
 */
package com.renvarel.protocol.ubec.Scenario;

public class ScenarioNameForGatewaySetting {

	byte [] MAC = new byte [2];//16
	byte [] name = new byte [0];

    public ScenarioNameForGatewaySetting()
    {

    }

    public ScenarioNameForGatewaySetting(byte [] MAC, byte [] name)
	{
        this.MAC = MAC;
        this.name = name;
	}

    public byte [] ScenarioNameForGatewaySettingByte()
    {
    	// Size is 2 + 1 + name length, so a 5-byte name gives 8 bytes; MAC is expected to hold 2
    	// bytes, and fewer makes the copy below throw IndexOutOfBoundsException.
    	byte ubecInfo [] = new byte[MAC.length + 1 + name.length];// 1 is name length
		int tempIndex = 0;

		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 2);
		tempIndex = tempIndex + 2;
		
		// Only the low 8 bits of the length are written, so the parser can read back at most 255.
		ubecInfo[tempIndex] = new Integer(name.length).byteValue();
		tempIndex = tempIndex + 1;
		System.arraycopy(name, 0, ubecInfo, tempIndex, name.length);
		
		return ubecInfo;
    }

    public ScenarioNameForGatewaySetting getScenarioNameForGatewaySetting(byte [] ScenarioNameForGatewaySettingBytes)
    {
		int tempIndex = 0;

		MAC = new byte[2];
		System.arraycopy(ScenarioNameForGatewaySettingBytes, tempIndex, MAC, 0, 2);
		tempIndex = tempIndex + 2;

		// Masking with 0xff turns the signed byte into 0..255, so a length byte of 0xC8 reads as
		// 200 rather than -56.
		int name_length = ScenarioNameForGatewaySettingBytes[tempIndex]&0xff;
		tempIndex = tempIndex + 1;
		
		name = new byte [name_length];
		System.arraycopy(ScenarioNameForGatewaySettingBytes, tempIndex, name, 0, name_length);

		ScenarioNameForGatewaySetting ScenarioNameForGatewaySetting1 = new ScenarioNameForGatewaySetting(MAC, name);
		return ScenarioNameForGatewaySetting1;
    }

	public byte [] getMAC(){
		return MAC;
	}

	public byte [] getName(){
		return name;
	}
}
