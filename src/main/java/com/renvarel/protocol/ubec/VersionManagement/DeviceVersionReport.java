/*
 * Encodes and decodes a device version report. The report starts with five single-byte fields
 * (ZCL_Version, Application_Version, Stack_Version, HW_Version, Power_Source), followed by a
 * length-prefixed date code, build ID and model name. DeviceVersionReportByte validates the
 * declared lengths and writes the fields in that order. getDeviceVersionReport reads the same
 * layout and treats the model name as optional. Parsing writes every field into the object it is
 * called on and returns a new instance built from the same arrays, and the accessors expose those
 * arrays or decode them into strings.
 */
package com.renvarel.protocol.ubec.VersionManagement;

import Util.Utility;

public class DeviceVersionReport
{

	/**
	 * Each single-byte field is an array of length one, and only its first byte is written or
	 * read.
	 */
	byte[] ZCL_Version = new byte[1];
	byte[] Application_Version = new byte[1];
	byte[] Stack_Version = new byte[1];
	byte[] HW_Version = new byte[1];
	byte[] Power_Source = new byte[1];		
	
	int dateCodeLength = 0;
	byte[] dateCode = new byte[20];
	
	
	int buildIDLength = 0;	
	byte[] buildID = new byte[20];
	
	/**
	 * ModelName may be longer than ModelNameLength, and only its first ModelNameLength bytes are
	 * serialized.
	 */
	int ModelNameLength = 0;	
	byte[] ModelName = new byte[20];
	
	public DeviceVersionReport()
	{
		
	}
	
	public DeviceVersionReport(byte[] ZCL_Version,										
							   byte[] Application_Version,
							   byte[] Stack_Version,
							   byte[] HW_Version,
							   byte[] Power_Source,							   
							   int dateCodeLength, 
							   byte[] dateCode,							   
							   int buildIDLength, 
							   byte[] buildID,
							   int ModelNameLength,
							   byte[] ModelName)
	{
		this.ZCL_Version = ZCL_Version;
		this.Application_Version = Application_Version;
		this.Stack_Version = Stack_Version;
		this.HW_Version = HW_Version;
		this.Power_Source = Power_Source;
		
		this.dateCodeLength = dateCodeLength;
		this.dateCode = dateCode;
		
		this.buildIDLength = buildIDLength;
		this.buildID = buildID;
		
		this.ModelNameLength = ModelNameLength;
		this.ModelName = ModelName;
	}
	
	public byte[] DeviceVersionReportByte()
	{
	    byte[] ubecInfo;		
		int tempIndex=0;		
				
	    // The buffer holds five single bytes and three length prefixes, plus the three strings.
	    // With a date code of 3 bytes, a build ID of 2 and a model name length of 4, the buffer is
	    // 8+9 = 17 bytes.
	    ubecInfo = new byte[
						    		  
						    1+
						    1+
						    1+
						    1+
						    1+ 						    						    
						    1+
						    this.dateCode.length+
						    1+
						    this.buildID.length+
						    1+
						    this.ModelNameLength
						    ];
					
		// Date code and build ID lengths must match their arrays; only the first ModelNameLength
		// bytes of the model name are written.
		if(this.dateCode.length != this.dateCodeLength)
		{
			ubecInfo = null;
		}
		else if(this.buildID.length != this.buildIDLength)
		{
			ubecInfo = null;
		}		
		else if(this.ModelName.length < this.ModelNameLength)
		{
			ubecInfo = null;
		}
		else
		{
			System.arraycopy(this.ZCL_Version, 0, ubecInfo, tempIndex, 1);tempIndex++;
			System.arraycopy(this.Application_Version, 0, ubecInfo, tempIndex, 1);tempIndex++;
			System.arraycopy(this.Stack_Version, 0, ubecInfo, tempIndex, 1);tempIndex++;
			System.arraycopy(this.HW_Version, 0, ubecInfo, tempIndex, 1);tempIndex++;
			System.arraycopy(this.Power_Source, 0, ubecInfo, tempIndex, 1);tempIndex++;					
						
			// Each length prefix keeps only the low 8 bits of its int.
			ubecInfo[tempIndex] = new Integer(this.dateCodeLength).byteValue();tempIndex++;
			
			System.arraycopy(this.dateCode, 0, ubecInfo, tempIndex, this.dateCode.length);tempIndex = tempIndex+this.dateCode.length;
			
			ubecInfo[tempIndex] = new Integer(this.buildIDLength).byteValue();tempIndex++;
			
			System.arraycopy(this.buildID, 0, ubecInfo, tempIndex, this.buildID.length);tempIndex = tempIndex+this.buildID.length;
			
			ubecInfo[tempIndex] = new Integer(this.ModelNameLength).byteValue();tempIndex++;
			
			// This copies exactly ModelNameLength bytes, which the earlier check guarantees are
			// present in ModelName.
			System.arraycopy(this.ModelName, 0, ubecInfo, tempIndex, this.ModelNameLength);tempIndex = tempIndex+this.ModelNameLength;
			
		}
				
		return ubecInfo;
	}		
	
