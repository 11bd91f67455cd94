/*
 * Builds and sends requests that read or write a web meter sensor's parameters, and passes
 * parameter reports back to the UI. Each send path follows the same steps. It creates a protocol
 * payload object and wraps that object's bytes in a GS_Object with sequence 0, a fixed PAN ID and
 * the destination address. It then tags the GS_Object with the matching UBEC_Mib ID and hands it
 * to the shared MainActivity for transmission. Incoming parameter reports go to the web meter
 * parameter activity, which is reached through MainActivity.uiRegister.
 */
package com.renvarel.function.WebMeterSensor;

import Util.Utility;

import com.renvarel.protocol.ubec.WebMeterSensor.WebMeterSensorParameterInquire;
import com.renvarel.protocol.ubec.WebMeterSensor.WebMeterSensorParameterSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WebMeterSensorFunction{

    private String TAG = WebMeterSensorFunction.class.getName();

    /**
     * Shared activity that sends requests and gives access to UI screens. It is set once in the
     * constructor and is needed by every method that sends or forwards.
     */
    MainActivity MainActivity;

    public WebMeterSensorFunction(MainActivity aMainActivity) {

        MainActivity = aMainActivity;

    }

    /**
     * Send request to get the web meter sensor parameters
     */
    public void webMeterSensorParameterInquire(String aDestinationIP)
    {
        // The inquiry payload is built with no arguments, and its bytes become the whole request
        // content.
        WebMeterSensorParameterInquire webMeterSensorParameterInquire=new WebMeterSensorParameterInquire();

        GS_Object RequestObject=new GS_Object();

        RequestObject.setGS_SEQ((byte)0);

        RequestObject.setGS_PanID(Utility.toByteArray("0000"));

        // The destination string is converted by Utility.toByteArray before being wrapped as a
        // GS_IP, so it must be in the form that helper accepts.
        RequestObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(aDestinationIP)));

        RequestObject.set_ID(new GS_applyID(UBEC_Mib.WebMeterSensorParameterInquire));

        //Retrieving byte array
        RequestObject.set_contentBytes(webMeterSensorParameterInquire.WebMeterSensorParameterInquireByte());

        MainActivity.sendObjectToDestination(RequestObject);

    }

    /**
     * 智慧電表參數設定
     * @param aDestinationIP
     * @param aServerIP
     * @param aServerPort
     * @param aPeriod
     * @param aInterval
     * @param aSwitch
     * @param aLED_Period
     * @param aLED_Interval
     * @param aLED_Switch
     */
    public void setWebMeterSensorParameter(String aDestinationIP, byte[] aServerIP ,byte[] aServerPort,byte[] aPeriod,int aInterval,int aSwitch,byte[] aLED_Period,int aLED_Interval,int aLED_Switch){

        // All eight settings go straight to the payload object, which does the byte layout. This
        // method only adds the addressing header and the ID.
        WebMeterSensorParameterSetting webMeterSensorParameterSetting=new WebMeterSensorParameterSetting(aServerIP,aServerPort,aPeriod,aInterval,aSwitch,aLED_Period,aLED_Interval,aLED_Switch);

        GS_Object RequestObject=new GS_Object();

        RequestObject.setGS_SEQ((byte)0);

        RequestObject.setGS_PanID(Utility.toByteArray("0000"));

        RequestObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(aDestinationIP)));

        RequestObject.set_ID(new GS_applyID(UBEC_Mib.WebMeterSensorParameterSetting));

        RequestObject.set_contentBytes(webMeterSensorParameterSetting.WebMeterSensorParameterSettingByte());

        MainActivity.sendObjectToDestination(RequestObject);
    }

    /**
     * 接收智慧電表參數
     * @param aGS_Object
     */
    public void dealWebMeterSensorParameterReport(GS_Object aGS_Object)
    {
        // Forwards the whole GS_Object without parsing it. Decoding the report is left to the
        // activity's updateWebMeterParameter, so that screen must already be registered.
        MainActivity.uiRegister.getWebMeterParameterActivity().updateWebMeterParameter(aGS_Object);
    }

    public void dealWebMeterSensorInfoAutoReport(GS_Object aGS_Object)
    {

    }

}
