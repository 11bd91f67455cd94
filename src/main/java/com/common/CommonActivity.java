/*
 * Base activity whose home and back handlers and hardware back key all delegate to the shared
 * ScreenManager stack: home pops every activity, back pops only the current one.
 */
package com.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class CommonActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void home(View v)  
    {  
        ScreenManager.getScreenManager().popAllActivity();  
    }  
	
	public void back(View v)  
    {  
        ScreenManager.getScreenManager().popActivity();  
        System.gc();
    } 
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)   
    {  
        if( keyCode == KeyEvent.KEYCODE_BACK )  
        {  
            ScreenManager.getScreenManager().popActivity();  
            System.gc();
        }  
        // The key event still reaches the superclass after the pop, so default back-key handling
        // runs as well.
        return super.onKeyDown(keyCode, event);  
    }  
}
