/*
 * Encodes and decodes the payload for adding run scenarios: a one-byte count followed by two bytes
 * per scenario entry. Encoding needs an entry array of exactly count*2 bytes.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioAdd {

    byte[] RunScenario = new byte[2];
    int count = 0;

    public AutoRunScenarioAdd(int aCount,byte[] aRunScenario)
    {
        RunScenario=aRunScenario;
        count=aCount;
    }

    public byte[] AutoRunScenarioAddByte()
    {
        int tempIndex = 0;
        // The buffer holds one count byte plus two bytes per entry, so count 3 gives 1 + 3*2 = 7
        // bytes.
        byte[] ubecInfo = new byte[count * 2 + 1];

        // A mismatch between count and the entry bytes makes the encoder return null, so callers
        // must check for null before sending.
        if (RunScenario.length != count * 2) {
            ubecInfo = null;
        }else {


            //count=1byte
            ubecInfo[tempIndex] = (new Integer(count)).byteValue();
            // byteValue keeps only the low 8 bits, so a count above 255 is not decoded back to the
            // same value.
            tempIndex++;

            //RunScenario=count*2byte
            System.arraycopy(RunScenario, 0, ubecInfo, tempIndex, RunScenario.length);
            tempIndex += RunScenario.length;
        }

        return ubecInfo;


    }

    public AutoRunScenarioAdd getAutoRunScenarioAdd(byte[] content)
    {

        int tempIndex = 0;

        // Masking with 0xFF reads the count as 0 to 255 rather than as a signed byte. Parsing also
        // overwrites this instance's count and RunScenario before the new object is returned.
        count = content[tempIndex] & 0xFF;
        tempIndex++;
        RunScenario = new byte[count * 2];
        for (int index = 0; index < count; index++) {
            System.arraycopy(content, tempIndex, RunScenario, index * 2, 2);
            // Index advances two bytes per entry.
            tempIndex += 2;
        }

        return new AutoRunScenarioAdd(count,RunScenario);
    }

    public int getCount() {
        return count;
    }

    public byte[] getRunScenario() {
        return RunScenario;
    }
}
