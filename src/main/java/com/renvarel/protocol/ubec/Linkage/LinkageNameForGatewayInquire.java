/*
 * Represents an inquiry with no fields: the send method yields an empty payload, and the receive
 * method ignores its input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LinkageNameForGatewayInquire {
    public LinkageNameForGatewayInquire() {   //無欄位內容
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LinkageNameForGatewayInquireByte() {
        byte[] UbecInfo = new byte[0];
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LinkageNameForGatewayInquire getLinkageNameForGatewayInquire(byte[] LinkageNameForGatewayInquireBytes) {
        LinkageNameForGatewayInquire linkageNameForGatewayInquire = new LinkageNameForGatewayInquire();
        return linkageNameForGatewayInquire;
    }
}
