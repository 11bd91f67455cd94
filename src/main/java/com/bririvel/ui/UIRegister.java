/*
 * Builds one instance of each screen and helper class in the UI package in a single constructor,
 * and hands every one the same MainActivity. It keeps them in fields so the rest of the app can
 * reach them through getters instead of creating new ones. Nothing is created lazily: a getter
 * returns whatever reference its field holds at the moment of the call. Five setters let callers
 * swap in a replacement for the schedule time, schedule member, remote-control, type-A
 * remote-control and wall-switch objects, and later getter calls return that replacement. A public
 * static color picker field sits beside these per-instance fields and is never assigned in this
 * class.
 */
package com.bririvel.ui;

import com.bririvel.MainActivity;
import com.bririvel.ui.AutoRunScenario.AutoRunScenarioNameActivity;
import com.bririvel.ui.AutoRunScenario.Modify.AutoRunScenarioMemberModifyFragmentActivity;
import com.bririvel.ui.AutoRunScenario.Select.AutoRunScenarioCreateFragmentActivity;
import com.bririvel.ui.Group.GroupNameActivity;
import com.bririvel.ui.Group.Modify.GroupMemberModifyFragmentActivity;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;
import com.bririvel.ui.LUX.LUXPIRGridView.LUXVRGridFragmentActivity;
import com.bririvel.ui.LUX.LuxConstantIlluminanceCardView.LuxConstantIlluminanceSetInfoActivity;
import com.bririvel.ui.LUX.LuxSensorSetInfoActivity;
import com.bririvel.ui.LUX.LuxSensorShowInfoActivity;
import com.bririvel.ui.LUX.LuxVRSensorSetInfoActivity;
import com.bririvel.ui.Linkage.LightSelect.LinkageLightCreateFragmentActivity;
import com.bririvel.ui.Linkage.LinkageNameActivity;
import com.bririvel.ui.Linkage.Manage.LinkageMemberFragmentActivity;
import com.bririvel.ui.Linkage.Modify.LinkageMemberModifyFragmentActivity;
import com.bririvel.ui.Linkage.Select.LinkageCreateFragmentActivity;
import com.bririvel.ui.Meter.MeterActivity;
import com.bririvel.ui.Meter.MeterAdvanceActivity;
import com.bririvel.ui.Meter.MeterDashBoardActivity;
import com.bririvel.ui.NearSearch.GridView.NearSearchGridFragmentActivity;
import com.bririvel.ui.NearSearch.ListView.NearSearchListActivity;
import com.bririvel.ui.Normal.AudioFxActivity;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.Normal.SearchGridView.SearchGridFragmentActivity;
import com.bririvel.ui.Normal.ServerActivity;
import com.bririvel.ui.Normal.SingleNameActivity;
import com.bririvel.ui.PIR.PIRSetInfoActivity;
import com.bririvel.ui.PIR.PIRShowInfoActivity;
import com.bririvel.ui.PIR.PIRVRGridView.PIRVRGridFragmentActivity;
import com.bririvel.ui.PIR.PIRVRSetInfoActivity;
import com.bririvel.ui.RemoteControl.GridView.RemoteParentGridFragmentActivity;
import com.bririvel.ui.RemoteControl.RemoteControlInfoActivity;
import com.bririvel.ui.RemoteControl.RemoteControlParentInfoActivity;
import com.bririvel.ui.RemoteControl.RemoteControlTypeAInfoActivity;
import com.bririvel.ui.RemoteControl.Select.RemoteControlCreateFragmentActivity;
import com.bririvel.ui.Scenario.Modify.ScenarioMemberModifyFragmentActivity;
import com.bririvel.ui.Scenario.ScenarioNameActivity;
import com.bririvel.ui.Scenario.Select.ScenarioCreateFragmentActivity;
import com.bririvel.ui.Schedule.Manage.ScheduleMemberFragmentActivity;
import com.bririvel.ui.Schedule.ScheduleNameActivity;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;
import com.bririvel.ui.Schedule.Time.ScheduleAddTimeFragmentActivity;
import com.bririvel.ui.SmartPlug.SmartPlugDashBoardActivity;
import com.bririvel.ui.Terminal.GridView.TerminalGridFragmentActivity;
import com.bririvel.ui.WallSwitch.WallSwitchInfoActivity;
import com.bririvel.ui.WebMeter.WebMeterParameterActivity;

