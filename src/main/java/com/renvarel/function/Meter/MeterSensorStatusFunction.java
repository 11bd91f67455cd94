/*
 * Queries one meter, addressed by an IP string, for instantaneous or cumulative power, and routes
 * the parsed replies to the dashboard and the meter chart. Each inquire method builds a GS_Object
 * with sequence 0, the matching application id, the encoded request and a destination GS_IP made
 * from the IP string, then passes it to MainActivity for sending. dealMeterInstantPower logs every
 * field of the instant report and, depending on a gateway version check, shows either all readings
 * or only power and status, together with the sender's IP. dealMeterCumulativePower splits the
 * cumulative report into 4-byte time and 8-byte power pairs and adds each pair as one data point.
 */
package com.renvarel.function.Meter;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Meter.MeterCumulativePowerInquire;
import com.renvarel.protocol.ubec.Meter.MeterCumulativePowerReport;
import com.renvarel.protocol.ubec.Meter.MeterInstantPowerInquire;
import com.renvarel.protocol.ubec.Meter.MeterInstantPowerReport;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class MeterSensorStatusFunction {
	String TAG = MeterSensorStatusFunction.class.getName();
	MainActivity mainActivity;

	public MeterSensorStatusFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
	}

	public void inquireCumulativePowerInfo(String ip){
		MeterCumulativePowerInquire info = new MeterCumulativePowerInquire();
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.MeterCumulativePowerInquire));
		object.set_contentBytes(info.MeterCumulativePowerInquireByte());
		object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		mainActivity.sendObjectToDestination(object);
	}
	
	
	public void inquireInstantPowerInfo(int timeTick,String ip) {
		// Besides the destination header, the instant inquiry also carries the IP bytes inside its
		// payload, along with timeTick.
		MeterInstantPowerInquire inquire = new MeterInstantPowerInquire(timeTick,Utility.toByteArray(ip));
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.MeterInstantPowerInquire));
		object.set_contentBytes(inquire.MeterInstantPowerInquireByte());
		object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		mainActivity.sendObjectToDestination(object);
	}

	public void dealMeterInstantPower(GS_Object object) {
		MeterInstantPowerReport meterInstantPowerReport = new MeterInstantPowerReport();		
		meterInstantPowerReport = meterInstantPowerReport.getMeterInstantPowerReport(object.getGS_contentBytes());
		Log.e(TAG,"getInstantaneousPower " + meterInstantPowerReport.getInstantaneousPower());
		Log.e(TAG,"getStatus " + meterInstantPowerReport.getStatus());
		
		Log.e(TAG,"getVolt " + meterInstantPowerReport.getVolt());
		Log.e(TAG,"getCurrent " + meterInstantPowerReport.getCurrent());
		Log.e(TAG,"getFrequency " + meterInstantPowerReport.getFrequency());
		Log.e(TAG,"getPowerFactor " + meterInstantPowerReport.getPowerFactor());
		Log.e(TAG,"getVA " + meterInstantPowerReport.getVA());
		Log.e(TAG,"getKWH " + meterInstantPowerReport.getKWH());
		
		// The sender's IP bytes become a hex string, which is passed as the last argument of
		// either display call.
		String sourceIP = Utility.toHexString(object.getGS_SourceIP().getBytes(), object.getGS_SourceIP().getBytes().length);
		Log.e(TAG,"getSourceIP " + sourceIP);
		
		
		// When checkGatewayVersion(0, 11) is true, all eight readings are shown. Otherwise only
		// instantaneous power and status reach the dashboard.
		if (MainActivity.checkGatewayVersion(0, 11)) {
			mainActivity.uiRegister.getMeterDashBoardActivity().showRealTimeValueToGateway11v(
					                 meterInstantPowerReport.getInstantaneousPower(),
					                 meterInstantPowerReport.getStatus(),
					                 meterInstantPowerReport.getVolt(),
					                 meterInstantPowerReport.getCurrent() ,
					                 meterInstantPowerReport.getFrequency(),
					                 meterInstantPowerReport.getPowerFactor(),
					                 meterInstantPowerReport.getVA(),
					                 meterInstantPowerReport.getKWH(),
					                 sourceIP);
		}else{
			mainActivity.uiRegister.getMeterDashBoardActivity().showRealTimeValue(meterInstantPowerReport.getInstantaneousPower(), meterInstantPowerReport.getStatus(),sourceIP);
		}
	}
	

	public void dealMeterCumulativePower(GS_Object object) {
		MeterCumulativePowerReport meterCumulativePowerReport = new MeterCumulativePowerReport();		
		meterCumulativePowerReport = meterCumulativePowerReport.getMeterCumulativePowerReport(object.getGS_contentBytes());
        
		int getCount = meterCumulativePowerReport.getCount();
		Log.e(TAG,"getCount " + meterCumulativePowerReport.getCount());
		
		int offsetPower = 0;
		int offsetTime = 0;
		byte[] timeBytes = meterCumulativePowerReport.getTime();
		byte[] powerBytes = meterCumulativePowerReport.getPower();
		// Readable points are the smaller of time length / 4 and power length / 8, with null
		// counting as zero. Example: 12 time bytes and 16 power bytes give min(3, 2) = 2 points,
		// even if getCount reports more.
		int available = Math.min(
				timeBytes == null ? 0 : timeBytes.length / 4,
				powerBytes == null ? 0 : powerBytes.length / 8);
		for(int i = 0; i < getCount && i < available; i++){
			byte[] Time = new byte[4];
			byte[] Power = new byte[8];
			// The two offsets advance separately, by 4 and by 8 per point, so point i takes time
			// bytes from 4*i and power bytes from 8*i.
			System.arraycopy(timeBytes, offsetTime, Time, 0, Time.length);
			offsetTime = offsetTime + Time.length;
			
			System.arraycopy(powerBytes, offsetPower, Power, 0, Power.length);
			offsetPower = offsetPower + Power.length;
			
			// Each slice is converted over its full length with Utility.toLongValue, and addData
			// then receives the pair in the order time, power.
			long timeValue = Utility.toLongValue(Time, Time.length);
			long powerValue = Utility.toLongValue(Power, Power.length);
			
	        mainActivity.uiRegister.getMeterActivity().addData(timeValue, powerValue);
		}
	}
}
