/*
 * Defines the command codes of a binary message protocol as named two-byte arrays, one constant
 * per operation. The operations cover lights, groups, scenarios, schedules, linkages, sensors,
 * remote controls, wall switches, the gateway, meters, plugs and a coordinator. Constants that
 * share a first byte form a family, and the second byte picks the operation within it. Nothing
 * here sends or parses data; the class only fixes the byte values so that senders and receivers
 * can refer to them by name.
 */
package com.pelraVan.technique.protocol.GS_mib.Application_Mib;


/**
 * The only state is these static arrays. Each is public static final, which fixes the reference
 * but not its two elements, so code that wrote into one would change that code for every other
 * user. Compare received codes with java.util.Arrays.equals or byte by byte, because == on arrays
 * tests identity: a freshly read {(byte)0xD0,(byte)0x0A} is never == LightingStatusSetting.
 */
public class UBEC_Mib {

    /**
     * Java bytes are signed, so each literal above 0x7F needs the (byte) cast: (byte)0xD0 is
     * stored as -48 and (byte)0xD1 as -47, and an int view needs & 0xFF to give 208 back. Add and
     * Delete differ only in the second byte, 0x01 against 0xD1, the same pair used by the 0xD1,
     * 0xD2, 0xD3, 0xD4 and 0xD6 families.
     */
    public static final byte SingleLightingZigbeeModuleAdd[]             ={(byte)0xD0,(byte)0x01};
    public static final byte SingleLightingZigbeeModuleDelete[]             ={(byte)0xD0,(byte)0xD1};

    /**
     * In the 0xD0 family an operation often comes as a Setting, Inquire and Report trio whose
     * second bytes share a low nibble: status uses 0x0A, 0x1A and 0xCA.
     * LightingDefaultStatusSetting (0x2A) shares that nibble but has no Inquire or Report of its
     * own here.
     */
    public static final byte LightingStatusSetting[]            ={(byte)0xD0,(byte)0x0A};
    public static final byte LightingStatusInquire[]                ={(byte)0xD0,(byte)0x1A};
    public static final byte LightingStatusReport[]       ={(byte)0xD0,(byte)0xCA};
    public static final byte LightingDefaultStatusSetting[]   ={(byte)0xD0,(byte)0x2A};

    /**
     * LightingSwitchSetting (0x3A) is another setting-only code on the status nibble. Alive
     * follows the Inquire/Report pairing with 0x1B and 0xCB.
     */
    public static final byte LightingSwitchSetting[]              ={(byte)0xD0,(byte)0x3A};
    public static final byte LightingAliveInquire[]               ={(byte)0xD0,(byte)0x1B};
    public static final byte LightingAliveReport[]               ={(byte)0xD0,(byte)0xCB};

    /**
     * The list pair uses 0x1C and 0xCC. HotBit takes 0x00 and has no partner code in this class.
     */
    public static final byte LightingListInquire[]                  ={(byte)0xD0,(byte)0x1C};
    public static final byte LightingListReport[]                 ={(byte)0xD0,(byte)0xCC};
    public static final byte HotBit[]                  ={(byte)0xD0,(byte)0x00};

    /**
     * ConnectStatus stands alone at 0x0F. Brightness is a full trio, 0x0D, 0x1D and 0xCD.
     */
    public static final byte ConnectStatus[]                   ={(byte)0xD0,(byte)0x0F};
    public static final byte LightingBrightnessSetting[]      ={(byte)0xD0,(byte)0x0D};
    public static final byte LightingBrightnessInquire[]      ={(byte)0xD0,(byte)0x1D};
    public static final byte LightingBrightnessReport[]      ={(byte)0xD0,(byte)0xCD};

