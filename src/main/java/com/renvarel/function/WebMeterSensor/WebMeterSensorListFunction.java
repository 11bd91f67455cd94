/*
 * Sends one request asking for the list of web meter sensors. The payload comes from
 * WebMeterSensorListInquire and is placed in a GS_Object tagged with the list-inquire UBEC_Mib ID.
 * That object is then passed to MainActivity for sending.
 */
package com.renvarel.function.WebMeterSensor;

import com.renvarel.protocol.ubec.WebMeterSensor.WebMeterSensorListInquire;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WebMeterSensorListFunction {

    private String TAG = WebMeterSensorListFunction.class.getName();

    MainActivity MainActivity;

    public WebMeterSensorListFunction(MainActivity aMainActivity) {

        MainActivity = aMainActivity;
    }

    /**
     * 詢問智慧電表
     */
    public void inquireInfo(){
        WebMeterSensorListInquire webMeterSensorListInquire = new WebMeterSensorListInquire();

        GS_Object RequestObject = new GS_Object();

        // Unlike the per-sensor requests, no PAN ID or destination address is set here, only
        // sequence 0 and the ID.
        RequestObject.setGS_SEQ((byte) 0);

        RequestObject.set_ID(new GS_applyID(UBEC_Mib.WebMeterSensorListInquire));

        RequestObject.set_contentBytes(webMeterSensorListInquire.WebMeterSensorListInquireByte());

        MainActivity.sendObjectToDestination(RequestObject);
    }
}
