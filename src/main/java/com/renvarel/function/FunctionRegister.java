/*
 * Builds and holds one instance of each device and feature handler the activity uses, so other
 * code can reach any of them through a single object. The constructor stores the activity it is
 * given, then passes that same reference to each handler's constructor in a fixed sequence. No
 * handler is created lazily or replaced later by this class. The handlers are grouped by their
 * packages and exposed as public, non-final fields with no accessors, so callers read them
 * directly and could also reassign them.
 */
package com.renvarel.function;

import com.renvarel.function.AutoRunScenario.AutoRunScenarioFunction;
import com.renvarel.function.AutoRunScenario.AutoRunScenarioListFunction;
import com.renvarel.function.AutoRunScenario.AutoRunScenarioMemberFunction;
import com.renvarel.function.AutoRunScenario.AutoRunScenarioNameForGatewayFunction;
import com.renvarel.function.GatewayManagement.APConnectFunction;
import com.renvarel.function.GatewayManagement.APListFunction;
import com.renvarel.function.GatewayManagement.GatewayManagementFunction;
import com.renvarel.function.Group.GroupFunction;
import com.renvarel.function.Group.GroupListFunction;
import com.renvarel.function.Group.GroupMemberFunction;
import com.renvarel.function.Group.GroupNameForGatewayFunction;
import com.renvarel.function.Group.GroupScenarioFunction;
import com.renvarel.function.Group.ZigbeeCoordinatorGroupListFunction;
import com.renvarel.function.LUX.LuxSensorListFunction;
import com.renvarel.function.LUX.LuxSensorStatusFunction;
import com.renvarel.function.LUX.LuxSensorVRFunction;
import com.renvarel.function.Linkage.LinkageFunction;
import com.renvarel.function.Linkage.LinkageListFunction;
import com.renvarel.function.Linkage.LinkageMemberFunction;
import com.renvarel.function.Linkage.LinkageNameForGatewayFunction;
import com.renvarel.function.Meter.MeterSensorListFunction;
import com.renvarel.function.Meter.MeterSensorStatusFunction;
import com.renvarel.function.Meter.MeterSensorSwitchFunction;
import com.renvarel.function.Normal.ConnectStatusFunction;
import com.renvarel.function.Normal.HotBitFunction;
import com.renvarel.function.Normal.LightingAliveFunction;
import com.renvarel.function.Normal.LightingBrightnessFunction;
import com.renvarel.function.Normal.LightingIdentifyFunction;
import com.renvarel.function.Normal.LightingListFunction;
import com.renvarel.function.Normal.LightingNameForGatewayFunction;
import com.renvarel.function.Normal.LightingRecycleFunction;
import com.renvarel.function.Normal.LightingSearchFunction;
import com.renvarel.function.Normal.LightingStatusFunction;
import com.renvarel.function.Normal.LightingSwitchFunction;
import com.renvarel.function.Normal.LightingTemperatureFunction;
import com.renvarel.function.Normal.LightingZigbeeModuleFunction;
import com.renvarel.function.Normal.ZigbeeCoordinatorListFunction;
import com.renvarel.function.PIR.PIRSensorListFunction;
import com.renvarel.function.PIR.PIRSensorStatusFunction;
import com.renvarel.function.PIR.PIRSensorVRFunction;
import com.renvarel.function.RemoteControl.RemoteControlFunction;
import com.renvarel.function.RemoteControl.RemoteControlListFunction;
import com.renvarel.function.RemoteControl.RemoteControlParentFunction;
import com.renvarel.function.Scenario.ScenarioFunction;
import com.renvarel.function.Scenario.ScenarioListFunction;
import com.renvarel.function.Scenario.ScenarioMemberFunction;
import com.renvarel.function.Scenario.ScenarioNameForGatewayFunction;
import com.renvarel.function.Scenario.ScenarioRemoteListFunction;
import com.renvarel.function.Schedule.ScheduleContentFunction;
import com.renvarel.function.Schedule.ScheduleDateFunction;
import com.renvarel.function.Schedule.ScheduleFunction;
import com.renvarel.function.Schedule.ScheduleListFunction;
import com.renvarel.function.Schedule.ScheduleNameForGatewayFunction;
import com.renvarel.function.SmartPlug.SmartPlugFunction;
import com.renvarel.function.SmartPlug.SmartPlugListFunction;
import com.renvarel.function.UnknownDevice.UnknownDeviceFunction;
import com.renvarel.function.VersionManagement.VersionManagementFunction;
import com.renvarel.function.WallSwitch.WallSwitchFunction;
import com.renvarel.function.WallSwitch.WallSwitchListFunction;
import com.renvarel.function.WebMeterSensor.WebMeterSensorFunction;
import com.renvarel.function.WebMeterSensor.WebMeterSensorListFunction;
import com.bririvel.MainActivity;

