/*
 * Splits an outgoing message into numbered ContiPacket fragments. The constructor slices a raw
 * frame's payload into chunks of at most 65 bytes, encodes each chunk as its own GS_Object with
 * the frame's SEQ and addresses, and writes it to the stream in 8-byte bursts. getContiPacket
 * instead wraps an existing GS_Object's applyID, contiID and content into one block, slices it by
 * a size derived from the caller's header lengths, and returns all encoded fragments joined. Each
 * fragment's ContiID is its 1-based index, and GSContiPacket receives the total count.
 */
package com.pelraVan.technique.multiPacket;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.System_Mib;
import com.pelraVan.technique.protocol.GS_mib.System.GSContiPacket;

import java.io.OutputStream;
import java.util.Vector;

/**
 * 將AA拆成GSContiPacket送出
 */

public class SeparaContiPacket
{
	static GS_Codec GS_Codec;

	public SeparaContiPacket(OutputStream outputStream, byte[] out_massage)
	{
		int FIFO_Length = 8;
        //算出有幾塊
        //原本封包長度扣掉間距，剩下把系統封包和內訊息封包拆一拆
        int segments = (int)Math.ceil(((float)out_massage.length - 28) / 65);

        // Example: a 200-byte frame gives 172 payload bytes and ceil(172/65) = 3 segments of 65,
        // 65 and 42 bytes, while a 28-byte frame gives 0 segments and nothing is written.
        int MaxInfoLength = 65;
        //除了AA和應用封包外長度
        int totalInfoLength = out_massage.length - 28;

        //系統封包每次被傳入裝的地方
        byte[] tempSegmentByte = new byte[Math.min(MaxInfoLength, totalInfoLength)];
        byte[] sourceIP = new byte[8];
        byte[] destinationIP = new byte[8];
		// SEQ is read from byte 6, and the two 8-byte addresses from offsets 9 and 17.
		byte SEQ = out_massage[6];
        // Copying starts after 25 header bytes, and because 28 is subtracted from the length, the
        // frame's last 3 bytes are not carried.
        int tempSegmentOffset = 25;


        System.arraycopy(out_massage, 0x06 + 3, sourceIP, 0, sourceIP.length);
        System.arraycopy(out_massage, 0x06 + 11, destinationIP, 0, sourceIP.length);




        for(int remains = 1; remains <= segments; remains++){
        //將每筆封包編碼儲存進system封包中分批傳送.
			System.arraycopy(out_massage, tempSegmentOffset, tempSegmentByte, 0, tempSegmentByte.length);

			GSContiPacket GSContiPacket = new GSContiPacket( segments, tempSegmentByte);


			GS_Object GS_Object = new GS_Object();
			//以應用的seq
			GS_Object.setGS_SEQ(SEQ);
			//應用內系統塊數
			GS_Object.setGS_ContiID(Utility.intByteArray(remains,2));

			GS_Object.set_ID(new GS_applyID(System_Mib.GSContiPacket));

			GS_Object.setGS_SourceIP(new GS_IP(sourceIP));
			GS_Object.setGS_DestinationIP(new GS_IP(destinationIP));

			GS_Object.set_content(GSContiPacket);
			GS_Codec = GS_Codec.getinstance();
			byte[] GSContiPacketByte = GS_Codec.encode(GS_Object);

	    	int tempoffset = 0;
			try {
				int remain = GSContiPacketByte.length;
				// Example: 21 encoded bytes give ceil(21/8) = 3 writes of 8, 8 and 5 bytes, each
				// flushed and followed by a 1 ms sleep.
				int segment_interval = (int)Math.ceil((double)GSContiPacketByte.length/(double)FIFO_Length);
				
				//每次寫出FIFO_Length個位元組, 最後一段寫出剩餘長度
				for(int i=0; i < segment_interval; i++)
				{
					if(remain - 8 < 0)
					{
						FIFO_Length = remain;
					}
					outputStream.write(GSContiPacketByte, tempoffset, FIFO_Length);
					outputStream.flush();
					remain = remain - FIFO_Length;
					tempoffset += FIFO_Length;

					try
					{
						Thread.sleep(1);
					} catch (InterruptedException e)
					{
					}
				}
				// The final burst may shrink FIFO_Length, so it is reset before the next segment.
				FIFO_Length = 8;
            } catch (Exception e) {
            	// A failed write only prints a message; offsets still advance and the next segment
            	// is attempted.
            	System.out.println("SeparaContiPacket error");
            }

        	totalInfoLength -= tempSegmentByte.length;
        	tempSegmentOffset += tempSegmentByte.length;
        	// Once fewer than 65 bytes remain, the buffer is resized so the last copy takes
        	// exactly the leftover bytes.
        	if(totalInfoLength < MaxInfoLength)
        		tempSegmentByte = new byte[totalInfoLength];
        }
	}