    /**
     * Temperature repeats the trio layout with the low nibble 0xE.
     */
    public static final byte LightingTemperatureSetting[]      ={(byte)0xD0,(byte)0x0E};
    public static final byte LightingTemperatureInquire[]      ={(byte)0xD0,(byte)0x1E};
    public static final byte LightingTemperatureReport[]      ={(byte)0xD0,(byte)0xCE};
    /**
     * The recycle trio uses low nibble 7, giving 0x07, 0x17 and 0xC7.
     */
    public static final byte  LightingRecycleSetting[]            ={(byte)0xD0,(byte)0x07};
    public static final byte  LightingRecycleInquire[]            ={(byte)0xD0,(byte)0x17};
    public static final byte  LightingRecycleReport[]           ={(byte)0xD0,(byte)0xC7};
    /**
     * LightingDeleteSetting (0xA7) is a separate code from SingleLightingZigbeeModuleDelete
     * (0xD1); the two are not interchangeable.
     */
    public static final byte  LightingDeleteSetting[]           ={(byte)0xD0,(byte)0xA7};

    /**
     * The second bytes 0x08, 0x18 and 0xC8 recur for names in the 0xD1, 0xD2, 0xD3, 0xD4 and 0xD6
     * families, and in 0xDA for the client connection. A receiver must therefore check both bytes,
     * because 0x08 alone does not tell which family is meant.
     */
    public static final byte  LightingNameForGatewaySetting[]     ={(byte)0xD0,(byte)0x08};
    public static final byte  LightingNameForGatewayInquire[]     ={(byte)0xD0,(byte)0x18};
    public static final byte  LightingNameForGatewayReport[]     ={(byte)0xD0,(byte)0xC8};

    /**
     * LightingIdentify is the only 0xD0 code with second byte 0xF0. The search pair moves to first
     * byte 0xB3 with 0x11 and 0xC1, second bytes that many other families also use.
     */
    public static final byte  LightingIdentify[]          ={(byte)0xD0,(byte)0xF0};
    public static final byte LightingSearchStatusInquire[]                    ={(byte)0xB3,(byte)0x11};
    public static final byte  LightingSearchStatusReport[]           ={(byte)0xB3,(byte)0xC1};
    /**
     * The universal list pair also sits in 0xB3, using 0x13 and 0xC3.
     */
    public static final byte  UniversalLightingListInquire[]          ={(byte)0xB3,(byte)0x13};
    public static final byte  UniversalLightingListReport[]          ={(byte)0xB3,(byte)0xC3};
    /**
     * LightingSearchStatusEnable is the only constant with first byte 0xB0.
     */
    public static final byte  LightingSearchStatusEnable[]          ={(byte)0xB0,(byte)0x01};
    /**
     * The 0xD1 family reuses the add 0x01, delete 0xD1, inquire 0x11 and report 0xC1 layout that
     * 0xD2, 0xD3, 0xD4 and 0xD6 also follow.
     */
    public static final byte LightingZigbeeModuleGroupAdd[]              ={(byte)0xD1,(byte)0x01};
    public static final byte LightingZigbeeModuleGroupDelete[]               ={(byte)0xD1,(byte)0xD1};
    public static final byte  LightingZigbeeModuleGroupInquire[]              ={(byte)0xD1,(byte)0x11};
    public static final byte  LightingZigbeeModuleGroupReport[]               ={(byte)0xD1,(byte)0xC1};
    /**
     * Member codes use 0x02 for retransmit, with 0x12 and 0xC2 as the inquire and report pair.
     */
    public static final byte LightingZigbeeMemberGroupRetransmit[]              ={(byte)0xD1,(byte)0x02};
    public static final byte  LightingZigbeeMemberGroupInquire[]              ={(byte)0xD1,(byte)0x12};
    public static final byte  LightingZigbeeMemberGroupReport[]              ={(byte)0xD1,(byte)0xC2};
    /**
     * Modify is 0x03 here and in the 0xD2, 0xD3, 0xD4 and 0xD6 families.
     */
    public static final byte LightingZigbeeModuleGroupModify[]                  ={(byte)0xD1,(byte)0x03};
    public static final byte  GroupNameForGatewaySetting[]            ={(byte)0xD1,(byte)0x08};
    public static final byte  GroupNameForGatewayInquire[]            ={(byte)0xD1,(byte)0x18};
    public static final byte  GroupNameForGatewayReport[]             ={(byte)0xD1,(byte)0xC8};
    /**
     * The scenario link has a Setting (0x04) and a Report (0xC4) but no Inquire code.
     */
    public static final byte  LightingZigbeeMemberGroupToScenarioSetting[]    ={(byte)0xD1,(byte)0x04};
    public static final byte  LightingZigbeeMemberGroupToScenarioReport[]    ={(byte)0xD1,(byte)0xC4};
    /**
     * The 0xD2 family mirrors 0xD1 for add, delete, list and member codes.
     */
    public static final byte LightingScenarioAdd[]              ={(byte)0xD2,(byte)0x01};
    public static final byte LightingScenarioDelete[]              ={(byte)0xD2,(byte)0xD1};
    public static final byte LightingScenarioInquire[]              ={(byte)0xD2,(byte)0x11};
    public static final byte LightingScenarioReport[]              ={(byte)0xD2,(byte)0xC1};
    public static final byte LightingScenarioMemberRetransmit[]              ={(byte)0xD2,(byte)0x02};
    public static final byte LightingScenarioMemberInquire[]              ={(byte)0xD2,(byte)0x12};
    public static final byte LightingScenarioMemberReport[]              ={(byte)0xD2,(byte)0xC2};
    /**
     * Implement 0x0A and Setting 0x0B recur with the same second bytes in the 0xD6 family.
     */
    public static final byte LightingScenarioImplement[]               ={(byte)0xD2,(byte)0x0A};

