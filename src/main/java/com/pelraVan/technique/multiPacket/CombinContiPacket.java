/*
 * Reassembles an application packet that arrived split into ContiPacket fragments, using one
 * shared instance whose table keeps partial state between calls. Each receive call stores one
 * fragment under its source IP, as a hex string, and under the upper bits of its sequence number.
 * Once CombinFormat reports that every fragment is present, receive builds a new GS_Object
 * carrying the joined payload. Until then it returns null.
 */
package com.pelraVan.technique.multiPacket;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_content;
import com.pelraVan.technique.protocol.GS_mib.System.GSContiPacket;

import java.util.Hashtable;

/**
 * 合併ContiPacket
 */
public class CombinContiPacket
{
	/**
	 * Created on the first getinstance call and shared by every later caller.
	 */
	static CombinContiPacket instance;
	/**
	 * Hashtable: 來源ip(hex字串), SequenceFormat
	 * SequenceFormat: ContentPack是根據AA+SEQ分辨是否同一個content
	 * Hashtable: <int, CombinFormat>
	 * Integer > : 每4筆AA的seq CombinFormat CollectPacket物件
	 */
	public Hashtable ContiPacket = null;


	private CombinContiPacket()
	{
		ContiPacket = new Hashtable();
	}

	public static CombinContiPacket getinstance()
	{
		if( instance == null )
		{
			instance = new CombinContiPacket();
		}
		return instance;
	}

	public GS_Object receive(GS_Object Object)
	{
		//取得AA來源ip
		String SourceIP = Utility.toHexString(Object.getGS_SourceIP().getBytes(), Object.getGS_SourceIP().getBytes().length);
		GSContiPacket GSContiPacket = (GSContiPacket)Object.getGS_content();
		if(!ContiPacket.containsKey(SourceIP))
			ContiPacket.put(SourceIP, new SequenceFormat());
		//判斷此ip有取得過sequence
		if(ContiPacket.containsKey(SourceIP))
		{
			/* 已經收到此sequence先前的封包
			 * 一個CombinFormat只持有同一個應用層的封包
			 */
			SequenceFormat seqFormat = (SequenceFormat)ContiPacket.get(SourceIP);
			//帶入seq的前4碼
			CombinFormat CombinFormat = (CombinFormat)seqFormat.getSequencePacks().get(new Integer(Object.getGS_SEQ()>>4));
			// The group key is SEQ>>4, so SEQ 0x35 and 0x3A both map to key 3 and share one
			// CombinFormat, whose expected count comes from the first fragment seen.
			if(CombinFormat == null)
			{
				CombinFormat = new CombinFormat(GSContiPacket.getTotalPacketNum());
				seqFormat.addcombinFormat(Object.getGS_SEQ()>>4, CombinFormat);
			}
			//取出接收到的contiPacket存入CombinFormat
			CombinFormat.addPacket(Object.getGS_ContiID(),GSContiPacket.getGSContiPacket());
			//如果器收集到全部的數目
			if(CombinFormat.isCollectComplete())
			{
				//取得最外層applyID, 第一封包讀不出applyID時丟棄此訊息
				if(CombinFormat.getGS_applyID() == null)
				{
					// Removing the source entry discards every partial group from this IP, not
					// only the completed one.
					ContiPacket.remove(SourceIP);
					return null;
				}
				CombinFormat.getGS_applyID().getBytes();
				//取得整包的內部封包
				byte[] InfoPacket = CombinFormat.getInfoPacket();

				//沒有contiID則用2bytes ffff
				byte[] ContiOver = new byte[2];ContiOver[0] = (byte)0xff;ContiOver[1] = (byte)0xff;
				// Without a stored contiID, the rebuilt object gets 0xFF 0xFF.
				if(CombinFormat.getGS_contiID() != null)
					ContiOver = CombinFormat.getGS_contiID();
				
				//重組成一個object
				GS_Object target = new GS_Object();

				target.setGS_ContiID(ContiOver);
				// SEQ, PanID and destination come from the fragment that completed the set.
				target.setGS_SEQ(Object.getGS_SEQ());
				target.setGS_PanID(Object.getGS_PanID());
				target.setGS_SourceIP(new GS_IP(SourceIP));
				target.setGS_DestinationIP(Object.getGS_DestinationIP());
				target.set_ID(CombinFormat.getGS_applyID());//CombineID
				new GS_content(target, InfoPacket);
				// The source entry is cleared after assembly, so the next fragment from this IP
				// starts a fresh SequenceFormat.
				ContiPacket.remove(SourceIP);
				return target ;
			}
		}
		return null;
	}
}