public class UIRegister {
    /**
     * Static, so one value is shared by every UIRegister instance. It starts as null and nothing
     * in this class stores an object here; the constructor only passes the MainActivity to it, so
     * the field stays null unless code outside this class assigns it.
     */
    public static ColorPickerView colorPickerView = null;

    /**
     * Each field is named exactly like its type. Inside this class a bare name in an expression,
     * such as TerminalGridFragmentActivity.something, resolves to the field, not the class. After
     * new, the same name still means the class because only a type can follow new. The fields have
     * default access, so any class in com.bririvel.ui can overwrite them directly, bypassing the
     * getters and the few setters.
     */
    TerminalGridFragmentActivity TerminalGridFragmentActivity;
    LuxSensorSetInfoActivity LuxSensorSetInfoActivity;
    LuxSensorShowInfoActivity LuxSensorShowInfoActivity;
    LUXVRGridFragmentActivity LUXVRGridFragmentActivity;
    LuxVRSensorSetInfoActivity LuxVRSensorSetInfoActivity;
    LuxConstantIlluminanceSetInfoActivity LuxConstantIlluminanceSetInfoActivity;
    PIRSetInfoActivity PIRSetInfoActivity;
    PIRShowInfoActivity PIRShowInfoActivity;
    PIRVRGridFragmentActivity PIRVRGridFragmentActivity;
    PIRVRSetInfoActivity PIRVRSetInfoActivity;
    SearchGridFragmentActivity SearchGridFragmentActivity;
    NearSearchListActivity NearSearchListActivity;
    NearSearchGridFragmentActivity NearSearchGridFragmentActivity;

    /**
     * The naming, audio and server screens start here; like the fields above, each holds one
     * object created by the constructor and shared by every caller of its getter.
     */
    SingleNameActivity SingleNameActivity;
    GroupNameActivity GroupNameActivity;
    ScenarioNameActivity ScenarioNameActivity;
    ScheduleNameActivity ScheduleNameActivity;
    LinkageNameActivity LinkageNameActivity;
    AutoRunScenarioNameActivity AutoRunScenarioNameActivity;
    AudioFxActivity AudioFxActivity;
    ServerActivity ServerActivity;
    GroupCreateFragmentActivity GroupCreateFragmentActivity;
    GroupMemberModifyFragmentActivity GroupMemberModifyFragmentActivity;
    ScenarioCreateFragmentActivity ScenarioCreateFragmentActivity;
    ScenarioMemberModifyFragmentActivity ScenarioMemberModifyFragmentActivity;
    ScheduleCreateFragmentActivity ScheduleCreateFragmentActivity;
    ScheduleAddTimeFragmentActivity ScheduleAddTimeFragmentActivity;
    ScheduleMemberFragmentActivity ScheduleMemberFragmentActivity;
    LinkageCreateFragmentActivity LinkageCreateFragmentActivity;
    LinkageLightCreateFragmentActivity LinkageLightCreateFragmentActivity;
    LinkageMemberFragmentActivity LinkageMemberFragmentActivity;
    LinkageMemberModifyFragmentActivity LinkageMemberModifyFragmentActivity;
    /**
     * Three of the remote-control and wall-switch references declared from here on have public
     * setters, so the object a caller receives may differ from the one the constructor built.
     */
    RemoteControlInfoActivity RemoteControlInfoActivity;
    RemoteControlTypeAInfoActivity RemoteControlTypeAInfoActivity;
    RemoteControlParentInfoActivity RemoteControlParentInfoActivity;
    RemoteParentGridFragmentActivity RemoteParentGridFragmentActivity;
    RemoteControlCreateFragmentActivity RemoteControlCreateFragmentActivity;
    WallSwitchInfoActivity WallSwitchInfoActivity;
    AutoRunScenarioCreateFragmentActivity AutoRunScenarioCreateFragmentActivity;
    AutoRunScenarioMemberModifyFragmentActivity AutoRunScenarioMemberModifyFragmentActivity;
    /**
     * Meter, smart-plug and web-meter objects follow the same pattern: one constructor-built
     * instance each, read back only through a getter.
     */
    MeterActivity MeterActivity;
    MeterAdvanceActivity MeterAdvanceActivity;
    MeterDashBoardActivity MeterDashBoardActivity;
    SmartPlugDashBoardActivity SmartPlugDashBoardActivity;
    WebMeterParameterActivity WebMeterParameterActivity;   
    DialogUtility DialogUtility;
    
