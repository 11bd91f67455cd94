/*
 * Frames GS_Object messages into byte packets and parses byte streams back into GS_Object
 * instances. encode writes a fixed header: two marker bytes, two length bytes, ContiID, SEQ,
 * PanID, two 8-byte addresses, the 0xFA marker, and the ApplyID length and bytes. It then writes
 * the payload and ends with GSH1, GSEnd and an XOR check byte. decode runs a byte-level state
 * machine over the bytes carried over from earlier calls plus the new input, so a frame may arrive
 * over several calls, even one byte at a time through decodeByte. Parsing state lives in static
 * fields shared by every caller, and the static synchronized methods serialize access to it.
 */
package com.pelraVan.technique.protocol.GS_13e;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.Application_Mib.System_Mib;

public class GS_Codec
{

    /**
     * Parser states. 0 and PACKET_UNKNOWN have no case of their own, so both fall to the default
     * branch, which hunts for a GSH1 byte. PACKET_TYPE expects GSH2, PACKET_LEN reads the two
     * length bytes and PACKET_Collection takes in the rest of the frame.
     */
    private final static int PACKET_LEN = 1;
    private final static int PACKET_TYPE = 2;
    private final static int PACKET_Collection = 3;
    private final static int PACKET_UNKNOWN = 8;
    private static  byte GSH1 = (byte) 0xAA;//GS header 1
    private static  byte GSH2 = (byte)0xBB;//GS header 2
    private static  byte GSEnd = (byte)0xCC;//GS end marker
    private static byte GSHDC = (byte)0xEE;
    private static  byte GSUtility = (byte)0xFA;//GS ApplyID marker
    private static int GSIPsize =8;
    private static int GSIPAllsize = GSIPsize*2;
    private static int GSLength = 2;
    static GS_Codec instance = null;

    /**
     * Offset in the scanned array of the GSH1 byte that opened the current frame, or -1 when no
     * frame is open; used to copy the frame out and to decide what to carry over.
     */
    private static int start_num;
    private static int seqnumber = 0;
    private static byte[] packet;
    /**
     * Whole-frame length read from the two length bytes, headers, trailer and check byte included.
     */
    private static int recvPacketSize;
    /**
     * Running XOR of the frame bytes seen so far, seeded with the opening GSH1 byte and compared
     * with the frame's last byte.
     */
    private static byte cksValue;
    /**
     * Count of frame bytes consumed, used as the position inside the frame in PACKET_LEN and
     * PACKET_Collection.
     */
    private static int idx;
    private static byte[] len = new byte[GSLength];
    private static int current_state = 0;
    private static int MAX_BUFFER_SIZE = 2048;
    /**
     * Holds the unparsed tail of the previous decode call, either a partial frame or the bytes
     * after a decoded frame. decode puts it ahead of the next input and rescans it from its start.
     */
    private static byte[] recvBuffer = new byte[MAX_BUFFER_SIZE];
    private static int recvBufferSize = 0;

    /**
     * Last fully decoded frame, returned by getGS_Packet.
     */
    private static byte[] GS_packet_complete = null;

