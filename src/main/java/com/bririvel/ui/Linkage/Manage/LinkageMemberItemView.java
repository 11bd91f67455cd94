/*
 * Draws one linkage member row: a name, the IP, a type label and a status image, all taken from
 * the bound LightItem in UIInit. Tapping the image asks the lighting alive function to query that
 * member's IP; the row itself does not change on the click. updateLightItem rebinds a recycled
 * view by rerunning UIInit.
 */
package com.bririvel.ui.Linkage.Manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class LinkageMemberItemView extends LinearLayout {
    private String TAG = LinkageMemberItemView.class.getName();
    MainActivity context_;


    private LayoutInflater mGroupMemberInflater;

    private ImageView linkageMemberItemImageView;
    private TextView linkageMemberNameTextView;
    private TextView linkageMemberIPTextView;
    private TextView linkageMemberTypeTextView;


    LightItem mainLightItem;
    int deviceType = 0;
    int deviceStatus = 0;
    boolean isSelect = false;
    public LinkageMemberItemView(MainActivity context, LightItem LightItem) {
        super(context);

        mainLightItem = LightItem;
        context_ = context;

        mGroupMemberInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflates the member row layout into this LinearLayout before the lookups below search
        // it.
        addView(mGroupMemberInflater.inflate(R.layout.member_linkage_item_view, null));

        linkageMemberItemImageView = (ImageView) findViewById(R.id.linkageMemberItemImageView);
        linkageMemberNameTextView = (TextView) findViewById(R.id.linkageMemberNameTextView);
        linkageMemberIPTextView = (TextView) findViewById(R.id.linkageMemberIPTextView);
        linkageMemberTypeTextView = (TextView) findViewById(R.id.linkageMemberTypeTextView);

        UIInit();
        UIControl();
    }

    void UIInit(){
        deviceType = mainLightItem.getControlType();
        deviceStatus =  mainLightItem.getStatus();
        linkageMemberNameTextView.setText(mainLightItem.getName());
        linkageMemberIPTextView.setText(mainLightItem.getIP());
        // Control type 1 shows the PIR sensor label and 2 shows the LUX sensor label. Any other
        // value, 0 included, shows the lighting label.
        if (deviceType == 1)
            linkageMemberTypeTextView.setText(R.string.PIR_Sensor);
        else if( deviceType == 2)
            linkageMemberTypeTextView.setText(R.string.LUX_Sensor);
        else
            linkageMemberTypeTextView.setText(R.string.Lighting);

        // Status 0 shows the fail image, 1 the open-online image and 2 the close-online image. Any
        // other value, for example 3, shows the offline image.
        if (deviceStatus == 0) {
            linkageMemberItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_item_fail));
        } else if (deviceStatus == 1) {
            linkageMemberItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_item_open_online));
        } else if (deviceStatus == 2) {
            linkageMemberItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_item_close_online));
        } else {
            linkageMemberItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_item_offline));
        }

    }

    void UIControl(){

        // The listener reads mainLightItem when clicked, so after a rebind it queries the new
        // item's IP.
        linkageMemberItemImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleAliveInquireFunction();
                    }
                });

    }

    public void updateLightItem(LightItem LightItem) {
        mainLightItem = LightItem;
        UIInit();
    }

    public LightItem getLightItem() {
        return mainLightItem;
    }


    public void setImage(Drawable v) {
        linkageMemberItemImageView.setImageDrawable(v);
    }

    public void setName(String message) {
        linkageMemberNameTextView.setText(message);
    }

    public void setPanID(String ipAddress) {
        linkageMemberIPTextView.setText(ipAddress);
    }
    /**
     * Uses the same type-to-label mapping as UIInit.
     */
    public void setDeviceType(int type){
        deviceType = type;
        if (type == 1)
            linkageMemberTypeTextView.setText(R.string.PIR_Sensor);
        else if( type == 2)
            linkageMemberTypeTextView.setText(R.string.LUX_Sensor);
        else
            linkageMemberTypeTextView.setText(R.string.Lighting);
    }

    /**
     * Only stores the value; the status image is not redrawn until UIInit runs again.
     */
    public void setDeviceStatus(int status){
        deviceStatus = status;
    }
    public Drawable getImage() {
        return linkageMemberItemImageView.getDrawable();
    }

    public String getName(){
        return linkageMemberNameTextView.getText().toString();
    }

    public String getPanID(){
        return linkageMemberIPTextView.getText().toString();
    }

    public int getControlType(){
       return deviceType;
    }
    public int getDeviceStatus(){
        return deviceStatus;
    }
    public void setIsSelect(boolean select){
        isSelect = select;
    }
    public boolean isSelect(){
        return isSelect;
    }



    /**
     * Passes the item's IP string, the same text shown in the row.
     */
    void singleAliveInquireFunction(){
        context_.functionRegister.LightingAliveFunction.lightingAliveInquire( mainLightItem.getIP());
    }
}