    /**
     * Every held object is created eagerly, in the order written, each with the same MainActivity.
     * While an earlier constructor runs, the fields assigned later are still null. If any of these
     * constructors throws, the exception leaves this constructor and no UIRegister is returned, so
     * callers never see a partly filled register.
     */
    public UIRegister(MainActivity mainActivity)
    {
    	// On the left the name is the field; after new it is the class of the same name.
    	TerminalGridFragmentActivity = new TerminalGridFragmentActivity(mainActivity);
    	LuxSensorSetInfoActivity = new LuxSensorSetInfoActivity(mainActivity);
    	LuxSensorShowInfoActivity = new LuxSensorShowInfoActivity(mainActivity);
    	LUXVRGridFragmentActivity = new LUXVRGridFragmentActivity(mainActivity);
    	LuxVRSensorSetInfoActivity = new LuxVRSensorSetInfoActivity(mainActivity);
    	LuxConstantIlluminanceSetInfoActivity = new LuxConstantIlluminanceSetInfoActivity(mainActivity);
    	PIRSetInfoActivity = new PIRSetInfoActivity(mainActivity);
    	PIRShowInfoActivity = new PIRShowInfoActivity(mainActivity);
    	PIRVRGridFragmentActivity = new PIRVRGridFragmentActivity(mainActivity);
    	PIRVRSetInfoActivity = new PIRVRSetInfoActivity(mainActivity);
    	SearchGridFragmentActivity = new SearchGridFragmentActivity(mainActivity);
    	NearSearchListActivity = new NearSearchListActivity(mainActivity);
    	NearSearchGridFragmentActivity = new NearSearchGridFragmentActivity(mainActivity);
    	
    	// This second block is built exactly like the first, and its objects are independent of
    	// one another as far as this constructor is concerned: none is passed to another.
    	SingleNameActivity = new SingleNameActivity(mainActivity);
    	GroupNameActivity = new GroupNameActivity(mainActivity);
    	ScenarioNameActivity = new ScenarioNameActivity(mainActivity);
    	ScheduleNameActivity = new ScheduleNameActivity(mainActivity);
    	LinkageNameActivity = new LinkageNameActivity(mainActivity);
    	AutoRunScenarioNameActivity = new AutoRunScenarioNameActivity(mainActivity);
    	AudioFxActivity = new AudioFxActivity(mainActivity);
    	ServerActivity = new ServerActivity(mainActivity);
    	GroupCreateFragmentActivity = new GroupCreateFragmentActivity(mainActivity);
    	GroupMemberModifyFragmentActivity = new GroupMemberModifyFragmentActivity(mainActivity);
    	ScenarioCreateFragmentActivity = new ScenarioCreateFragmentActivity(mainActivity);
    	ScenarioMemberModifyFragmentActivity = new ScenarioMemberModifyFragmentActivity(mainActivity);
    	ScheduleCreateFragmentActivity = new ScheduleCreateFragmentActivity(mainActivity);
    	ScheduleAddTimeFragmentActivity = new ScheduleAddTimeFragmentActivity(mainActivity);
    	ScheduleMemberFragmentActivity = new ScheduleMemberFragmentActivity(mainActivity);
    	LinkageCreateFragmentActivity = new LinkageCreateFragmentActivity(mainActivity);
    	LinkageLightCreateFragmentActivity = new LinkageLightCreateFragmentActivity(mainActivity);
    	LinkageMemberFragmentActivity = new LinkageMemberFragmentActivity(mainActivity);
    	LinkageMemberModifyFragmentActivity = new LinkageMemberModifyFragmentActivity(mainActivity);
    	
    	// The remote-control objects are built here, but two of them can later be replaced through
    	// setRemoteControlInfoActivity and setRemoteControlTypeAInfoActivity.
    	RemoteControlInfoActivity = new RemoteControlInfoActivity(mainActivity);
    	RemoteControlTypeAInfoActivity = new RemoteControlTypeAInfoActivity(mainActivity);
    	RemoteControlParentInfoActivity = new RemoteControlParentInfoActivity(mainActivity);
    	RemoteParentGridFragmentActivity = new RemoteParentGridFragmentActivity(mainActivity);
    	RemoteControlCreateFragmentActivity  = new RemoteControlCreateFragmentActivity(mainActivity);
    	
    	WallSwitchInfoActivity = new WallSwitchInfoActivity(mainActivity);
    	AutoRunScenarioCreateFragmentActivity = new AutoRunScenarioCreateFragmentActivity(mainActivity);
    	AutoRunScenarioMemberModifyFragmentActivity = new AutoRunScenarioMemberModifyFragmentActivity(mainActivity);
    	
    	// Meter-related objects are created last among the screens, just before the color picker
    	// and dialog helper steps.
    	MeterActivity = new MeterActivity(mainActivity);
    	MeterAdvanceActivity = new MeterAdvanceActivity(mainActivity);  
    	MeterDashBoardActivity = new MeterDashBoardActivity(mainActivity);  
    	SmartPlugDashBoardActivity = new SmartPlugDashBoardActivity(mainActivity);
    	WebMeterParameterActivity = new WebMeterParameterActivity(mainActivity);
    	// static setter, so the still-null colorPickerView field is not dereferenced
    	colorPickerView.setMainActivity(mainActivity);
    	// Created after the color picker call. DialogUtility is in this same package, which is why
    	// it needs no import.
    	DialogUtility = new DialogUtility(mainActivity);
    }
    
