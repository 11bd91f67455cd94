/*
 * Builds one row of the near-search list. The Type string picks the layout: "Group" rows show a
 * name, an IP string and an icon chosen from the device type, and "Child" rows show a group name,
 * a group ID and a switch image that toggles the group on tap. Any other Type adds no layout.
 * Views for only one branch are looked up, so UIInit and updateLightItem need a Group row, while
 * UIInit_Child, UIControl and updateChildLightItem need a Child row. SelectItemList opens an
 * action dialog that starts the grid activity with the chosen item's details.
 */
package com.bririvel.ui.NearSearch.ListView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class NearSearchListItemView extends LinearLayout
{
	private LayoutInflater mSingleInflater;
	private ImageView lightItemImageView,lightChildSwitchImageView;
	private TextView lightNameTextView,lightChildNameTextView;
	private TextView lightGroupIDTextView,lightChildGroupIDTextView;
	private RelativeLayout nearSearchCheckRelativeLayout;
	private RelativeLayout nearSearchNameRelativeLayout;
	
	
	/**
	 * Gives access to the function and UI registers, the list adapter and the current context used
	 * to start activities.
	 */
	MainActivity context_;
	private String TAG = NearSearchListItemView.class.getName();
	byte[] deviceType;
	/**
	 * deviceStatus is shared by UIInit_Child and the switch click listener: 0 and 1 are the two
	 * states the switch understands.
	 */
	int deviceStatus=0,typeIndex=0;
	
	LightItem mainLightItem;
	
	public NearSearchListItemView(MainActivity context,LightItem mainlightitem,String Type,long position)
	{
		super(context);
		context_ = context;
		mainLightItem = mainlightitem;
		
		// Switching on a String compares with equals, so the match is case-sensitive.
		switch(Type)
		{
			case "Group":
				mSingleInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				addView(mSingleInflater.inflate(R.layout.ubec_near_search_tab_setlistview,null));

				lightItemImageView = (ImageView) this.findViewById(R.id.nearSearchCheckImageView);
				lightNameTextView = (TextView) this.findViewById(R.id.nearSearchNameTextView);
				lightGroupIDTextView = (TextView) this.findViewById(R.id.nearSearchGroupIDTextView);
				nearSearchCheckRelativeLayout = (RelativeLayout) this.findViewById(R.id.nearSearchCheckRelativeLayout);
				nearSearchNameRelativeLayout = (RelativeLayout) this.findViewById(R.id.nearSearchNameRelativeLayout);
				UIInit();

				break;
			case "Child":
				mSingleInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				addView(mSingleInflater.inflate(R.layout.ubec_near_search_tab_child_setlistview,null));

				lightChildNameTextView = (TextView) this.findViewById(R.id.nearSearchChildNameTextView);
				lightChildGroupIDTextView = (TextView) this.findViewById(R.id.nearSearchChildGroupIDTextView);
				lightChildSwitchImageView = (ImageView) this.findViewById(R.id.nearSearchChildControlImageView);
				lightChildNameTextView.setText(mainLightItem.getGroup_name());
				// The child row shows the parent group ID, which is also the key later sent with
				// switch commands and adapter updates.
				lightChildGroupIDTextView.setText(mainLightItem.getParent_type_GroupID());
				UIInit_Child();
				// The listener is attached once here; updateChildLightItem does not attach it
				// again.
				UIControl();
				break;
		}
	}

	/**
	 * Fills the group row's name, IP text and icon. Icon checks run in order and stop at the first
	 * match; if nothing matches, the image is left as it was.
	 */
	void UIInit()
	{
		lightNameTextView.setText(mainLightItem.getName());
		lightGroupIDTextView.setText(mainLightItem.getIP());

		// Pick the icon matching the remote's device type
		if(MainActivity.checkGatewayVersion(0, 10))
		{
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();

			// Each numeric code is turned into an array of the same length as the item's type by
			// Utility.intByteArray, so Arrays.equals can compare them element by element.
			if(Arrays.equals(deviceType ,Utility.intByteArray(194,deviceType.length)) ||
					Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(195,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(197,deviceType.length)) ||
					Arrays.equals(deviceType , LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(198,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(200,deviceType.length))||
					Arrays.equals( deviceType , LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(23,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(32,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(42,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_s6);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d2);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e4);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e6);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_f6);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u4);
			}
			else if(Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET))
			{
				// The X4 set shares the b6 icon with code 42.
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
			else if(Arrays.equals(deviceType ,LightItem.RC1803_GROW_LIGHT_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_g6);
			}
		}
		else
		{
			// In this branch the S8 set does not select the r8 icon; only code 200 does.
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();

			if(Arrays.equals(deviceType ,Utility.intByteArray(194,deviceType.length)) ||
					Arrays.equals(deviceType ,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(195,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(197,deviceType.length)) ||
					Arrays.equals(deviceType , LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(198,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(200,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(23,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(32,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);

			}
			else if(Arrays.equals(deviceType ,Utility.intByteArray(42,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
		}
	}
	/**
	 * Reads the item's status into deviceStatus and shows it: 0 shows switch_g_on and 1 shows
	 * switch_g_off. Any other value leaves the image unchanged and makes later taps send nothing.
	 */
	void UIInit_Child()
	{
		deviceStatus = mainLightItem.getStatus();
		switch (deviceStatus)
		{
			case 0:
				lightChildSwitchImageView.setImageResource(R.drawable.switch_g_on);
				break;
			case 1:
				lightChildSwitchImageView.setImageResource(R.drawable.switch_g_off);
				break;
		}
	}

	/**
	 * Each tap sends the status held before the tap, then flips it and reports the new value to
	 * the adapter. For example, with status 0 the call sends 0, the status becomes 1, and the
	 * adapter receives the group ID with 1.
	 */
	void UIControl()
	{
		lightChildSwitchImageView.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The listener reads mainLightItem and deviceStatus when the tap happens, so after
				// updateChildLightItem it uses the new item.
				if (deviceStatus == 0)
				{
					context_.functionRegister.LightingSwitchFunction.lightingSwitchSettingForGroup(deviceStatus, mainLightItem.getParent_type_GroupID());
					deviceStatus = 1;
				} else if (deviceStatus == 1)
				{
					context_.functionRegister.LightingSwitchFunction.lightingSwitchSettingForGroup(deviceStatus, mainLightItem.getParent_type_GroupID());
					deviceStatus = 0;
				}
				// This runs for every tap, even when the status was neither 0 nor 1 and no command
				// was sent.
				context_.getNearSearchListItemAdapter().updateGroupSwitchStatus(mainLightItem.getParent_type_GroupID() , deviceStatus);
			}
		});
	}


	View.OnClickListener ItemOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

		}
	};

	/**
	 * Shows a dialog titled with the item's name. The chosen row is passed on to the grid activity
	 * together with groupID.
	 */
	void SelectItemList(final String groupID)
	{
		new AlertDialog.Builder(context_.getCurrentContext())
				.setTitle(getResources().getText(R.string.near_Search_title).toString()+mainLightItem.getName())
				.setItems(R.array.select_action_for_lux_pir_mono_dual_color_cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						int Type = 0;
						// The dialog index maps to Type by adding one for rows 0 to 4; for
						// example, row 2 gives Type 3. Row 5 sets -1 and starts nothing, and any
						// higher index keeps Type 0 and still starts the activity.
						switch (which)
						{
							case 0 :
								Type = 1;
								break;
							case 1:
								Type = 2;
								break;
							case 2:
								Type = 3;
								break;
							case 3:
								Type = 4;
								break;
							case 4:
								Type = 5;
								break;
							case 5:
								Type = -1;
								break;
						}

						if (Type != -1)
						{
							Bundle bundle = new Bundle();

							bundle.putString("ItemNAME", mainLightItem.getName());
							bundle.putInt("ItemTYPE", Type);
							bundle.putString("ItemParentID", groupID);

							// The target class is taken from the object returned by the UI
							// register's getNearSearchGridFragmentActivity, so whichever activity
							// that returns is the one started.
							Intent intent = new Intent(context_.getCurrentContext(), context_.uiRegister.getNearSearchGridFragmentActivity().getClass());
							intent.putExtras(bundle);
							context_.getCurrentContext().startActivity(intent);
						}
					}
				}).create().show();
	}

	/**
	 * Reads the device type again from the item this row already holds and redraws the group row.
	 */
	public void updateLightItem(LightItem details)
	{
		this.deviceType = this.mainLightItem.getNewDeviceType();
		this.UIInit();
	}
	/**
	 * Swaps in the new item, then redraws the switch image from its status, which also resets
	 * deviceStatus for the next tap.
	 */
	public void updateChildLightItem(LightItem details)
	{
		this.mainLightItem = details;
		this.UIInit_Child();
	}
}
