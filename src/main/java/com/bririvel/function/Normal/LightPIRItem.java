/*
 * Declares three string constants, each equal to its own name, with no fields or methods.
 */
package com.bririvel.function.Normal;

public class LightPIRItem {

    public static final String ActPWMOutputValue = "ActPWMOutputValue";
    public static final String NonActPWMOutputValue = "NonActPWMOutputValue";
    public static final String ActTimerValue = "ActTimerValue";
}
