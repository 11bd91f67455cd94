/*
 * Holds the fields of one message as encode writes them and decode fills them: SEQ, ContiID,
 * PanID, both addresses, ApplyID and payload. The payload is either a GS_application or raw bytes,
 * chosen by isExtra, which the byte-array constructor and set_contentBytes switch on. The SEQ byte
 * packs a sequence number, a message type and an object-ID bit, and the getters unpack them with
 * the masks below.
 */
package com.pelraVan.technique.protocol.GS_13e;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GS_Object {
  /**
   * Message-type codes are stored already shifted into bits 3..1 of SEQ, so each is twice the
   * value getMessageType returns.
   */
  public static final int GetReq = Integer.parseInt("00000000",2);
  public static final int SetReq = Integer.parseInt("00000010",2);
  public static final int SetReqNoReply = Integer.parseInt("00000100",2);
  public static final int VoiceApply = Integer.parseInt("00000110",2);
  public static final int GetResACK = Integer.parseInt("00001000",2);
  public static final int SetResACK = Integer.parseInt("00001010",2);
  public static final int GetResNAK = Integer.parseInt("00001100",2);
  public static final int SetResNAK = Integer.parseInt("00001110",2);


  /**
   * Default SEQ 1 means sequence number 0, message type GetReq and object-ID bit 1.
   */
  byte GS_SEQ =  1;
  byte SNbit = (byte)0xf0;   //bit7~bit4
  byte MTbit = (byte)0x0e;  //bit3~bit1
  byte MIDbit = (byte)0x01;  //bit0


  GS_IP SourceIP = null; //8 bytes
  /**
   * Defaults: the destination is eight 0xFF bytes, ContiID is two zero bytes and PanID is two 0xFF
   * bytes, and encode writes these unless they are set.
   */
  byte[] Broadcast = new byte[] {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF };
  GS_IP DestinationIP = new GS_IP(Broadcast); //8 bytes

  byte[] ContiID = new byte[] {0 ,0};
  byte[] PanID = new byte[] {(byte)0xFF, (byte)0xFF };
  GS_applyID applyID = null;

  GS_application gs_application =null;

  byte[] applicationBytes =null ;
  boolean isExtra= false;

  public GS_Object() {

  }

  public GS_Object(byte GS_SEQ ,GS_IP SourceIP,GS_IP DestinationIP, GS_applyID applyID, GS_application application) {
   this.GS_SEQ = GS_SEQ;
   this.SourceIP = SourceIP;
   this.DestinationIP = DestinationIP;
   this.applyID = applyID;
   this.gs_application = application;

  }

  public GS_Object(byte GS_SEQ ,GS_IP SourceIP,GS_IP DestinationIP, GS_applyID applyID, byte[] application) {
   this.GS_SEQ = GS_SEQ;
   this.SourceIP = SourceIP;
   this.DestinationIP = DestinationIP;
   this.applyID = applyID;
   this.applicationBytes = application;
   this.isExtra = true;
  }

  public void setGS_ContiID(byte[] ContiID)
  {
    this.ContiID=ContiID;
 }

  public void setGS_PanID(byte[] PanID)
  {
    this.PanID=PanID;
 }


  public void setGS_SEQ(byte GS_SEQ)
  {
    this.GS_SEQ=GS_SEQ;
 }

  public void setGS_SourceIP(GS_IP SourceIP)
  {
    this.SourceIP=SourceIP;
 }

  public void setGS_DestinationIP(GS_IP DestinationIP)
  {
    this.DestinationIP=DestinationIP;
 }

  public void set_ID(GS_applyID applyID)
  {
    this.applyID=applyID;
 }

  public void set_content(GS_application gs_application)
  {
     this.gs_application=gs_application;
  }

  public void set_contentBytes(byte[]cber_application)
  {
    this.applicationBytes=cber_application;
    this.isExtra = true;
  }

//==============================================================================

  public byte getGS_SEQ(){
    return GS_SEQ;

    }


  public byte[] getGS_ContiID(){
    return ContiID;

  }

  public byte[] getGS_PanID(){
    return PanID;

  }

  public int getSequenceNumber(){
  // Masking with 0xff undoes the sign extension of the byte: SEQ 0xF5 gives 0xF0 >> 4 = 15, not a
  // negative value.
  return ((GS_SEQ&SNbit)&0xff)>>4;
  }

    public int getMessageType(){
    // E.g. SEQ 0x35: 0x35 & 0x0e = 0x04, shifted right to 2. getMessageTypeString(2) shifts it
    // back to 4, which is SetReqNoReply.
    return (byte)(GS_SEQ&MTbit)>>1;
  }

    public  String getMessageTypeString(int IntType){
        String MessageType = "";
        // Shifts the argument back to the bit positions of the constants; a value matching none of
        // them gives NoKnown.
        int Type = IntType<<1;
        if (Type==this.GetReq){
           MessageType = "GetReq";
        } else if (Type==this.SetReq){
           MessageType = "SetReq";
        } else if (Type==this.SetReqNoReply){
           MessageType = "SetReqNoReply";
        }else if (Type==this.VoiceApply){
           MessageType = "VoiceApply";
        } else if (Type==this.GetResACK){
           MessageType = "GetResACK";
        } else if (Type==this.SetResACK){
           MessageType = "SetResACK";
        } else if (Type==this.GetResNAK){
           MessageType = "GetResNAK";
        }else if (Type==this.SetResNAK){
           MessageType = "SetResNAK";
        }else{
          MessageType = "NoKnown";
        }
        return MessageType;
    }


  public int getMessageObjectID(){
    return GS_SEQ&MIDbit;
  }
  /**
   * True only for SetReq, GetResACK and SetReqNoReply.
   */
  public boolean hascontent(){
      if(
           (this.getMessageType()<<1==GS_Object.SetReq)||
           (this.getMessageType()<<1==GS_Object.GetResACK)||
           (this.getMessageType()<<1==GS_Object.SetReqNoReply)
      ){
         return true;
      }
      else{
         return false;
      }
  }


  public GS_IP getGS_SourceIP(){return SourceIP;}
  
  public GS_IP getGS_DestinationIP(){return DestinationIP;}

  public GS_applyID getGS_applyID(){return applyID;}

  public GS_application getGS_content(){return gs_application;}

  /**
   * When isExtra is false, gs_application must be set, or this throws NullPointerException.
   */
  public byte[] getGS_contentBytes(){return (!isExtra)? gs_application.getbytes() : applicationBytes;}

  public boolean isExtra(){return isExtra;}
}