	/**
	 * Returns the instance built in the constructor, so repeated calls give the same object. No
	 * setter exists for it, so it changes only by direct field assignment inside the package.
	 */
	public TerminalGridFragmentActivity getTerminalGridFragmentActivity() {
		return TerminalGridFragmentActivity;
	}
	/**
	 * Same pattern: no null check and no lazy creation, only the reference stored by the
	 * constructor.
	 */
	public LuxSensorSetInfoActivity getLuxSensorSetInfoActivity() {
		return LuxSensorSetInfoActivity;
	}

	public LuxSensorShowInfoActivity getLuxSensorShowInfoActivity() {
		return LuxSensorShowInfoActivity;
	}
	public LUXVRGridFragmentActivity getLUXVRGridFragmentActivity() {
		return LUXVRGridFragmentActivity;
	}
	
	public LuxVRSensorSetInfoActivity getLuxVRSensorSetInfoActivity() {
		return LuxVRSensorSetInfoActivity;
	}
	
	public LuxConstantIlluminanceSetInfoActivity getLuxConstantIlluminanceSetInfoActivity() {
		return LuxConstantIlluminanceSetInfoActivity;
	}
	public PIRSetInfoActivity getPIRSetInfoActivity() {
		return PIRSetInfoActivity;
	}
	
	public PIRShowInfoActivity getPIRShowInfoActivity() {
		return PIRShowInfoActivity;
	}
	public PIRVRGridFragmentActivity getPIRVRGridFragmentActivity() {
		return PIRVRGridFragmentActivity;
	}
	