/**
 * Has no methods besides its constructor; its only behaviour is eagerly building the handlers and
 * keeping references to them for the life of the register.
 */
public class FunctionRegister {
	
    /**
     * Package-private, unlike the handler fields, and named the same as its type; inside the
     * constructor the parameter of the same name hides it, which is why the assignment below needs
     * this.
     */
    MainActivity MainActivity;
    
    /**
     * Each handler field takes its type's name as its own name. After new the name still resolves
     * to the class, but a bare use in an expression inside this class resolves to the field, so a
     * static member of that type would have to be reached through its qualified name.
     */
    public ConnectStatusFunction ConnectStatusFunction;
    
    public HotBitFunction HotBitFunction;
    
    public LightingZigbeeModuleFunction LightingZigbeeModuleFunction;
    
    public LightingAliveFunction LightingAliveFunction;
    
    public LightingStatusFunction LightingStatusFunction;
    
    public LightingBrightnessFunction LightingBrightnessFunction;
    
    public LightingTemperatureFunction LightingTemperatureFunction;
    
    public LightingSwitchFunction LightingSwitchFunction;
    
    public LightingListFunction LightingListFunction;
    
    public LightingIdentifyFunction LightingIdentifyFunction;
    
    public LightingRecycleFunction LightingRecycleFunction;
    
    public ZigbeeCoordinatorListFunction ZigbeeCoordinatorListFunction;
    
    public LightingSearchFunction LightingSearchFunction;
    
    public GroupListFunction GroupListFunction;
    
    public GroupMemberFunction GroupMemberFunction;
    
    public GroupFunction GroupFunction;
    
    public GroupScenarioFunction GroupScenarioFunction;
    
    public ZigbeeCoordinatorGroupListFunction ZigbeeCoordinatorGroupListFunction;
    
    public ScenarioFunction ScenarioFunction;
    
    public ScenarioListFunction ScenarioListFunction;
    
    public ScenarioMemberFunction ScenarioMemberFunction;
    
    public ScenarioRemoteListFunction ScenarioRemoteListFunction;
    
    public ScheduleContentFunction ScheduleContentFunction;
    
    public ScheduleFunction ScheduleFunction;
    
    public ScheduleListFunction ScheduleListFunction;
    
    public ScheduleDateFunction ScheduleDateFunction;
    
    public LinkageFunction LinkageFunction;
    
    public LinkageListFunction LinkageListFunction;
    
    public LinkageMemberFunction LinkageMemberFunction;
    
    public LuxSensorListFunction LuxSensorListFunction;
    
    public LuxSensorStatusFunction LuxSensorStatusFunction;
    
    public LuxSensorVRFunction LuxSensorVRFunction;
    
     /**
      * This line is indented differently from its neighbours, but it is an ordinary public handler
      * field like the rest.
      */
     public PIRSensorListFunction PIRSensorListFunction;
    
    public PIRSensorStatusFunction PIRSensorStatusFunction;
    
    public PIRSensorVRFunction PIRSensorVRFunction;
    
    public RemoteControlListFunction RemoteControlListFunction;
    
    public RemoteControlFunction RemoteControlFunction;
    
    public RemoteControlParentFunction RemoteControlParentFunction;
  
    public AutoRunScenarioFunction AutoRunScenarioFunction;
    
    public AutoRunScenarioListFunction AutoRunScenarioListFunction;
    
    public AutoRunScenarioMemberFunction AutoRunScenarioMemberFunction;
    
    public WallSwitchFunction WallSwitchFunction;
    
    public WallSwitchListFunction WallSwitchListFunction;
    
    public LightingNameForGatewayFunction LightingNameForGatewayFunction;
    
    public GroupNameForGatewayFunction GroupNameForGatewayFunction;
    
    public LinkageNameForGatewayFunction LinkageNameForGatewayFunction;
    
    public ScheduleNameForGatewayFunction ScheduleNameForGatewayFunction;
    
    public ScenarioNameForGatewayFunction ScenarioNameForGatewayFunction;
    
