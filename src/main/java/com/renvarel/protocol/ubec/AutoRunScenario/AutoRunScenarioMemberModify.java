/*
 * Encodes and decodes the payload that changes the members of a run scenario: a two-byte ID, a
 * one-byte count, then two bytes per member entry. The encoder returns null when RunScenario is
 * not exactly count*2 bytes long.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioMemberModify {

    int count = 0;
    byte[] AutoRunID =new byte[2];
    byte[] RunScenario=new byte[2];

    public AutoRunScenarioMemberModify() {
    }

    public AutoRunScenarioMemberModify(byte[] aAutoRunID,int aCount,byte[] aRunScenario)
    {
        AutoRunID=aAutoRunID;
        count=aCount;
        RunScenario=aRunScenario;
    }


    public byte[] AutoRunScenarioMemberModifyByte()
    {
        int tempIndex = 0;
        // The fixed part is 3 bytes, 2 for the ID and 1 for the count, so count 2 gives 2*2 + 3 =
        // 7 bytes. This size assumes a two-byte AutoRunID, because the whole ID array is copied
        // in.
        byte[] ubecInfo = new byte[count * 2 + 3];

        // A mismatch returns null, so callers must check the result before sending.
        if (RunScenario.length != count * 2) {
            ubecInfo = null;
        } else {


            //AutoRunID=2byte
            System.arraycopy(AutoRunID, 0, ubecInfo, tempIndex, AutoRunID.length);
            tempIndex += AutoRunID.length;

            //count=1byte
            ubecInfo[tempIndex] = (new Integer(count).byteValue());
            tempIndex++;

            for (int index = 0; index < count; index++) {


                //RunScenario=2byte each
                System.arraycopy(RunScenario, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

            }
        }

        return ubecInfo;


    }

    public AutoRunScenarioMemberModify getAutoRunScenarioMemberModify(byte[] content)
    {

        int tempIndex = 0;

        // Writes into a fresh AutoRunID array, so an object parsed earlier keeps its own ID.
        AutoRunID = new byte[AutoRunID.length];
        // The ID length comes from the current field, which is two bytes unless this instance was
        // built with a different ID.
        System.arraycopy(content, tempIndex, AutoRunID, tempIndex, AutoRunID.length);
        tempIndex += AutoRunID.length;

        // This local count shadows the field, so AutoRunID and RunScenario are updated here but
        // the field count is not. Only the returned object holds the parsed count. For example,
        // content 00 05 02 AA BB CC DD gives ID 00 05, count 2, and entries AA BB and CC DD.
        int count = content[tempIndex] & 0xFF;
        RunScenario = new byte[count * 2];
        tempIndex++;

        for (int index = 0; index < count; index++) {


            System.arraycopy(content, tempIndex, RunScenario, index * 2, 2);
            tempIndex += 2;

        }

        AutoRunScenarioMemberModify AutoRunScenarioMemberModify=new AutoRunScenarioMemberModify(AutoRunID,count,RunScenario);

        return AutoRunScenarioMemberModify;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }

    public int getCount() {
        return count;
    }

    public byte[] getRunScenario() {
        return RunScenario;
    }
}