    public static final byte LightingScenarioModify[]              ={(byte)0xD2,(byte)0x03};
    public static final byte LightingScenarioSetting[]              ={(byte)0xD2,(byte)0x0B};

    public static final byte  ScenarioNameForGatewaySetting[]            ={(byte)0xD2,(byte)0x08};
    public static final byte  ScenarioNameForGatewayInquire[]            ={(byte)0xD2,(byte)0x18};
    public static final byte  ScenarioNameForGatewayReport[]             ={(byte)0xD2,(byte)0xC8};

    /**
     * LightingScenarioTurnPlay (0x1A) has the same second byte as LightingStatusInquire. Only the
     * first byte, 0xD2 against 0xD0, tells them apart.
     */
    public static final byte LightingScenarioTurnPlay[]               ={(byte)0xD2,(byte)0x1A};

    /**
     * This report's second byte 0xC4 matches LightingZigbeeMemberGroupToScenarioReport, but the
     * first byte differs (0xD2 vs 0xD1).
     */
    public static final byte LightingRemoteScenarioInquire[]               ={(byte)0xD2,(byte)0x14};
    public static final byte LightingRemoteScenarioReport[]               ={(byte)0xD2,(byte)0xC4};
    /**
     * The 0xD3 family keeps the shared add, delete, list and report layout.
     */
    public static final byte LightingScheduleAdd[]              ={(byte)0xD3,(byte)0x01};
    public static final byte LightingScheduleDelete[]              ={(byte)0xD3,(byte)0xD1};
    public static final byte LightingScheduleInquire[]              ={(byte)0xD3,(byte)0x11};
    public static final byte LightingScheduleReport[]              ={(byte)0xD3,(byte)0xC1};
    /**
     * Content takes the 0x12/0xC2 member slot, and implement takes 0x0A.
     */
    public static final byte LightingScheduleContentInquire[]              ={(byte)0xD3,(byte)0x12};
    public static final byte LightingScheduleContentReport[]              ={(byte)0xD3,(byte)0xC2};
    public static final byte LightingScheduleImplement[]              ={(byte)0xD3,(byte)0x0A};
    public static final byte LightingScheduleModify[]              ={(byte)0xD3,(byte)0x03};
    /**
     * The date pair uses 0x13 and 0xC3, a slot the 0xD2 family does not fill.
     */
    public static final byte LightingScheduleDateInquire[]              ={(byte)0xD3,(byte)0x13};
    public static final byte LightingScheduleDateReport[]              ={(byte)0xD3,(byte)0xC3};

