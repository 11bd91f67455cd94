/*
 * Decodes a report payload into fixed fields and a variable list of two-byte group IDs. The parser
 * reads strictly in this order: a count byte, 8 MAC bytes, 2 type bytes, 1 IsParent byte, 2
 * ParentGroupID bytes, a GroupCount byte, then GroupCount pairs. The fixed-size arrays are filled
 * in place and shared with every object this instance has returned, so a later parse changes their
 * contents. GroupID is reallocated on each call.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayGetRCInformationReport {
    private int count = 0;
    private byte[] MAC = new byte[8];//指令所帶之參數
    private byte[] type = new byte[2];//指令所帶之參數
    private byte[] IsParent = new byte[1];
    private byte[] ParentGroupID = new byte[2];
    private int GroupCount = 0;
    /**
     * Holds GroupCount IDs back to back, two bytes each, and is null until a parse has run.
     */
    private byte[] GroupID;

    public GatewayGetRCInformationReport(){}
    public GatewayGetRCInformationReport(int count, byte[] MAC, byte[] type, byte[] IsParent, byte[] ParentGroupID, int GroupCount, byte[] GroupID ){
        this.count = count;
        this.MAC = MAC;
        this.type = type;
        this.IsParent = IsParent;
        this.ParentGroupID = ParentGroupID;
        this.GroupCount = GroupCount;
        this.GroupID = GroupID;
    }

    public GatewayGetRCInformationReport getGatewayGetRCInformationReport( byte[] content ) {
        byte[] GatewayGetRCInformationReportBytes = content;
        int tempIndex = 0;

        // count is read as unsigned but is only stored; it does not decide how many bytes are
        // read.
        count = (int)(GatewayGetRCInformationReportBytes[ tempIndex ] & 0xFF); tempIndex ++;

        // Each copy moves tempIndex forward by the field's length, so after these four copies the
        // index is 1 + 8 + 2 + 1 + 2 = 14, where the GroupCount byte sits.
        System.arraycopy( GatewayGetRCInformationReportBytes, tempIndex, MAC, 0, MAC.length ); tempIndex = tempIndex + MAC.length;
        System.arraycopy( GatewayGetRCInformationReportBytes, tempIndex, type, 0, type.length ); tempIndex = tempIndex + type.length;
        System.arraycopy( GatewayGetRCInformationReportBytes, tempIndex, IsParent, 0, IsParent.length ); tempIndex = tempIndex + IsParent.length;
        System.arraycopy( GatewayGetRCInformationReportBytes, tempIndex, ParentGroupID, 0, ParentGroupID.length ); tempIndex = tempIndex + ParentGroupID.length;
        GroupCount = (int)(GatewayGetRCInformationReportBytes[ tempIndex ] & 0xFF); tempIndex ++;

        // 每個 GroupID 佔 2 bytes
        GroupID = new byte[GroupCount * 2];
        for (int i = 0; i < GroupCount; i++) {
            // Group i lands at offset i*2. With GroupCount 3 the pairs take bytes 15 to 20, so the
            // content must be at least 21 bytes. Shorter content makes arraycopy throw
            // IndexOutOfBoundsException.
            System.arraycopy( GatewayGetRCInformationReportBytes, tempIndex, GroupID, (i * 2), 2); tempIndex = tempIndex + 2;
        }

        GatewayGetRCInformationReport GatewayGetRCInformationReport1 = new GatewayGetRCInformationReport( count, MAC, type, IsParent, ParentGroupID, GroupCount, GroupID );

        return GatewayGetRCInformationReport1;
    }

    public int getCount(){ return count; }
    public byte[] getMAC(){ return MAC; }
    public byte[] getType(){ return type; }
    public byte[] getIsParent(){ return IsParent; }
    public byte[] getParentGroupID(){ return ParentGroupID; }
    public int getGroupCount(){ return GroupCount; }
    public byte[] getGroupID(){ return GroupID; }
}
