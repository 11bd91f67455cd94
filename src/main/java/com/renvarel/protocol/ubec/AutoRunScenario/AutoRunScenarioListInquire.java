/*
 * Encodes and decodes the one-byte payload of a run scenario list inquiry, which carries a switch
 * value. The decoder reads that byte as unsigned and returns a new object.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioListInquire {

    int Switch = 0;

    public AutoRunScenarioListInquire() {
    }

    public AutoRunScenarioListInquire(int aSwitch)
    {
        Switch=aSwitch;
    }

    public byte[] AutoRunScenarioListInquireByte()
    {
        int tempIndex = 0;
        byte[] ubecInfo = new byte[1];

        // Only the low 8 bits of Switch are kept, so values above 255 wrap.
        ubecInfo[tempIndex] = (new Integer(Switch)).byteValue();
        tempIndex++;

        return ubecInfo;
    }

    public AutoRunScenarioListInquire getAutoRunScenarioListInquire(byte[] content)
    {
        int tempIndex = 0;

        // This local shadows the field, so only the returned object holds the parsed switch.
        int Switch = content[tempIndex] & 0xFF;
        tempIndex++;

        AutoRunScenarioListInquire AutoRunScenarioListInquire=new AutoRunScenarioListInquire(Switch);

        return AutoRunScenarioListInquire;
    }

    public int getSwitch() {
        return Switch;
    }
}