    /**
     * The naming trio follows the 0x08/0x18/0xC8 pattern noted for lights.
     */
    public static final byte  ScheduleNameForGatewaySetting[]            ={(byte)0xD3,(byte)0x08};
    public static final byte  ScheduleNameForGatewayInquire[]            ={(byte)0xD3,(byte)0x18};
    public static final byte  ScheduleNameForGatewayReport[]             ={(byte)0xD3,(byte)0xC8};
    /**
     * The 0xD4 family has inquire and report member codes 0x12 and 0xC2, but no 0x02 retransmit
     * code like 0xD1 and 0xD2.
     */
    public static final byte LightingLinkageAdd[]              ={(byte)0xD4,(byte)0x01};
    public static final byte LightingLinkageDelete[]              ={(byte)0xD4,(byte)0xD1};
    public static final byte LightingLinkageInquire[]              ={(byte)0xD4,(byte)0x11};
    public static final byte LightingLinkageReport[]              ={(byte)0xD4,(byte)0xC1};
    public static final byte LightingLinkageMemberInquire[]              ={(byte)0xD4,(byte)0x12};
    public static final byte LightingLinkageMemberReport[]              ={(byte)0xD4,(byte)0xC2};
    /**
     * Implement 0x0A and modify 0x03 match the scenario and schedule families.
     */
    public static final byte LightingLinkageImplement[]              ={(byte)0xD4,(byte)0x0A};
    public static final byte LightingLinkageModify[]              ={(byte)0xD4,(byte)0x03};


    /**
     * The naming trio again uses the 0x08, 0x18 and 0xC8 second bytes.
     */
    public static final byte  LinkageNameForGatewaySetting[]            ={(byte)0xD4,(byte)0x08};
    public static final byte  LinkageNameForGatewayInquire[]            ={(byte)0xD4,(byte)0x18};
    public static final byte  LinkageNameForGatewayReport[]             ={(byte)0xD4,(byte)0xC8};

    /**
     * These occupancy sensor codes sit in the 0xD0 family and fill second bytes the lighting codes
     * leave free: 0x13/0xC3 and 0x04/0x14/0xC4.
     */
    public static final byte OccupancySensorListInguire[]              ={(byte)0xD0,(byte)0x13};
    public static final byte  OccupancySensorListReport[]              ={(byte)0xD0,(byte)0xC3};
    public static final byte   OccupancySensorStatusSetting[]              ={(byte)0xD0,(byte)0x04};
    public static final byte  OccupancySensorStatusInquire[]              ={(byte)0xD0,(byte)0x14};
    public static final byte  OccupancySensorStatusReport[]                ={(byte)0xD0,(byte)0xC4};
    /**
     * Codes with the VR prefix move to first byte 0xB1. Its layout is status 0x11/0xC1, parameters
     * 0x02/0x12/0xC2 and list 0x13/0xC3, the same layout 0xB2 uses for lux sensors.
     */
    public static final byte OccupancySensorVRStatusInquire[]                  ={(byte)0xB1,(byte)0x11};
    public static final byte OccupancySensorVRStatusReport[]                    ={(byte)0xB1,(byte)0xC1};
    public static final byte OccupancySensorVRParameterSetting[]                    ={(byte)0xB1,(byte)0x02};
    public static final byte OccupancySensorVRParameterInquire[]                    ={(byte)0xB1,(byte)0x12};
    public static final byte  OccupancySensorVRParameterReport[]                    ={(byte)0xB1,(byte)0xC2};
    public static final byte UniversalOccupancySensorVRListInquire[]                    ={(byte)0xB1,(byte)0x13};
    public static final byte  UniversalOccupancySensorVRListReport[]                    ={(byte)0xB1,(byte)0xC3};