	public PIRVRSetInfoActivity getPIRVRSetInfoActivity() {
		return PIRVRSetInfoActivity;
	}
	public SearchGridFragmentActivity getSearchGridFragmentActivity() {
		return SearchGridFragmentActivity;
	}
	public NearSearchListActivity getNearSearchListActivity() {
		return NearSearchListActivity;
	}
	public NearSearchGridFragmentActivity getNearSearchGridFragmentActivity() {
		return NearSearchGridFragmentActivity;
	}
	/**
	 * Returns the shared naming screen object; every caller works on the same instance and sees
	 * any state it keeps.
	 */
	public SingleNameActivity getSingleNameActivity() {
		return SingleNameActivity;
	}
	public GroupNameActivity getGroupNameActivity() {
		return GroupNameActivity;
	}
	public ScenarioNameActivity getScenarioNameActivity() {
		return ScenarioNameActivity;
	}
	public ScheduleNameActivity getScheduleNameActivity() {
		return ScheduleNameActivity;
	}
	public LinkageNameActivity getLinkageNameActivity() {
		return LinkageNameActivity;
	}
	public AutoRunScenarioNameActivity getAutoRunScenarioNameActivity() {
		return AutoRunScenarioNameActivity;
	}
	public AudioFxActivity getAudioFxActivity() {
		return AudioFxActivity;
	}
	public ServerActivity getServerActivity() {
		return ServerActivity;
	}
	public GroupCreateFragmentActivity getGroupCreateFragmentActivity() {
		return GroupCreateFragmentActivity;
	}
	public GroupMemberModifyFragmentActivity getGroupMemberModifyFragmentActivity() {
		return GroupMemberModifyFragmentActivity;
	}
	public ScenarioCreateFragmentActivity getScenarioCreateFragmentActivity() {
		return ScenarioCreateFragmentActivity;
	}
	/**
	 * Returns the constructor's instance. Its getter sits here, apart from the scenario getters,
	 * though the order of these methods has no effect.
	 */
	public ScheduleCreateFragmentActivity getScheduleCreateFragmentActivity() {
		return ScheduleCreateFragmentActivity;
	}
	
	public ScenarioMemberModifyFragmentActivity getScenarioMemberModifyFragmentActivity() {
		return ScenarioMemberModifyFragmentActivity;
	}
	/**
	 * Replaces the object built in the constructor. Any caller that already fetched the old one
	 * through the getter keeps its reference, so both objects can be in use at once. A null
	 * argument is accepted, and later getter calls then return null.
	 */
	public void setScheduleAddTimeFragmentActivity(ScheduleAddTimeFragmentActivity scheduleAddTimeFragmentActivity)
	{
		ScheduleAddTimeFragmentActivity = scheduleAddTimeFragmentActivity;
	}
	/**
	 * Returns the constructor's instance until setScheduleAddTimeFragmentActivity runs, then the
	 * last value set.
	 */
	public ScheduleAddTimeFragmentActivity getScheduleAddTimeFragmentActivity() {
		return ScheduleAddTimeFragmentActivity;
	}
	
	/**
	 * Works like the setter above. The reference is swapped without touching the previous object,
	 * so the old instance is neither closed nor told it was replaced.
	 */
	public void setScheduleMemberFragmentActivity(ScheduleMemberFragmentActivity scheduleMemberFragmentActivity)
	{
		ScheduleMemberFragmentActivity = scheduleMemberFragmentActivity;
	}
	/**
	 * Returns the constructor's instance until setScheduleMemberFragmentActivity runs, then the
	 * last value set, which may be null.
	 */
	public ScheduleMemberFragmentActivity getScheduleMemberFragmentActivity() {
		return ScheduleMemberFragmentActivity;
	}
	
	public LinkageCreateFragmentActivity getLinkageCreateFragmentActivity() {
		return LinkageCreateFragmentActivity;
	}
	public LinkageLightCreateFragmentActivity getLinkageLightCreateFragmentActivity() {
		return LinkageLightCreateFragmentActivity;
	}
	
