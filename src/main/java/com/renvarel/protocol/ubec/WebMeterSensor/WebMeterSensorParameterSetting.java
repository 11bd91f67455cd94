/*
 * Converts the same 14-byte parameter layout used by the report type: server address, port,
 * period, interval, switch, LED period, LED interval and LED switch. The serializer writes the
 * fields in order, and the parser reads them back into this instance and returns a new instance
 * built from those values. Unlike the report, the parser does no length checks.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorParameterSetting {
	
	/**
	 * The fixed sizes here and in the parser set the layout; other lengths passed to the
	 * constructor move later offsets in the serialized output.
	 */
	byte[]  ServerIP = new byte[4];
	byte[]  ServerPort = new byte[2];
	byte[]  Period = new byte[2];
	int     interval = 0;
	int     Switch = 0 ;
	byte[]  LED_Period = new byte[2];
	int     LED_interval = 0;
	int     LED_Switch = 0;
	public WebMeterSensorParameterSetting(){
		
	}
	
	//constructor
	public WebMeterSensorParameterSetting(byte[] ServerIP,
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
	 * Output is 14 bytes for default-sized arrays, with interval at offset 8, switch at 9, LED
	 * period at 10–11, LED interval at 12 and LED switch at 13.
	 */
	public byte[] WebMeterSensorParameterSettingByte() {
		
		byte[] ubecInfo = new byte[ ServerIP.length + ServerPort.length + Period.length +1+1+ LED_Period.length +1+1];
		
		int tempIndex = 0;
		
		System.arraycopy(ServerIP, 0, ubecInfo, tempIndex, ServerIP.length);	
		tempIndex += ServerIP.length;
		System.arraycopy(ServerPort, 0, ubecInfo, tempIndex, ServerPort.length);
		tempIndex += ServerPort.length;
		System.arraycopy(Period, 0, ubecInfo, tempIndex, Period.length);
		tempIndex += Period.length;
		// Only the low 8 bits survive, so values outside 0–255 wrap, e.g. 256 becomes 0.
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
	
	/**
	 * A buffer shorter than 14 bytes makes System.arraycopy or the array indexing throw, and bytes
	 * past offset 13 are ignored.
	 */
	public WebMeterSensorParameterSetting getWebMeterSensorParameterSetting(byte[] BufferHandler) {
		
		int tempIndex = 0;
		
		// Fresh arrays on each call keep this parse from overwriting arrays returned earlier.
		ServerIP = new byte[4];
		ServerPort = new byte[2];
		Period = new byte[2];
		LED_Period = new byte[2];
		
		System.arraycopy(BufferHandler, tempIndex, ServerIP, 0, ServerIP.length);
		tempIndex += ServerIP.length;
		
		System.arraycopy(BufferHandler, tempIndex, ServerPort, 0, ServerPort.length);
		tempIndex += ServerPort.length;
		
		System.arraycopy(BufferHandler, tempIndex, Period, 0, Period.length);
		tempIndex += Period.length;
		
		interval =  (int)(BufferHandler[tempIndex]&0xFF);
		tempIndex += 1;
		
		Switch =  (int)((BufferHandler[tempIndex])&0xFF);
		tempIndex += 1;
		
		System.arraycopy(BufferHandler, tempIndex, LED_Period, 0, LED_Period.length);
		tempIndex += LED_Period.length;
		
		LED_interval =  (int)((BufferHandler[tempIndex])&0xFF);
		tempIndex += 1;
		
		LED_Switch =  (int)((BufferHandler[tempIndex])&0xFF);
		
		// The returned object shares these arrays with this instance.
		WebMeterSensorParameterSetting WebMeterSensorParameterSetting = 
				new  WebMeterSensorParameterSetting(ServerIP,ServerPort,
				                           Period,interval,Switch,
				                           LED_Period,LED_interval,LED_Switch);
		
		return WebMeterSensorParameterSetting;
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
