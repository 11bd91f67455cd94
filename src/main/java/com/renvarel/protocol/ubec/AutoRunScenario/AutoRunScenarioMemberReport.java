/*
 * Encodes and decodes the report listing a run scenario's members: a one-byte count followed by
 * two bytes per member. The layout matches AutoRunScenarioAdd, and the encoder returns null when
 * RunScenario is not count*2 bytes.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioMemberReport {

    byte[] RunScenario=new byte[2];
    int count = 0;

    public AutoRunScenarioMemberReport() {


    }

    public AutoRunScenarioMemberReport(int aCount,byte[] aRunScenario)
    {
        count=aCount;
        RunScenario=aRunScenario;
    }

    public byte[] AutoRunScenarioMemberByte()
    {
        int tempIndex = 0;
        // Count 4 gives 4*2 + 1 = 9 bytes.
        byte[] ubecInfo = new byte[count * 2 + 1];

        // Returns null on a length mismatch rather than throwing.
        if (RunScenario.length != count * 2) {
            ubecInfo = null;
        } else {


            //count=1byte
            ubecInfo[tempIndex] = (new Integer(count)).byteValue();
            tempIndex++;

            //RunScenario=count*2byte
            System.arraycopy(RunScenario, 0, ubecInfo, tempIndex, RunScenario.length);
            tempIndex += RunScenario.length;
        }

        return ubecInfo;


    }

    public AutoRunScenarioMemberReport getAutoRunScenarioMember(byte[] content)
    {

        int tempIndex = 0;
        // The count is read unsigned, and content must hold 1 + 2*count bytes. This instance's
        // count and RunScenario are overwritten as well.
        count = content[tempIndex] & 0xFF;
        tempIndex++;
        RunScenario=new byte[count * 2];

        for (int index = 0; index < count; index++) {
            System.arraycopy(content, tempIndex, RunScenario, index * 2, 2);
            tempIndex += 2;
        }

        AutoRunScenarioMemberReport AutoRunScenarioMember=new AutoRunScenarioMemberReport(count,RunScenario);

        return AutoRunScenarioMember;
    }

    public int getCount() {
        return count;
    }

    public byte[] getRunScenario() {
        return RunScenario;
    }
}
