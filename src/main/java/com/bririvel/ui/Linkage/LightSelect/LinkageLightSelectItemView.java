/*
 * Draws one selectable light row: a name, the IP text and a check image whose picture shows the
 * row's status and selection. UIInit reads the status and control type from the bound LightItem
 * and picks the image. UIControl installs a click listener that flips the item's selected flag and
 * swaps the image. The flag is stored on the LightItem, not on the view, so a recycled view
 * rebound through updateLightItem shows the new item's own state.
 */
package com.bririvel.ui.Linkage.LightSelect;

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

public class LinkageLightSelectItemView extends LinearLayout {
    private String TAG = LinkageLightSelectItemView.class.getName();
    MainActivity context_;
    private LayoutInflater mLinkageInflater;

    private ImageView linkageSelectCheckImageView;
    private TextView linkageLightSelectNameTextView;
    private TextView linkageLightSelectIPTextView;


    LightItem mainLightItem;
    int deviceType = 0;
    int deviceStatus = 0;
    boolean isSelect = false;
    public LinkageLightSelectItemView(MainActivity context, LightItem LightItem) {
        super(context);

        mainLightItem = LightItem;
        context_ = context;

        mLinkageInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflates the row layout as a child of this LinearLayout; the findViewById calls below
        // search inside that child.
        addView(mLinkageInflater.inflate(R.layout.select_linkage_light_list_item_view, null));


        linkageSelectCheckImageView = (ImageView) findViewById(R.id.linkageSelectCheckImageView);

        linkageLightSelectNameTextView = (TextView) findViewById(R.id.linkageLightSelectNameTextView);
        linkageLightSelectIPTextView = (TextView) findViewById(R.id.linkageLightSelectIPTextView);
        // UIInit needs the three views found above. The listener from UIControl is set once per
        // view and reads mainLightItem and deviceStatus at click time, so it follows later
        // rebinds.
        UIInit();
        UIControl();
    }

    void UIInit(){
        deviceType = mainLightItem.getControlType();
        deviceStatus =  mainLightItem.getStatus();
        linkageLightSelectNameTextView.setText(mainLightItem.getName());
        linkageLightSelectIPTextView.setText(mainLightItem.getIP());

        // Status 0 and 3 rows cannot be picked: 0 shows the fail image, 3 the offline image.
        if (deviceStatus== 0 || deviceStatus == 3 ){
            // A disabled view does not perform clicks, so rows with status 0 or 3 never reach the
            // toggle in the listener.
            linkageSelectCheckImageView.setEnabled(false);
            if(deviceStatus == 0){
            linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
            }else{
                linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
            }
        }else{
            // Re-enabled here because a recycled view may have been disabled for an earlier item
            // with status 0 or 3.
            linkageSelectCheckImageView.setEnabled(true);
            if(mainLightItem.getSelected()){
                        linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
            }else{
                linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
            }
        }

    }

    void UIControl(){

        linkageSelectCheckImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deviceStatus is the value cached by the last UIInit, so after a rebind
                        // this check uses the new item's status. Rows with status 0 or 3 keep
                        // their selection unchanged.
                        if (deviceStatus == 0 || deviceStatus == 3) {
                            isSelect = false;
                        } else {
                            linkageSelectCheckImageView.setEnabled(true);

                            // Toggle: an unselected item becomes selected and shows the on image;
                            // a selected item becomes unselected and shows the off image. The
                            // adapter's getSelectedIP later reads this flag.
                            if (!mainLightItem.getSelected()) {
                                mainLightItem.setSelected(true);
                                linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
                            } else {
                                mainLightItem.setSelected(false);
                                linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
                            }
                        }
                    }
                });

    }

    /**
     * Rebinds the view and refreshes the text, the cached status and type, and the image. The
     * listener needs no reset.
     */
    public void updateLightItem(LightItem LightItem) {
        mainLightItem = LightItem;
        UIInit();
    }

    public LightItem getLightItem() {
        return mainLightItem;
    }


    public void setImage(Drawable v) {
        linkageSelectCheckImageView.setImageDrawable(v);
    }

    public void setName(String message) {
        linkageLightSelectNameTextView.setText(message);
    }

    /**
     * Writes to the same text view that UIInit fills with the item's IP.
     */
    public void setPanID(String ipAddress) {
        linkageLightSelectIPTextView.setText(ipAddress);
    }

    public Drawable getImage() {
        return linkageSelectCheckImageView.getDrawable();
    }

    public String getName(){
        return linkageLightSelectNameTextView.getText().toString();
    }

    public String getPanID(){
        return linkageLightSelectIPTextView.getText().toString();
    }

    public int getControlType(){
       return deviceType;
    }
    public int getDeviceStatus(){
        return deviceStatus;
    }
    /**
     * isSelect is written only here and by the click listener for rows with status 0 or 3. The
     * selection that is actually sent comes from the LightItem flag.
     */
    public void setIsSelect(boolean select){
        isSelect = select;
    }
    public boolean isSelect(){
        return isSelect;
    }
}
