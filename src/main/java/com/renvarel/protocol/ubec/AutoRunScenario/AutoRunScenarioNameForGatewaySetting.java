/*
 * Encodes and decodes the payload that sets one run scenario's name: a two-byte ID, a one-byte
 * name length, then the name bytes. The name defaults to an empty array, which encodes as a length
 * byte of zero.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioNameForGatewaySetting {

    byte[] AutoRunID =new byte[2];
    byte[] name=new byte[0];

    public AutoRunScenarioNameForGatewaySetting() {
    }

    public AutoRunScenarioNameForGatewaySetting(byte[] aAutoRunID,byte[] aName)
    {
        AutoRunID=aAutoRunID;
        name=aName;
    }

    public byte[] AutoRunScenarioNameForGatewaySettingByte()
    {
        int tempIndex = 0;
        // The layout expects a two-byte ID, so an ID of 2 bytes with a name of 4 bytes gives 2 + 1
        // + 4 = 7 bytes.
        byte[] ubecInfo = new byte[AutoRunID.length+1+name.length];

            //AutoRunID=2byte
            System.arraycopy(AutoRunID, 0, ubecInfo, tempIndex, 2);
            tempIndex += 2;

            //name size=1byte
            ubecInfo[tempIndex] = (new Integer(name.length).byteValue());
            tempIndex++;

            //name
            System.arraycopy(name, 0, ubecInfo, tempIndex, name.length);

        return ubecInfo;


    }

    public AutoRunScenarioNameForGatewaySetting getAutoRunScenarioNameForGatewaySetting(byte[] content)
    {

        int tempIndex = 0;

        AutoRunID=new byte[2];
        System.arraycopy(content, tempIndex, AutoRunID, tempIndex, 2);
        tempIndex += 2;

        // The length is read unsigned, and content must hold 3 + nameSize bytes. The parsed ID and
        // name also replace this instance's fields.
        int nameSize = content[tempIndex] & 0xFF;
        tempIndex++;

        name = new byte[nameSize];
        System.arraycopy(content, tempIndex, name, 0, name.length);

        AutoRunScenarioNameForGatewaySetting AutoRunScenarioNameForGatewaySetting=new AutoRunScenarioNameForGatewaySetting(AutoRunID,name);

        return AutoRunScenarioNameForGatewaySetting;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }

    public byte[] getName() {
        return name;
    }
}
