/*
 * Encodes and decodes the report of run scenario names: a one-byte count, then for each scenario a
 * two-byte ID, a one-byte name length and that many name bytes. IDs are packed in one array, with
 * entry i at AutoRunID[2i] to AutoRunID[2i+1]. Names are held in a list in the same order. The
 * encoder returns null when AutoRunID is not count*2 bytes.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

import java.util.ArrayList;

public class AutoRunScenarioNameForGatewayReport {

    int count = 0;
    byte[] AutoRunID =new byte[2];
    ArrayList<byte[]> nameArrayList=new ArrayList<byte[]>();

    public AutoRunScenarioNameForGatewayReport() {
    }

    public AutoRunScenarioNameForGatewayReport(int aCount,byte[] aAutoRunID,ArrayList<byte[]> aNameArrayList)
    {
        count=aCount;
        AutoRunID=aAutoRunID;
        nameArrayList =aNameArrayList;
    }

    public byte[] AutoRunScenarioNameForGatewayReportByte()
    {
        int tempIndex = 0;

        int nameSize=0;
        // Name lengths vary, so their total is summed first; the buffer size is only known after
        // walking the list.
        for (int i = 0; i < nameArrayList.size(); i++) {
            nameSize += nameArrayList.get(i).length;
        }

        // For count 2 with names of 3 and 5 bytes, the size is 2*2 + 1 + 2 + 8 = 15 bytes.
        byte[] ubecInfo = new byte[count * 2 + 1 + count + nameSize];

        if (AutoRunID.length != count * 2) {
            ubecInfo = null;
        } else {

            ubecInfo[tempIndex] = (new Integer(count)).byteValue();
            tempIndex++;

            // nameArrayList must have at least count entries, or get(index) throws.
            for (int index = 0; index < count; index++) {


                System.arraycopy(AutoRunID, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

                // The length byte keeps only the low 8 bits, so a name must be at most 255 bytes
                // to decode back the same.
                ubecInfo[tempIndex] = (new Integer(nameArrayList.get(index).length)).byteValue();
                tempIndex++;

                System.arraycopy(nameArrayList.get(index), 0, ubecInfo, tempIndex, nameArrayList.get(index).length);
                tempIndex += nameArrayList.get(index).length;

            }
        }
        return ubecInfo;

    }

    public AutoRunScenarioNameForGatewayReport getAutoRunScenarioNameForGatewayReport(byte[] content)
    {

        int tempIndex =0;


        count = content[tempIndex] & 0xFF;
        tempIndex++;

        AutoRunID =new byte[count*2];
        // A new list is made for each parse, so a report returned earlier keeps its names.
        nameArrayList = new ArrayList<byte[]>();


        for(int index=0;index<count;index++)
        {
            System.arraycopy(content, tempIndex, AutoRunID, index*2, 2);
            tempIndex += 2;

            // The length is read unsigned, and the cursor then skips the name, so each entry's
            // position depends on all the name lengths before it.
            int nameSize=content[tempIndex] & 0xFF;
            tempIndex++;

            byte[] name = new byte[nameSize];
            System.arraycopy(content, tempIndex, name, 0, name.length);
            nameArrayList.add(name);
            tempIndex += name.length;

        }

        AutoRunScenarioNameForGatewayReport AutoRunScenarioNameForGatewayReport=new AutoRunScenarioNameForGatewayReport(count,AutoRunID,nameArrayList);

        return AutoRunScenarioNameForGatewayReport;

    }

    public int getCount() {
        return count;
    }

    public byte[] getAutoRunID() {
        return AutoRunID;
    }

    /**
     * Returned as a raw ArrayList, but its elements are the byte[] names in ID order.
     */
    public ArrayList getNameArrayList() {
        return nameArrayList;
    }
}
