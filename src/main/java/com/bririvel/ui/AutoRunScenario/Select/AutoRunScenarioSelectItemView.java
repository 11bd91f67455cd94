package com.bririvel.ui.AutoRunScenario.Select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

/**
 * Row for one LightItem that shows its name, its IP, and a check icon reflecting status and
 * selection.
 */
public class AutoRunScenarioSelectItemView extends LinearLayout
{
	private String					TAG	= AutoRunScenarioSelectItemView.class.getName();
	
	private LayoutInflater			mAutoRunScenarioSelectInflater;
	
	private ImageView				autoRunScenarioSelectCheckImageView;
	private TextView				autoRunScenarioNameTextView;
	private TextView				autoRunScenarioIPTextView;
	
	/**
	 * Held by reference, so the selected flag written here is seen by whoever built the row, such
	 * as the adapter's list.
	 */
	LightItem						mainLightItem;
	
	int								deviceType		= 0;
	int								deviceStatus	= 0;
	/**
	 * Working copy of the item's selected flag. Clicks toggle it and then write it back to
	 * mainLightItem.
	 */
	boolean							isSelect		= false;
	
	MainActivity					context_;
	
	public AutoRunScenarioSelectItemView(MainActivity context, LightItem lightItem)
	{
		super(context);
		
		mainLightItem = lightItem;
		context_ = context;
		mAutoRunScenarioSelectInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The inflated layout is added as a child, so the findViewById calls below search within
		// it.
		addView(mAutoRunScenarioSelectInflater.inflate(R.layout.select_autorunscenario_list_item_view, null));
		
		autoRunScenarioSelectCheckImageView = (ImageView) findViewById(R.id.autoRunScenarioSelectCheckImageView);
		autoRunScenarioNameTextView = (TextView) findViewById(R.id.autoRunScenarioSelectNameTextView);
		autoRunScenarioIPTextView = (TextView) findViewById(R.id.autoRunScenarioSelectIPTextView);
		
		UIInit();
		UIControl();
	}
	
	void UIInit()
	{
		// Status and selection are re-read from the current item, which lets updateLightItem reuse
		// this method.
		deviceStatus = mainLightItem.getStatus();
		isSelect = mainLightItem.getSelected();
		
		Log.e(TAG, "IP " + mainLightItem.getIP() + " isSelect = " + isSelect);
		
		autoRunScenarioNameTextView.setText(mainLightItem.getName());
		autoRunScenarioIPTextView.setText(mainLightItem.getIP());
		
		// Status 0 Fail 3 offline
		if (deviceStatus == 0 || deviceStatus == 3)
		{
			// Status 0 and 3 disable the icon and show a fail or offline image whatever the
			// selected flag is.
			autoRunScenarioSelectCheckImageView.setEnabled(false);
			if (deviceStatus == 0)
			{
				// Fail
				autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			}
			else
			{
				//offline
				autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			}
		}
		else
		{
			autoRunScenarioSelectCheckImageView.setEnabled(true);
			if (isSelect)
			{
				autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			}
			else
			{
				autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
			}
		}
	}
	
	void UIControl()
	{
		autoRunScenarioSelectCheckImageView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Records the row's displayed IP text on MainActivity before the status check, so
				// it is set on every click this listener receives.
				context_.watchIP = autoRunScenarioIPTextView.getText().toString();
				
				// Status 0 Fail 3 offline
				if (deviceStatus == 0 || deviceStatus == 3)
				{
					// A fail or offline row is forced to unselected, which clears any earlier true
					// flag. The icon is left as is.
					isSelect = false;
				}
				else
				{
					if (!isSelect)
					{
						isSelect = true;
						autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
					}
					else
					{
						isSelect = false;
						autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
					}
				}
				// Runs on every click, so the item always matches isSelect afterwards.
				mainLightItem.setSelected(isSelect);
				
				Log.e(TAG, "Check watchIP = " + context_.watchIP);
			}
		});
	}
	
	/**
	 * The click listener reads fields and not constructor arguments. After this call it acts on
	 * the new item's status and selection.
	 */
	public void updateLightItem(LightItem lightItem)
	{
		mainLightItem = lightItem;
		UIInit();
	}
	
	public LightItem getLightItem()
	{
		return mainLightItem;
	}
	
	/**
	 * These setters change only the displayed widgets, not mainLightItem. A later UIInit
	 * overwrites them.
	 */
	public void setImage(Drawable drawable)
	{
		autoRunScenarioSelectCheckImageView.setImageDrawable(drawable);
	}
	
	public void setName(String name)
	{
		autoRunScenarioNameTextView.setText(name);
	}
	
	public void setPanID(String panID)
	{
		autoRunScenarioIPTextView.setText(panID);
	}
	
	public Drawable getImage()
	{
		return autoRunScenarioSelectCheckImageView.getDrawable();
	}
	
	public String getName()
	{
		return autoRunScenarioNameTextView.getText().toString();
	}
	
	/**
	 * Returns the IP text view's content, which UIInit fills from the item's IP.
	 */
	public String getPanID()
	{
		return autoRunScenarioIPTextView.getText().toString();
	}
	
	public int getControlType()
	{
		return deviceType;
	}
	
	public int getDeviceStatus()
	{
		return deviceStatus;
	}
	
	/**
	 * Changes only the field. The icon and the item keep their state until the next click, which
	 * toggles from this value.
	 */
	public void setIsSelect(boolean isSelect)
	{
		this.isSelect = isSelect;
	}
	
	public boolean isSelect()
	{
		return isSelect;
	}
}
