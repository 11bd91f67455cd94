/*
 * Wraps an 8-byte address. A 16-character string is converted with Utility.toByteArray, while any
 * other string or array length leaves the bytes null, which encode rejects.
 */
package com.pelraVan.technique.protocol.GS_13e;

import Util.Utility;

public class GS_IP {
    byte[] GS_IP = null;
    public GS_IP(String IP){


         if(IP.length()==16)
         {
           GS_IP = Utility.toByteArray(IP);
         }
         else
         {
          GS_IP = null;
         }


    }

    public GS_IP(byte[] IP){


         if(IP.length==8)
         {
         // Keeps the caller's array itself, not a copy.
         GS_IP = IP;
         }
         else
         {
           GS_IP = null;
         }

    }
    public byte[] getBytes()
    {
        return (GS_IP!=null)?GS_IP :null;

    }
}