    public AutoRunScenarioNameForGatewayFunction AutoRunScenarioNameForGatewayFunction;
    
    public UnknownDeviceFunction UnknownDeviceFunction;
    
    public APConnectFunction APConnectFunction;
    
    public APListFunction APListFunction;
    
    public GatewayManagementFunction GatewayManagementFunction;
    
    public VersionManagementFunction VersionManagementFunction;
    
    public MeterSensorListFunction MeterSensorListFunction;
    
    public MeterSensorStatusFunction MeterSensorStatusFunction;
    
    public MeterSensorSwitchFunction MeterSensorSwitchFunction;
    
    public SmartPlugFunction SmartPlugFunction;
    
    public SmartPlugListFunction SmartPlugListFunction;
    
    public WebMeterSensorFunction WebMeterSensorFunction;
    
    public WebMeterSensorListFunction WebMeterSensorListFunction;
    
	/**
	 * Builds each handler in turn with the given activity. If any handler constructor throws, the
	 * exception leaves this constructor and no register is returned, so the caller gets none of
	 * the handlers, not even those already built. The activity is not checked for null here, and
	 * every handler receives the same reference, whatever its value.
	 */
	public FunctionRegister(MainActivity MainActivity){
		
		// Stored before any handler is built. The register never passes itself to a handler, so
		// any links between handlers are not made by this class.
		this.MainActivity = MainActivity;
		
		// Statements run strictly in the order written. A handler whose construction relied on
		// another's side effects would have to stay below it.
		this.ConnectStatusFunction = new ConnectStatusFunction(MainActivity);
		this.HotBitFunction = new HotBitFunction(MainActivity);
		this.LightingZigbeeModuleFunction = new LightingZigbeeModuleFunction(MainActivity);
		this.LightingAliveFunction = new LightingAliveFunction(MainActivity);
		
		// Four handlers from the Normal package, each built independently of the others.
		this.LightingStatusFunction = new LightingStatusFunction(MainActivity);
		this.LightingBrightnessFunction = new LightingBrightnessFunction(MainActivity);
		this.LightingTemperatureFunction = new LightingTemperatureFunction(MainActivity);
		this.LightingSwitchFunction = new LightingSwitchFunction(MainActivity);
		
		// The remaining Normal handlers. ZigbeeCoordinatorListFunction is built among them, apart
		// from the Zigbee coordinator group list handler created in the next block.
		this.LightingListFunction = new LightingListFunction(MainActivity);
		this.LightingIdentifyFunction = new LightingIdentifyFunction(MainActivity);
		this.LightingRecycleFunction = new LightingRecycleFunction(MainActivity);
		this.ZigbeeCoordinatorListFunction = new ZigbeeCoordinatorListFunction(MainActivity);
		this.LightingSearchFunction = new LightingSearchFunction(MainActivity);
		
		// Group package handlers. ZigbeeCoordinatorGroupListFunction is imported from the Group
		// package, which is why it is built here and not beside the coordinator list handler
		// above.
		this.GroupListFunction = new GroupListFunction(MainActivity);
		this.GroupMemberFunction = new GroupMemberFunction(MainActivity);
		this.GroupFunction = new GroupFunction(MainActivity);
		this.GroupScenarioFunction = new GroupScenarioFunction(MainActivity);
		this.ZigbeeCoordinatorGroupListFunction = new ZigbeeCoordinatorGroupListFunction(MainActivity);
		
		// Scenario package handlers. The NameForGateway handler from this package is built later,
		// in the block that gathers all such handlers.
		this.ScenarioFunction = new ScenarioFunction(MainActivity);
		this.ScenarioListFunction = new ScenarioListFunction(MainActivity);
		this.ScenarioMemberFunction = new ScenarioMemberFunction(MainActivity);
		this.ScenarioRemoteListFunction = new ScenarioRemoteListFunction(MainActivity);
		
		// Schedule package handlers, created in this order. As with the scenario block, this
		// package's NameForGateway handler is deferred to the later block.
		this.ScheduleContentFunction = new ScheduleContentFunction(MainActivity);
		this.ScheduleFunction = new ScheduleFunction(MainActivity);
		this.ScheduleListFunction = new ScheduleListFunction(MainActivity);
		this.ScheduleDateFunction = new ScheduleDateFunction(MainActivity);
		
		// Linkage package handlers; its NameForGateway handler is also built further down.
		this.LinkageFunction = new LinkageFunction(MainActivity);
		this.LinkageListFunction = new LinkageListFunction(MainActivity);
		this.LinkageMemberFunction = new LinkageMemberFunction(MainActivity);
		
		// LUX package handlers: list, status and VR, in the same three-part pattern as the PIR
		// block that follows.
		this.LuxSensorListFunction = new LuxSensorListFunction(MainActivity);
		this.LuxSensorStatusFunction = new LuxSensorStatusFunction(MainActivity);
		this.LuxSensorVRFunction = new LuxSensorVRFunction(MainActivity);
		
		// PIR package handlers, mirroring the LUX block handler for handler.
		this.PIRSensorListFunction = new PIRSensorListFunction(MainActivity);
		this.PIRSensorStatusFunction = new PIRSensorStatusFunction(MainActivity);
		this.PIRSensorVRFunction = new PIRSensorVRFunction(MainActivity);
		
		// RemoteControl package handlers. Unlike Group, Scenario, Schedule, Linkage and
		// AutoRunScenario, this package contributes no NameForGateway handler.
		this.RemoteControlListFunction = new RemoteControlListFunction(MainActivity);
		this.RemoteControlFunction = new RemoteControlFunction(MainActivity);
		this.RemoteControlParentFunction = new  RemoteControlParentFunction(MainActivity);
	
		
		// AutoRunScenario package handlers; its NameForGateway handler is created in the block
		// below with the others of that kind.
		this.AutoRunScenarioFunction = new AutoRunScenarioFunction(MainActivity);
		this.AutoRunScenarioListFunction = new AutoRunScenarioListFunction(MainActivity);
		this.AutoRunScenarioMemberFunction = new AutoRunScenarioMemberFunction(MainActivity);
		 
		// WallSwitch package handlers, a single handler and its list counterpart.
		this.WallSwitchFunction = new WallSwitchFunction(MainActivity);
		this.WallSwitchListFunction = new WallSwitchListFunction(MainActivity);
		
		// Gathers the NameForGateway handlers of six packages (Normal, Group, Linkage, Schedule,
		// Scenario and AutoRunScenario) in one place, though each one's class lives in the package
		// of its feature.
		this.LightingNameForGatewayFunction = new LightingNameForGatewayFunction(MainActivity);
		this.GroupNameForGatewayFunction = new GroupNameForGatewayFunction(MainActivity);
		this.LinkageNameForGatewayFunction = new LinkageNameForGatewayFunction(MainActivity);
		this.ScheduleNameForGatewayFunction = new ScheduleNameForGatewayFunction(MainActivity);
		this.ScenarioNameForGatewayFunction = new ScenarioNameForGatewayFunction(MainActivity);
		this.AutoRunScenarioNameForGatewayFunction = new AutoRunScenarioNameForGatewayFunction(MainActivity);
		
		// The only handler from the UnknownDevice package.
		this.UnknownDeviceFunction = new UnknownDeviceFunction(MainActivity);
		
		// Both classes come from the GatewayManagement package, which also supplies
		// GatewayManagementFunction, built two lines later with the version handler.
		this.APConnectFunction = new APConnectFunction(MainActivity);
		this.APListFunction = new APListFunction(MainActivity);
		
		// Each of these two handlers is the only one built from its own management package aside
		// from the AP handlers above.
		this.GatewayManagementFunction = new GatewayManagementFunction(MainActivity);
		this.VersionManagementFunction = new VersionManagementFunction(MainActivity);

		// Meter package handlers: list, status and switch. They are separate from the
		// WebMeterSensor handlers at the end, which come from a different package.
		this.MeterSensorListFunction = new MeterSensorListFunction(MainActivity);
		this.MeterSensorStatusFunction = new MeterSensorStatusFunction(MainActivity);
		this.MeterSensorSwitchFunction = new MeterSensorSwitchFunction(MainActivity);
		
		// SmartPlug package handlers, a single handler and its list counterpart.
		this.SmartPlugFunction = new SmartPlugFunction(MainActivity);
		this.SmartPlugListFunction = new SmartPlugListFunction(MainActivity);

		// Last handlers built. Adding a handler takes three matching edits: an import, a public
		// field and a line here passing MainActivity. Leaving out the line here leaves the field
		// null, and a caller would then get a NullPointerException on first use.
		this.WebMeterSensorFunction = new WebMeterSensorFunction(MainActivity);
		this.WebMeterSensorListFunction = new WebMeterSensorListFunction(MainActivity);
		
	}
}
