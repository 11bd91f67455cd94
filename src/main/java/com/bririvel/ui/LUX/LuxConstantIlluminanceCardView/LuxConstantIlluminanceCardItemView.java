/*
 * Card for one LightLuxItem. setData stores the item, UIInit writes its title, value and unit into
 * the inflated layout according to the item's id, and UIControl attaches a tap handler that opens
 * a picker dialog to edit the value. Edits are not kept in the view: each picker change is written
 * back through the adapter obtained from the MainActivity, and the adapter's notify causes a
 * rebind that calls setData again with the stored item. Id 0 gets a brightness icon and an
 * optional offset row but no editor, ids 10 and 11 edit a value through a 0–100 picker, and id 12
 * edits a time in seconds or minutes.
 */
package com.bririvel.ui.LUX.LuxConstantIlluminanceCardView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightLuxItem;

/**
 * The constructor takes a MainActivity, which XML inflation cannot supply, so this view is only
 * created in code, as the adapter does.
 */
@SuppressLint("ViewConstructor")
public class LuxConstantIlluminanceCardItemView extends RelativeLayout {

    private String TAG = LuxConstantIlluminanceCardItemView.class.getName();
    TextView TitleTextView;
    TextView ValueTextView;
    TextView EmptyTextView;
    TextView UnitTextView;
    TextView OffsetTextView;
    TextView OffsetValueTextView;
    LinearLayout TitleLinearLayout;
    LinearLayout TouchLinearLayout;
    /**
     * The item currently bound. The click and picker listeners read this field when they fire, so
     * after a rebind they see the new item.
     */
    LightLuxItem lightLuxItem;
    /**
     * Used to reach uiRegister's settings activity for value formatting, the card adapter for
     * write-backs, and the current context for dialogs.
     */
    MainActivity context_;
    CardView ItemCardView;
    ImageView TitleImageView;
    ImageView EditImageView;


    /**
     * ctx supplies the MainActivity services and context supplies the view's own Context. The
     * layout is inflated into this RelativeLayout and its child views are looked up once here.
     */
    public LuxConstantIlluminanceCardItemView(MainActivity ctx, Context context){
        super(context,null);
        context_ = ctx;
        inflate(getContext(), R.layout.lux_constant_illuminance_item_cardview, this);
        ItemCardView = findViewById(R.id.LuxConstantIlluminanceItemCardView);
        TitleLinearLayout = findViewById(R.id.LuxConstantIlluminanceTitleLinearLayout_horizontal);
        TouchLinearLayout = findViewById(R.id.LuxConstantIlluminanceLinearLayout_horizontal);
        TitleImageView = findViewById(R.id.LuxConstantIlluminanceTitleImageVew);
        EditImageView = findViewById(R.id.LuxConstantIlluminanceEditImageVew);
        TitleTextView = findViewById(R.id.LuxConstantIlluminanceItemTextView);
        ValueTextView = findViewById(R.id.LuxConstantIlluminanceValueTextView);
        EmptyTextView = findViewById(R.id.LuxConstantIlluminanceEmptyTextView);
        UnitTextView = findViewById(R.id.LuxConstantIlluminanceUnitTextView);
        OffsetTextView = findViewById(R.id.LuxConstantIlluminanceOffsetTextView);
        OffsetValueTextView = findViewById(R.id.LuxConstantIlluminanceOffsetValueTextView);
    }

    /**
     * Needs lightLuxItem to be set, which setData does first. Ids 0, 11 and 12 have their own
     * branches, and every other id takes the last one.
     */
    public void UIInit()
    {
        TitleTextView.setText(lightLuxItem.getTitle());
        if(lightLuxItem.getId() == 0){
            // An empty value shows a dash and the low icon; otherwise the value must parse as an
            // integer or parseInt throws.
            if (lightLuxItem.getValue().equals("")) {
                ValueTextView.setText("-");
                TitleImageView.setImageResource(R.drawable.baseline_brightness_low_white_48dp);
            }else{
                ValueTextView.setText(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getValue())));
                // The icon follows the raw value, not the displayed text: 1700 gives the high
                // icon, 300 the medium one and 20 the low one.
                if(Integer.parseInt(lightLuxItem.getValue()) >= 1650)
                    TitleImageView.setImageResource(R.drawable.baseline_brightness_high_white_48dp);
                else if(Integer.parseInt(lightLuxItem.getValue()) >= 50 ) 
                    TitleImageView.setImageResource(R.drawable.baseline_brightness_medium_white_48dp);
                else 
                    TitleImageView.setImageResource(R.drawable.baseline_brightness_low_white_48dp);
            }



