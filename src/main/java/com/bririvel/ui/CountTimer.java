/*
 * Runs a once-per-second countdown behind a modal progress dialog, then sends the activity back to
 * its terminal page. onPreExecute resets the counters and shows the dialog, and doInBackground
 * ticks until it is cancelled or reaches the limit. onProgressUpdate shows the remaining seconds,
 * and onPostExecute dismisses the dialog. The counters are static, so all instances share them.
 */
package com.bririvel.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class CountTimer extends AsyncTask<Integer, Integer, String> {
	protected static final String TAG = CountTimer.class.getName();

	private static final long TIME_SLEEP_INTERVAL = 1000;

	private ProgressDialog mProgressDialog;

	private Integer mCountMax;
	public static int mCountTime;
	public static int mShowCount;
	public String message, TypeMsg;
	public MainActivity mainActivity;

	public CountTimer(MainActivity activity, String message) {
		mainActivity = activity;
		this.message = message;

	}

	protected String doInBackground(Integer... countMaxs) {

		// execute needs at least one argument. For example, execute(70) runs 70 ticks, about 70
		// seconds, with mShowCount going from 69 down to 0.
		mCountMax = countMaxs[0];

		while (!isCancelled() && mCountTime < mCountMax) {
			mCountTime++;
			mShowCount--;
			/** publish the progress **/
			publishProgress(mShowCount);
			threadSleep();
		}
		return "" + mCountTime;
	}

	private void threadSleep() {
		try {
			Thread.sleep(TIME_SLEEP_INTERVAL);
		} catch (InterruptedException e) {
			Log.d(TAG, "InterruptedException from threadSleep");
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();

		mCountTime = 0;
		// mShowCount's unit is second.
		mShowCount = 70;

		mProgressDialog = new ProgressDialog(mainActivity.getCurrentContext());
	
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);
		
		mProgressDialog.show();

		final Button button = mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		button.setEnabled(false);

	}


	protected void onProgressUpdate(Integer... countTimes) {

		mProgressDialog.setMessage(message +"\n\n" +  mainActivity.getResources().getText(R.string.clone_rc_message_complete_content) + countTimes[0] + mainActivity.getResources().getText(R.string.sec));
	}


	/**
	 * After cancel, AsyncTask calls this instead of onPostExecute, so nothing here dismisses the
	 * dialog or changes the page.
	 */
	protected void onCancelled(String result) {
	}

	protected void onPostExecute(String result) {
		mProgressDialog.dismiss();
		cancel(true);
		mainActivity.returnTerminalPage(1);
	}
}