	public DeviceVersionReport getDeviceVersionReport(byte[] content)
	{
		DeviceVersionReport temp;
		
		int tempIndex=0;		
						
		// The single-byte fields are copied into the existing arrays rather than new ones, so the
		// returned instance shares them with this object.
		System.arraycopy(content, tempIndex, this.ZCL_Version, 0, 1);tempIndex++; 
		System.arraycopy(content, tempIndex, this.Application_Version, 0, 1);tempIndex++;	 
		System.arraycopy(content, tempIndex, this.Stack_Version, 0, 1);tempIndex++; 
		System.arraycopy(content, tempIndex, this.HW_Version, 0, 1);tempIndex++; 
		System.arraycopy(content, tempIndex, this.Power_Source, 0, 1);tempIndex++; 
		
		// Length prefixes are read unsigned (0 to 255). A length that exceeds the remaining bytes
		// makes arraycopy throw.
		this.dateCodeLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.dateCode = new byte[this.dateCodeLength];
		
		System.arraycopy(content, tempIndex, this.dateCode, 0, this.dateCodeLength);
		
		tempIndex = tempIndex+this.dateCodeLength;
		
		this.buildIDLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.buildID = new byte[this.buildIDLength];
		
		System.arraycopy(content, tempIndex, this.buildID, 0, this.buildIDLength);
		
		tempIndex = tempIndex+this.buildIDLength;
		
		// The model name is optional and only present in longer reports
		if(content.length > tempIndex)
		{
			this.ModelNameLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
			this.ModelName = new byte[this.ModelNameLength];
		
			System.arraycopy(content, tempIndex, this.ModelName, 0, this.ModelNameLength);
		
			tempIndex = tempIndex+this.ModelNameLength;
		}
	
		
		// If content ends right after the build ID, ModelNameLength and ModelName keep their
		// earlier values. On a fresh instance those are 0 and a 20-byte zero array, which
		// serialize back as a zero length prefix with no name bytes.
		temp = new DeviceVersionReport(this.ZCL_Version,										
										this.Application_Version,
										this.Stack_Version,
										this.HW_Version,
										this.Power_Source,															   
										this.dateCodeLength, 
										this.dateCode,															   
										this.buildIDLength, 
										this.buildID,	
										this.ModelNameLength,
										this.ModelName);
		
	    return temp;
		
	}
	
	/**
	 * The getters return the stored arrays themselves, not copies.
	 */
	public byte[] getZCL_Version()
	{
		return this.ZCL_Version;
	}
	
	public byte[] getApplication_Version()
	{
		return this.Application_Version;
	}
	
	public byte[] getStack_Version()
	{
		return this.Stack_Version;
	}
	
	public byte[] getHW_Version()
	{
		return this.HW_Version;
	}
	
	public byte[] getPower_Source()
	{
		return this.Power_Source;
	}	
		
	public byte[] getDateCode()
	{
		return this.dateCode;
	}
	
	public byte[] getBuildID()
	{		
        return this.buildID;		
	}	
	
	public byte[] getModelName()
	{		
        return this.ModelName;		
	}	
	
	/**
	 * Callers need this length because ModelName can hold more bytes than the meaningful ones.
	 */
	public int getModelNameLength()
	{		
        return this.ModelNameLength;		
	}	
	
	
	
	/**
	 * The string conversions use the platform default charset.
	 */
	public String getDateCodeString()
	{
		return (new String(this.dateCode));
	}	
	
		
	
	public String getBuildIDString()
	{
		return (new String(this.buildID));
	}		
	
	public String getHWVersionString()
	{
		// Formats the first HW_Version byte with Utility.toHexString.
		return Utility.toHexString(this.HW_Version[0]);
	}	
	
	public String getModelNameString()
	{
		// Decodes the whole ModelName array, not only its first ModelNameLength bytes.
		return (new String(this.ModelName));
	}	
}