    /**
     * The lux sensor list and status codes also live in 0xD0, using 0x15/0xC5 and 0x06/0x16/0xC6,
     * which collide with no other 0xD0 code.
     */
    public static final byte LuxSensorListInquire[]              ={(byte)0xD0,(byte)0x15};
    public static final byte  LuxSensorListReport[]              ={(byte)0xD0,(byte)0xC5};
    public static final byte   LuxSensorStatusSetting[]              ={(byte)0xD0,(byte)0x06};
    public static final byte  LuxSensorStatusInquire[]              ={(byte)0xD0,(byte)0x16};
    public static final byte  LuxSensorStatusReport[]                ={(byte)0xD0,(byte)0xC6};
    /**
     * 0xB2 repeats the 0xB1 layout, so the two sensor kinds differ only in the first byte: a
     * status report is {0xB1,0xC1} for occupancy and {0xB2,0xC1} for lux.
     */
    public static final byte LuxSensorVRStatusInquire[]                  ={(byte)0xB2,(byte)0x11};
    public static final byte LuxSensorVRStatusReport[]                    ={(byte)0xB2,(byte)0xC1};
    public static final byte LuxSensorVRParameterSetting[]                    ={(byte)0xB2,(byte)0x02};
    public static final byte LuxSensorVRParameterInquire[]                    ={(byte)0xB2,(byte)0x12};
    public static final byte  LuxSensorVRParameterReport[]                    ={(byte)0xB2,(byte)0xC2};
    public static final byte UniversalLuxSensorVRListInquire[]                    ={(byte)0xB2,(byte)0x13};
    public static final byte  UniversalLuxSensorVRListReport[]                    ={(byte)0xB2,(byte)0xC3};
    /**
     * Illuminance adds 0x14/0xC4 and the 0x05/0x15/0xC5 trio, slots that 0xB1 does not fill.
     */
    public static final byte LuxSensorVRIlluminanceInquire[]                  ={(byte)0xB2,(byte)0x14};
    public static final byte LuxSensorVRIlluminanceReport[]                    ={(byte)0xB2,(byte)0xC4};
    public static final byte LuxSensorVRIlluminanceValueSetting[]                    ={(byte)0xB2,(byte)0x05};
    public static final byte LuxSensorVRIlluminanceValueInquire[]                    ={(byte)0xB2,(byte)0x15};
    public static final byte  LuxSensorVRIlluminanceValueReport[]                    ={(byte)0xB2,(byte)0xC5};
    /**
     * The 0xD5 family uses list 0x11/0xC1, save 0x02 with inquire and report 0x12/0xC2, and
     * implement 0x0A.
     */
    public static final byte RemoteControlListInquire[]              ={(byte)0xD5,(byte)0x11};
    public static final byte  RemoteControlListReport[]              ={(byte)0xD5,(byte)0xC1};
    public static final byte  RemoteControlStatusSave[]              ={(byte)0xD5,(byte)0x02};
    public static final byte  RemoteControlStatusInquire[]              ={(byte)0xD5,(byte)0x12};
    public static final byte  RemoteControlStatusReport[]              ={(byte)0xD5,(byte)0xC2};
    public static final byte  RemoteControlImplement[]              ={(byte)0xD5,(byte)0x0A};


    /**
     * The TypeA variant takes the next slot: save 0x03, inquire 0x13, report 0xC3.
     */
    public static final byte  RemoteControlTypeAStatusSave[]              ={(byte)0xD5,(byte)0x03};
    public static final byte  RemoteControlTypeAStatusInquire[]              ={(byte)0xD5,(byte)0x13};
    public static final byte  RemoteControlTypeAStatusReport[]              ={(byte)0xD5,(byte)0xC3};

