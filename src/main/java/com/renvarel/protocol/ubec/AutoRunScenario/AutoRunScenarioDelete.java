/*
 * Encodes and decodes the payload for deleting a run scenario, which is only its two-byte ID. The
 * no-argument constructor serves callers that only decode.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioDelete {

    byte[] AutoRunID =new byte[2];

    public AutoRunScenarioDelete() {
    }

    public AutoRunScenarioDelete(byte[] aAutoRunID)
    {
        AutoRunID=aAutoRunID;
    }

    public byte[] AutoRunScenarioDeleteByte()
    {
        int tempIndex = 0;
        byte[] ubecInfo = new byte[AutoRunID.length];

        // Exactly two bytes are copied. An ID longer than two bytes leaves zeros after them, and a
        // shorter one makes arraycopy throw.
        System.arraycopy(AutoRunID, 0, ubecInfo, tempIndex, 2);

        return ubecInfo;
    }

    public AutoRunScenarioDelete getAutoRunScenarioDelete(byte[] content)
    {
        int tempIndex = 0;

        AutoRunID =new byte[2];

        // Reads the first two bytes of content, and content shorter than two bytes throws. The
        // parsed ID also replaces this instance's field.
        System.arraycopy(content, tempIndex, AutoRunID, 0, 2);
        tempIndex += 2;


        AutoRunScenarioDelete AutoRunScenarioDelete=new AutoRunScenarioDelete(AutoRunID);

        return AutoRunScenarioDelete;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }
}
