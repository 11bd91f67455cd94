/*
 * Encodes and decodes a one-byte payload holding an interval for running a scenario. The decoder
 * reads that byte as an unsigned value from 0 to 255 and returns it in a new object.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioImplement {

    int Interval = 0;

    public AutoRunScenarioImplement(int aInterval)
    {
        Interval=aInterval;
    }

    public byte[] AutoRunScenarioImplementByte()
    {
        int tempIndex = 0;
        byte[] ubecInfo = new byte[1];


        // Only the low 8 bits of Interval are sent, so 300 is sent as 44.
        ubecInfo[tempIndex] = (new Integer(Interval).byteValue());
        tempIndex++;

        return ubecInfo;
    }

    public AutoRunScenarioImplement getAutoRunScenarioImplement(byte[] content)
    {
        int tempIndex = 0;

        // This local shadows the field, so this instance's Interval is unchanged and only the
        // returned object carries the parsed value.
        int Interval = content[tempIndex]&0xFF;
        tempIndex++;

        AutoRunScenarioImplement AutoRunScenarioImplement=new AutoRunScenarioImplement(Interval);

        return AutoRunScenarioImplement;
    }

    public int getInterval() {
        return Interval;
    }
}