	public LinkageMemberFragmentActivity getLinkageMemberFragmentActivity() {
		return LinkageMemberFragmentActivity;
	}
	
	public LinkageMemberModifyFragmentActivity getLinkageMemberModifyFragmentActivity() {
		return LinkageMemberModifyFragmentActivity;
	}
	/**
	 * Returns the constructor's instance or, once setRemoteControlInfoActivity has been called,
	 * the last object passed there.
	 */
	public RemoteControlInfoActivity getRemoteControlInfoActivity() {
		return RemoteControlInfoActivity;
	}	
	
	/**
	 * Returns the constructor's instance or the last object given to
	 * setRemoteControlTypeAInfoActivity.
	 */
	public RemoteControlTypeAInfoActivity getRemoteControlTypeAInfoActivity() {
		return RemoteControlTypeAInfoActivity;
	}	
	public RemoteControlParentInfoActivity getRemoteControlParentInfoActivity() {
		return RemoteControlParentInfoActivity;
	}
	public RemoteParentGridFragmentActivity getRemoteParentGridFragmentActivity() {
		return RemoteParentGridFragmentActivity;
	}
	public RemoteControlCreateFragmentActivity getRemoteControlCreateFragmentActivity() {
		return RemoteControlCreateFragmentActivity;
	}
	
	/**
	 * Returns the constructor's instance or the last object given to setWallSwitchInfoActivity.
	 */
	public WallSwitchInfoActivity getWallSwitchInfoActivity() {
		return WallSwitchInfoActivity;
	}
	
	public AutoRunScenarioCreateFragmentActivity getAutoRunScenarioCreateFragmentActivity() {
		return AutoRunScenarioCreateFragmentActivity;
	}	
	
	public AutoRunScenarioMemberModifyFragmentActivity getAutoRunScenarioMemberModifyFragmentActivity() {
		return AutoRunScenarioMemberModifyFragmentActivity;
	}
	
	/**
	 * Plain getter with no setter: the meter object stays the constructor's instance unless the
	 * field is assigned directly.
	 */
	public MeterActivity getMeterActivity() {
		return MeterActivity;
	}
	
	public MeterAdvanceActivity getMeterAdvanceActivity() {
		return MeterAdvanceActivity;
	}
	
	public MeterDashBoardActivity getMeterDashBoardActivity() {
		return MeterDashBoardActivity;
	}
	public SmartPlugDashBoardActivity getSmartPlugDashBoardActivity() {
		return SmartPlugDashBoardActivity;
	}
	/**
	 * Last of the screen getters; like the others it returns the field as stored, with no copy.
	 */
	public WebMeterParameterActivity getWebMeterParameterActivity() {
		return WebMeterParameterActivity;
	}
	/**
	 * Swaps the stored reference only; nothing here passes the MainActivity to the new object, so
	 * whatever it needs must already be set when it is passed in.
	 */
	public void setRemoteControlInfoActivity(RemoteControlInfoActivity remoteControlInfoActivity) {
		RemoteControlInfoActivity = remoteControlInfoActivity;
	}	
	/**
	 * Same as the setter above, for the type-A remote-control object.
	 */
	public void setRemoteControlTypeAInfoActivity(RemoteControlTypeAInfoActivity remoteControlTypeAInfoActivity) {
		RemoteControlTypeAInfoActivity = remoteControlTypeAInfoActivity;
	}	
	
	/**
	 * Same as the remote-control setters: the field takes the argument as given, null included.
	 */
	public void setWallSwitchInfoActivity(WallSwitchInfoActivity wallSwitchInfoActivity) {
		WallSwitchInfoActivity = wallSwitchInfoActivity;
	}
	/**
	 * Returns the dialog helper built at the end of the constructor; there is no setter, so it is
	 * the same object for the life of this register unless the field is assigned directly.
	 */
	public DialogUtility getDialogUtility() {
		return DialogUtility;
	}
	
}
