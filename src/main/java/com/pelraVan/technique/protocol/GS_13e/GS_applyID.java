/*
 * Wraps ApplyID bytes, taken as given or from a string's default-charset encoding.
 */
package com.pelraVan.technique.protocol.GS_13e;

public class GS_applyID {
    byte[] GS_ID = null;

    public GS_applyID(String GS_ID){

        this.GS_ID = GS_ID.getBytes();

    }

    public GS_applyID(byte[] GS_ID){

        this.GS_ID = GS_ID;

    }

    public byte[] getBytes(){
        return this.GS_ID;

    }

}
