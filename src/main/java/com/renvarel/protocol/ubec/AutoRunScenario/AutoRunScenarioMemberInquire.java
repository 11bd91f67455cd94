/*
 * Encodes and decodes the payload asking for the members of one run scenario, which is only its
 * two-byte ID. The no-argument constructor serves callers that only decode.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioMemberInquire {

    byte[] AutoRunID =new byte[2];

    public AutoRunScenarioMemberInquire() {
    }

    public AutoRunScenarioMemberInquire(byte[] aAutoRunID)
    {
        AutoRunID=aAutoRunID;
    }

    public byte[] AutoRunScenarioMemberInquireByte()
    {
        int tempIndex = 0;
        byte[] ubecInfo = new byte[AutoRunID.length];

        // Exactly two bytes are copied. A longer ID leaves zeros after them, and a shorter one
        // makes arraycopy throw.
        System.arraycopy(AutoRunID, 0, ubecInfo, tempIndex, 2);

        return ubecInfo;
    }

    public AutoRunScenarioMemberInquire getAutoRunScenarioMemberInquire(byte[] content)
    {
        int tempIndex = 0;

        AutoRunID =new byte[2];

        // Needs at least two bytes of content. The parsed ID also replaces this instance's field.
        System.arraycopy(content, tempIndex, AutoRunID, 0, 2);
        tempIndex += 2;

        AutoRunScenarioMemberInquire AutoRunScenarioMemberInquire=new AutoRunScenarioMemberInquire(AutoRunID);

        return AutoRunScenarioMemberInquire;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }
}
