/*
 * Encodes and decodes a gateway version report made of three length-prefixed byte strings: modelD,
 * date code and build ID, in that order. GatewayVersionReportByte returns null unless each
 * declared length equals its array length. getGatewayVersionReport reads the same layout back. The
 * parser stores the fields on the object it is called on and returns a new instance that holds the
 * same arrays.
 */
package com.renvarel.protocol.ubec.VersionManagement;

public class GatewayVersionReport
{

	
	
	
	/**
	 * Each length field becomes the one-byte prefix of its array and must match that array's
	 * length for serialization to succeed.
	 */
	int modelIDLength = 0;
	byte[] modelD = new byte[20];
	int dateCodeLength = 0;
	byte[] dateCode = new byte[20];	 
	
	int buildIDLength = 0;	
	byte[] buildID = new byte[20];	
	
	public GatewayVersionReport()
	{
		
	}
	
	public GatewayVersionReport(
								int modelIDLength, 
								byte[] modelD, 
								int dateCodeLength, 
								byte[] dateCode,										    								   								   
								int buildIDLength, 
								byte[] buildID)
	{
		
		this.modelIDLength = modelIDLength;
		this.modelD = modelD;
		this.dateCodeLength = dateCodeLength;
		this.dateCode = dateCode;		
		
		this.buildIDLength = buildIDLength;
		this.buildID = buildID;		
	}
	
	public byte[] GatewayVersionReportByte()
	{
	    byte[] ubecInfo;		
		int tempIndex=0;		
				
	    // The buffer holds three one-byte length prefixes plus the three arrays, so lengths of 4,
	    // 8 and 2 give 3+14 = 17 bytes.
	    ubecInfo = new byte[
		
						    1+
						    this.modelD.length+
						    1+
						    this.dateCode.length+
							1+							
						    this.buildID.length
							];
		
		
		// Any mismatch makes the method return null rather than a partly filled buffer.
		if(this.modelD.length != this.modelIDLength)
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
				
			// Prefixes keep only the low 8 bits, so a length of 256 is written as 0.
			ubecInfo[tempIndex] = new Integer(this.modelIDLength).byteValue();tempIndex++;
			
			System.arraycopy(this.modelD, 0, ubecInfo, tempIndex, this.modelD.length);tempIndex = tempIndex+this.modelD.length;		
		
			ubecInfo[tempIndex] = new Integer(this.dateCodeLength).byteValue();tempIndex++;
			
			System.arraycopy(this.dateCode, 0, ubecInfo, tempIndex, this.dateCode.length);tempIndex = tempIndex+this.dateCode.length;
			
			ubecInfo[tempIndex] = new Integer(this.buildIDLength).byteValue();tempIndex++;
			
			System.arraycopy(this.buildID, 0, ubecInfo, tempIndex, this.buildID.length);tempIndex = tempIndex+this.buildID.length;
			
		}
				
		return ubecInfo;
	}		
	
	public GatewayVersionReport getGatewayVersionReport(byte[] content)
	{
		GatewayVersionReport temp;
		
		int tempIndex=0;		
						
		// Each prefix is read unsigned, and then that many bytes are copied. If content is too
		// short for a declared length, arraycopy throws.
		this.modelIDLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.modelD = new byte[this.modelIDLength];
		
		System.arraycopy(content, tempIndex, this.modelD, 0, this.modelIDLength);
		
		tempIndex = tempIndex+this.modelIDLength;
		
		this.dateCodeLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.dateCode = new byte[this.dateCodeLength];
		
		System.arraycopy(content, tempIndex, this.dateCode, 0, this.dateCodeLength);
		
		tempIndex = tempIndex+this.dateCodeLength;
		
		this.buildIDLength = (int)(content[tempIndex]&0xff);tempIndex++;
		
		this.buildID = new byte[this.buildIDLength];
		
		System.arraycopy(content, tempIndex, this.buildID, 0, this.buildIDLength);
		
		tempIndex = tempIndex+this.buildIDLength;
		
		
		// The returned object shares its arrays with this object, so changes to one are visible
		// through the other.
		temp = new GatewayVersionReport(
								this.modelIDLength, 
								this.modelD, 
								this.dateCodeLength, 
								this.dateCode,										    								   								   
								this.buildIDLength, 
								this.buildID);
		
	    return temp;
	}
	
	
	
	/**
	 * The getters return the stored arrays, not copies.
	 */
	public byte[] getModelD()
	{
		return this.modelD;
	}
	
	public byte[] getDateCode()
	{
		return this.dateCode;
	}	
	
	
	
	public byte[] getBuildID()
	{
		return this.buildID;
	}
	
	
	
	
	
	/**
	 * The string forms decode the raw bytes with the platform default charset.
	 */
	public String getModelDString()
	{
		return (new String(this.modelD));
	}
	
	public String getDateCodeString()
	{
		return (new String(this.dateCode));
	}	
	
	
	
	public String getBuildIDString()
	{
		return (new String(this.buildID));
	}
	
	
	
	
}
