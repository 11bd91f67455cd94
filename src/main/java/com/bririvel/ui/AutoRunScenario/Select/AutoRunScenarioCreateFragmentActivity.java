/*
 * A screen where the user picks scenario entries and submits them as auto-run scenarios. It works
 * through the static MainActivity: it registers itself as the current context and binds the list
 * to MainActivity's shared select adapter. It then sends three list inquiries and shows a waiting
 * dialog. Save reads the packed selection from the adapter, checks the count and either shows a
 * dialog or sends the add request. After a successful send, a dialog drives backHandler into
 * back(). back() asks for the auto-run list again, closes the screen, empties the shared adapter
 * and resets the current context.
 */
package com.bririvel.ui.AutoRunScenario.Select;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class AutoRunScenarioCreateFragmentActivity extends FragmentActivity
{
	private String		TAG	= AutoRunScenarioCreateFragmentActivity.class.getName();
	
	/**
	 * Shared by every instance and set only by the one-argument constructor. Android creates
	 * activities with the no-argument constructor, so onCreate depends on an earlier call having
	 * filled this in.
	 */
	static MainActivity	mainActivity;
	
	public AutoRunScenarioCreateFragmentActivity()
	{
	}
	
	public MainActivity getMainActivity()
	{
		return mainActivity;
	}
	
	public AutoRunScenarioCreateFragmentActivity(MainActivity mainActivity)
	{
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		AutoRunScenarioCreateFragmentActivity.mainActivity = mainActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		
		// Registers this screen before anything else runs, so getCurrentContext (used for the
		// over-limit dialog) resolves to it. back() undoes this with resetCurrentContext.
		mainActivity.setCurrentContext(this);
		
		/* 初始化User Interface */
		UIInit();
		/* 控制流程所需之動作 */
		UIControl();
		
		// Shown only after UIControl has already sent the three inquiries.
		mainActivity.showWaitingDialog();
	}
	
	ListView	autoRunScenarioSelectListView	= null;
	
	void UIInit()
	{
		// 設定成螢幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 設定螢幕方向 - 直向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.create_autorun_select_item_list_activity);
		
		autoRunScenarioSelectListView = (ListView) findViewById(R.id.autoRunScenarioSelectListView);
		
		if (autoRunScenarioSelectListView != null)
		{
			Log.e(TAG, "autoRunScenarioSelectListView setAdapter");
			// The adapter belongs to MainActivity and outlives this screen. Its entries are filled
			// from outside, and setFocusActivity records which screen is showing it.
			autoRunScenarioSelectListView.setAdapter(mainActivity.getAutoRunScenarioSelectItemAdapter());
			mainActivity.getAutoRunScenarioSelectItemAdapter().setFocusActivity(this);
		}
		else
		{
			Log.e(TAG, "autoRunScenarioSelectListView is NULL");
		}
	}
	
	void UIControl()
	{
		final ImageView autoRunScenarioSelectBackImageView = (ImageView) findViewById(R.id.autoRunScenarioSelectBackImageView);
		
		autoRunScenarioSelectBackImageView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		final ImageView autoRunScenarioSelectSaveImageView = (ImageView) findViewById(R.id.autoRunScenarioSelectSaveImageView);
		autoRunScenarioSelectSaveImageView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				addAutoRunScenario();
			}
		});
		
		// 先更新 Normal 設備
		mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
		// 再更新 Remote 設備
		mainActivity.functionRegister.ScenarioRemoteListFunction.inquireScenarioList();
		// 最後更新新的劇情命名
		mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
		
		// In debug mode, five fixed entries with status 1 are added so the list can be used
		// without replies.
		if (MainActivity.debugMode)
		{
			autoRunScenarioSelectListDebug();
		}
	}
	
	void addAutoRunScenario()
	{
		// getSelectedIP packs two bytes per selected item, so halving the length gives the item
		// count. For example, three selected items give 6 bytes and count 3.
		byte[] IPs = mainActivity.getAutoRunScenarioSelectItemAdapter().getSelectedIP();
		if (IPs.length != 0)
		{
			int count = IPs.length / 2;
			Log.e(TAG, "addAutoRunScenario count = " + count);
			// Nine or more selected items only show the limit dialog and send nothing. Exactly
			// eight still goes through.
			if (count > 8)
			{
				mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity.getCurrentContext());
			}
			else
			{
				mainActivity.functionRegister.AutoRunScenarioFunction.addAutoRunScenario(count, IPs);
				// backHandler runs back() on any message it receives, so the screen closes once
				// the dialog posts to it.
				mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, 1);
			}
		}
		else
		{
			// An empty selection sends nothing and only shows a notice.
			mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
		}
	}
	
	void back()
	{
		mainActivity.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();
		finish();
		// The adapter is shared and keeps its items and their selected flags. Clearing it stops a
		// later opening of this screen from showing stale rows.
		mainActivity.getAutoRunScenarioSelectItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
	}
	
	void autoRunScenarioSelectListDebug()
	{
		mainActivity.autoRunScenarioSelectItemAdapterAddItem("00A2", 1);
		mainActivity.autoRunScenarioSelectItemAdapterAddItem("30A1", 1);
		mainActivity.autoRunScenarioSelectItemAdapterAddItem("30A3", 1);
		mainActivity.autoRunScenarioSelectItemAdapterAddItem("30A4", 1);
		mainActivity.autoRunScenarioSelectItemAdapterAddItem("30B2", 1);
	}
	
	/**
	 * Created during construction, so it runs messages on the thread that built the activity. It
	 * ignores the message content.
	 */
	Handler	backHandler	= new Handler()
						{
							public void handleMessage(Message msg)
							{
								back();
								super.handleMessage(msg);
							}
						};
						
}
