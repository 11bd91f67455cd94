/*
 * Base activity whose home and back handlers and the Back key route navigation through
 * ScreenManager, popping either all activities or only the top one.
 */
package com.bririvel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class M1Activity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void home(View v) {
		ScreenManager.getScreenManager().popAllActivity();
	}
	
	public void back(View v) {
		ScreenManager.getScreenManager().popActivity();
        System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		 case KeyEvent.KEYCODE_BACK:
			 	// Pops only the top activity, and the key still passes on to super.
			 	ScreenManager.getScreenManager().popActivity();
				System.gc();
		 		break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
