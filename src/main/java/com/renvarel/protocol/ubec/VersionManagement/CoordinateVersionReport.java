/*
 * Encodes and decodes a version report. The report holds length-prefixed byte strings
 * (manufacturer name, modelD, date code, build ID) with single bytes in between for
 * CoordinateType, software version and hardware version. CoordinateVersionReportByte checks that
 * each declared length matches its array, then writes the fields in a fixed order, and
 * getCoordinateVersionReport reads them back in that same order. The parser stores every field on
 * the object it is called on and returns a new instance built from those same arrays, so the two
 * objects share state. The other methods expose the raw arrays or convert them to strings and
 * unsigned integers.
 */
package com.renvarel.protocol.ubec.VersionManagement;

import Util.Utility;

public class CoordinateVersionReport
{

	
	/**
	 * Each length field is written as the one-byte prefix of the array that follows it. It must
	 * equal that array's length for serialization to succeed.
	 */
	int manufactureNameLength = 0;
	byte[] manufactureName = new byte[20];
	int modelIDLength = 0;
	byte[] modelD = new byte[20];
	int dateCodeLength = 0;
	byte[] dateCode = new byte[20];
	
	int CoordinateType = 0;
	/**
	 * SWVersion and HWVersion are single bytes with no length prefix.
	 */
	byte[] SWVersion = new byte[1];
	int buildIDLength = 0;	
	byte[] buildID = new byte[20];
	byte[] HWVersion = new byte[1];  
	
	public CoordinateVersionReport()
	{
		
	}
	
	public CoordinateVersionReport(int manufactureNameLength, 
				                   byte[] manufactureName, 
								   int modelIDLength, 
								   byte[] modelD, 
								   int dateCodeLength, 
								   byte[] dateCode, 
								   int CoordinateType, 
								   byte[] SWVersion, 
								   int buildIDLength, 
								   byte[] buildID, 
								   byte[] HWVersion)
	{
		this.manufactureNameLength = manufactureNameLength;
		this.manufactureName = manufactureName;
		this.modelIDLength = modelIDLength;
		this.modelD = modelD;
		this.dateCodeLength = dateCodeLength;
		this.dateCode = dateCode;
		
		this.CoordinateType = CoordinateType;
		this.SWVersion = SWVersion;
		this.buildIDLength = buildIDLength;
		this.buildID = buildID;
		this.HWVersion = HWVersion;
	}
	
	public byte[] CoordinateVersionReportByte()
	{
	    byte[] ubecInfo;		
		int tempIndex=0;		
				
	    // The buffer holds seven fixed bytes (four length prefixes, CoordinateType and the two
	    // version bytes) plus the four variable arrays. For example, strings of 5, 3, 8 and 2
	    // bytes give 7+18 = 25 bytes.
	    ubecInfo = new byte[this.manufactureName.length+1+1+this.modelD.length+1+this.dateCode.length+1+1+1+this.buildID.length+1];
		
		
		
		// If any declared length differs from its array, the method returns null instead of a
		// partly filled buffer.
		if(this.manufactureName.length != this.manufactureNameLength)
		{
			ubecInfo = null;
		}
		else if(this.modelD.length != this.modelIDLength)
		{
			ubecInfo = null;
		}
		else if(this.dateCode.length != this.dateCodeLength)
		{
			ubecInfo = null;
		}
		else if(this.buildID.length != this.buildIDLength)
		{
			ubecInfo = null;
		}
		else
		{
		    // Length prefixes and CoordinateType keep only the low 8 bits of their int values.
		    ubecInfo[tempIndex] = new Integer(this.manufactureNameLength).byteValue();tempIndex++;	    
				
			System.arraycopy(this.manufactureName, 0, ubecInfo, tempIndex, this.manufactureName.length);tempIndex = tempIndex+this.manufactureName.length;
			
			ubecInfo[tempIndex] = new Integer(this.modelIDLength).byteValue();tempIndex++;
			
			System.arraycopy(this.modelD, 0, ubecInfo, tempIndex, this.modelD.length);tempIndex = tempIndex+this.modelD.length;		
		
			ubecInfo[tempIndex] = new Integer(this.dateCodeLength).byteValue();tempIndex++;
			
			System.arraycopy(this.dateCode, 0, ubecInfo, tempIndex, this.dateCode.length);tempIndex = tempIndex+this.dateCode.length;
			
			ubecInfo[tempIndex] = new Integer(this.CoordinateType).byteValue();tempIndex++;		
			
			System.arraycopy(this.SWVersion, 0, ubecInfo, tempIndex, this.SWVersion.length);tempIndex = tempIndex+this.SWVersion.length;
			
			ubecInfo[tempIndex] = new Integer(this.buildIDLength).byteValue();tempIndex++;
			
			System.arraycopy(this.buildID, 0, ubecInfo, tempIndex, this.buildID.length);tempIndex = tempIndex+this.buildID.length;
			
			System.arraycopy(this.HWVersion, 0, ubecInfo, tempIndex, this.HWVersion.length);tempIndex = tempIndex+this.HWVersion.length;
			
		}
				
		return ubecInfo;
	}		
	
