/*
 * Holds a lazily created singleton. Its static Application method returns false for every received
 * object, whether or not hascontent reports content, and prints a line only when the object has
 * none.
 */
package com.pelraVan.technique.protocol.GS_13e;

import com.pelraVan.technique.multiPacket.CombinContiPacket;

public class GS_Operation {
  static GS_Operation instance = null;
  GS_Codec GS_Codec;
  GS_Object GS_Object;
  CombinContiPacket CombinContiPacket;


 public static GS_Operation getinstance() {
 if (instance == null) { instance = new GS_Operation(); }
 return instance;
 }


 //============================================================================
  private GS_Operation(){

   }
   public static boolean Application(GS_Object Object_receive){



   if (Object_receive.hascontent() == false)
   {
      System.out.println ("hascontent = false");
       return false;
   }

   return false;

  }

}
