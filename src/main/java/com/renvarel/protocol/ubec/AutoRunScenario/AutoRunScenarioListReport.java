/*
 * Encodes and decodes the run scenario list report: a one-byte count, then for each scenario a
 * two-byte ID, one status byte and one interval byte. The three arrays run in parallel, with entry
 * i at AutoRunID[2i] to AutoRunID[2i+1], Status[i] and Interval[i]. The encoder returns null when
 * AutoRunID is not exactly count*2 bytes long.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioListReport {

    int count = 0;
    byte[] AutoRunID =new byte[2];
    byte[] Status;
    byte[] Interval;

    public AutoRunScenarioListReport() {
    }

    public AutoRunScenarioListReport(int aCount,byte[] aAutoRunID,byte[] aStatus,byte[] aInterval)
    {
        count=aCount;
        AutoRunID=aAutoRunID;
        Status=aStatus;
        Interval=aInterval;
    }

    public byte[] AutoRunScenarioListReportByte()
    {
        int tempIndex = 0;
        // Each entry takes 4 bytes after the count byte, so count 2 gives 1 + 2*4 = 9 bytes.
        byte[] ubecInfo = new byte[count * 2 + 1 + count * 1 + count * 1];

        // Only AutoRunID's length is checked here. Status and Interval must each hold at least
        // count bytes or arraycopy throws.
        if (AutoRunID.length != count * 2) {
            ubecInfo = null;
        } else {


            ubecInfo[tempIndex] = (new Integer(count)).byteValue();
            tempIndex++;

            // Fields are interleaved per entry rather than grouped by field, and the decoder reads
            // them in the same ID, status, interval order.
            for (int index = 0; index < count; index++) {


                System.arraycopy(AutoRunID, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

                System.arraycopy(Status, index * 1, ubecInfo, tempIndex, 1);
                tempIndex += 1;

                System.arraycopy(Interval, index * 1, ubecInfo, tempIndex, 1);
                tempIndex += 1;
            }
        }
        return ubecInfo;

    }

    public AutoRunScenarioListReport getAutoRunScenarioListReport(byte[] content)
    {

        int tempIndex =0;


        // Content must hold 1 + 4*count bytes. This call overwrites the instance's own fields as
        // well as building the returned report.
        count= content[tempIndex]&0xFF;
        tempIndex++;

        AutoRunID =new byte[count*2];
        Status=new byte[count*1];
        Interval=new byte[count*1];

        for(int index=0;index<count;index++)
        {
            System.arraycopy(content, tempIndex, AutoRunID, index*2, 2);
            tempIndex += 2;
            System.arraycopy(content, tempIndex, Status, index*1, 1);
            tempIndex += 1;
            System.arraycopy(content, tempIndex, Interval, index*1, 1);
            tempIndex += 1;
        }

        AutoRunScenarioListReport AutoRunScenarioListReport=new AutoRunScenarioListReport(count,AutoRunID,Status,Interval);

        return AutoRunScenarioListReport;

    }

    public int getCount() {
        return count;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }

    public byte[] getStatus() {
        return Status;
    }

    public byte[] getInterval() {
        return Interval;
    }
}
