/*
 * Converts sensor parameters to and from a flat 14-byte array: a 4-byte server address, a 2-byte
 * port, 2-byte periods, and single-byte interval and switch values for a main setting and an LED
 * setting. WebMeterSensorParameterReportByte writes the fields in a fixed order.
 * getWebMeterSensorParameterReport reads the same order, storing each value into this instance
 * before wrapping those same arrays and values in a new instance.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorParameterReport {
	
	/**
	 * These sizes, and the ones the parser allocates, fix the layout; an array of another length
	 * passed to the constructor shifts every later offset in the serialized output.
	 */
	byte[]  ServerIP = new byte[4];
	byte[]  ServerPort = new byte[2];
	byte[]  Period = new byte[2];
	int     interval = 0;
	int     Switch = 0 ;
	byte[]  LED_Period = new byte[2];
	int     LED_interval = 0;
	int     LED_Switch = 0;
	public WebMeterSensorParameterReport(){
		
	}
	
	//constructor
	public WebMeterSensorParameterReport(byte[] ServerIP,
			                 byte[] ServerPort,
			                 byte[] Period,
			                    int interval,
			                    int Switch,
			                 byte[] LED_Period,
			                    int LED_interval,
			                    int LED_Switch){	
		this.ServerIP = ServerIP;
		this.ServerPort = ServerPort;
		this.Period = Period;
		this.interval = interval;
		this.Switch = Switch;
		this.LED_Period = LED_Period;
		this.LED_interval = LED_interval;
		this.LED_Switch = LED_Switch;
	}
	
	/**
	 * Offsets are IP 0–3, port 4–5, period 6–7, interval 8, switch 9, LED period 10–11, LED
	 * interval 12 and LED switch 13, so default-sized arrays give 4+2+2+1+1+2+1+1 = 14 bytes.
	 */
	public byte[] WebMeterSensorParameterReportByte() {
		
		byte[] ubecInfo = new byte[ ServerIP.length + ServerPort.length + Period.length +1+1+ LED_Period.length +1+1];
		
		int tempIndex = 0;
		
		System.arraycopy(ServerIP, 0, ubecInfo, tempIndex, ServerIP.length);	
		tempIndex += ServerIP.length;
		System.arraycopy(ServerPort, 0, ubecInfo, tempIndex, ServerPort.length);
		tempIndex += ServerPort.length;
		System.arraycopy(Period, 0, ubecInfo, tempIndex, Period.length);
		tempIndex += Period.length;
		// byteValue keeps only the low 8 bits, so an interval of 300 is sent as 44 and is read
		// back by the parser as 44.
		ubecInfo[tempIndex] = new Integer(interval).byteValue();
        tempIndex ++;
        ubecInfo[tempIndex] = new Integer(Switch).byteValue();
        tempIndex ++;
        System.arraycopy(LED_Period, 0, ubecInfo, tempIndex, LED_Period.length);
        tempIndex += LED_Period.length;
        ubecInfo[tempIndex] = new Integer(LED_interval).byteValue();
        tempIndex ++;
        ubecInfo[tempIndex] = new Integer(LED_Switch).byteValue();
		return ubecInfo;
	}
	
	public WebMeterSensorParameterReport getWebMeterSensorParameterReport(byte[] BufferHandler) {
		
		int tempIndex = 0;
		
		// New arrays are allocated on every call, so a parse never writes into arrays handed out
		// by an earlier parse.
		ServerIP = new byte[4];
		ServerPort = new byte[2];
		Period = new byte[2];
		LED_Period = new byte[2];
		
		// Each guard only checks that one more byte remains. A buffer that ends inside a
		// multi-byte field makes System.arraycopy throw IndexOutOfBoundsException. A buffer that
		// ends on a field boundary leaves the later ints at their previous values and the later
		// arrays zero-filled; a 9-byte buffer, for example, sets only IP, port, period and
		// interval.
		if(tempIndex<BufferHandler.length){
			System.arraycopy(BufferHandler, tempIndex, ServerIP, 0, ServerIP.length);
			tempIndex += ServerIP.length;
		}
		
		if(tempIndex<BufferHandler.length){
			System.arraycopy(BufferHandler, tempIndex, ServerPort, 0, ServerPort.length);
			tempIndex += ServerPort.length;
		}
		
		if(tempIndex<BufferHandler.length){
			System.arraycopy(BufferHandler, tempIndex, Period, 0, Period.length);
			tempIndex += Period.length;
		}
		
		if(tempIndex<BufferHandler.length){
			// Masking with 0xFF yields 0–255 instead of a negative value for bytes above 0x7F.
			interval =  (int)(BufferHandler[tempIndex]&0xFF);
			tempIndex += 1;
		}
		
		if(tempIndex<BufferHandler.length){
			Switch =  (int)((BufferHandler[tempIndex])&0xFF);
			tempIndex += 1;
		}
		
		if(tempIndex<BufferHandler.length){
			System.arraycopy(BufferHandler, tempIndex, LED_Period, 0, LED_Period.length);
			tempIndex += LED_Period.length;
		}
		
		if(tempIndex<BufferHandler.length){
			LED_interval =  (int)((BufferHandler[tempIndex])&0xFF);
			tempIndex += 1;
		}
		
		if(tempIndex<BufferHandler.length){
		    LED_Switch =  (int)((BufferHandler[tempIndex])&0xFF);
		    
		}

		// The new object gets the same array references just filled, so it shares storage with
		// this instance.
		WebMeterSensorParameterReport WebMeterSensorParameterReport = 
				new  WebMeterSensorParameterReport(ServerIP,ServerPort,
				                           Period,interval,Switch,
				                           LED_Period,LED_interval,LED_Switch);
		
		return WebMeterSensorParameterReport;
	}
	
	
    public byte[] getServerIP(){
		return ServerIP;
	}
	public byte[] getServerPort(){
		return ServerPort;
	}
	public byte[] getPeriod(){
		return Period;
	}
	public int getInterval(){
		return interval;
	}
	public int getSwitch(){
		return Switch;
	}
	public byte[] getLED_Period(){
		return LED_Period;
	}
	public int getLED_interval(){
		return LED_interval;
	}
	public int getLED_Switch(){
		return LED_Switch;
	}
}