    /**
     * Parent-type codes continue the numbering: add child 0x04, then the list pairs 0x14/0xC4 and
     * 0x15/0xC5.
     */
    public static final byte  RemoteControlParentTypeAddChild[]               ={(byte)0xD5,(byte)0x04};
    public static final byte  RemoteControlParentTypeListInquire[]          ={(byte)0xD5,(byte)0x14};
    public static final byte  RemoteControlParentTypeListReport[]          ={(byte)0xD5,(byte)0xC4};
    public static final byte  RemoteControlParentTypeChildListInquire[]          ={(byte)0xD5,(byte)0x15};
    public static final byte  RemoteControlParentTypeChildListReport[]          ={(byte)0xD5,(byte)0xC5};

    /**
     * The next inquire/report pairs step on to 0x16/0xC6 and then 0x17/0xC7.
     */
    public static final byte  RemoteControlParentChildTypeControlListInquire[]  ={(byte)0xD5,(byte)0x16};
    public static final byte  RemoteControlParentChildTypeControlListReport[]  ={(byte)0xD5,(byte)0xC6};

    public static final byte  RemoteControlParentAllGroupInquire[]  ={(byte)0xD5,(byte)0x17};
    public static final byte  RemoteControlParentAllGroupReport[]   ={(byte)0xD5,(byte)0xC7};

    /**
     * Copy is 0x0F and delete is 0xDF. The 0xD5 family has no 0xD1 delete code, so the general
     * delete value does not apply to it.
     */
    public static final byte  RemoteControlParentChildTypeCopy[]  ={(byte)0xD5,(byte)0x0F};
    public static final byte  RemoteControlParentChildTypeDelete[]  ={(byte)0xD5,(byte)0xDF};


    /**
     * The 0xD6 family follows the 0xD2 layout, with 0x11/0xC1 for the list and 0x12/0xC2 for
     * members.
     */
    public static final byte AutoRunScenarioAdd[]              ={(byte)0xD6,(byte)0x01};
    public static final byte AutoRunScenarioDelete[]              ={(byte)0xD6,(byte)0xD1};
    public static final byte AutoRunScenarioListInquire[]              ={(byte)0xD6,(byte)0x11};
    public static final byte AutoRunScenarioListReport[]              ={(byte)0xD6,(byte)0xC1};
    public static final byte  AutoRunScenarioMemberInquire[]              ={(byte)0xD6,(byte)0x12};
    public static final byte  AutoRunScenarioMemberReport[]              ={(byte)0xD6,(byte)0xC2};
    public static final byte  AutoRunScenarioMemberModify[]              ={(byte)0xD6,(byte)0x03};
    public static final byte  AutoRunScenarioNameForGatewaySetting[]            ={(byte)0xD6,(byte)0x08};
    public static final byte  AutoRunScenarioNameForGatewayInquire[]            ={(byte)0xD6,(byte)0x18};
    public static final byte  AutoRunScenarioNameForGatewayReport[]             ={(byte)0xD6,(byte)0xC8};

    /**
     * Implement 0x0A and switch 0x0B reuse the second bytes of LightingScenarioImplement and
     * LightingScenarioSetting.
     */
    public static final byte  AutoRunScenarioImplement[]              ={(byte)0xD6,(byte)0x0A};
    public static final byte  AutoRunScenarioSwitchSetting[]              ={(byte)0xD6,(byte)0x0B};
	
    /**
     * The 0xD7 family uses the same list, status and implement slots as 0xD5: 0x11/0xC1,
     * 0x02/0x12/0xC2 and 0x0A.
     */
    public static final byte WallSwitchListInquire[]              ={(byte)0xD7,(byte)0x11};
    public static final byte WallSwitchListReport[]              ={(byte)0xD7,(byte)0xC1};
    public static final byte WallSwitchStatusSetting[]              ={(byte)0xD7,(byte)0x02};
    public static final byte WallSwitchStatusInquire[]              ={(byte)0xD7,(byte)0x12};
    public static final byte WallSwitchStatusReport[]              ={(byte)0xD7,(byte)0xC2};
    public static final byte WallSwitchImplement[]              ={(byte)0xD7,(byte)0x0A};



