/*
 * Collects the fragments of one multi-packet message by index 1 to TotalPackets, then reassembles
 * them. Callers add fragments with addPacket and poll isCollectComplete or whichNeedResend. The
 * header is read from fragment 1: byte 1 gives the applyID length, the applyID bytes follow from
 * offset 2, and two contiID bytes come after them. getInfoPacket joins the fragments, strips that
 * header and drops the byte that follows each 0xe3.
 */
package com.pelraVan.technique.multiPacket;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_13e.GS_applyID;

import java.util.Hashtable;

public class CombinFormat
{
    /**
     * Hashtable: <Integer, byte[]>
     * Integer: 封包ID從第一筆開始
	 * byte[]: 中間不固定的收到的第一個封包到最後一封
	 */
	Hashtable storePacks ;
	/**
	 * 總封包數,回覆收集長度用
	 */
	int TotalPackets;

	public CombinFormat(int totalPackets)
	{
		TotalPackets = totalPackets;
		storePacks =  new Hashtable();
	}

	public CombinFormat(byte[] totalPackets)
	{
		this(Utility.lengthValue(totalPackets,totalPackets.length));
	}

	/**
	 * SOR 把封包依次放入hashtable中
	 */
	public void addPacket(int index, byte[] packets)
	{
		// Null fragments and indexes outside 1..TotalPackets are dropped silently, and a repeated
		// index replaces the earlier fragment.
		if(packets == null || index < 1 || index > TotalPackets)
			return;
		storePacks.put(new Integer(index), packets);
	}

	public void addPacket(byte[] index,byte[] packets)
	{
		addPacket(Utility.lengthValue(index, index.length),packets);
	}

	/**
	 * 取得第一封包的系統封包就是最外層ApplayerID
	 * 沒有第一封包時回傳null
	 */
	public GS_applyID getGS_applyID()
	{
	        if(storePacks.containsKey(new Integer(1)))
	        {
			GS_applyID applyID;
	    	byte[] FirstPacket = (byte[])storePacks.get(new Integer(1));
			// Byte 1 is signed, so applyID lengths above 127 read as negative and return null.
			if(FirstPacket.length < 2 || FirstPacket[1] < 0 || 2 + FirstPacket[1] > FirstPacket.length)
				return null;
			byte[] temp = new byte[FirstPacket[1]];
			System.arraycopy(FirstPacket,2,temp, 0, temp.length);
			applyID = new GS_applyID(temp);
			return  applyID;
		}
		return  null;
	}
	/**
	 * 取得第一封包中applyID之後的2 bytes contiID, 沒有第一封包時回傳null
	 */
	public byte[] getGS_contiID() {
		if(storePacks.containsKey(new Integer(1))) {
			byte[] temp;
			byte[] FirstPacket = (byte[]) storePacks.get(new Integer(1));
			if(FirstPacket.length < 2 || FirstPacket[1] < 0 || 2 + FirstPacket[1] + 2 > FirstPacket.length)
				return null;

			byte[] appId = new byte[FirstPacket[1]];
			temp = new byte[2];
			// Only appId's length is used, to skip past the applyID to the contiID.
			System.arraycopy(FirstPacket, appId.length + 2, temp, 0, temp.length);
			return temp;
		}
		else return null;
	}
	/**
	 * 合併所有封包, 去掉applyID與contiID表頭並略過0xe3之後的位元組
	 */
	public byte[] getInfoPacket()
	{
	    	int totalLength = 0;
	    	// This reads keys 1 through size(), so it needs fragments stored contiguously from 1.
	    	for(int i = 1; i <= storePacks.size(); i++){
	    		totalLength += ((byte[]) storePacks.get(new Integer(i))).length;
	    	}
	    	byte[] joined = new byte[totalLength];
	    	int off = 0;
	    	for(int i = 1; i <= storePacks.size() ; i++){
	    		System.arraycopy((byte[]) storePacks.get(new Integer(i)), 0, joined, off, ((byte[]) storePacks.get(new Integer(i))).length);
	    	    off += ((byte[]) storePacks.get(new Integer(i))).length;
	    	}
	    	if(joined.length < 2 || joined[1] < 0 || 2 + joined[1] + 2 > joined.length)
	    		return new byte[0];
	    	int length = totalLength - 2 - joined[1] - 2;
	    	for(int i = 2 + joined[1] + 2; i < joined.length; i++){
	    		// For example, a joined length of 11 with byte 1 equal to 1 gives payload 5..10
	    		// (length 6). An 0xe3 at 6 keeps the 0xe3, skips byte 7 and leaves 5 bytes.
	    		if(joined[i] == (byte)0xe3 && i != joined.length-3 && i + 1 < joined.length){
	    			length--;
	    			i++;
	    		}
	    	}
	    	if(length < 0)
	    		length = 0;
	    	byte[] info = new byte[length];
	    	int off2 = 0;
	    	for(int i = 2 + joined[1] + 2; i < joined.length && off2 < info.length; i++){
	    		info[off2] = joined[i];
	    		if(joined[i] == (byte)0xe3 && i != 0 && i != joined.length-3){
	    			i++;
	    		}
	    		off2++;
	    	}
		return info;
	}

	/**
	 * 收集封包的回傳狀態
	 */
	public boolean isCollectComplete()
	{
		return (storePacks.size()  == TotalPackets );
	}

	/**
	 * 已收集的比例超過七成時回傳true
	 */
	public boolean isResendNeeded()
	{
		// For example, 8 of 10 gives 0.8 (true), while 7 of 10 gives exactly 0.7 (false).
		return (((float)storePacks.size())/ TotalPackets)>0.7F;
	}

	/**
	 * 根據丟失的塊數判斷回傳哪一塊
	 */
	public int whichNeedResend()
	{
		for(int i = 1 ; i<=TotalPackets ; i++)
		{
			if(!storePacks.containsKey(new Integer(i)))
				return i ;
		}
		// The lowest missing index is returned, or TotalPackets when none is missing.
		return TotalPackets;
	}
}
