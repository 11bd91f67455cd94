/*
 * A FrameLayout that builds a lighting control panel and sends the user's settings to lamps. It
 * has a hue/saturation pad, a colour-temperature slider (alphaView), a brightness slider
 * (valueView), two edit boxes, four scenario icons and an on/off switch. The pad, both sliders and
 * the swatch all observe one ObservableColor. Each drag posts the current colour to colorhandler,
 * runs a background loop that resends the value every countDown milliseconds until the matching
 * ...End method clears isStart, and sends one final value on release. Every send goes through the
 * static mainActivity's functionRegister, so setMainActivity must run before any touch or click.
 * The second constructor must be used so that colorhandler is set before any touch.
 */
package com.bririvel.ui.Normal.Color;

import Util.Utility;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class ColorPickerView extends FrameLayout {

    private String TAG = ColorPickerView.class.getName();

    private final SwatchView swatchView;
    HueSatView hueSatView;
    AlphaView alphaView;
    ValueView valueView;
    ImageView ligthingSwitchImageView;

    EditText alphaEditView;
    EditText valueEditView;
    LinearLayout alphaLinearLayout;
    ImageView sunriseImageView;
    ImageView noonImageView;
    ImageView sunsetImageView;
    ImageView moonImageView;

    /**
     * Values for controlType, chosen at construction. MONO shows only brightness, BI adds the
     * temperature slider and the scenario icons, and TRI shows the hue/saturation pad and swatch
     * but hides the temperature row.
     */
    public static final int MONO_COLOR_CONTROL = 1;
    public static final int BI_COLOR_CONTROL = 2;
    public static final int TRI_COLOR_CONTROL = 3;

    /**
     * One colour model shared by the swatch, pad and both sliders, so updating it redraws all
     * four; it starts at 0.
     */
    private ObservableColor observableColor = new ObservableColor(0);
    /**
     * Static, so every picker in the process uses the same activity; it stays null until
     * setMainActivity is called.
     */
    static MainActivity mainActivity;

    /**
     * Static and shared by all pickers; set to true on touch-down of the pad or a slider and not
     * reset anywhere in this class.
     */
    public static boolean hasChanged = false;
    /**
     * Static visibility flag read and written only through setVisiable/isVisiable; it is one value
     * for all instances.
     */
    static boolean isVisiable = false;
    /**
     * Static run flag read by all three resend loops, so clearing it in any ...End method stops
     * every running loop in every picker, not just the matching one.
     */
    static boolean isStart = false;
    /**
     * Chooses the single-lamp or group variant of each function in the send methods; it is false
     * unless the second constructor sets it.
     */
    boolean isSingle = false;
    /**
     * 1 means the lamp is on and all controls are live, 0 means off. The pad, brightness slider
     * and scenario icons react to 0 or 1, but the temperature slider reacts only to 1.
     */
    int deviceStatus = 0;
    int controlType = 0;
    /**
     * CCT range in which the slider works; 2700..5000 equals temperatureBaseValue plus
     * temperatureRange.
     */
    public  int ubec_original_cct_minimun = 2700;
    public   int ubec_original_cct_maximun = 5000;
    /**
     * CCT range shown to the user in the temperature edit box; while it equals the original range
     * the conversion leaves values unchanged.
     */
    public   int customization_cct_minimun = 2700;
    public   int customization_cct_maximun = 5000;
    /**
     * Text last written to the temperature edit box, in the customized range.
     */
    String CustomzationValue;
    /**
     * One drag flag shared by the temperature and brightness sliders: a touch-down on one is
     * ignored while the other is still held, and UP or CANCEL act only if a down was accepted.
     */
    boolean mouseEvent = false;

    /**
     * Each control has its own HandlerThread and Handler pair. A null handler tells the matching
     * start method to create one and post its resend loop.
     */
    HandlerThread mThread;
    Handler mThreadHandler ;
    HandlerThread brightenssThread;
    Handler brightnessThreadHandler ;
    HandlerThread temperatureThread;
    Handler temperatureThreadHandler ;

    /**
     * Inflates the layout and wires every widget, then shows or hides parts according to
     * controlType. deviceType may be null; it is only compared against one LightItem constant.
     */
    public ColorPickerView(Context context, AttributeSet attrs, int controlType, byte[] deviceType) {
        super(context, attrs);
        this.controlType = controlType;
        this.deviceType = deviceType;

        // For that device type the displayed range widens to 2700..5700 while the slider keeps
        // 2700..5000, so getOriginalCCTCovertToCustomzationCCT stops being an identity mapping.
        if (deviceType != null && Arrays.equals(deviceType, LightItem.NEW_TYPE_DC_LIGHTING_FOR_AREX)) {
            customization_cct_minimun = 2700;
            customization_cct_maximun = 5700;
        }

        // The inflate must come before every findViewById below, or those lookups return null.
        LayoutInflater.from(context).inflate(R.layout.picker_light_tc, this);

        alphaEditView = (EditText) findViewById(R.id.alphaEdit);
        alphaEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input is skipped. Any other text is parsed as an integer CCT on the
                // slider's own scale and then sent at once.
                if (!v.getText().toString().matches("")) {
                    setTemperature(Integer.parseInt(v.getText().toString()));
                    sendTemperatureInfo();
                }
                return true;
            }
        });

        valueEditView = (EditText) findViewById(R.id.valueEdit);
        valueEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!v.getText().toString().matches("")) {
                    String value = v.getText().toString();
                    // Typed brightness is clamped to 0..100 before use, so 150 becomes 100 and -5
                    // becomes 0.
                    if ((Integer.parseInt(v.getText().toString())) > 100) {
                        value = "100";
                    } else if ((Integer.parseInt(v.getText().toString())) < 0) {
                        value = "0";
                    } else {
                        value = v.getText().toString();
                    }
                    setBrightnessToEditView(Integer.parseInt(value));
                    sendBrightnessInfo();
                    // Works out the switch state again from the new brightness: zero turns the
                    // panel off and anything else turns it on.
                    enableSwitchControlFunction();
                }
                return true;
            }
        });

        alphaLinearLayout = (LinearLayout) findViewById(R.id.alphaLinearLayout);

        sunriseImageView = (ImageView) findViewById(R.id.sunriseImageView);
        sunriseImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scenario presets run whether the lamp is on or off, since deviceStatus is only
                // ever set to 0 or 1 in this class. Each call is followed by an on/off update from
                // the preset brightness.
                if (deviceStatus == 1 || deviceStatus == 0) {
                    scenarioControl(MainActivity.SUNRISE_INDEX);
                    enableSwitchControlFunction();
                }
            }

        });

        noonImageView = (ImageView) findViewById(R.id.noonImageView);
        noonImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deviceStatus == 1 || deviceStatus == 0) {
                    scenarioControl(MainActivity.NOON_INDEX);
                    enableSwitchControlFunction();
                }
            }

        });

        sunsetImageView = (ImageView) findViewById(R.id.sunsetImageView);
        sunsetImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deviceStatus == 1 || deviceStatus == 0) {
                    scenarioControl(MainActivity.SUNSET_INDEX);
                    enableSwitchControlFunction();
                }
            }

        });

        moonImageView = (ImageView) findViewById(R.id.moonImageView);
        moonImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deviceStatus == 1 || deviceStatus == 0) {
                    scenarioControl(MainActivity.MOON_INDEX);
                    enableSwitchControlFunction();
                }
            }

        });

        swatchView = (SwatchView) findViewById(R.id.swatchView);
        swatchView.observeColor(observableColor);
        hueSatView = (HueSatView) findViewById(R.id.hueSatView);
        hueSatView.observeColor(observableColor);
        if (this.controlType == TRI_COLOR_CONTROL) {

            hueSatView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent motionEvent) {
                    boolean valid;
                    // When the lamp status is something other than 0 or 1, the event is consumed
                    // and does nothing.
                    if (deviceStatus == 0 || deviceStatus == 1) {
                        int maskedAction = motionEvent.getActionMasked();
                        switch (maskedAction) {
                            case MotionEvent.ACTION_DOWN: {
                                // On DOWN the pointer moves only if clamp reports the touch as
                                // valid. Only then does the resend loop start, so a touch outside
                                // the pad starts nothing.
                                valid = hueSatView.clamp(hueSatView.pointer, motionEvent.getX(), motionEvent.getY(), true);
                                if (valid) {
                                    Log.e("UBEC", "hueSatView ACTION_DOWN");
                                    hueSatView.update();
                                    colorControlStart();
                                    dealLightingColorHandler();
                                    hasChanged = true;
                                }
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                // During MOVE the clamp result is ignored; the pointer is pulled
                                // back into the pad and the colour is posted on every move.
                                hueSatView.clamp(hueSatView.pointer, motionEvent.getX(), motionEvent.getY(), false);
                                hueSatView.update();
                                dealLightingColorHandler();
                                valid = true;
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                valid = hueSatView.clamp(hueSatView.pointer, motionEvent.getX(), motionEvent.getY(), true);
                                if (valid) {
                                    Log.e("UBEC", "hueSatView ACTION_UP");
                                    hueSatView.update();
                                    dealLightingColorHandler();
                                }

                                // The loop is stopped before the final send, so the last value on
                                // the wire is the release position.
                                colorControlEnd();
                                sendColorInfo();
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL: {
                                colorControlEnd();
                                valid = true;
                                break;
                            }
                            default: {
                                // Other action types, such as extra pointers, go to the pad's own
                                // touch handling and its result is returned.
                                valid = hueSatView.onTouchEvent(motionEvent);
                                break;
                            }
                        }
                    } else {
                        return true;
                    }
                    return valid;
                }
            });

        } else if (this.controlType == MONO_COLOR_CONTROL) {
            // Mono control keeps only the brightness slider, so the scenario icons, pad and swatch
            // are hidden.
            sunriseImageView.setVisibility(View.INVISIBLE);
            noonImageView.setVisibility(View.INVISIBLE);
            sunsetImageView.setVisibility(View.INVISIBLE);
            moonImageView.setVisibility(View.INVISIBLE);
            hueSatView.setVisibility(View.GONE);
            swatchView.setVisibility(View.GONE);
        } else {
            // Bi-colour control keeps the scenario icons but has no hue/saturation pad.
            hueSatView.setVisibility(View.GONE);
            swatchView.setVisibility(View.GONE);
        }

        alphaView = (AlphaView) findViewById(R.id.alphaView);
        alphaView.observeColor(observableColor);
        if (this.controlType == BI_COLOR_CONTROL) {

            alphaView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent motionEvent) {
                    // Temperature can be dragged only while the lamp is on; otherwise the event is
                    // consumed and ignored.
                    if (deviceStatus == 1) {
                        int maskedAction = motionEvent.getActionMasked();
                        switch (maskedAction) {
                            case MotionEvent.ACTION_DOWN: {
                                if (!mouseEvent) {
                                    mouseEvent = true;
                                    Log.e(TAG, "alphaView ACTION_DOWN");
                                    // valueForTouchPos turns the touch point into the 0..1 slider
                                    // position that getTemperature scales.
                                    alphaView.currentPos = alphaView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                                    alphaView.invalidate();
                                    // Starts the repeating temperature send; each move then only
                                    // updates currentPos, which the loop reads on its next pass.
                                    temperatureControlStart();
                                    dealLightingColorHandler();
                                    hasChanged = true;
                                    setTemperatureToEditView();
                                }

                                return true;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                alphaView.currentPos = alphaView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                                alphaView.invalidate();
                                dealLightingColorHandler();
                                setTemperatureToEditView();
                                return true;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (mouseEvent) {
                                    Log.e(TAG, "alphaView ACTION_UP");
                                    mouseEvent = false;
                                    alphaView.currentPos = alphaView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                                    alphaView.invalidate();
                                    temperatureControlEnd();
                                    // Stops the loop first and then sends the release value once.
                                    sendTemperatureInfo();
                                    dealLightingColorHandler();
                                    setTemperatureToEditView();
                                }
                                return true;
                            }
                            case MotionEvent.ACTION_CANCEL: {
                                // A cancelled drag stops the loop without a final send, so the
                                // lamp keeps the last value the loop sent.
                                if (mouseEvent) {
                                    mouseEvent = false;
                                    temperatureControlEnd();
                                }
                                return true;
                            }
                            default: {
                                // Unhandled action types return false so the view system can
                                // handle them.
                                return false;
                            }
                        }
                    }
                    // Reached only when the lamp is off; the event is consumed.
                    return true;
                }
            });

        } else {
            // Both mono and tri control hide the whole temperature row, including its edit box.
            alphaLinearLayout.setVisibility(View.GONE);
        }

        valueView = (ValueView) findViewById(R.id.valueView);
        valueView.observeColor(observableColor);
        valueView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent motionEvent) {
                // Brightness works in both on and off states, so dragging above zero while off
                // turns the panel on through enableSwitchControlFunction.
                if (deviceStatus == 0 || deviceStatus == 1) {
                    int maskedAction = motionEvent.getActionMasked();
                    switch (maskedAction) {
                        case MotionEvent.ACTION_DOWN: {
                            if (!mouseEvent) {
                                Log.e(TAG, "valueView ACTION_DOWN");
                                mouseEvent = true;
                                valueView.currentPos = valueView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                                valueView.invalidate();
                                brightnessControlStart();
                                dealLightingColorHandler();
                                // Calling this on every event keeps the switch icon and the other
                                // controls in step with brightness, so dragging to 0 turns them
                                // off and back up turns them on.
                                enableSwitchControlFunction();
                                hasChanged = true;
                                setBrightnessToEditBarView();
                            }
                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            valueView.currentPos = valueView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                            valueView.invalidate();
                            dealLightingColorHandler();
                            enableSwitchControlFunction();
                            setBrightnessToEditBarView();
                            return true;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (mouseEvent) {
                                Log.e(TAG, "valueView ACTION_UP");
                                mouseEvent = false;
                                valueView.currentPos = valueView.valueForTouchPos(motionEvent.getX(), motionEvent.getY());
                                valueView.invalidate();
                                // Same order as the temperature slider: stop the loop, then send
                                // the exact release brightness.
                                brightnessControlEnd();
                                sendBrightnessInfo();
                                dealLightingColorHandler();
                                enableSwitchControlFunction();
                                setBrightnessToEditBarView();
                            }
                            return true;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                            if (mouseEvent) {
                                mouseEvent = false;
                                brightnessControlEnd();
                            }
                            return true;
                        }
                        default: {
                            return false;
                        }
                    }
                }

                return true;
            }
        });

        ligthingSwitchImageView = (ImageView) findViewById(R.id.ligthingSwitchImageView);
        ligthingSwitchImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the state: if the lamp is on, everything is disabled and deviceStatus
                // becomes 0; otherwise deviceStatus becomes 1. The new value is then sent.
                if (deviceStatus == 1) {
                    disabledControlFunction();
                } else {
                    enabledControlFunction();
                }

                // Tab pages 1, 3, 16, 18 and 20 address a single lamp, while 2, 17, 19 and 21
                // address a group. Any other page changes the icon but sends nothing.
                if (MainActivity.tabPage == 1) {
                    mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForSingle(deviceStatus, mainActivity.watchIP);

                } else if (MainActivity.tabPage == 2) {
                    mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForGroup(deviceStatus, mainActivity.watchIP);

                } else if (MainActivity.tabPage == 3) {
                    mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForSingle(deviceStatus, mainActivity.watchIP);

                } else if (MainActivity.tabPage == 17
                        || MainActivity.tabPage == 19
                        || MainActivity.tabPage == 21) {
                    mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForGroup(deviceStatus, mainActivity.watchIP);

                } else if (MainActivity.tabPage == 20
                        || MainActivity.tabPage == 16
                        || MainActivity.tabPage == 18) {
                    mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForSingle(deviceStatus, mainActivity.watchIP);
                }
            }

        });

    }

    /**
     * this(...) runs the full setup first, so isSingle and colorhandler are still false and null
     * while the listeners are being attached. They are set only afterwards.
     */
    public ColorPickerView(Context context, boolean isSingle, int controlType, Handler colorhandler, byte[] deviceType) {
        this(context, null, controlType, deviceType);
        this.isSingle = isSingle;
        this.colorhandler = colorhandler;
    }

    /**
     * Sets on or off from the brightness slider alone, using getBrightness(), which is
     * currentPos*100. The brightness slider itself is left enabled so it can always turn the lamp
     * back on.
     */
    public void enableSwitchControlFunction() {
        if (getBrightness() != 0) {
            hueSatView.setEnabled(true);
            hueSatView.setUnlock();
            alphaView.setEnabled(true);
            alphaView.setUnlock();
            alphaEditView.setEnabled(true);

            deviceStatus = 1;
            ligthingSwitchImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.switch_on_l));

        } else {
            hueSatView.setEnabled(false);
            hueSatView.setLock();
            alphaView.setEnabled(false);
            alphaView.setLock();
            alphaEditView.setEnabled(false);

            deviceStatus = 0;
            ligthingSwitchImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.switch_off_l));
        }
    }

    /**
     * Turns the panel on: deviceStatus 1, switch-on icon, and every slider and the temperature box
     * enabled.
     */
    public void enabledControlFunction() {
        Log.e(TAG, "enabledControlFunction");
        deviceStatus = 1;
        ligthingSwitchImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.switch_on_l));
        hueSatView.setEnabled(true);
        hueSatView.setUnlock();
        alphaView.setEnabled(true);
        alphaView.setUnlock();
        valueView.setEnabled(true);
        valueView.setUnlock();
        alphaEditView.setEnabled(true);
    }

    /**
     * Turns the panel off but keeps the brightness slider enabled and unlocked. Only colour and
     * temperature are blocked.
     */
    public void disabledControlFunction() {
        Log.e(TAG, "disabledControlFunction");
        deviceStatus = 0;
        ligthingSwitchImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.switch_off_l));
        hueSatView.setEnabled(false);
        hueSatView.setLock();
        alphaView.setEnabled(false);
        alphaView.setLock();
        valueView.setEnabled(true);
        valueView.setUnlock();
        alphaEditView.setEnabled(false);
    }

    /**
     * Applies a preset brightness and temperature taken from MainActivity to the sliders and then
     * sends both. An unknown index is logged, and the code goes on with brightness 0 and a
     * three-byte zero temperature array.
     */
    void scenarioControl(int scenarioIndex) {
        byte scenarioValue = 0x00;
        byte[] tampValue = new byte[3];
        if (scenarioIndex == MainActivity.SUNRISE_INDEX) {
            // Only the first byte of Utility.intByteArray's result is used as the brightness
            // value.
            scenarioValue = Utility.intByteArray(MainActivity.sunriseForMono)[0];
            tampValue = Utility.intByteArray(MainActivity.sunriseForTamp);
        } else if (scenarioIndex == MainActivity.NOON_INDEX) {
            scenarioValue = Utility.intByteArray(MainActivity.noonForMono)[0];
            tampValue = Utility.intByteArray(MainActivity.noonForTamp);
        } else if (scenarioIndex == MainActivity.SUNSET_INDEX) {
            scenarioValue = Utility.intByteArray(MainActivity.sunsetForMono)[0];
            tampValue = Utility.intByteArray(MainActivity.sunsetForTamp);
        } else if (scenarioIndex == MainActivity.MOON_INDEX) {
            scenarioValue = Utility.intByteArray(MainActivity.moonForMono)[0];
            tampValue = Utility.intByteArray(MainActivity.moonForTamp);
        } else {
            Log.e(TAG, "ColorPickerTCView scenarioValue without action");
        }

        // setBrightness updates the slider and edit box; Utility.lengthValue turns the temperature
        // bytes back into an int for setTemperature.
        setBrightness(scenarioValue);
        setTemperature(Utility.lengthValue(tampValue, 2));
        // Same tab-page rule as the switch: pages 1, 3, 16, 18 and 20 use the single variant,
        // pages 2, 17, 19 and 21 use the group variant, and any other page only logs.
        if (MainActivity.tabPage == 1) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle(scenarioValue, mainActivity.watchIP);
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(tampValue, mainActivity.watchIP);

        } else if (MainActivity.tabPage == 2) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForGroup(scenarioValue, mainActivity.watchIP);
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForGroup(tampValue, mainActivity.watchIP);

        } else if (MainActivity.tabPage == 3) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle(scenarioValue, mainActivity.watchIP);
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(tampValue, mainActivity.watchIP);

        } else if (MainActivity.tabPage == 17
                || MainActivity.tabPage == 19
                || MainActivity.tabPage == 21) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForGroup(scenarioValue, mainActivity.watchIP);
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForGroup(tampValue, mainActivity.watchIP);

        } else if (MainActivity.tabPage == 20
                || MainActivity.tabPage == 16
                || MainActivity.tabPage == 18) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle(scenarioValue, mainActivity.watchIP);
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(tampValue, mainActivity.watchIP);
        } else {
            Log.e(TAG, "ColorPickerTCView without action");
        }
    }

    /**
     * Used to show a state reported from outside. The called method sets deviceStatus again to the
     * same value and updates the icon and controls.
     */
    public void setSwitchStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
        if (deviceStatus == 1) {
            enabledControlFunction();
        } else {
            disabledControlFunction();
        }
    }

    /**
     * Posts the packed ARGB colour in arg1 to colorhandler. It runs on every pad and slider event,
     * so colorhandler must not be null by the first touch.
     */
    void dealLightingColorHandler() {
        Message m = new Message();
        m.arg1 = getColor();
        colorhandler.sendMessage(m);
    }

    /**
     * Set only by the second constructor; dealLightingColorHandler uses it without a null check.
     */
    Handler colorhandler = null;

    public int getColor() {
        return observableColor.getColor();
    }

    /**
     * Stores the colour as the swatch's old colour for comparison, then pushes it into the shared
     * model so all four views redraw.
     */
    public void setColor(int color) {
        swatchView.setOldColor(color);
        observableColor.updateColor(color, null);
    }

    /**
     * Clears isStart and the handlers of all three loops, for example when the view is being left.
     */
    public void stopAll() {
        brightnessControlEnd();
        temperatureControlEnd();
        colorControlEnd();
    }

    /**
     * Sends three separate queries: status, temperature and brightness. Pages 1, 3, 16, 18 and 20
     * query a single lamp and page 2 queries a group; pages 17, 19, 21 and any others query
     * nothing.
     */
    public void inquierLinghtingColorInfo() {
        if (MainActivity.tabPage == 1) {
            mainActivity.functionRegister.LightingStatusFunction.inquireSingleLightingStatusFirSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 2) {
            mainActivity.functionRegister.LightingStatusFunction.inquireSingleLightingStatusForGroup(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 3) {
            mainActivity.functionRegister.LightingStatusFunction.inquireSingleLightingStatusFirSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 18 || MainActivity.tabPage == 16
                || MainActivity.tabPage == 20) {
            mainActivity.functionRegister.LightingStatusFunction.inquireSingleLightingStatusFirSingle(mainActivity.watchIP);
        }

        if (MainActivity.tabPage == 1) {
            mainActivity.functionRegister.LightingTemperatureFunction.inquireSingleLightingTemperatureForSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 2) {
            mainActivity.functionRegister.LightingTemperatureFunction.inquireSingleLightingTemperatureForGroup(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 3) {
            mainActivity.functionRegister.LightingTemperatureFunction.inquireSingleLightingTemperatureForSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 18 || MainActivity.tabPage == 16
                || MainActivity.tabPage == 20) {
            mainActivity.functionRegister.LightingTemperatureFunction.inquireSingleLightingTemperatureForSingle(mainActivity.watchIP);
        }

        if (MainActivity.tabPage == 1) {
            mainActivity.functionRegister.LightingBrightnessFunction.inquireSingleLightingBrightnessForSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 2) {
            mainActivity.functionRegister.LightingBrightnessFunction.inquireSingleLightingBrightnessForGroup(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 3) {
            mainActivity.functionRegister.LightingBrightnessFunction.inquireSingleLightingBrightnessForSingle(mainActivity.watchIP);
        } else if (MainActivity.tabPage == 18 || MainActivity.tabPage == 16
                || MainActivity.tabPage == 20) {
            mainActivity.functionRegister.LightingBrightnessFunction.inquireSingleLightingBrightnessForSingle(mainActivity.watchIP);
        }

    }

    public static void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    public static boolean isVisiable() {
        return isVisiable;
    }

    /**
     * Last HSB computed by getHSB: hue in degrees, saturation and brightness from 0 to 1.
     */
    float hsbH, hsbS, hsbB;

    /**
     * Converts the shared colour to HSB and returns three bytes: the hue as two bytes and the
     * saturation as a percentage. Brightness is computed but not returned.
     */
    public byte[] getHSB() {
        int r = Color.red(observableColor.getColor());
        int g = Color.green(observableColor.getColor());
        int b = Color.blue(observableColor.getColor());
        assert (r >= 0 && r <= 255);
        assert (g >= 0 && g <= 255);
        assert (b >= 0 && b <= 255);
        int col[] = {r, g, b};
        Arrays.sort(col);
        int max = col[2];
        int min = col[0];

        // For orange (255,128,0): max 255, min 0, so B = 1 and S = 1. Hue = 128*60/255 ≈ 30.1,
        // which is sent as 30 with saturation 100.
        hsbB = max / 255.0f;
        hsbS = max == 0 ? 0 : (max - min) / (float) max;
        hsbH = 0;
        // Hue depends on which channel is largest. The +360 branch keeps red-dominant colours with
        // blue above green positive: (255,0,128) gives -30.1+360 ≈ 329.9, which becomes 329. For
        // greys max equals min, the float division gives NaN, and (int)NaN is 0.
        if (max == r && g >= b) {
            hsbH = (g - b) * 60f / (max - min) + 0;
        } else if (max == r && g < b) {
            hsbH = (g - b) * 60f / (max - min) + 360;
        } else if (max == g) {
            hsbH = (b - r) * 60f / (max - min) + 120;
        } else if (max == b) {
            hsbH = (r - g) * 60f / (max - min) + 240;
        }

        byte[] HSB_Byte = new byte[3];
        byte[] hue_Buf = Utility.intByteArray((int) hsbH, 2);
        HSB_Byte[0] = hue_Buf[0];
        HSB_Byte[1] = hue_Buf[1];
        // hsbS*100 is truncated, so 0.995 becomes 99.
        HSB_Byte[2] = new Integer((int) (hsbS * 100)).byteValue();
        return HSB_Byte;
    }

    public static void setMainActivity(MainActivity mainActivity) {
        ColorPickerView.mainActivity = mainActivity;
    }

    /**
     * Four bytes: two zeros, then the temperature and brightness slider positions as whole
     * percentages. For example, positions 0.5 and 0.8 give {0,0,50,80}.
     */
    public byte[] getValue() {
        byte[] value = new byte[4];
        value[0] = 0;
        value[1] = 0;
        value[2] = new Integer((int) (alphaView.currentPos * 100)).byteValue();
        value[3] = new Integer((int) (valueView.currentPos * 100)).byteValue();
        return value;
    }

    /**
     * Position times brightRange plus brightBaseValue, so 0.37 gives 37 and 1.0 gives 100. The
     * result always fits in a byte.
     */
    public byte getBrightness() {
        return new Integer((int) (valueView.currentPos * brightRange + brightBaseValue)).byteValue();
    }

    /**
     * The inverse of getBrightness: values above brightMaxValue pin the slider to 1, and 40 gives
     * 0.4. The raw value is written to the edit box as given.
     */
    public void setBrightness(int value) {
        float pos = (value > brightMaxValue) ? 1 : ((float) value / (float) brightMaxValue);
        valueView.currentPos = pos;
        valueView.invalidate();
        Log.e("Brightness", String.valueOf(value));
        valueEditView.setText(String.valueOf(value));
    }

    /**
     * Same mapping as setBrightness, used when the edit box is the source of the value.
     */
    public void setBrightnessToEditView(int value) {
        float pos = (value > brightMaxValue) ? 1 : ((float) value / (float) brightMaxValue);
        valueView.currentPos = pos;
        valueView.invalidate();
        Log.e("BrightnessToEditView", String.valueOf(value));
        valueEditView.setText(String.valueOf(value));
    }

    /**
     * Shows the slider's brightness in the edit box. The & 0xff mask prints the byte as unsigned.
     */
    public void setBrightnessToEditBarView() {
        Log.e("BrightnessToEditBarView", String.valueOf(getBrightness() & 0xff));
        valueEditView.setText(String.valueOf(getBrightness() & 0xff));
    }

    /**
     * Maps the slider to CCT: position 0.5 gives 0.5*2300+2700 = 3850, packed into two bytes by
     * Utility.intByteArray.
     */
    public byte[] getTemperature() {
        return Utility.intByteArray((int) (alphaView.currentPos * temperatureRange + temperatureBaseValue), 2);
    }

    public void setTemperature(int value) {
        // Inverse of getTemperature. Example: 3850 -> (3850-2700)/2300 = 0.5. The slider position
        // is kept within 0..1 here. The clamp below only limits the text shown in the edit box.
        float pos = (value - temperatureBaseValue) / temperatureRange;
        pos = Math.max(0f, Math.min(1f, pos));
        alphaView.currentPos = pos;
        alphaView.invalidate();
        // Compares the slider-scale value with the customized bounds and clamps it before
        // conversion. Typed values above the customized maximum are shown as the converted
        // maximum.
        if(value > customization_cct_maximun){
            CustomzationValue = getOriginalCCTCovertToCustomzationCCT(customization_cct_maximun);
        }else if(value < customization_cct_minimun){
            CustomzationValue = getOriginalCCTCovertToCustomzationCCT(customization_cct_minimun);
        }else{
            CustomzationValue = getOriginalCCTCovertToCustomzationCCT(value);
        }
        alphaEditView.setText(CustomzationValue);
    }

    public void setTemperatureToEditView() {
        // Reads the packed CCT back as an int and shows it on the customized scale.
        CustomzationValue = getOriginalCCTCovertToCustomzationCCT(Utility.ByteArrayIntValue(getTemperature(), 0, getTemperature().length));
        alphaEditView.setText(CustomzationValue);
    }

    /**
     * Sends the HSB bytes from getHSB, not RGB, using isSingle to choose the single-lamp or group
     * call.
     */
    void sendColorInfo() {
        if (isSingle) {
            mainActivity.functionRegister.LightingStatusFunction.setSingleLightingStatusForSingle(getHSB(), mainActivity.watchIP);
        } else {
            mainActivity.functionRegister.LightingStatusFunction.setSingleLightingStatusForGroup(getHSB(), mainActivity.watchIP);
        }
    }

    /**
     * Sends getBrightness, the 0..100 value. It is called from the resend loop on a background
     * thread as well as from the UI thread.
     */
    void sendBrightnessInfo() {
        Log.e(TAG, "isSingle = " + isSingle);
        Log.e(TAG, "getBrightness() = " + getBrightness());
        Log.e(TAG, "mainActivity.watchIP = " + mainActivity.watchIP);
        if (isSingle) {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle(getBrightness(), mainActivity.watchIP);
        } else {
            mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForGroup(getBrightness(), mainActivity.watchIP);
        }
    }

    /**
     * Sends the two-byte CCT from getTemperature, always on the slider's own scale and never the
     * customized one.
     */
    void sendTemperatureInfo() {
        Log.e(TAG, "isSingle = " + isSingle);
        Log.e(TAG, "getTemperature() = "
                + Utility.ByteArrayIntValue(getTemperature(), 0, getTemperature().length));
        Log.e(TAG, "mainActivity.watchIP = " + mainActivity.watchIP);
        if (isSingle) {
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(getTemperature(), mainActivity.watchIP);
        } else {
            mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForGroup(getTemperature(), mainActivity.watchIP);
        }
    }

    // Maps a CCT from the original range linearly onto the customized range
    String getOriginalCCTCovertToCustomzationCCT(int ubec_original_cct_value) {
        String CustomzationValue_temp = "";
        int CustomzationValue = 0;
        Log.e("CustomzationValue", String.valueOf(ubec_original_cct_value));
        // Integer arithmetic, with the division last. With the range 2700..5700, 3850 maps to 2700
        // + 1150*3000/2300 = 2700 + 1500 = 4200, while 2700 and 5000 map to 2700 and 5700.
        CustomzationValue = (customization_cct_minimun) + ((ubec_original_cct_value - ubec_original_cct_minimun)
                * (customization_cct_maximun - customization_cct_minimun)) / (ubec_original_cct_maximun - ubec_original_cct_minimun);
        Log.e("CustomzationValue", String.valueOf(CustomzationValue));
        CustomzationValue_temp = String.valueOf(CustomzationValue);
        return CustomzationValue_temp;
    }

    //Runnable for sending Color info
    public void colorControlStart() {
        // The counter only makes each new thread name different.
        temp++;
        isStart = true;
        // The thread is created once and reused until temperatureControlEnd quits its own thread;
        // the color and brightness threads are kept alive.
        if (mThread == null) {
            mThread = new HandlerThread("Color" + temp);
            mThread.start();
        }
        // The loop is posted only when the handler is null, so repeat calls during a drag do not
        // queue a second loop.
        if (mThreadHandler == null) {
            mThreadHandler = new Handler(mThread.getLooper());
            mThreadHandler.post(colorControlRunable);
        }
    }

    /**
     * Clearing isStart makes the loop leave after its current sleep. Dropping the handler lets the
     * next start post again on the same thread.
     */
    public void colorControlEnd() {
        isStart = false;
        if (mThreadHandler != null) {
            mThreadHandler = null;
        }
        if (mThread != null) {
            mThreadHandler = null;
        }
    }

    //Runnable for sending Brightness info
    public void brightnessControlStart() {
        temp++;
        isStart = true;
        if (brightenssThread == null) {
            brightenssThread = new HandlerThread("tc brightenss Start" + temp);
            brightenssThread.start();
        }
        if (brightnessThreadHandler == null) {
            brightnessThreadHandler = new Handler(brightenssThread.getLooper());
            brightnessThreadHandler.post(brightnessControlRunable);
        }
    }

    /**
     * Same as colorControlEnd: the brightness thread is kept, so the next drag reuses it with a
     * new handler.
     */
    public void brightnessControlEnd() {
        isStart = false;
        if (brightnessThreadHandler != null) {
            brightnessThreadHandler = null;
        }
        if (brightenssThread != null) {
            brightnessThreadHandler = null;
        }
    }

    //Runnable for sending Temperature info
    public void temperatureControlStart() {
        temp++;
        isStart = true;
        if (temperatureThread == null) {
            temperatureThread = new HandlerThread("tc temperature Start" + temp);
            temperatureThread.start();
        }
        if (temperatureThreadHandler == null) {
            temperatureThreadHandler = new Handler(temperatureThread.getLooper());
            temperatureThreadHandler.post(temperatureControlRunable);
        }
    }

    /**
     * Unlike the color and brightness versions, this one also quits the temperature looper and
     * drops the thread, so the next drag starts a new one.
     */
    public void temperatureControlEnd() {
        isStart = false;
        if (temperatureThreadHandler != null) {
            temperatureThreadHandler = null;
        }
        if (temperatureThread != null) {
            temperatureThread.quit();
            temperatureThread = null;
        }
    }

    /**
     * Interval in milliseconds between repeated sends, which is about five messages per second
     * while a finger is held.
     */
    int countDown = 200;

    /**
     * Runs on the control's HandlerThread and reads the shared colour on each pass. Any exception
     * from a send or sleep is logged and the loop keeps going while isStart is true.
     */
    Runnable colorControlRunable = new Runnable() {
        @Override
        public void run() {
            while (isStart) {
                try {
                    sendColorInfo();
                    Thread.sleep(countDown);
                } catch (Exception e) {
                    Log.e("UBEC", "TC colorControlRunable Exception");
                }
            }
        }
    };

    /**
     * Reads valueView.currentPos through getBrightness every 200 ms, so the value sent follows the
     * finger without being posted each time.
     */
    Runnable brightnessControlRunable = new Runnable() {
        @Override
        public void run() {
            while (isStart) {
                try {
                    sendBrightnessInfo();
                    Thread.sleep(countDown);
                } catch (Exception e) {
                    Log.e("UBEC", "TC brightnessControlRunable Exception");
                }
            }
        }
    };

    /**
     * Reads alphaView.currentPos through getTemperature on each pass and sends it in slider-scale
     * CCT.
     */
    Runnable temperatureControlRunable = new Runnable() {
        @Override
        public void run() {
            while (isStart) {
                try {
                    sendTemperatureInfo();
                    Thread.sleep(countDown);
                } catch (Exception e) {
                    Log.e("UBEC", "TC temperatureControlRunable Exception");
                }
            }
        }
    };

    /**
     * Brightness maps the 0..1 slider position linearly onto 0..100.
     */
    int brightBaseValue = 0;
    int brightMaxValue = 100;
    float brightRange = 100.0f;
    /**
     * Temperature maps the 0..1 slider position linearly onto 2700..5000, which must match
     * ubec_original_cct_minimun/maximun for the edit-box conversion to line up.
     */
    float temperatureBaseValue = 2700.0f;
    float temperatureRange = 2300.0f;
    int temp = 0;
    /**
     * Kept from the constructor; it only selects the customized CCT range.
     */
    byte[] deviceType;
}