    /**
     * In the 0xDA family the inquire codes use second bytes 0x02 and 0x04, not the 0x1n form. The
     * 0x1n-Inquire/0xCn-Report pairing seen elsewhere therefore cannot be assumed when matching
     * these codes.
     */
    public static final byte APListInquire[]              ={(byte)0xDA,(byte)0x02};
    public static final byte APListReport[]              ={(byte)0xDA,(byte)0xC2};
    public static final byte APConnectInfoSetting[]              ={(byte)0xDA,(byte)0x03};
    public static final byte APConnectInfoReport[]              ={(byte)0xDA,(byte)0xC3};
    public static final byte APConnectSSIDInquire[]              ={(byte)0xDA,(byte)0x04};
    public static final byte APConnectSSIDReport[]              ={(byte)0xDA,(byte)0xC4};

    /**
     * Backup pairs 0x0F with 0xCF. The OTA status report 0xEF has no request code here.
     */
    public static final byte GatewayBackupRecoverImplement[]              ={(byte)0xDA,(byte)0x0F};
    public static final byte GatewayBackupRecoverReport[]              ={(byte)0xDA,(byte)0xCF};
    public static final byte GatewayOTAStatusReport[]              ={(byte)0xDA,(byte)0xEF};
    /**
     * Auto-upgrade returns to the trio layout with 0x05, 0x15 and 0xC5.
     */
    public static final byte GatewayUIDPasswordSetting[]              ={(byte)0xDA,(byte)0x0E};
    public static final byte GatewayAutoUpgradeSetting[]              ={(byte)0xDA,(byte)0x05};
    public static final byte GatewayAutoUpgradeInquire[]              ={(byte)0xDA,(byte)0x15};
    public static final byte GatewayAutoUpgradeReport[]              ={(byte)0xDA,(byte)0xC5};

    /**
     * Engineering mode 0x06 has no reply code. RC information pairs 0x07 with 0xC7.
     */
    public static final byte GatewayEngineeringModeSetting[]              ={(byte)0xDA,(byte)0x06};
    public static final byte GatewayGetRCInformationSetting[]              ={(byte)0xDA,(byte)0x07};
    public static final byte GatewayGetRCInformationReport[]              ={(byte)0xDA,(byte)0xC7};
    /**
     * The client connection uses the 0x08/0x18/0xC8 trio shared by the naming codes of other
     * families.
     */
    public static final byte GatewayConnectionToClientSetting[]              ={(byte)0xDA,(byte)0x08};
    public static final byte GatewayConnectionToClientInquire[]              ={(byte)0xDA,(byte)0x18};
    public static final byte GatewayConnectionToClientReport[]              ={(byte)0xDA,(byte)0xC8};
    /**
     * The second byte 0xA1 also appears in WebMeterSensorInfoAutoReport. Only the first byte, 0xDA
     * against 0xBC, separates them.
     */
    public static final byte GatewayConnectionToClientModelReport[]              ={(byte)0xDA,(byte)0xA1};



