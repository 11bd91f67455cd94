package com.bririvel.ui.Terminal.GridView;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;

import com.bririvel.MainActivity;
import com.bririvel.R;

/**
 * Gateway list screen: the saved gateways of MainActivity's TerminalGirdItemAdapter. Each item
 * view handles its own taps (login, rename, delete) on the current context, which this screen
 * sets while it is in front.
 */
public class TerminalGridFragmentActivity extends FragmentActivity {
    private String TAG = TerminalGridFragmentActivity.class.getName();
    static MainActivity mainActivity;
    /** The screen on display, so that finished(), called on UIRegister's helper, can close it. */
    static TerminalGridFragmentActivity current;

    /** The gateway has joined a home router (P2P status 2 in the DB). */
    public static boolean isAPClient = false;
    /** A gateway login is waiting for its ConnectStatus reply. */
    public static boolean isLogin = false;

    GridView terminalGirdView;

    public TerminalGridFragmentActivity() {
    }

    /**
     * Only this constructor sets the static mainActivity; an instance made this way must exist
     * before the system creates the screen.
     */
    public TerminalGridFragmentActivity(MainActivity mA) {
        if (MainActivity.debugPrint)
            Log.e(TAG, "--------TerminalGridFragmentActivity construct");
        // mainActivity is static, so it is shared with the instance the system creates through the
        // no-argument constructor.
        mainActivity = mA;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before anything else so that finished() can reach this screen.
        current = this;
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.terminal_grid_activity);
        terminalGirdView = (GridView) findViewById(R.id.terminalGirdView);
        // This needs mainActivity to have been set by the other constructor.
        terminalGirdView.setAdapter(mainActivity.getTerminalGirdItemAdapter());
        ImageView terminalBackImageView = (ImageView) findViewById(R.id.terminalBackImageView);
        terminalBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The login, rename and delete dialogs of the items are built on the current context.
        mainActivity.setCurrentContext(this);
    }

    @Override
    protected void onDestroy() {
        // current is cleared only if it is still this, so a newer screen created before this one
        // is destroyed stays reachable.
        if (current == this)
            current = null;
        super.onDestroy();
    }

    void back() {
        finish();
        // This hands the current context back to MainActivity, since the item dialogs were using
        // this screen.
        mainActivity.resetCurrentContext();
    }

    /** Closes the gateway list on display, if any, after a login. */
    public void finished() {
        // This acts on the static current, not on this, so it works on any instance.
        if (current != null)
            current.back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() also resets MainActivity's context. The key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            back();
        return super.onKeyDown(keyCode, event);
    }
}
