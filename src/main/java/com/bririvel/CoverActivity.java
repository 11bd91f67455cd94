/*
 * Shows a portrait splash screen that keeps the display on, then a background thread waits about
 * three seconds, opens MainActivity and finishes this activity so it is not left behind it.
 */
package com.bririvel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

public class CoverActivity extends Activity {
	
	boolean isReadComplete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // 螢幕不鎖定
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cover_activity);
		this.autoChangeActivity();
		
	}
	
	void readDate() {
		
	}
	
	void autoChangeActivity() {
		Thread autoChanage = new Thread() {
			public void run() {
				// The pause is 3000 ms; if the sleep is interrupted, the exception is ignored and
				// the switch happens at once.
				try {
					sleep(3000);
				} catch (Exception e) {
				}
				
				startActivity(new Intent(CoverActivity.this, MainActivity.class));
				CoverActivity.this.finish();
			};
		};
		
		autoChanage.start();
	}


	void setupDB() {

	}

	void readDBData() {
	}
	

}
