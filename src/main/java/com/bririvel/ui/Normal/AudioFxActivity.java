/*
 * Holds the screen's playback state in one MediaPlayer, created in onCreate and released in
 * onDestroy. onCreate finds the light whose IP matches MainActivity.watchIP and keeps its grid
 * view. Picking a piece goes through the system picker into onActivityResult, which stops any
 * current play and starts the new piece. playMusic attaches the light before starting the player,
 * and stopMusic pauses and detaches it. The linked flag is shared by these methods so that each
 * attach is undone exactly once.
 */
package com.bririvel.ui.Normal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.R;
import com.bririvel.ui.Normal.GridView.SingleGirdItemAdapter;
import com.bririvel.ui.Normal.GridView.SingleGridItemView;

/**
 * Music screen: plays a piece the user picks, looping, while the light in MainActivity.watchIP
 * follows it. The light's SingleGridItemView is linked to the player's audio session, and its
 * visualizer sends brightness, colour temperature or colour commands as the music plays.
 */
public class AudioFxActivity extends Activity {
	private String TAG = AudioFxActivity.class.getName();
	/**
	 * Set only by the constructor that takes a MainActivity; onCreate reads it at once, so it must
	 * be set before this screen starts.
	 */
	static MainActivity mainActivity;
	/**
	 * Serves as the request code for both the music picker and the permission request;
	 * onActivityResult checks only this code.
	 */
	static final int PICK_MUSIC = 1;

	private TextView audioFxNameTextView, audioFxMusicTextView;
	private ImageView audioFxPlayImageView;
	private MediaPlayer mPlayer;
	private SingleGridItemView lightView;
	/**
	 * True from the moment an attach is tried, even if link() then throws, so unlinkLight still
	 * calls releaseVisualizer.
	 */
	private boolean linked = false;
	private Uri musicUri;

	public AudioFxActivity() {
	}

	public AudioFxActivity(MainActivity mA) {
		if (MainActivity.debugPrint)
			Log.e(TAG, "--------AudioFxActivity construct");
		mainActivity = mA;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.audio_fx_activity);
		audioFxNameTextView = (TextView) findViewById(R.id.audioFxNameTextView);
		audioFxMusicTextView = (TextView) findViewById(R.id.audioFxMusicTextView);
		audioFxPlayImageView = (ImageView) findViewById(R.id.audioFxPlayImageView);

		audioFxNameTextView.setText(mainActivity.watchIP);
		SingleGirdItemAdapter adapter = mainActivity.getSingleGridItemAdapter();
		// Takes the first item whose IP matches watchIP, ignoring case. If no item matches,
		// lightView stays null, the title keeps the raw IP and linkLight does nothing.
		for (int i = 0; i < adapter.getCount(); i++) {
			LightItem item = (LightItem) adapter.getItem(i);
			if (item.getIP().equalsIgnoreCase(mainActivity.watchIP)) {
				lightView = (SingleGridItemView) adapter.getView(i, null, null);
				audioFxNameTextView.setText(item.getName());
				break;
			}
		}

		mPlayer = new MediaPlayer();
		// The visualizer reads the output audio, which needs RECORD_AUDIO.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, PICK_MUSIC);

		findViewById(R.id.audioFxBackImageView).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.audioFxSelectImageView).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pickMusic();
			}
		});
		audioFxPlayImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// After a pause this calls playMusic, which resets the player, so the piece starts
				// again from the beginning.
				if (mPlayer.isPlaying())
					stopMusic();
				else if (musicUri == null)
					pickMusic();
				else
					playMusic();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		mainActivity.setCurrentContext(this);
	}

	/**
	 * Attaches the light's visualizer to the player for one play. Without RECORD_AUDIO, or with no
	 * audio effects, link() fails and the music plays alone.
	 */
	void linkLight() {
		if (lightView == null)
			return;
		unlinkLight();
		linked = true;
		try {
			lightView.link(mPlayer);
		} catch (RuntimeException e) {
			if (MainActivity.debugPrint)
				Log.e(TAG, "link " + e);
		}
	}

	/** Stops the capture, so silence sends the light no commands. */
	void unlinkLight() {
		if (!linked)
			return;
		linked = false;
		try {
			lightView.releaseVisualizer();
		} catch (RuntimeException e) {
			if (MainActivity.debugPrint)
				Log.e(TAG, "releaseVisualizer " + e);
		}
	}

	void pickMusic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		startActivityForResult(intent, PICK_MUSIC);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty result leaves the current piece and its playback as they
		// were.
		if (requestCode == PICK_MUSIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
			musicUri = data.getData();
			audioFxMusicTextView.setText(musicUri.getLastPathSegment());
			// Stopping first detaches the old visualizer and sets the play icon before the new
			// piece starts.
			stopMusic();
			playMusic();
		}
	}

	void playMusic() {
		try {
			// reset puts the player back in the idle state, which setDataSource requires whether
			// it was playing, paused or never started; prepare blocks until the source is ready.
			mPlayer.reset();
			mPlayer.setDataSource(this, musicUri);
			mPlayer.setLooping(true);
			mPlayer.prepare();
			// The light is attached before start, so it follows the music from the first sound.
			linkLight();
			mPlayer.start();
			audioFxPlayImageView.setImageResource(android.R.drawable.ic_media_pause);
		} catch (Exception e) {
			// Clears linked after any failure, so a later play attaches afresh.
			unlinkLight();
			if (MainActivity.debugPrint)
				Log.e(TAG, "playMusic " + e);
			Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
		}
	}

	void stopMusic() {
		if (mPlayer.isPlaying())
			mPlayer.pause();
		unlinkLight();
		audioFxPlayImageView.setImageResource(android.R.drawable.ic_media_play);
	}

	void back() {
		finish();
		mainActivity.resetCurrentContext();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			back();
		// The back key runs back() and is then passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The visualizer is detached before the player is released.
		unlinkLight();
		mPlayer.release();
		super.onDestroy();
	}
}
