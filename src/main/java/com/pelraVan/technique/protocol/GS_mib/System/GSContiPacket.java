/*
 * Pairs a total packet count with the packet payload and encodes each as a tag 0x13 group.
 * Decoding takes the count length from GS_data[1], then widens it by the amount
 * Utility.getHDCLength reports for those bytes. Every byte after the second header, up to the end
 * of GS_data, becomes the payload, so the second length byte is never read.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSContiPacket implements GS_application{
	/**
	 * The default count is three zero bytes, while the int constructor asks Utility.intByteArray
	 * for width 2.
	 */
	byte[] TotalPacketNum={0,0,0};
	byte[] ContiPacket={0};

	public GSContiPacket() {	
	}
	
	public GSContiPacket(byte[] totalPacketNum, byte[] contiPacket) {
		TotalPacketNum =totalPacketNum;
		ContiPacket =contiPacket;
	}
	
	public GSContiPacket(int totalPacketNum, byte[] contiPacket) {
		this(Utility.intByteArray(totalPacketNum, 2),contiPacket);
	}
	
	public byte[] getTotalPacketNum() {
		return TotalPacketNum;
	}

	public int getTotalPacketNumInt() {
		return Utility.lengthValue(TotalPacketNum, 2);
	}

	public byte[] getGSContiPacket() {
		return ContiPacket;
	}
	
	@Override
	public byte[] getbytes() {
		byte[] GSContiPacketByte = null;
   		int temp_offset = 0;
		try {
			// The default frame is eight bytes: 13 03 00 00 00 13 01 00.
			GSContiPacketByte = new byte[TotalPacketNum.length + ContiPacket.length + 4];

			GSContiPacketByte[temp_offset] = (byte) 0x13;
			GSContiPacketByte[1] = (byte) new Integer(TotalPacketNum.length).byteValue();

			temp_offset = temp_offset + 2;
			System.arraycopy(TotalPacketNum, 0, GSContiPacketByte, temp_offset, TotalPacketNum.length);
		
			// The second header sits at the first payload length plus its two header bytes.
			temp_offset = TotalPacketNum.length + 2;
			GSContiPacketByte[temp_offset] = (byte) 0x13;

			GSContiPacketByte[temp_offset+1] = (byte) new Integer(ContiPacket.length).byteValue();
			
			temp_offset = temp_offset + 2;
			System.arraycopy(ContiPacket, 0, GSContiPacketByte, temp_offset, ContiPacket.length);
			
		}catch(Exception e){
			System.out.println("GSContiPacket " + "protocol error" + " encode");
		}
		return GSContiPacketByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		int tempoffset = 0;
		tempoffset = tempoffset + 2;
		GSContiPacket GSContiPacket = null;
		try {
 			
 			// The mask makes the length byte unsigned, so 0x80 gives 128.
 			byte[] tempTotalPacketNumByte = new byte[GS_data[1] & 0x00FF];
			System.arraycopy(GS_data, tempoffset, tempTotalPacketNumByte, 0, tempTotalPacketNumByte.length);
	 		int totalPacketNumHDCL = Utility.getHDCLength(tempTotalPacketNumByte);
	 			
	 		// Recopies from offset 2 with the extra count added, so the count can extend past the
	 		// declared length. If the extra is 0 the same bytes are simply copied again.
	 		tempTotalPacketNumByte = new byte[(GS_data[1] & 0x00FF) + totalPacketNumHDCL];
 			System.arraycopy(GS_data, tempoffset, tempTotalPacketNumByte, 0, tempTotalPacketNumByte.length);
 			
 			// The payload starts after the count and both headers. A two-byte count puts it at
 			// index 6, and a frame that ends there yields an empty payload.
 			tempoffset = tempTotalPacketNumByte.length + 2 + 2;
 			byte[] tempGSContiPacketByte = new byte[GS_data.length - tempoffset];
 			System.arraycopy(GS_data, tempoffset, tempGSContiPacketByte, 0, tempGSContiPacketByte.length);

 			GSContiPacket = new GSContiPacket(tempTotalPacketNumByte,tempGSContiPacketByte);
			return GSContiPacket;
		}catch(Exception e){
			System.out.println("GSContiPacket protocol error " + "decode");
			return null;
		}
	}

}