      public static GS_Codec getinstance() {
         if (instance == null) { instance = new GS_Codec(); }
         return instance;

     }
  private GS_Codec() {
  }
  public static synchronized byte[] encode(GS_Object GSobject)
  {
      byte GS_SEQ  = GSobject.getGS_SEQ();
      byte[] GSSourceIP = GSobject.getGS_SourceIP().getBytes();
      byte[] GSDestinationIP = GSobject.getGS_DestinationIP().getBytes();
      byte[] GSID  = GSobject.getGS_applyID().getBytes();
      byte[] GSContiID =GSobject.getGS_ContiID();
      byte[] GSPanID=GSobject.getGS_PanID();
      byte[] GS_info = GSobject.getGS_contentBytes();
      byte[] packet = null;
      byte[] GSpacket=null;
      byte[] len=null;
      int uu = 0;
      int lrc = 0;
      int packetsize = 0;
      int framehdcL=0 ,contenthdcL=0;

      if (GS_info == null) { GS_info = new byte[0]; }

      if (GSID == null) {
          System.out.println("### ApplyID empty");
          return null;
      }
      else if (GSSourceIP== null) {
          System.out.println("### SourceIP empty");
          return null;
      }
      else
      {
          if(GSSourceIP.length!=GSIPsize)
          {
              System.out.println("### invalid SourceIP length");
              return null;
          }
      }
      if (GSDestinationIP == null) {
          System.out.println("### DestinationIP empty");
          return null;
      }
      else
      {
          if(GSDestinationIP.length!=GSIPsize)
          {
              System.out.println("### invalid DestinationIP length");
              return null;
          }
      }

      // With two-byte ContiID and PanID there are 30 fixed bytes (27 before the payload and 3
      // after it) plus ApplyID and payload. E.g. a 3-byte ApplyID and a 5-byte payload give 38,
      // with the payload at 30..34 and the trailer at 35..37; the length field carries this
      // whole-frame size.
      packetsize = GSPanID.length+8+GSContiID.length+GSIPAllsize+GSLength+GSID.length+GS_info.length+framehdcL+contenthdcL;
      len = Utility.intlengthByteArray(packetsize, GSLength);

      packet = new byte[packetsize];
      GSpacket=new byte[packetsize];

      packet[0]=GSH1;
      packet[1]=GSH2;
      packet[2]=len[0];
      packet[3]=len[1];
      packet[4]=GSContiID[0];
      packet[5]=GSContiID[1];
      packet[6]=GS_SEQ;
      packet[7]=GSPanID[0];
      packet[8]=GSPanID[1];
      packet[9]=GSSourceIP[0];
      packet[10]= GSSourceIP[1];
      packet[11]= GSSourceIP[2];
      packet[12]= GSSourceIP[3];
      packet[13]= GSSourceIP[4];
      packet[14]= GSSourceIP[5];
      packet[15]= GSSourceIP[6];
      packet[16]= GSSourceIP[7];
      packet[17]=GSDestinationIP[0];
      packet[18]= GSDestinationIP[1];
      packet[19]= GSDestinationIP[2];
      packet[20]= GSDestinationIP[3];
      packet[21]= GSDestinationIP[4];
      packet[22]= GSDestinationIP[5];
      packet[23]= GSDestinationIP[6];
      packet[24]= GSDestinationIP[7];
      packet[25]= GSUtility;
      // Only the low 8 bits of the ApplyID length are stored, so decode reads it back as 0..255.
      packet[26]=new Integer(GSID.length).byteValue();
      System.arraycopy(GSID, 0, packet, 27, GSID.length) ;
      System.arraycopy(GS_info, 0, packet, 27+GSID.length, GS_info.length) ;


      // GSpacket is the same size as packet, so this copies it one to one before the last three
      // bytes are overwritten.
      uu=0;
      for(int i=0;i< GSpacket.length;i++)
      {
          GSpacket[i]=packet[uu];
          uu++;
      }

      //LRC
      GSpacket[packet.length-3] = GSH1;
      // Together with the GSH1 just before it, this forms the GSH1, GSEnd pair that decode checks
      // ahead of the check byte.
      GSpacket[packet.length-2] = GSEnd;
      // The check byte is the XOR of every byte before it, trailer markers included. decode builds
      // the same value in cksValue from GSH1 onward and compares it with the final byte.
      for (int i = 0; i <= packet.length-2; i++)
      {
          lrc = lrc ^ GSpacket[i];
      }
      GSpacket[packet.length-1] = (byte) lrc;

      packet = null;
      System.gc();
      return GSpacket;
  }


  /**
   * Works byte by byte because an unfinished frame is kept in recvBuffer and rescanned on the next
   * call, so the frame completes on the call that delivers its check byte.
   */
  public static synchronized GS_Object decodeByte(byte bytes)
  {
  byte[] object = new byte[1];
  object[0] = bytes;
  return decode(object, 1);
  }