	/**
	 * Builds every fragment in memory instead of writing it. The block is 0xFA, then the applyID
	 * length as one byte, the applyID, the contiID and the content, so a 3-byte applyID, 2-byte
	 * contiID and 50-byte content give 57 bytes.
	 */
	public static byte[] getContiPacket(GS_Object gs_Object, int framehdcLength, int contenthdcLength)
	{

		byte[] GS_applyID = gs_Object.getGS_applyID().getBytes();
		byte[] GS_contiID = gs_Object.getGS_ContiID();
		byte[] GS_content = gs_Object.getGS_contentBytes();

		//代收系統封包組合
		int summaryLength = GS_applyID.length + 2 + GS_contiID.length + GS_content.length;
		byte[] summayBytes = new byte[summaryLength];
		summayBytes[0] = (byte)0xfa; // ContiPacket ID
		summayBytes[1] = new Integer(GS_applyID.length).byteValue();// applyID 的 length
		int off = 2;
		System.arraycopy(GS_applyID, 0, summayBytes, off, GS_applyID.length);
		off += GS_applyID.length;
		System.arraycopy(GS_contiID, 0, summayBytes, off, GS_contiID.length);
		off += GS_contiID.length;
		System.arraycopy(GS_content, 0, summayBytes, off, GS_content.length);

		//代收系統封包長度
        int totalInfoLength = summayBytes.length;

        //代收內系統封包長度不變 所以用原來的gs_object
        GS_IP sourceIP = gs_Object.getGS_SourceIP();
        GS_IP destinationIP = gs_Object.getGS_DestinationIP();
        byte SEQ = gs_Object.getGS_SEQ();
        byte[] panID = gs_Object.getGS_PanID();


        //算出一個internet封包長度
		int MaxInfoLength = 65 - framehdcLength - contenthdcLength;
		// The chunk size is 65 minus both header lengths, with a floor of 20. Headers of 10 and 15
		// give 40, so a 100-byte block becomes chunks of 40, 40 and 20, while headers of 30 and 20
		// give 15, which is raised to 20.
		if(MaxInfoLength <= 20){
					MaxInfoLength = 20;
		}

		//算出有幾塊
    	int segments = (int)Math.ceil(((float)summayBytes.length)/MaxInfoLength);

        //系統封包每次被傳入裝的地方
        byte[] tempSegmentByte = new byte[Math.min(MaxInfoLength, totalInfoLength)];
        //系統封包要放入塊數的位置
   		int tempSegmentOffset = 0;
 		//一個AA裡面的系統封包總長度
		int totoalContiPacketlength = 0;
    	
    	Vector tempPack = new Vector();
		for(int remains = 1; remains <= segments; remains++)
		{

			System.arraycopy(summayBytes, tempSegmentOffset, tempSegmentByte, 0, tempSegmentByte.length);
           	GSContiPacket GSContiPacket = new GSContiPacket( segments, tempSegmentByte);

			GS_Object GS_Object = new GS_Object();
			//以應用的seq
			GS_Object.setGS_SEQ(SEQ);
			// Unlike the constructor's fragments, these also copy the PanID and reuse the original
			// GS_IP objects.
			GS_Object.setGS_PanID(panID);
			//應用內系統塊數
			GS_Object.setGS_ContiID(Utility.intByteArray(remains,2));
			GS_Object.set_ID(new GS_applyID(System_Mib.GSContiPacket));
			GS_Object.setGS_SourceIP(sourceIP);
			GS_Object.setGS_DestinationIP(destinationIP);


			GS_Object.set_content(GSContiPacket);
			GS_Codec = GS_Codec.getinstance();
			byte[] GSContiPacketByte = GS_Codec.encode(GS_Object);

			// Encoded sizes are summed so the joined array can be allocated once after the loop.
			totoalContiPacketlength += GSContiPacketByte.length;
			tempPack.addElement(GSContiPacketByte);


        	totalInfoLength -= tempSegmentByte.length;
        	tempSegmentOffset += tempSegmentByte.length;
        	if(totalInfoLength < MaxInfoLength)
        		tempSegmentByte = new byte[totalInfoLength];
        }
		byte[] totoalContiPacket = new byte[totoalContiPacketlength];
		int offset = 0;
		// Fragments are joined in index order with no separator between them.
		for(int count = 0;count < tempPack.size();count++){
			byte[] addPack = (byte[])tempPack.elementAt(count);
			System.arraycopy(addPack, 0, totoalContiPacket, offset, addPack.length);
			offset += addPack.length;
		}

		return totoalContiPacket;
	}
}
