/*
 * Encodes and decodes a search-status report made of a type field, a one-byte entry count, and
 * then per-entry data that starts with an 8-byte MAC. LightingSearchStatusReportByte writes only
 * the flat form: type, count, and for each entry MAC, status and RGB. It returns null when the
 * array lengths disagree with count. getLightingSearchStatusReport parses a buffer into this
 * instance's own fields, choosing a 2-byte-type layout with optional group data or a 1-byte-type
 * flat layout by calling MainActivity.checkGatewayVersion(0, 10). It then wraps those same arrays
 * in a new instance, so the receiver and the result share state.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 指定搜尋燈光狀態report的資料結構
 */
public class LightingSearchStatusReport 
{    
    /**
     * Holds 2 bytes after a parse that takes the checkGatewayVersion branch and 1 byte after the
     * other branch; serialization copies whatever length it holds.
     */
    byte[] Type;
    /**
     * Entry count; parsing reads it as an unsigned byte (0..255), and serialization keeps only its
     * low 8 bits.
     */
    int count=0;
	/**
	 * count consecutive 8-byte addresses, entry i starting at offset i*8; parsing replaces this
	 * default array with one sized count*8.
	 */
	byte[] MAC = new byte[8];
	byte[] status;
	/**
	 * Three bytes per entry, entry i at offset i*3.
	 */
	byte[] rgb;
	
	/**
	 * IsParent (one byte per entry), ParentGroupID (two bytes per entry) and the child-ID lists
	 * are only reassigned by the 2-byte-type branch of the parser, and filled only when Type is a
	 * group type.
	 */
	byte[] IsParent;
	byte[] ParentGroupID;
	int GroupIDCount=0;
	/**
	 * One inner list per group-type entry, each holding that entry's 2-byte child group IDs in
	 * wire order.
	 */
	ArrayList<ArrayList<byte[]>> GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();
	

	
	public LightingSearchStatusReport(){}
	
    public LightingSearchStatusReport(
			byte[] Type
			,int count
			,byte[] MAC
			,byte[] status
			,byte[] rgb
			,byte[] IsParent
			,byte[] ParentGroupID
			,ArrayList<ArrayList<byte[]>> GroupIDByteArrayList
			)
    {
		this.Type= Type;
		this.count = count;
		this.MAC = MAC;
		this.status = status;
		this.rgb = rgb;
		
		this.IsParent = IsParent;
		this.ParentGroupID = ParentGroupID;
		this.GroupIDByteArrayList = GroupIDByteArrayList;
	}	


	/**
	 * Example: a 1-byte Type with count 2 gives 1 + 1 + 2*12 = 26 bytes; group fields are never
	 * written.
	 */
	public byte[] LightingSearchStatusReportByte()
	{
		byte[] ubecInfo=null;
		int tempIndex=0;
		
		ubecInfo = new byte[Type.length+1+count*8+count+count*3];
		// Any length mismatch leaves the method returning null instead of a partly filled buffer,
		// so callers must handle null.
		if(MAC.length!=count*8)
		{
			ubecInfo=null;
		}
		else if(status.length!=count)
		{
			ubecInfo=null;
		}
		else if(rgb.length!=count*3)
		{
			ubecInfo=null;
		}
		else
		{
			System.arraycopy(Type, 0, ubecInfo, tempIndex, Type.length);
	        tempIndex=tempIndex+Type.length;
	        
	        // Only the low 8 bits survive, so a count of 256 would be written as 0.
	        ubecInfo[tempIndex]=new Integer(count).byteValue();
	        tempIndex++;
	        
	        // Entries are interleaved (MAC, status, RGB), 12 bytes each, not grouped by field.
	        for(int index=0;index<count;index++)
	        {
	        	System.arraycopy(MAC, index*8, ubecInfo, tempIndex, 8);
	            tempIndex=tempIndex+8;
	            System.arraycopy(status, index, ubecInfo, tempIndex, 1);
	            tempIndex=tempIndex+1;
	            System.arraycopy(rgb, index*3, ubecInfo, tempIndex, 3);
	            tempIndex=tempIndex+3;
	        }
		}
		return ubecInfo;
	}
	
	
	
