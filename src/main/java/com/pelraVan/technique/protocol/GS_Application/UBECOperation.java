/*
 * Dispatches each decoded GS_Object to the feature handler that owns it, after first applying
 * generic side effects on the UI for replies. Application runs two stages in a fixed order. First,
 * the message type and the full apply ID decide whether to close the progress dialog or to show an
 * over-limit dialog. Second, the first byte of the apply ID selects which operation class to
 * construct. Those objects are never kept, so each is built only for what its constructor does, as
 * AutoRunScenarioOperation shows. Shared state comes from MainActivity: its static flags gate
 * logging and dialog dismissal, and its uiRegister supplies the dialogs.
 */
package com.pelraVan.technique.protocol.GS_Application;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_Application.AutoRunScenario.AutoRunScenarioOperation;
import com.pelraVan.technique.protocol.GS_Application.GatewayManagement.GatewayManagementOperation;
import com.pelraVan.technique.protocol.GS_Application.Group.GroupOperation;
import com.pelraVan.technique.protocol.GS_Application.Linkage.LinkageOperation;
import com.pelraVan.technique.protocol.GS_Application.Lux.LuxOperation;
import com.pelraVan.technique.protocol.GS_Application.Lux.LuxVROperation;
import com.pelraVan.technique.protocol.GS_Application.Meter.MeterOperation;
import com.pelraVan.technique.protocol.GS_Application.Normal.NormalOperation;
import com.pelraVan.technique.protocol.GS_Application.PIR.PIROperation;
import com.pelraVan.technique.protocol.GS_Application.PIR.PIRVROperation;
import com.pelraVan.technique.protocol.GS_Application.RemoteControl.RemoteControlOperation;
import com.pelraVan.technique.protocol.GS_Application.Scenario.ScenarioOperation;
import com.pelraVan.technique.protocol.GS_Application.Schedule.ScheduleOperation;
import com.pelraVan.technique.protocol.GS_Application.SmartPlug.SmartPlugOperation;
import com.pelraVan.technique.protocol.GS_Application.UnknownDevice.UnknownDeviceOperation;
import com.pelraVan.technique.protocol.GS_Application.VersionManagement.VersionManagementOperation;
import com.pelraVan.technique.protocol.GS_Application.WallSwitch.WallSwitchOperation;
import com.pelraVan.technique.protocol.GS_Application.WebMeterSensor.WebMeterSensorOperation;
import com.pelraVan.technique.protocol.GS_Application.ZigbeeCoordinator.ZigbeeCoordinatorOperation;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class UBECOperation {
	/**
	 * The fully qualified class name, used as the log tag for every message below.
	 */
	private String TAG = UBECOperation.class.getName();
	/**
	 * Set once in the constructor; it gives the handlers and dialog calls their function and UI
	 * registers.
	 */
	MainActivity mainActivity;
	public UBECOperation(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}

	/**
	 * Both stages always run in sequence, so a GetResACK can close the progress dialog and still
	 * be passed to its feature handler afterwards.
	 */
	public void Application(GS_Object GS_Object){
		// OID and sourceIP are hex text built only for the log lines; routing below reads the raw
		// apply ID bytes.
		String OID = Utility.toHexString(GS_Object.getGS_applyID().getBytes(), GS_Object.getGS_applyID().getBytes().length,"[","]");
		if (MainActivity.debugPrint){
			Log.e(TAG,"UBECOperation - OID = "+OID);
		}
		
		String sourceIP = Utility.toHexString(GS_Object.getGS_SourceIP().getBytes(), GS_Object.getGS_SourceIP().getBytes().length);
		if (MainActivity.debugPrint){
			Log.e(TAG,"UBECOperation - sourceIP = "+sourceIP);
		}
		
		// For GetResACK, the listed status inquire and report IDs only log "without" and leave the
		// progress dialog open. Any other ID falls to the final else branch, which dismisses the
		// dialog.
		if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "GetResACK"){
							
				if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorVRStatusInquire)){
						if (MainActivity.debugPrint){
							Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
						}
					
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRStatusInquire)){
					if (MainActivity.debugPrint){
						Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
					}
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.DeviceVersionInquire)){
						if (MainActivity.debugPrint){
							Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
						}
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingSearchStatusInquire)){
						if (MainActivity.debugPrint){
							Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
						}
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingNameForGatewayReport)){
						if (MainActivity.debugPrint){
							Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
						}
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingSearchStatusReport) || Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorVRStatusReport) || Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRStatusReport)) {
					if (MainActivity.debugPrint){
						Log.e(TAG,"GetResACK" +" - "+OID+" - "+"without.");
					}
				}else{
					
					// This log is gated by requiredPrint rather than debugPrint, so it can appear
					// while debug logging is off.
					if (MainActivity.requiredPrint){
						Log.e(TAG,"GetResACK" +" - "+OID+" - "+"dismissProgress");
					}

					// In engineer mode the progress dialog is left showing even after the reply
					// arrives.
					if(!MainActivity.engineerMode ){
						mainActivity.uiRegister.getDialogUtility().dismissProgress();
					}
				}
			
			
		}else if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "SetResNAK"){
				
				// A SetResNAK for a group add opens the over-limit dialog with 2. A scenario add
				// or group-to-scenario setting opens it with 3. Any other NAK shows no dialog
				// here.
				if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingZigbeeModuleGroupAdd)){
					if (MainActivity.debugPrint){
						Log.e(TAG,"SetResNAK" +" - "+OID);
					}
					mainActivity.uiRegister.getDialogUtility().overLimitNumberDialog(mainActivity.getCurrentContext(),2);
				}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingScenarioAdd) || Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.LightingZigbeeMemberGroupToScenarioSetting)){
					if (MainActivity.debugPrint){
						Log.e(TAG,"SetResNAK" +" - "+OID);
					}
					mainActivity.uiRegister.getDialogUtility().overLimitNumberDialog(mainActivity.getCurrentContext(),3);
				}
				
		}
		// Routing compares only the first byte of the apply ID with the first byte of one
		// representative ID per feature. Every ID sharing that leading byte goes to the same
		// handler, and in this else-if chain an earlier match takes priority. An empty apply ID
		// throws ArrayIndexOutOfBoundsException at this index.
		if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.SingleLightingZigbeeModuleAdd[0]
				|| GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LightingSearchStatusInquire[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Single Data");
			}
			
			// All three single-device handlers are constructed every time, in this order, each
			// with the same GS_Object.
			new NormalOperation(mainActivity, GS_Object);
			new LuxOperation(mainActivity, GS_Object);
			new PIROperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LightingZigbeeModuleGroupAdd[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Group Data");
			}
			
			new GroupOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LightingScenarioAdd[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Scenario Data");
			}
			
			new ScenarioOperation(mainActivity, GS_Object);
		
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LightingScheduleAdd[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Schedule Data");
			}
			new ScheduleOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LightingLinkageAdd[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Linkage Data");
			}
			
			new LinkageOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.RemoteControlImplement[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Remote Data");
			}
			
			new RemoteControlOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.WallSwitchImplement[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Wall Switch Data");
			}
			
			new WallSwitchOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.AutoRunScenarioAdd[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive AutoRunScenario Data");
			}
			
			// For example, an AutoRunScenarioListReport reply reaches AutoRunScenarioOperation
			// only because its first byte equals AutoRunScenarioAdd[0]; that class then tells the
			// three report kinds apart by the full ID.
			new AutoRunScenarioOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.UnknownDeviceListInquire[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive Unknown Device");
			}
			
			new UnknownDeviceOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.APConnectInfoReport[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Receive APConnect Info Data");
			}
			
			new GatewayManagementOperation(mainActivity, GS_Object);
			
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.CoordinateVersionInquire[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Version Management Operation");
			}
			
			new VersionManagementOperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.SmartPlugInstantPowerInquire[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"SmartPlugOperation Operation");
			}
			
			new SmartPlugOperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.MeterCumulativePowerInquire[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"Meter Operation");
			}
			
			new MeterOperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.WebMeterSensorInfoAutoReport[0]){
			if (MainActivity.debugPrint){
				Log.e(TAG,"WebMeter Sensor Operation");
			}
			
			new WebMeterSensorOperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.ZigbeeCoordinatorInformationReport[0]){
			// Unlike the branches above, the last three log unconditionally, without checking
			// debugPrint.
			Log.e(TAG,"Receive Gateway Info Data");
			
			new ZigbeeCoordinatorOperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.LuxSensorVRParameterInquire[0]){
			Log.e(TAG,"Receive LuxSensorVR Data");
			
			new LuxVROperation(mainActivity, GS_Object);
		}else if(GS_Object.getGS_applyID().getBytes()[0] == UBEC_Mib.OccupancySensorVRParameterInquire[0]){
			Log.e(TAG,"Receive OccupancySensorVR Data");
			
			// A first byte matching none of the representatives falls through, and no handler is
			// constructed.
			new PIRVROperation(mainActivity, GS_Object);
		}

	}
	

}