	public CoordinateVersionReport getCoordinateVersionReport(byte[] content)
	{
		CoordinateVersionReport temp;
		
		int tempIndex=0;		
						
		// Each length prefix is read unsigned, and then that many bytes are copied. If a prefix
		// runs past the end of content, arraycopy throws.
		this.manufactureNameLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.manufactureName = new byte[this.manufactureNameLength];
		
		System.arraycopy(content, tempIndex, this.manufactureName, 0, this.manufactureNameLength);
		
		tempIndex = tempIndex+this.manufactureNameLength;
		
		this.modelIDLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.modelD = new byte[this.modelIDLength];
		
		System.arraycopy(content, tempIndex, this.modelD, 0, this.modelIDLength);
		
		tempIndex = tempIndex+this.modelIDLength;
		
		this.dateCodeLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.dateCode = new byte[this.dateCodeLength];
		
		System.arraycopy(content, tempIndex, this.dateCode, 0, this.dateCodeLength);
		
		tempIndex = tempIndex+this.dateCodeLength;
		
		this.CoordinateType = (int)(content[tempIndex]&0xff);tempIndex++;		
		
		// SWVersion is not reallocated, so this copies into the existing one-byte array, and the
		// returned instance receives that same array.
		System.arraycopy(content, tempIndex, this.SWVersion, 0, 1);tempIndex++; 
		
		this.buildIDLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.buildID = new byte[this.buildIDLength];
		
		System.arraycopy(content, tempIndex, this.buildID, 0, this.buildIDLength);
		
		tempIndex = tempIndex+this.buildIDLength;
		
		// HWVersion is also filled in place rather than replaced.
		System.arraycopy(content, tempIndex, this.HWVersion, 0, 1);tempIndex++;
		
		// The returned object holds the same arrays as this object, so a change to one is seen by
		// the other.
		temp = new CoordinateVersionReport(this.manufactureNameLength, 
				                   this.manufactureName, 
								   this.modelIDLength, 
								   this.modelD, 
								   this.dateCodeLength, 
								   this.dateCode, 
								   this.CoordinateType, 
								   this.SWVersion, 
								   this.buildIDLength, 
								   this.buildID, 
								   this.HWVersion);
		
	    return temp;
	}
	
	/**
	 * The getters return the stored arrays themselves, not copies.
	 */
	public byte[] getManufactureName()
	{
		return this.manufactureName;
	}
	
	public byte[] getModelD()
	{
		return this.modelD;
	}
	
	public byte[] getDateCode()
	{
		return this.dateCode;
	}	
	
	public int getCoordinateType()
	{
		return this.CoordinateType;
	}	
	
	public byte[] getSWVersion()
	{
		return this.SWVersion;
	}
	
	public byte[] getBuildID()
	{
		return this.buildID;
	}
	
	public byte[] getHWVersion()
	{
		return this.HWVersion;
	}	
	
	/**
	 * The string conversions decode the raw bytes with the platform default charset.
	 */
	public String getManufactureNameString()
	{
		return (new String(this.manufactureName));
	}
	
	public String getModelDString()
	{
		return (new String(this.modelD));
	}
	
	public String getDateCodeString()
	{
		return (new String(this.dateCode));
	}	
	
	/**
	 * Reads the software-version byte as unsigned, giving a value from 0 to 255.
	 */
	public int getSWVersionInt()
	{
		return (int)(this.SWVersion[0]&0xff);
	}
	
	public String getBuildIDString()
	{
		return (new String(this.buildID));
	}
	
	public int getHWVersionInt()
	{
		return (int)(this.HWVersion[0]&0xff);
	}
	
	public String getHWVersionString()
	{
		// Formatting of the hardware-version byte is handed to Utility.toHexString.
		return Utility.toHexString(this.HWVersion[0]);
	}	
}
