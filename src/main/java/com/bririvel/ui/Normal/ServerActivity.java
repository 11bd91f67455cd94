/*
 * Edits the gateway's server connection settings: address, port, UDP or TCP mode, report interval,
 * account and password. onCreate binds the widgets, wires their listeners and sends
 * GatewayConnectServerIPInquire. updateWebServerParameter decodes a set of setting bytes, fills
 * the form and snapshots the values as originals. On save, checkInput encodes the fields,
 * GatewayConnectServerIPSetting sends them with SocketType and Heartbeat, and checkISettingsIsSame
 * chooses between a reboot countdown and a short loading dialog before closing. The static
 * mainActivity must be set through the one-argument constructor before onCreate runs, since
 * onCreate dereferences it.
 */
package com.bririvel.ui.Normal;

import Util.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.CountTimer;

public class ServerActivity  extends Activity {
    private String TAG = ServerActivity.class.getName();

    /**
     * Static, so the instance built with the MainActivity constructor and the instance Android
     * creates share it; every handler here dereferences it without a null check.
     */
    static MainActivity mainActivity;
    public ImageView webServerBackImageView, webServerSaveImageView;
    public TextView webServerNameTextView;
    /**
     * Static, so updateUIValue and the listeners on any instance act on the widgets bound by the
     * most recent onCreate.
     */
    public  static EditText serverIPEditText, serverPortEditText, reportEditText, serverAccountEditText, serverPasswordEditText;
    public static Spinner serverSpinner;
    public static SeekBar reportSeekBar;

    /**
     * The spinner position is the socket type code (0 for UDP, 1 for TCP), which the selection
     * listener stores into SocketType.
     */
    final String[] ServerMode = {"UDP", "TCP"};

    public ProgressDialog PDialog = null;

    static String serverIP = "", serverPort = "", serverAccount = "", serverPassword = "";

    /**
     * Encoded socket type and report interval, written by the spinner, seek bar and text listeners
     * and by updateWebServerParameter, then passed unchanged to GatewayConnectServerIPSetting on
     * save.
     */
    static byte[] SocketType, Heartbeat;

    /**
     * Snapshot taken in updateUIValue that checkISettingsIsSame compares the form against; there
     * is none for Heartbeat, so an interval change alone does not count as a change.
     */
    static String   original_serverIP = "", original_serverPort = "", original_socketType = "",
                    original_serverAccount = "", original_serverPassword = "";

    /**
     * Filled only by checkInput, just before they are sent.
     */
    byte[] serverIP_Bytes, serverPort_Bytes, serverAccount_Bytes, serverPassword_Bytes;

    public ServerActivity() {
    }

    public ServerActivity(MainActivity MainActivity) {
        this.mainActivity = MainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.web_server_set_activity);

        // Registers this screen with MainActivity; every path that calls finish() here pairs it
        // with resetCurrentContext.
        mainActivity.setCurrentContext(this);

        webServerNameTextView = (TextView) findViewById(R.id.webServerNameTextView);

        serverIPEditText = (EditText) findViewById(R.id.serverIPEditText);
        serverPortEditText = (EditText) findViewById(R.id.serverPortEditText);
        reportEditText = (EditText) findViewById(R.id.reportEditText);
        serverAccountEditText = (EditText) findViewById(R.id.svr_account);
        serverPasswordEditText = (EditText) findViewById(R.id.svr_password);
        serverSpinner = (Spinner) findViewById(R.id.serverSpinner);
        reportSeekBar = (SeekBar) findViewById(R.id.reportSeekBar);

        webServerBackImageView = (ImageView) findViewById(R.id.webServerBackImageView);
        webServerSaveImageView = (ImageView) findViewById(R.id.webServerSaveImageView);

        // 上排控制欄初始化
        topBarControlInit();
        // 下排值設定初始化
        bottomValueControlInit();