            setVisibility(EditImageView,GONE);
            // The offset row is only filled when MainActivity.OpenFuncMode is set. value2 gets the
            // same setPercentage formatting, with a ± prefix.
            if(MainActivity.OpenFuncMode) {
                OffsetTextView.setText(getResources().getText(R.string.Lux_Illuminance_Offset));
                if (lightLuxItem.getValue2().equals((""))) {
                    OffsetValueTextView.setText("-");
                } else {
                    OffsetValueTextView.setText("±"+context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getValue2())));
                }
            }
        }
        else if(lightLuxItem.getId() == 11){
            ValueTextView.setTextSize(16);
            UnitTextView.setTextSize(16);
            EmptyTextView.setTextSize(16);
            if (lightLuxItem.getValue().equals("")) {
                ValueTextView.setText("-");
            } else {
                ValueTextView.setText(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getValue())));
            }
            EmptyTextView.setText("<");
            setVisibility(TitleImageView,GONE);
            // Margins are left 20 and top 20, with right and bottom taken from the icon's current
            // right and bottom edges; the new params replace the view's own.
            setMarginLayout(TitleImageView,20,20,TitleImageView.getRight(),TitleImageView.getBottom());
        }
        else if(lightLuxItem.getId() == 12){
            ValueTextView.setTextSize(16);
            UnitTextView.setTextSize(12);
            EmptyTextView.setTextSize(16);
            if (lightLuxItem.getValue().equals("")) {
                ValueTextView.setText("-");
                UnitTextView.setText("-");
            } else {
                // Values of 60 or more are shown in whole minutes with the remainder dropped, and
                // the item's unit type is set to match: 150 shows 2 min, 45 shows 45 sec. This
                // rule decides the unit on every redraw, whatever the unit picker last chose.
                if((Integer.parseInt(lightLuxItem.getValue()) / 60) >= 1){
                    lightLuxItem.setUnitType(1);
                    ValueTextView.setText(String.valueOf(Integer.parseInt(lightLuxItem.getValue()) / 60));
                }
                else{
                    lightLuxItem.setUnitType(0);
                    ValueTextView.setText(lightLuxItem.getValue());
                }

                if(lightLuxItem.getUnitType() == 0)
                    UnitTextView.setText(getResources().getText(R.string.sec));
                else if(lightLuxItem.getUnitType() == 1)
                    UnitTextView.setText(getResources().getText(R.string.min));
            }
            EmptyTextView.setText(">");
            setVisibility(TitleImageView,GONE);
            setMarginLayout(TitleImageView,20,20,TitleImageView.getRight(),TitleImageView.getBottom());
        }
        else{
            // Covers id 10 and any other id: the same percentage formatting as id 11, but with the
            // separator text hidden.
            ValueTextView.setTextSize(16);
            UnitTextView.setTextSize(16);
            if (lightLuxItem.getValue().equals("")) {
                ValueTextView.setText("-");
            } else {
                ValueTextView.setText(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getValue())));
            }
            setVisibility(TitleImageView,GONE);
            setVisibility(EmptyTextView,GONE);
            setMarginLayout(TitleImageView,20,20,TitleImageView.getRight(),TitleImageView.getBottom());
        }
    }

    public void setVisibility(View view,int Visibility)
    {
        view.setVisibility(Visibility);
    }

    /**
     * Copies the view's current params, sets the margins and wraps them as
     * LinearLayout.LayoutParams, so only the size and the margins carry over.
     */
    public void setMarginLayout(View view,int s, int t, int e, int b){
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        marginLayoutParams.setMargins(s, t, e, b);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        view.setLayoutParams(layoutParams);
    }

    void UIControl()
    {
        // Id 0 gets no tap handler. setOnClickListener replaces any earlier listener, so rebinding
        // the same view does not stack handlers.
        if(lightLuxItem.getId() != 0){
            TouchLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built anew on each tap, from the activity's current context.
                    final Dialog lux_dialog = new Dialog(context_.getCurrentContext());
                    final View setSeekBarView = context_.getLayoutInflater().inflate(R.layout.lux_constant_illuminance_seekbar_dialog,null);
                    lux_dialog.setContentView(setSeekBarView);
                    lux_dialog.setTitle(lightLuxItem.getTitle());
                    lux_dialog.setCanceledOnTouchOutside(false);
                    LinearLayout linearLayout_seekBar = setSeekBarView.findViewById(R.id.lux_constant_illuminance_seekbar_view);
                    LinearLayout linearLayout_numberPicker = setSeekBarView.findViewById(R.id.lux_constant_illuminance_numberPicker_view);
                    Button button_confirm = setSeekBarView.findViewById(R.id.lux_constant_illuminance_confirm);
                    button_confirm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm only closes the dialog; the picker listeners have already
                            // written each change through the adapter.
                            lux_dialog.dismiss();
                        }});

                    // Ids other than 10, 11 and 12 match no case and get the dialog with neither
                    // layout hidden and no pickers set up.
                    switch (lightLuxItem.getId()){
                        case 10:
                        case 11:
                            linearLayout_numberPicker.setVisibility(GONE);
                            final SeekBar bar = setSeekBarView.findViewById(R.id.lux_constant_illuminance_seekbar);
                            final NumberPicker numberPicker_vr = setSeekBarView.findViewById(R.id.lux_constant_illuminance_vr_picker);
                            numberPicker_vr.setMinValue(0);
                            numberPicker_vr.setMaxValue(100);
                            numberPicker_vr.setFocusable(true);
                            try {
                                // The picker starts at the formatted value. If that text is not an
                                // integer, or the stored value is empty, the exception is logged
                                // and the picker keeps its current value.
                                numberPicker_vr.setValue(Integer.parseInt(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getValue()))));
                            } catch (NumberFormatException ex) {
                                Log.e(TAG, ex.toString());
                            }
                            numberPicker_vr.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                    // The stored value is the picker position times 33; for
                                    // example, 50 stores "1650". addItem with the same ip and id
                                    // replaces this card in place and redraws it.
                                    String value = String.valueOf(newVal * 33);
                                    switch (lightLuxItem.getId()) {
                                        case 10:
                                            context_.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(lightLuxItem.getIp(), 10, getResources().getText(R.string.Lux_Illuminance_Target).toString(), value));
                                            break;
                                        case 11:
                                            context_.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(lightLuxItem.getIp(), 11, getResources().getText(R.string.Lux_Illuminance_Threshold).toString(), value));
                                            break;
                                    }
                                }
                            });
                            break;
                        case 12:
                            linearLayout_seekBar.setVisibility(GONE);
                            final String[] UnitString = {getResources().getText(R.string.sec).toString(),
                                                        getResources().getText(R.string.min).toString()};
                            final NumberPicker numberPicker_time = setSeekBarView.findViewById(R.id.lux_constant_illuminance_time);
                            numberPicker_time.setMinValue(0);
                            numberPicker_time.setMaxValue(59);
                            try {
                                // Minutes mode is read from the adapter's stored id-12 item for
                                // this ip: with unit type 1 and value 180, the picker starts at 3.
                                if(context_.getLuxConstantIlluminanceCardAdapter().getItemUnitType(lightLuxItem.getIp(),12))
                                    numberPicker_time.setValue(Integer.parseInt(lightLuxItem.getValue()) / 60);
                                else
                                    numberPicker_time.setValue(Integer.parseInt(lightLuxItem.getValue()));
                            } catch (NumberFormatException ex) {
                                Log.e(TAG, ex.toString());
                            }

                            NumberPicker numberPicker_unit = setSeekBarView.findViewById(R.id.lux_constant_illuminance_unit);
                            numberPicker_unit.setMinValue(0);
                            numberPicker_unit.setMaxValue(1);
                            numberPicker_unit.setDisplayedValues(UnitString);
                            numberPicker_unit.setWrapSelectorWheel(true);
                            // The unit picker starts at the unit type last derived by UIInit: 0
                            // for seconds, 1 for minutes.
                            numberPicker_unit.setValue(lightLuxItem.getUnitType());
                            numberPicker_time.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                    // In minutes mode the position is converted to seconds before
                                    // storing, so 5 becomes "300".
                                    if(context_.getLuxConstantIlluminanceCardAdapter().getItemUnitType(lightLuxItem.getIp(),12))
                                        newVal = newVal * 60;
                                    context_.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemValue(lightLuxItem.getIp(),12,String.valueOf(newVal));
                                }
                            });

                            numberPicker_unit.setOnValueChangedListener(new NumberPicker.OnValueChangeListener(){
                                @Override
                                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                    // Minutes mode raises the minimum to 1, so a value stored in
                                    // minutes is at least 60 and still reads as minutes when
                                    // UIInit re-derives the unit.
                                    numberPicker_time.setMinValue(newVal);
                                    // The unit type is stored before the value so that
                                    // getItemUnitType sees the new mode. updateLightLuxItemValue
                                    // then notifies, and the rebind re-derives the unit from the
                                    // stored seconds.
                                    context_.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemUnitType(lightLuxItem.getIp(),12,newVal);
                                    // The label is changed at once, because the unit update alone
                                    // does not redraw the card.
                                    UnitTextView.setText(UnitString[newVal]);

                                    String value;
                                    if(newVal == 0)
                                        value = String.valueOf(numberPicker_time.getValue());
                                    else
                                        value = String.valueOf(numberPicker_time.getValue() * 60);

                                    context_.getLuxConstantIlluminanceCardAdapter().updateLightLuxItemValue(lightLuxItem.getIp(),12,value);
                                }
                            });
                    }

                    // The dialog is styled and shown only when it has a window.
                    if(lux_dialog.getWindow() != null){
                        lux_dialog.getWindow().setBackgroundDrawableResource(R.color.halftransparent);
                        lux_dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Called from the adapter's onBindViewHolder on every bind. UIInit must run after the field is
     * set, and UIControl re-attaches the tap handler for the new item's id.
     */
    public void setData(LightLuxItem lightLuxItem) {
        this.lightLuxItem = lightLuxItem;
        UIInit();
        UIControl();
    }
}
