/*
 * Static helpers for the packet and database code. They compare byte arrays holding addresses,
 * entries and IDs, and convert between dotted IPs, hex strings, ints, longs and big-endian byte
 * arrays. They also write and read strings with a length prefix through DataOutputStream and
 * DataInputStream, and format times. No mutable state is shared. The serialize and deserialize
 * methods are synchronized on the class but use only locals.
 */
package Util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Utility {
	public static final int FIFOmax=8;
	public static final int IPLength = 8;
	public static final int PanIDLength = 2;
	
	//isUBEC_Device
	static final String UBEC_Device      ="ACB859";
	
	//是否為 UBEC Platform 認證對象
	public static boolean isUBEC_Device(String ip){
		// Compares only the first six characters, ignoring case; an ip shorter than six characters
		// throws StringIndexOutOfBoundsException.
		return ip.substring(0, 6).equalsIgnoreCase(UBEC_Device);
	}
	
	/**
	 * Counts every 0xE3 byte anywhere in the packet, not only a leading run; an empty packet gives
	 * 0.
	 */
	public static int getHDCLength(byte[] packet){
		int HDCLength=0;
		for(int i=0;i<packet.length;i++){
			if(packet[i]==(byte)0xe3){
				HDCLength++;
			}
		}
		return HDCLength;
	}
	
	//IP轉換String to Byte
	public static byte[] IPStringToIPByte(String IP){
		int selidx=IP.indexOf(".");
		byte[] IPByte=new byte[4];
		int IPindex=0;
		while(selidx!=-1){
			// Any segment above 255 replaces the result with an empty array and stops parsing.
			if(new Integer(IP.substring(0,selidx)).intValue()>255){
				IPByte=new byte[0];
				break;
			}
			// byteValue narrows the number, so 192 is stored as -64; IPByteToIPString masks it
			// back with 0xff.
			IPByte[IPindex]=new Integer(IP.substring(0,selidx)).byteValue();
			IP=IP.substring(selidx+1);
			IPindex++;
			selidx=IP.indexOf(".");
			if(selidx==-1){
				// Here selidx is -1, so selidx+1 is 0 and the whole remainder is taken as the last
				// segment.
				if(new Integer(IP.substring(selidx+1)).intValue()>255){
					IPByte=new byte[0];
					break;
				}
				IPByte[IPindex]=new Integer(IP.substring(selidx+1)).byteValue();
			}
		}
		return IPByte;
	}
	
	/**
	 * Keeps only the low 8 bits of each char, so characters above 0xFF lose their high bits.
	 */
	public static byte[] stringToBytesASCII(String IPString) {
	    byte[] b = new byte[IPString.length()];
	    for (int i = 0; i < b.length; i++) {
	      b[i] = (byte) IPString.charAt(i);
	    }
	    return b;
	}
	  
	
	public static String IPByteToIPString(byte[] IPByte){
		String IP;
		// Any array that is not exactly four bytes long gives null rather than an exception.
		if(IPByte.length!=4)
			return null;
		IP="";
		for(int index=0;index<4;index++){
			IP=IP+(IPByte[index]&(0xff))+".";
		}
		IP=IP.substring(0, IP.length()-1);
		return IP;
	}
	
	
	//是否為廣播IP
	public static boolean isBroadcastIP(byte [] applyIP){
		// True only for exactly six bytes that are all 0xFF; null or any other length gives false.
		byte[] wildcard     ={(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF};
		boolean result=false;
		if((applyIP!=null)){
			if(applyIP.length==wildcard.length){
				for(int i=0;i<applyIP.length;i++){
					if(applyIP[i]!=wildcard[i]){
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}
	
	//是否為相同IP
	public static boolean isequalIP(byte [] applyIP1, byte[] applyIP2){
		// Equal only when both arrays are non-null, the same length and byte-for-byte identical;
		// isequalMibID applies the same rule.
		boolean result=false;
		if((applyIP1!=null)&(applyIP2!=null) ){
			if(applyIP1.length==applyIP2.length){
				for(int i=0;i<applyIP1.length;i++){
					if(applyIP1[i]!=applyIP2[i]){
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}

	//是否為相同Entry
	public static boolean isequalEntry(byte [] applyID1, byte[] applyID2,int EntryNum){
		boolean result=false;
		if((applyID1!=null)&(applyID2!=null) ){
			// Both arrays need at least EntryNum bytes, and bytes after that are ignored; an
			// EntryNum of 0 gives true for any two non-null arrays.
			if((applyID1.length>=EntryNum)&(applyID2.length>=EntryNum)){
				for(int i=0;i<EntryNum;i++){
					if(applyID1[i]!=applyID2[i]){
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}

	//是否為相同ID
	public static boolean isequalMibID(byte [] MibID1, byte[] MibID2){
		boolean result=false;
		if((MibID1!=null)&(MibID2!=null) ){
			if(MibID1.length==MibID2.length){
				for(int i=0;i<MibID1.length;i++){
					if(MibID1[i]!=MibID2[i]){
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}
	public static int getDay(){
		// Uses a fixed GMT+8 zone, so the day can differ from the device's local day near
		// midnight.
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00"); 
		Calendar c = Calendar.getInstance(tz);
		return c.get(Calendar.DAY_OF_MONTH);
	}
	public static int getTimeInMin(){
		// Whole minutes since the epoch, truncated; getTimeByTickMin turns such a value back into
		// text.
		return (int)(System.currentTimeMillis()/1000/60);
	}
	public static int getTimeInSec(){
		return (int)(System.currentTimeMillis()/1000);
	}
	/**
	 * Formats in the device's default time zone, unlike getDay, which uses a fixed zone.
	 */
	public static String getTime(){
		Date date = new Date();			//初始化 Date 本地變數為系統時間
		
		//指定日期格式
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");	
		
		//字串格式化日期
		String formattedDate = dateFormat.format(date);
		
		return formattedDate;
	}
	public static String getTimeByTickSec(int TickSec){
		// Casting to long before multiplying keeps seconds*1000 from overflowing int.
		Date date = new Date((long)TickSec*1000);			//以秒數初始化 Date 本地變數
		
		//指定日期格式
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");	
		
		//字串格式化日期
		String formattedDate = dateFormat.format(date);
		
		return formattedDate;
	}
	public static String getTimeByTickMin(int TickMin){
		Date date = new Date((long)TickMin*1000*60);			//以分鐘數初始化 Date 本地變數
		
		//指定日期格式
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");	
		
		//字串格式化日期
		String formattedDate = dateFormat.format(date);
		
		return formattedDate;
	}
	//***************序列化字串到byte[]
	public static synchronized byte[] serializeString(String strTransfer) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try{
			// writeUTF writes a two-byte length followed by modified UTF-8. Any exception is
			// swallowed, so the result may be empty or lack the string.
			dos.writeUTF(strTransfer);
			baos.close();
			dos.close();
		}catch(Exception e){}
		return( baos.toByteArray() );
	}
	//***************
	
	
	//***************將byte[]還原成String
		public static synchronized String deserialize(byte[] data){
			ByteArrayInputStream bais;
			DataInputStream dis;
			String response = "";

			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);

			try{
				// readUTF expects the two-byte length prefix written by serializeString; on
				// failure the stack trace is printed and "" is returned.
				response = dis.readUTF();
				bais.close();
				dis.close();
			}catch(Exception exc) { exc.printStackTrace(); }

			return response;
		}
		//***************
		
		//***************將特定長度的Byte[]還原成String
		public static synchronized String deserialize(byte[] data, int offset, int length) {
			byte [] temp = new byte[length];
			// The range offset..offset+length must lie inside data, or arraycopy throws.
			System.arraycopy(data, offset, temp, 0, length);
			return deserialize(temp);
		}
		//***************
		
		//******************將Int放到指定長度的byte[]裡頭
		public static byte[] intlengthByteArray(int value, int LEN_Size){
			// Big-endian, keeping only the low LEN_Size bytes: 0x1234 with LEN_Size 3 gives
			// {0x00,0x12,0x34}, and with LEN_Size 1 gives {0x34}.
			byte[] result = new byte[LEN_Size];
			for (int i = 0; i < LEN_Size; i++)
				result[i] = (byte)((value >> (LEN_Size - i - 1) * 8) & 0xFF);
			return result;
		}
		//***********************
		
		
		//**********************將length換算成Int
		public static int lengthValue(byte[] data, int LEN_Size)
		{
			int result = 0;
			// Big-endian decode that returns 0 when the array length differs from LEN_Size;
			// {0x01,0x02} with LEN_Size 2 gives 258.
			if(data.length == LEN_Size){
				for (int i = 0; i < LEN_Size; i++)
					result |= (data[i] & 0xFF) << (((LEN_Size - i) - 1) * 8);
			}
			return result;
		}
		//***********************
		
		//**********************將Long的byte[]轉換成long型態
		public static long toLongValue(byte[] data, int LEN_Size){
		long result = 0;
			// Each byte is widened to long before shifting, so shifts past 31 bits keep the high
			// bytes of an eight-byte value.
			if(data.length == LEN_Size){
				for (int i = 0; i < LEN_Size; i++)
					result |= ((long)(data[i] & 0xFF)) << (((LEN_Size - i) - 1) * 8);
			}
			return result;
		}
		//***********************
					
		//***********************byte array 轉 int
			public static int ByteArrayIntValue(byte[] data, int offset, int length)
			{
				int result = 0;
				byte [] tempresult = new byte[length];
				System.arraycopy(data, offset, tempresult, 0, length);
				// tempresult always has exactly length bytes, so the length check inside
				// lengthValue always passes.
				result = lengthValue(tempresult, length);
				return result;
			}
		//***********************
		//***********************byte[] 轉 Long	
		public static long ByteArrayLongValue(byte[] data, int length)
		{
			long result = 0;
			long mask = 0xff;
			long temp = 0;
			// A length mismatch gives 0. Otherwise each step shifts the result left 8 bits and ORs
			// in the next byte: {0x01,0x00} gives 256.
			if(data.length == length){
				for (int i = 0; i < length; i++){
					result <<= 8;
					temp = data[i] & mask;
					result |= temp;		
				}		
			}	
			return result;
		}
		//***********************

			//***********************轉換Hex String到byte[]
		static public byte[] toByteArray(String s) {
			byte[] data;
			
			// An odd-length string gives null, and a non-hex pair throws NumberFormatException;
			// "0aff" gives {0x0a,(byte)0xff}.
			if(s.length()%2==0) data = new byte[s.length() / 2];
			else{
				data=null;
				return data;
			}	
			
			for (int i = 0, j = 0; i < s.length(); i += 2, j++) {
				data[j] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
			}

			return data;
		}
		//***********************

			//**********************************轉換byte[]到Hex String
		public static String toHexString(byte[] data, int len)
		{
				StringBuffer buf = new StringBuffer("");
				int i;
				
				if(data != null){
				for (i = 0; i < len; i++){
					// Negative bytes and bytes above 0x0F already give two digits after masking,
					// while 0 to 15 need a leading zero: 0x05 becomes "05" and -1 becomes "ff".
					// len must not exceed data.length.
					if((data[i] < 0) || (data[i] > 0x0F))
						buf.append(Integer.toHexString(data[i] & 0xFF));
					else
						buf.append("0" + Integer.toHexString(data[i] & 0x0F));
					}
				}

				return buf.toString();
		}
		//**********************************
			
		
		//**********************************轉換byte[]到Hex String
			public static final String toHexString(byte b[], int len, String prefix, String postfix) {
			    	String hex;
			    	
			    	// A len of zero or less, or a null array, yields an empty string.
			    	if(len <= 0) {
			    		hex = new String("");
			    	} else {
				       StringBuffer buf = new StringBuffer("");
				        	      
				       int i;
				       if(b != null) {
					        for(i = 0; i <= len - 1; i++) {
					          buf.append(toHexString(b[i], prefix, postfix));
					        }
				       }
				        	        
				       hex = buf.toString();
			    	}
			    	
			    	return hex;
		} 	    
			
		public static final String toHexString(byte b, String prefix, String postfix) {
		    	// Wraps one byte's two hex digits, so 0xFF with "[" and "]" gives "[ff]".
		    	return (prefix + toHexString(b) + postfix);
		}
		
		
		// 把byte轉為Hex String
		public static String toHexString(byte value) {
			byte data[] = new byte[1];
			data[0] = value;
			return toHexString(data, data.length);
		}
		//**********************************轉換byte[]到Dec String
		public static String toDecString(byte[] value) {
			// BigInteger reads the bytes as a signed big-endian two's-complement number: {0xFF}
			// gives "-1" and {0x00,0xFF} gives "255"; an empty array throws NumberFormatException.
			BigInteger bigInteger = new BigInteger(value);
			
			return bigInteger.toString();
		}
	//******************將Int轉換成byte[]
		public static byte[] intByteArray(int value, int INT_LEN){
			byte[] result = new byte[INT_LEN];
			for (int i = 0; i < INT_LEN; i++)
				result[i] = (byte)((value >> (INT_LEN - i - 1) * 8) & 0xFF);
			return result;
		}
    //******************************************

	
		//******************將Long轉換成byte[]
		public static byte[] longByteArray(long value){
		
			// Long.toHexString treats the value as unsigned, so a negative value yields 16 digits
			// and 8 bytes. 0x123 becomes "0123" and then {0x01,0x23}, and 0 becomes {0x00}.
			String longHexString = Long.toHexString(value);
			//奇數長度補0, 以便轉成完整的byte
			if(longHexString.length()%2!=0)
				longHexString="0"+longHexString;
			return toByteArray(longHexString);
		}
	//******************************************
		
		//******************將Int轉換成byte[]
		public static byte[] intByteArray(int value){
			int byteSize;
			int tempvalue=value;
			
			// Finds the fewest bytes needed by dividing by 256: 300 needs 2 bytes and gives
			// {0x01,0x2C}, 0 to 255 need 1, and a negative value ends the loop at once, keeping
			// only its low byte.
			byteSize=1;
			while(true){
				value=value/256;
				if(value<1)
					break;
				byteSize=byteSize+1;
			}
			
			byte[] intbyte = new byte[byteSize];
			for (int i = 0; i < byteSize; i++)
				intbyte[i] = (byte)((tempvalue >> (byteSize - i - 1) * 8) & 0xFF);
			return intbyte;
		}
	//******************************************
	
	//取得GMT Offset 1hr
	public static int getGMTOffset(){
		/*Offset in hr*/
		Calendar mCalendar = new GregorianCalendar();
		TimeZone mTimeZone = mCalendar.getTimeZone();
		// The raw offset leaves out daylight saving, and converting to hours truncates, so a +5:30
		// zone gives 5.
		int mGMTOffset = mTimeZone.getRawOffset();
		String localtimezone=String.valueOf(TimeUnit.HOURS.convert(mGMTOffset, TimeUnit.MILLISECONDS));
		Log.e("Time Zone********","Time Zone = "+localtimezone);
		return Integer.parseInt(localtimezone);
	}
	
}