  /**
   * Returns the first valid frame found in the carried-over bytes followed by the first size bytes
   * of the input, or null if none completes. size must not exceed bytes.length, and bytes may be
   * null only with size 0, which rescans the carried-over bytes alone. Parser state is reset on
   * each call, so the carried-over bytes are parsed again from their beginning.
   */
  public static synchronized GS_Object decode(byte[] bytes, int size)
  {
    int tmpsize = 0;
    byte[] object = null;
    int datasize = 0;
    GS_Object GSobject = null;
    boolean Collection_complete = false;
    start_num = -1;
    current_state = 0;
    recvPacketSize = 0;
    System.out.println("receive decode");
    if ((bytes == null) && (size != 0)) {
      return null;
    }

    datasize = recvBufferSize + size;

    if (datasize == 0) {
      return null;
    }
    // With nothing carried over, the caller's array is scanned in place; otherwise a new array
    // joins the carried tail and the new input.
    if (recvBufferSize == 0)
    {
      object = bytes;
    }
    else if (recvBufferSize > 0)
    {
      object = new byte[datasize];
      System.arraycopy(recvBuffer, 0, object, 0, recvBufferSize);
      if (size > 0) {
        System.arraycopy(bytes, 0, object, recvBufferSize, size);
      }
    }
    // Cleared before scanning so the carry-over is rebuilt only from this scan's outcome.
    recvBufferSize = 0;
    for (int i = 0; i < datasize; i++)
    {
      switch (current_state)
      {
      case PACKET_TYPE:
        // Any byte other than GSH2 after GSH1 drops the frame and resumes the header hunt with the
        // next byte.
        if (object[i] == GSH2) {
          cksValue ^= object[i];
          current_state = PACKET_LEN;
        } else {
          current_state = PACKET_UNKNOWN;
          start_num = -1;
        }

        break;
      case PACKET_Collection:
        // Reached on the frame's last byte. The byte must equal the XOR so far and be preceded by
        // GSEnd and GSH1, as encode writes them.
        if (idx==recvPacketSize) {

          if ((cksValue == object[i]) && (object[i - 1] == GSEnd) && (object[i - 2] == GSH1)) {
            System.arraycopy(object, start_num, packet, 0, recvPacketSize);
              Collection_complete=true;
          }
          else
          {
            if (datasize > recvPacketSize) {
              recvBufferSize = (datasize - recvPacketSize);
              System.arraycopy(object, recvPacketSize, recvBuffer, 0, recvBufferSize);
            }
            idx = 0;
            start_num = -1;
          }
        }
        else if (idx < recvPacketSize) {
          cksValue ^= object[i];
          idx += 1;
        }
        else {
          current_state = PACKET_UNKNOWN;

          idx = 0;
          start_num = -1;
        }
        break;

      case PACKET_LEN:
        cksValue = (byte)(cksValue ^ object[i]);
        // idx is 0 for the first length byte and 1 for the second; the increment after this switch
        // moves it only while the state is still PACKET_LEN.
        switch (idx) {
        case 0:
          len[tmpsize] = object[i];
          tmpsize += 1;

          break;
        case 1:
          len[tmpsize] = object[i];

            tmpsize += 1;
            if (tmpsize >= 2) {
              System.out.println(Utility.toHexString(len, len.length, "[", "]"));
              recvPacketSize = Utility.lengthValue(len, GSLength);
              tmpsize = 0;
              // The minimum is 30 bytes, the size of a frame with an empty ApplyID and payload. A
              // shorter length drops the frame and resumes the header hunt.
              if (recvPacketSize < GSLength + 2 + 2 + 1 + 2 + GSIPAllsize + 2 + 3) {
                current_state = PACKET_UNKNOWN;
                idx = 0;
                start_num = -1;
                recvPacketSize = 0;
                break;
              }
              packet = new byte[recvPacketSize];
              current_state = PACKET_Collection;
              // Four frame bytes have been consumed here, and starting at 5 makes idx equal
              // recvPacketSize exactly on the last byte. E.g. with recvPacketSize 38, the byte at
              // frame offset 37 meets idx 38 and is tested as the check byte.
              idx = GSLength+2+1;
            }
          break;
        default:
          if (idx > 1) {
            current_state = PACKET_UNKNOWN;
            idx = 0;
          }break;
        }if (current_state == PACKET_LEN) idx += 1;
        break;

      default:
        // Also covers state 0 and PACKET_UNKNOWN. A GSH1 byte opens a new frame, seeds the
        // checksum and records where the frame starts.
        if (object[i] == GSH1) {
          start_num = i;
          current_state = PACKET_TYPE;
          cksValue = object[i];
          idx = 0;
        }

      }
    // Tested inside the scan loop right after the byte that completed the frame, so the frame is
    // parsed before any later byte.
    if (Collection_complete)
    {

        int frameHDCLength = 0;


        byte[] GS_packet = new byte[0];
        byte[] GSContiID = null;
        byte GS_SEQ;
        byte[] GSPanID =  null;
        byte[] GSSourceIP = null;
        byte[] GSDestinationIP=null ;
        byte[] GSID=null ;
        int offset=0;



        GS_packet = new byte[packet.length];

        // copies the collected packet with its own index, leaving the scan index untouched
        for(int k=0;k< packet.length;k++)
        {
            GS_packet[k]=packet[k];
        }
        // Skips the two marker bytes and two length bytes. Fields then sit at fixed offsets:
        // ContiID 4-5, SEQ 6, PanID 7-8, source 9-16, destination 17-24 and the marker at 25.
        offset=GSLength+2;
        GSContiID= new byte[2];
        System.arraycopy(GS_packet, offset, GSContiID, 0, GSContiID.length);//getContiID.
        offset=offset+GSContiID.length;
        GS_SEQ=GS_packet[offset];
        offset=offset+1;//getSEQ.
        GSPanID=new byte[2];
        System.arraycopy(GS_packet, offset, GSPanID, 0, GSPanID.length);//getPanID.
        offset=offset+GSPanID.length;
        GSSourceIP= new byte[GSIPsize];
        System.arraycopy(GS_packet, offset, GSSourceIP, 0, GSIPsize);//getGSSourceIP.
        offset=offset+GSIPsize;
        GSDestinationIP=new byte[GSIPsize];
        System.arraycopy(GS_packet, offset, GSDestinationIP, 0, GSIPsize);//getGSDestinationIP.
        offset=offset+ GSIPsize;

        // A frame without the 0xFA marker at offset 25 yields no object, and the scan goes on with
        // the header hunt.
        if(GS_packet[offset]==GSUtility)
        {
            offset=offset+1;

            // an ApplyID length of 0, or one longer than the packet holds, yields no object
            if(GS_packet[offset]!=0 && (GS_packet[offset] & 0xff) <= GS_packet.length - offset - 4)
            {
                // The bound above equals the frame length minus 30, so the payload length computed
                // below is never negative. For a 38-byte frame, an ID of up to 8 bytes is
                // accepted.
                int lenx= GS_packet[offset] & 0xff;
                offset=offset+1;
                GSID=new byte[lenx];//ApplyID

                System.arraycopy(GS_packet, offset, GSID, 0, GSID.length);//getApplyID.
                byte[] GS_Info = null;
                // Since frameHDCLength is 0, this branch uses the same payload length and start as
                // the other one, but reads from the static packet before it is cleared.
                if(Utility.isequalMibID(GSID, System_Mib.GSContiPacket)){
                              int GS_Info_length=packet.length-frameHDCLength-8-GSIPAllsize-GSContiID.length-GSPanID.length-GSLength-GSID.length;
                        GS_Info = new byte[GS_Info_length];
                        System.arraycopy(packet, GSID.length + offset+frameHDCLength, GS_Info, 0, GS_Info.length);
                }
                else{
                // The payload is everything between the ApplyID and the 3-byte trailer. For a
                // 38-byte frame with a 3-byte ID, that is 5 bytes from offset 30.
                GS_Info = new byte[GS_packet.length - 8 - GSIPAllsize - GSContiID.length - GSPanID.length - GSLength - GSID.length];
                                    System.arraycopy(GS_packet, GSID.length + offset, GS_Info, 0, GS_Info.length);

                }
                GS_Codec.packet = null;

                GSobject = new GS_Object();

                GSobject.setGS_ContiID(GSContiID);//getGSContiID.
                GSobject.setGS_SEQ(GS_SEQ);
                GSobject.setGS_PanID(GSPanID);
                GSobject.setGS_SourceIP(new GS_IP(GSSourceIP));//getGSSourceIP.
                GSobject.setGS_DestinationIP(new GS_IP(GSDestinationIP));//getGSDestinationIP.
                GSobject.set_ID(new GS_applyID(GSID));//getApplyID.
                // The instance is not kept; it is handed the new object and the payload bytes.
                new GS_content(GSobject,GS_Info);

                                    GS_packet_complete = GS_packet;
                                    GS_packet = null;
                                    System.gc();
            }

        }
        else
        {
            GSobject=null;
        }
        current_state=PACKET_UNKNOWN;
        Collection_complete = false;
    }
    if (GSobject != null) {
      // Bytes after the decoded frame are kept for the next call. E.g. 50 scanned bytes holding a
      // 38-byte frame at offset 2 leave 10; tails of 2048 bytes or more are discarded.
      recvBufferSize = (datasize - (start_num + recvPacketSize));
      if ((recvBufferSize > 0) && (recvBufferSize < MAX_BUFFER_SIZE))
      {
        System.arraycopy(object, start_num + recvPacketSize, recvBuffer, 0, recvBufferSize);
      }
      else recvBufferSize = 0;

      return GSobject;
    }if ((start_num == -1) || (i != datasize - 1) || (current_state == 0)) continue;

    // Reached only on the last scanned byte while a frame is still open. Everything from its GSH1
    // onward is carried over so the next call can finish it, unless it is 2048 bytes or more.
    recvBufferSize = (datasize - start_num);
    if ((recvBufferSize > 0) & (recvBufferSize < MAX_BUFFER_SIZE)) {
      System.arraycopy(object, start_num, recvBuffer, 0, recvBufferSize);
    }
    else recvBufferSize = 0;
  }

    return  GSobject;
  }

  /**
   * Returns the static last-decoded frame, so the result reflects the latest decode by any caller.
   */
  public byte[] getGS_Packet()
  {   return GS_packet_complete;
  }
}
