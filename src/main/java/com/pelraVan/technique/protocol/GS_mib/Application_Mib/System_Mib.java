package com.pelraVan.technique.protocol.GS_mib.Application_Mib;

/**
 * Command IDs for the system MIB. A local command starts with 0x13 and a remote-sensor command
 * starts with 0x52, followed by a sub-command byte.
 */
public class System_Mib {
	
    /**
     * This one-byte entry is a prefix shared by every local ID below.
     */
    public static final byte[] GSEntry={(byte)0x13};
    
    public static final byte[] GSRFReset={(byte)0x13, (byte)0x00};//RF Chip Reset
    
    public static final byte[] GSChannel={(byte)0x13, (byte)0x90};//Change Channel
    
    public static final byte[] GSBTIP={(byte)0x13, (byte)0x80};//Modify the BTIP 
    
    public static final byte[] GSBTIPFlash={(byte)0x13, (byte)0x8f};//Read out the BTIP / Save the BTIP
    
    /**
     * The OTA variants use a different second byte from their plain counterparts, for example 0x8F
     * becomes 0x8A and 0x70 becomes 0x7A.
     */
    public static final byte[] GSBTIPFlash_OTA={(byte)0x13, (byte)0x8a};//Read out the BTIP / Save the BTIP(0x138A)

    public static final byte[] GSDataFlash={(byte)0x13, (byte)0x3f};//DataBase Flash Save
    
    public static final byte[] GSNeighberData={(byte)0x13, (byte)0x30};//Get the Neighber Data
    
    public static final byte[] GSPower={(byte)0x13, (byte)0x70};//Setting Device Status(on/off) 
    
    public static final byte[] GSPower_OTA={(byte)0x13, (byte)0x7a};//Setting Device Status(on/off)
    
    public static final byte[] GSPanID={(byte)0x13, (byte)0x10};//Read Out the PanID
    
    public static final byte[] GSPanID_Publish={(byte)0x13, (byte)0x11};
    
    public static final byte[] GSNeighber={(byte)0x13, (byte)0x20};//Packet Counter Report
    
    public static final byte[] GSNeighber_Publish={(byte)0x13, (byte)0x21};//Get Neighber      
    
    public static final byte[] GSAutoInfo={(byte)0x13, (byte)0x66};//Setting GS Powers Auto Report
    
    public static final byte[] GSAutoInfoControl={(byte)0x13, (byte)0x60};//Setting the Report Destination IP    
 
    public static final byte[] GSButtonControl={(byte)0x13, (byte)0xa0};//Enable/Disable the Physical Keys
    
    public static final byte[] GSLedBuzzerControl={(byte)0x13, (byte)0xa1};//Turn on/off LED and Buzzer

    public static final byte[] GSVoltage={(byte)0x13, (byte)0x55};//Get the Voltage Report
    
    public static final byte[] GSSecurityLED={(byte)0x13,(byte)0x40};//LED
    
    public static final byte[] GSSecurityUser={(byte)0x13,(byte)0x41};//User
    
    public static final byte[] GSSecurityCheck={(byte)0x13,(byte)0x42};//Security Check
    
    /**
     * The security write IDs change 0x4A and 0x4B to 0x5A and 0x5B in their OTA forms.
     */
    public static final byte[] GSSecurityToIPWrite={(byte)0x13,(byte)0x4a};//IP_Address
    
    public static final byte[] GSSecurityKeyWrite={(byte)0x13,(byte)0x4b};//Key
    
    public static final byte[] GSSecurityToIPWrite_OTA={(byte)0x13,(byte)0x5a};//IP_Address
    
    public static final byte[] GSSecurityKeyWrite_OTA={(byte)0x13,(byte)0x5b};//Key
    
    public static final byte[] GSContiPacket={(byte)0x13, (byte)0x99};//Set the time of continuously packet sending
    
    /**
     * This is the only three-byte ID, so matching code must not assume every ID is two bytes long.
     */
    public static final byte[] GSPacketTrans={(byte)0x13, (byte)0xff,(byte)0x01};//Special test for each Gateway send a packet to another gateway(0x13FF01)
    
    public static final byte[] GSSpecial1={(byte)0x13, (byte)0xf1};
    
    public static final byte[] GSSpecial2={(byte)0x13, (byte)0xf2};
    
	    
    /**
     * This one-byte entry is a prefix shared by every remote ID below.
     */
    public static final byte[] GSRemoteEntry={(byte)0x52};
    
    /**
     * The remote IDs reuse the local sub-command bytes (0x90, 0x80, 0x8F, 0x70, 0x10, 0x11, 0x20,
     * 0x21) after the 0x52 prefix.
     */
    public static final byte[] GSChannelRemote={(byte)0x52, (byte)0x90};//Change Remote Channel
    
    public static final byte[] GSBTIPRemote={(byte)0x52, (byte)0x80};//Modify the BTIP of remote sensor
    
    public static final byte[] GSBTIPFlashRemote={(byte)0x52, (byte)0x8f};//Save BTIP and Pass to Byte41~44 of your remote Device( 0x528F)
    
    public static final byte[] GSPowerRemote={(byte)0x52, (byte)0x70};//Setting Remote Sensor Power 
    
    public static final byte[] GSPanIDRemote={(byte)0x52, (byte)0x10};//Get PanID from the remote sensor 
    
    public static final byte[] GSPanID_PublishRemote={(byte)0x52, (byte)0x11};//Setting New PanID to the remote sensor(1byte PanID)
    
    public static final byte[] GSNeighberRemote={(byte)0x52, (byte)0x20};//Packet Counter Report
    
    public static final byte[] GSNeighber_PublishRemote={(byte)0x52, (byte)0x21};//Get Neighber(0x5221)
    
}