    /**
     * This is the only constant with first byte 0xFF. Both of its bytes read as -1 when treated as
     * signed.
     */
    public static final byte GatewayEnableDisableTelnetSetting[]              ={(byte)0xFF,(byte)0xFF};
    /**
     * The 0xDB family holds setting 0x01 and list 0x11/0xC1.
     */
    public static final byte UnknownDeviceSetting[]              ={(byte)0xDB,(byte)0x01};
    public static final byte UnknownDeviceListInquire[]              ={(byte)0xDB,(byte)0x11};
    public static final byte UnknownDeviceListReport[]              ={(byte)0xDB,(byte)0xC1};
    /**
     * In the 0xDF family each inquire/report pair is 0x1n/0xCn for n = 1, 2, 3.
     */
    public static final byte GatewayVersionInquire[]              ={(byte)0xDF,(byte)0x11};
    public static final byte GatewayVersionReport[]              ={(byte)0xDF,(byte)0xC1};
    public static final byte CoordinateVersionInquire[]              ={(byte)0xDF,(byte)0x12};
    public static final byte CoordinateVersionReport[]              ={(byte)0xDF,(byte)0xC2};
    public static final byte DeviceVersionInquire[]              ={(byte)0xDF,(byte)0x13};
    public static final byte DeviceVersionReport[]              ={(byte)0xDF,(byte)0xC3};
    /**
     * In the 0xDC family the three inquire codes 0x11, 0x12 and 0x13 answer with 0xC1, 0xC2 and
     * 0xC3, and the switch setting is 0x03.
     */
    public static final byte MeterCumulativePowerInquire[]              ={(byte)0xDC,(byte)0x11};
    public static final byte MeterCumulativePowerReport[]              ={(byte)0xDC,(byte)0xC1};
    public static final byte MeterInstantPowerInquire[]              ={(byte)0xDC,(byte)0x12};
    public static final byte MeterInstantPowerReport[]              ={(byte)0xDC,(byte)0xC2};
    public static final byte MeterListInquire[]              ={(byte)0xDC,(byte)0x13};
    public static final byte MeterListReport[]              ={(byte)0xDC,(byte)0xC3};
    public static final byte MeterSwitchSetting[]              ={(byte)0xDC,(byte)0x03};
    /**
     * 0xDD keeps the meter's 0x12 instant-power and 0x03 switch slots but puts its list at 0x11,
     * not 0x13.
     */
    public static final byte SmartPlugListInquire[]              ={(byte)0xDD,(byte)0x11};
    public static final byte SmartPlugListReport[]              ={(byte)0xDD,(byte)0xC1};
    public static final byte SmartPlugInstantPowerInquire[]              ={(byte)0xDD,(byte)0x12};
    public static final byte SmartPlugInstantPowerReport[]              ={(byte)0xDD,(byte)0xC2};
    public static final byte SmartPlugSwitchSetting[]              ={(byte)0xDD,(byte)0x03};
    /**
     * The 0xBC family has setting 0x01, parameter inquire/report 0x11/0xC1, an auto report 0xA1
     * and list 0x13/0xC3.
     */
    public static final byte WebMeterSensorParameterSetting[]              ={(byte)0xBC,(byte)0x01};
    public static final byte WebMeterSensorParameterInquire[]              ={(byte)0xBC,(byte)0x11};
    public static final byte WebMeterSensorParameterReport[]              ={(byte)0xBC,(byte)0xC1};
    public static final byte WebMeterSensorInfoAutoReport[]              ={(byte)0xBC,(byte)0xA1};
    public static final byte WebMeterSensorListInquire[]              ={(byte)0xBC,(byte)0x13};
    public static final byte WebMeterSensorListReport[]              ={(byte)0xBC,(byte)0xC3};
    /**
     * In 0xF0 each report is its inquiry plus one (0x01 to 0x02, 0x03 to 0x04, 0x06 to 0x07), not
     * the 0xCn form used elsewhere.
     */
    public static final byte ZigbeeCoordinatorInformationInquire[]              ={(byte)0xF0,(byte)0x01};
    public static final byte ZigbeeCoordinatorInformationReport[]              ={(byte)0xF0,(byte)0x02};
    public static final byte ZigbeeCoordinatorDeviceListInquire[]              ={(byte)0xF0,(byte)0x03};
    public static final byte ZigbeeCoordinatorDeviceListReport[]              ={(byte)0xF0,(byte)0x04};
    public static final byte ZigbeeCoordinatorGroupListInquire[]              ={(byte)0xF0,(byte)0x06};
    public static final byte ZigbeeCoordinatorGroupListReport[]              ={(byte)0xF0,(byte)0x07};



}