	/**
	 * Overwrites this object's fields while parsing and returns a new object built from them; the
	 * input must hold every byte the layout implies, or an array copy throws.
	 */
	public LightingSearchStatusReport getLightingSearchStatusReport(byte[]LightingSearchStatusReportBytes)
	{
		int tempIndex=0;
		// A true result selects the layout with a 2-byte type and group-aware entries.
		if(true==MainActivity.checkGatewayVersion(0, 10))//新
		{
			Type = new byte[2];
	        System.arraycopy(LightingSearchStatusReportBytes, tempIndex, Type, tempIndex, Type.length);
	        tempIndex=tempIndex+Type.length;
	        
	        // Masking with 0xFF turns the signed byte into 0..255, so a raw 0xFF byte means 255
	        // entries, not -1.
	        count=LightingSearchStatusReportBytes[tempIndex]&0xFF; 
	        tempIndex+=1;
	        
	        
	        // All arrays are sized up front from count; whichever branch an entry takes, the other
	        // branch's arrays stay zero-filled for that slot.
	        MAC = new byte[count*8];
	        status = new byte[count];
	        rgb = new byte[count*3];
	        
	        IsParent = new byte[count];
			ParentGroupID = new byte[count*2];
			// A fresh list is used so a reused instance does not keep entries from an earlier
			// parse.
			GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();
			
	        for(int index=0; index < count; index++)
	        {
	            System.arraycopy(LightingSearchStatusReportBytes, tempIndex, MAC, index*8, 8);
	            tempIndex=tempIndex+8;
	            
	            // 群組類型的裝置帶有父群組與子群組資訊，其餘帶有狀態與顏色
	            if(Arrays.equals(Type, Utility.intByteArray(194, Type.length))
	               ||Arrays.equals(Type, Utility.intByteArray(195, Type.length))
	            		 ||Arrays.equals(Type, Utility.intByteArray(197, Type.length))
	            		 ||Arrays.equals(Type, Utility.intByteArray(198, Type.length))
	            		||Arrays.equals(Type, Utility.intByteArray(200, Type.length))
	            				||Arrays.equals(Type, Utility.intByteArray(23, Type.length))
	            						||Arrays.equals(Type, Utility.intByteArray(32, Type.length))
	            								||Arrays.equals(Type, Utility.intByteArray(42, Type.length))
	            			   
	            				 //新增控制群組
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
	              			||Arrays.equals(Type, 	LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
	              			||Arrays.equals(Type,   LightItem.RC1803_GROW_LIGHT_SET))
	            {
	            	 // Group entry layout: MAC(8), IsParent(1), ParentGroupID(2), childCount(1),
	            	 // then childCount*2 bytes; with 3 children one entry takes 18 bytes, so
	            	 // tempIndex must advance exactly.
	            	 System.arraycopy(LightingSearchStatusReportBytes, tempIndex, IsParent, index, 1);
	         		 tempIndex=tempIndex+1;
	         		
	         		 System.arraycopy(LightingSearchStatusReportBytes, tempIndex, ParentGroupID, index*2, 2);
	         		 tempIndex=tempIndex+2;
	         		
	         		 // This field is overwritten per entry, so after parsing it holds only the
	         		 // last group entry's child count.
	         		 GroupIDCount = LightingSearchStatusReportBytes[tempIndex]&0xFF;
	         		 tempIndex+=1;
	         		
	         		 ArrayList<byte[]> GroupIDByteArray = new ArrayList<byte[]>();
	         		 for(int TmpIndex=0;TmpIndex<GroupIDCount;TmpIndex++)
	         		 {
	         			  // A new array per child keeps each list element independent of the
	         			  // others.
	         			  byte[] CopyChildGroupID = new byte[2];
	         		      System.arraycopy(LightingSearchStatusReportBytes, tempIndex, CopyChildGroupID, 0, 2);
	         		      tempIndex=tempIndex+2;
	         		      GroupIDByteArray.add(CopyChildGroupID);
	         		 }    
	         		GroupIDByteArrayList.add(GroupIDByteArray);
	            }
	            else
	            {
	            	// Non-group entries use the same 12-byte MAC/status/RGB layout that the
	            	// serializer writes.
	            	System.arraycopy(LightingSearchStatusReportBytes, tempIndex, status, index, 1);
	                tempIndex=tempIndex+1;
	            	System.arraycopy(LightingSearchStatusReportBytes, tempIndex, rgb, index*3, 3);
	            	tempIndex=tempIndex+3;
	            }
	            
	        }
		}
		else//原本
		{
			// Older layout: 1-byte type and no group data; IsParent, ParentGroupID and the list
			// are not reassigned here and keep their prior values.
			Type = new byte[1];
	        System.arraycopy(LightingSearchStatusReportBytes, tempIndex, Type, tempIndex, Type.length);
	        tempIndex=tempIndex+Type.length;
	        
	        count=LightingSearchStatusReportBytes[tempIndex]&0xFF; 
	        tempIndex+=1;
	        
	        
			MAC = new byte[count*8];
	        status = new byte[count];
	        rgb = new byte[count*3];
	        
	        for(int index=0; index < count; index++)
	        {
	            System.arraycopy(LightingSearchStatusReportBytes, tempIndex, MAC, index*8, 8);
	            tempIndex=tempIndex+8;
	            System.arraycopy(LightingSearchStatusReportBytes, tempIndex, status, index, 1);
	            tempIndex=tempIndex+1;
	            System.arraycopy(LightingSearchStatusReportBytes, tempIndex, rgb, index*3, 3);
	            tempIndex=tempIndex+3;
	        }
		}
		
		// The new instance receives references to this object's arrays and list, not copies.
		LightingSearchStatusReport mLightingSearchStatusReport = new LightingSearchStatusReport(Type
				, count
				, MAC
				,status
				,rgb
				,IsParent
				,ParentGroupID
				,GroupIDByteArrayList);
		return mLightingSearchStatusReport;
	}
	

	public byte[] getType() {
		return Type;
	}

	public int getCount() {
		return count;
	}


	public byte[] getMAC() {
		return MAC;
	}


	public byte[] getStatus() {
		return status;
	}


	public byte[] getRgb() {
		return rgb;
	}
	

	public byte[] getIsParent() {
		return IsParent;
	}


	public byte[] getParentGroupID() {
		return ParentGroupID;
	}

	public ArrayList<ArrayList<byte[]>> getGroupIDByteArrayList() {
		return GroupIDByteArrayList;
	}
	
	
	
}