        // Asks the gateway for its current server settings; the fields get values only when
        // updateWebServerParameter runs.
        mainActivity.functionRegister.GatewayManagementFunction.GatewayConnectServerIPInquire();
    }

    /********************************************************************************
     * 上排控制欄初始化
     ********************************************************************************/
    void topBarControlInit() {
        // 標題文字
        webServerNameTextView.setText("Server Setting");

        // BACK
        webServerBackImageView.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                finish();
                mainActivity.resetCurrentContext();
            }
        });

        // SAVE
        webServerSaveImageView.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                // Nothing is sent and the screen stays open if checkInput fails, for example on an
                // empty or non-numeric port.
                if (checkInput()) {
                    // 送出參數設定
                    mainActivity.functionRegister.GatewayManagementFunction.GatewayConnectServerIPSetting(serverIP_Bytes, serverPort_Bytes, SocketType, Heartbeat, serverAccount_Bytes, serverPassword_Bytes);
                    // True when any field differs from the snapshot; then the WiFi link is
                    // unregistered, scanType set to 2 and CountTimer started with 70, otherwise
                    // the loading dialog shows and the screen closes.
                    if (checkISettingsIsSame()) {
                        mainActivity.wifiCommunication.unregisterWIFI(mainActivity.initiative);
                        mainActivity.scanType = 2; // 改變Scan類型
                        // 閘道器重開機倒數時間
                        CountTimer countTimer = new CountTimer(mainActivity, getResources().getText(R.string.web_meter_reboot_message_content).toString());
                        countTimer.execute(70);
                    }
                    else {
                        showLoading();
                    }
                }
            }
        });
    }

    boolean checkInput() {
        // Returns true only when the port parses and is at most 65535; parseInt throws on an empty
        // or non-numeric port, and the catch turns that into false.
        boolean checkResult = false;

        try {
            if (Integer.parseInt(serverPortEditText.getText().toString()) <= 65535) {
                // IP, account and password are converted with no length or format check; the port
                // goes through Utility.intByteArray with a width of 2.
                serverIP_Bytes = Utility.stringToBytesASCII(serverIPEditText.getText().toString());
                serverPort_Bytes = Utility.intByteArray(Integer.parseInt(serverPortEditText.getText().toString()), 2);
                serverAccount_Bytes = Utility.stringToBytesASCII(serverAccountEditText.getText().toString());
                serverPassword_Bytes = Utility.stringToBytesASCII(serverPasswordEditText.getText().toString());

                Log.e(TAG, "serverIP_Bytes.length = " + serverIP_Bytes.length);
                Log.e(TAG, "serverIP_Bytes = " + Utility.toHexString(serverIP_Bytes, serverIP_Bytes.length, "[", "]"));
                Log.e(TAG, "serverPort_Bytes.length = " + serverPort_Bytes.length);
                Log.e(TAG, "serverAccount_Bytes.length = " + serverAccount_Bytes.length);
                Log.e(TAG, "serverAccount_Bytes = " + Utility.toHexString(serverAccount_Bytes, serverAccount_Bytes.length, "[", "]"));
                Log.e(TAG, "serverPassword_Bytes.length = " + serverPassword_Bytes.length);
                checkResult = true;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "checkInput Exception : " + e.toString() );
        }
        return checkResult;
    }

    boolean checkISettingsIsSame() {
        // The single & evaluates all five comparisons. The result is false only when IP, port,
        // socket type, account and password all equal the snapshot ignoring case, so it answers
        // whether anything changed. Example: editing only the port from 80 to 8080 gives true.
        if(original_serverIP.equalsIgnoreCase(serverIPEditText.getText().toString()) &
                original_serverPort.equalsIgnoreCase(serverPortEditText.getText().toString()) &
                original_socketType.equalsIgnoreCase(Utility.toDecString(SocketType)) &
                original_serverAccount.equalsIgnoreCase(serverAccountEditText.getText().toString()) &
                original_serverPassword.equalsIgnoreCase(serverPasswordEditText.getText().toString()))
            return false;
        else
            return true;
    }

    void bottomValueControlInit() {
        // Entries come from ServerMode, so the position passed to onItemSelected is the protocol
        // code.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, ServerMode);
        serverSpinner.setAdapter(adapter);
        serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Also fires after updateUIValue calls setSelection, re-deriving SocketType from
                // the shown position.
                SocketType = Utility.intByteArray(position, 2);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        reportSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Intervals below 5 are raised to 5: dragging to 3 writes "5" into reportEditText,
                // whose TextWatcher moves the bar to 5, and Heartbeat is encoded from 5.
                if (progress < 5) {
                    progress = 5;
                }
                reportEditText.setText(String.valueOf(progress)); //seekbar值改變時,同時將值set到EditText上
                Heartbeat = Utility.intByteArray(progress, 2);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // The two listeners call each other, so a setText or setProgress in one handler fires the
        // other.
        reportEditText.addTextChangedListener(new reportTextViewListener());
    }

    public void updateWebServerParameter(byte[] server_IP_Bytes, byte[] server_Port_Bytes, byte[] SocketType, byte[] Heartbeat
                                        , byte[] server_Account_Bytes, byte[] server_Password_Bytes) {
        // Each byte is masked to 0..255 and appended as one char, so bytes {0x31, 0x30} become
        // "10"; each string is rebuilt from empty on every call.
        serverIP = "";
        for (int index = 0; index < server_IP_Bytes.length; index++) {
            serverIP += (char)(server_IP_Bytes[index] & 0xff);
        }

        // The port is read with Utility.ByteArrayIntValue over the whole array, whatever its
        // length.
        serverPort = String.valueOf(Utility.ByteArrayIntValue(server_Port_Bytes, 0, server_Port_Bytes.length));
        // The parameters shadow the static fields of the same names, so the this. qualifier is
        // what stores them; Java resolves it to the static field.
        this.SocketType = SocketType;
        this.Heartbeat = Heartbeat;

        serverAccount = "";
        for (int index = 0; index < server_Account_Bytes.length; index++) {
            serverAccount += (char)(server_Account_Bytes[index] & 0xff);
        }

        serverPassword = "";
        for (int index = 0; index < server_Password_Bytes.length; index++) {
            serverPassword += (char)(server_Password_Bytes[index] & 0xff);
        }

        updateUIValue();
    }

    void updateUIValue() {
        serverIPEditText.setText(serverIP);
        serverPortEditText.setText(serverPort);
        // SocketType and Heartbeat must be non-null here. setProgress fires onProgressChanged, so
        // a gateway interval below 5 is shown and re-encoded as 5.
        serverSpinner.setSelection(Utility.ByteArrayIntValue(SocketType, 0, SocketType.length));
        reportSeekBar.setProgress(Utility.ByteArrayIntValue(Heartbeat, 0, Heartbeat.length));
        reportEditText.setText(Utility.toDecString(Heartbeat));
        serverAccountEditText.setText(serverAccount);
        serverPasswordEditText.setText(serverPassword);

        // socket type is stored in the same toDecString form that checkISettingsIsSame compares
        // against.
        original_serverIP = serverIP;
        original_serverPort = serverPort;
        original_socketType = Utility.toDecString(SocketType);
        original_serverAccount = serverAccount;
        original_serverPassword = serverPassword;
    }

    void showLoading() {
        final CharSequence strDialogTitle = getString(R.string.waiting_title);
        final CharSequence strDialogBody = getString(R.string.send_setting);

        // Indeterminate dialog; a background thread waits one second, then dismisses it and closes
        // the screen, and the finally block runs those steps even if sleep is interrupted.
        PDialog = ProgressDialog.show(ServerActivity.this, strDialogTitle, strDialogBody, true);
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PDialog.dismiss();
                    finish();
                    mainActivity.resetCurrentContext();
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and clears the context, then still passes the key on to
        // Activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            mainActivity.resetCurrentContext();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 0x01 closes this screen too; other codes are ignored.
            case 0x01:
                // 結束後釋放
                finish();
                mainActivity.resetCurrentContext();
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors typed interval text into the bar and Heartbeat; an emptied field falls back to 5.
     */
    private class reportTextViewListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if(!s.toString().isEmpty()) {
                // Moving the bar fires onProgressChanged, which rewrites the text, so values below
                // 5 come back as 5.
                reportSeekBar.setProgress(Integer.parseInt(s.toString()));
                Heartbeat = Utility.intByteArray(Integer.parseInt(s.toString()), 2);
                // Under 5 characters the cursor goes to the end, or one before it when the text
                // starts with 0 (e.g. "07" puts it at 1); longer text puts it at 4.
                if(s.toString().length()<5) {
                    if(s.toString().substring(0, 1).equals("0"))
                        reportEditText.setSelection(s.toString().length()-1);
                    else
                        reportEditText.setSelection(s.toString().length());
                }
                else {
                    reportEditText.setSelection(4);
                }
            }
            else
            {
                // time字根空白，設定為最小Timer(5)
                Heartbeat = Utility.intByteArray(5, 2);
                // Setting "5" re-enters onTextChanged through the non-empty branch before the
                // cursor is moved to 0.
                reportSeekBar.setProgress(5);
                reportEditText.setText("5");
                reportEditText.setSelection(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
