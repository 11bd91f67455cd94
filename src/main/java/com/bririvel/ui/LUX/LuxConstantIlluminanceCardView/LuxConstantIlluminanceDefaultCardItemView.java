/*
 * Renders one LightLuxItem as a card that shows its target, threshold and stable time, with a
 * yellow border when the item is selected. setData stores the item and then runs UIInit, which
 * fills the text and the highlight, and UIControl, which attaches the click handler. Confirming
 * the dialog marks this item selected in the default adapter, pushes three entries with ids 10, 11
 * and 12 into the other card adapter, and passes the item's IP to the settings activity before
 * calling setInfo.
 */
package com.bririvel.ui.LUX.LuxConstantIlluminanceCardView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightLuxItem;

@SuppressLint("ViewConstructor")
public class LuxConstantIlluminanceDefaultCardItemView extends RelativeLayout {

    /**
     * The activity, used to reach uiRegister and both card adapters.
     */
    MainActivity context_;
    private boolean status;
    /**
     * Built once for each card and reused; each click sets the title, message and buttons again
     * before showing it.
     */
    AlertDialog.Builder warningLog;
    /**
     * Null until setData runs; UIInit and the click handler both read it.
     */
    LightLuxItem lightLuxItem;

    FrameLayout SelectBackground;
    LinearLayout ValueSettings;
    LinearLayout ValueEdit;
    CardView ItemCardView;

    TextView TargetTextView;
    TextView ThresholdTextView;
    TextView StableTimeTextView;
    TextView StatusTextView;

    public LuxConstantIlluminanceDefaultCardItemView(MainActivity mainActivity, Context context) {
        super(context, null);
        context_ = mainActivity;
        // The dialog is tied to the activity's getCurrentContext, not to the context the view was
        // inflated with.
        warningLog = new AlertDialog.Builder(context_.getCurrentContext());
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // the findViewById calls below can find them.
        inflate(getContext(), R.layout.lux_constant_illuminance_default_item_cardview, this);

        SelectBackground = findViewById(R.id.LuxConstantIlluminanceSelectBackground);
        ValueSettings = findViewById(R.id.LuxConstantIlluminanceDefaultSettings);
        TargetTextView = findViewById(R.id.LuxConstantIlluminanceDefaultTargetValue);
        ThresholdTextView = findViewById(R.id.LuxConstantIlluminanceDefaultThresholdValue);
        StableTimeTextView = findViewById(R.id.LuxConstantIlluminanceDefaultStableTimeValue);
        StatusTextView = findViewById(R.id.LuxConstantIlluminanceDefaultStatusTextView);
    }

    @SuppressLint("SetTextI18n")
    public void UIInit(){
        // Target and threshold are shown through setPercentage with " %" added; a non-numeric
        // value throws NumberFormatException.
        TargetTextView.setText(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getTarget())) + " %");
        ThresholdTextView.setText(context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getThreshold())) + " %");
        StableTimeTextView.setText(lightLuxItem.getStableTime() + " " + getResources().getText(R.string.sec));
        // The background is set in both branches, because a recycled card may still show the
        // previous item's highlight.
        status = lightLuxItem.getSelect();
        if(status){
            SelectBackground.setBackground(context_.getResources().getDrawable(R.drawable.border_yellow));
        }
        else{
            SelectBackground.setBackgroundResource(android.R.color.transparent);
        }
    }

    void UIControl(){
        // setOnClickListener replaces the listener on each bind, and the handler reads the
        // lightLuxItem field when clicked, so it acts on the item bound at that moment.
        ValueSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(warningLog != null) {
                    warningLog.setTitle("變更設定");
                    warningLog.setMessage("修改內容如下：" +
                            "\n目標照度 - " + context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getTarget())) + " %" +
                            "\n開啟移動感測 - " + context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(lightLuxItem.getThreshold()))+ " %" +
                            "\n亮度變化 - " + lightLuxItem.getStableTime() + "秒");
                    warningLog.setCancelable(false);
                    // The negative button, labelled with the Setting string, applies the preset;
                    // the positive button, labelled Cancel, only dismisses the dialog.
                    warningLog.setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            context_.getLuxConstantIlluminanceDefaultCardAdapter().updateItemStatus(lightLuxItem.getId(), true);
                            // The three entries use fixed ids 10, 11 and 12 for target, threshold
                            // and stable time; only the stable-time entry also carries the unit
                            // type.
                            context_.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(lightLuxItem.getIp(), 10, getResources().getText(R.string.Lux_Illuminance_Target).toString(), lightLuxItem.getTarget()));
                            context_.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(lightLuxItem.getIp(), 11, getResources().getText(R.string.Lux_Illuminance_Threshold).toString(), lightLuxItem.getThreshold()));
                            context_.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(lightLuxItem.getIp(), 12, getResources().getText(R.string.Lux_Illuminance_StableTime).toString(), lightLuxItem.getStableTime(), lightLuxItem.getUnitType()));
                            // deviceIP is assigned before setInfo runs.
                            context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().deviceIP = lightLuxItem.getIp();
                            context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setInfo();
                        }
                    });
                    warningLog.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    warningLog.show();
                }
            }
        });
    }

    public void setData(LightLuxItem lightLuxItem) {
        // The item must be stored before UIInit and UIControl, since both read it.
        this.lightLuxItem = lightLuxItem;
        UIInit();
        UIControl();
    }


}
