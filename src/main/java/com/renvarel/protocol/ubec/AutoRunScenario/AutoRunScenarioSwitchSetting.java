/*
 * Encodes a single switch value as one byte and decodes it back; the parse method also overwrites
 * this instance's field before returning a fresh object that holds the same value.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioSwitchSetting {
    int Switch = 0;
//0：關閉
//1：開啟

    public AutoRunScenarioSwitchSetting() {

    }

    public AutoRunScenarioSwitchSetting(int Switch) {
        this.Switch = Switch;
    }

    public byte[] AutoRunScenarioSwitchSettingByte() {
        byte[] ubecInfo = new byte[1];
        int tempIndex = 0;
        // Integer.byteValue keeps only the low 8 bits, so a value of 256 would be sent as 0.
        ubecInfo[tempIndex] = new Integer(Switch).byteValue();

        return ubecInfo;
    }

    public AutoRunScenarioSwitchSetting getAutoRunScenarioSwitchSetting(byte[] AutoRunScenarioSwitchSettingBytes) {
        int tempIndex = 0;

        Switch = AutoRunScenarioSwitchSettingBytes[tempIndex] & 0xFF;

        AutoRunScenarioSwitchSetting AutoRunScenarioSwitchSetting = new AutoRunScenarioSwitchSetting(Switch);
        return AutoRunScenarioSwitchSetting;
    }

    public int getSwitch() {
        return Switch;
    }
}
