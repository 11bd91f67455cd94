/*
 * Tracks the device's Wi-Fi state for the main activity and exchanges UDP datagrams with a
 * gateway. The constructor registers a broadcast receiver whose Wi-Fi, supplicant and network
 * events feed checkState and changeState. A CONNECTED event resolves the current SSID and calls
 * ConnectToGateway, which starts the activity's channel setup when that SSID matches the one last
 * passed to connect. Outgoing objects are stamped with a MAC-derived source ID, encoded, and sent
 * from an AsyncTask to sendIP:sendPort, while a daemon thread reads datagrams on listenPort and
 * hands them to receiveHandler for decoding and dispatch to the activity. The flags isConnected
 * and isConnectedToGateway are shared between the receiver callbacks and ConnectToGateway.
 */
package com.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.ui.Terminal.GridView.TerminalGridFragmentActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

public class WiFiCommunication {
    private String TAG = WiFiCommunication.class.getName();
    /**
     * Source ID written into every outgoing object; getMacAddress replaces it with "0000" plus the
     * colonless MAC, so a 12-digit MAC gives 16 hex characters, the same length as this default.
     */
    public static String sourceMac = "0000111122223333";
    WifiManager wifiManager;
    /**
     * Wi-Fi enabled state seen at construction, before Wi-Fi is forced on; closeWifi restores it.
     */
    boolean  wifiState = false;
    MainActivity mainActivity;
    /**
     * SSID last passed to connect. Outside AP-client mode, ConnectToGateway only proceeds when the
     * connected SSID equals this, ignoring case.
     */
    public String networkSSID = "";
    public String networkPass = "";
    public boolean isConnected = false;
    /**
     * Set before gateway setup starts so repeated CONNECTED events don't start it twice; cleared
     * on disconnect, empty SSID, exception or SSID mismatch.
     */
    public boolean isConnectedToGateway = false;
    WifiAdmin wifiAdmin = null;
    /**
     * Destination host comes from a system property, falling back to the literal address when the
     * property is unset.
     */
    String sendIP = System.getProperty("gateway.host", "10.10.10.254");
    /**
     * Integer.getInteger returns the parsed property, or 7000 when it is unset or not a valid
     * integer.
     */
    int sendPort = Integer.getInteger("gateway.port", 7000);
    int listenPort = 7000;
    /**
     * Only read by recoverConnectStatus, which wraps it in quotes to match saved network entries.
     */
    String leastWifiSSID = "";

    /**
     * Second handle to the same system service; WifiOpen, closeWifi and getSSID use this one, and
     * closeWifi sets it to null.
     */
    private WifiManager mWifiManager;
    /**
     * mainActivity must be set before registerWIFI, which registers on it, and wifiManager must be
     * assigned before getMacAddress, which reads it.
     */
    public WiFiCommunication(MainActivity aMainActivity) {
        mainActivity = aMainActivity;
        registerWIFI();
        if (wifiAdmin == null)
            wifiAdmin = new WifiAdmin(mainActivity);

        wifiManager = (WifiManager)aMainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Sets sourceMac from the current connection info; on an exception the activity's Wi-Fi
        // error dialog is shown instead.
        getMacAddress(aMainActivity);

        mWifiManager = (WifiManager)aMainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiState = mWifiManager.isWifiEnabled();
        // In AP-client mode Wi-Fi is left as it is; otherwise it is switched on.
        if(TerminalGridFragmentActivity.isAPClient)
        {

        }
        else
        {
            // Polls every 250 ms until Wi-Fi reports enabled, blocking the calling thread; it
            // stops early if setWifiEnabled returns false, so a refused request can't spin
            // forever.
            while(!mWifiManager.isWifiEnabled()){
                if (!mWifiManager.setWifiEnabled(true))
                    break;
                try {
                    Thread.sleep(250);
                } catch (Exception e) {
                }
            };
        }


    }

    /**
     * Scan, network, Wi-Fi and supplicant events all go to mWifiConnectReceiver.
     */
    public void registerWIFI()
    {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        mainActivity.registerReceiver(mWifiConnectReceiver,mIntentFilter);
    }

    /**
     * Unregisters only when aDestroy is true; the exception thrown for a receiver that isn't
     * registered is caught and logged.
     */
    public void unregisterWIFI(boolean aDestroy)
    {
        if (MainActivity.debugPrint) Log.e(TAG, "unregisterReceiver - mWifiConnectReceiver");
        try {
            if (aDestroy)
            {
                if (mWifiConnectReceiver != null)
                {
                    mainActivity.unregisterReceiver(mWifiConnectReceiver);
                }
            }

        }catch (Exception e)
        {
            Log.e(TAG,"Receiver not registered");
        }
    }

    /**
     * Dispatches by action: scan results are ignored, on/off state goes to checkState, and both
     * supplicant and network events go to changeState as a DetailedState.
     */
    private BroadcastReceiver mWifiConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // 接收到掃描的結果
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

                // A missing extra defaults to WIFI_STATE_UNKNOWN, which lands in checkState's
                // final branch.
                int iTemp = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                Log.e(TAG,"+++++++-----------wifiStateReceiver------+++++++");
                /** 檢查網路狀態是否開啟*/
                checkState(iTemp);

            } else if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                // 獲取當前連接的網路情況。透過這個先顯示 OBTAINING_IPADDR 取得 IP 後再
                // 透過 WifiManager.NETWORK_STATE_CHANGED_ACTION 作顯示 CONNECTED。

                NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf((SupplicantState) intent
                        .getParcelableExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED));
                // CONNECTED can arrive from both this event and the network event;
                // isConnectedToGateway keeps ConnectToGateway from starting setup twice.
                changeState(state);
                Log.e(TAG,"------------>>>>SUPPLICANT_STATE_CHANGED_ACTION<<<<<<-------");

            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                // 獲取當前連接的網路情況。透過這個才會顯示 CONNECTED。
                NetworkInfo.DetailedState state = ((NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO))
                        .getDetailedState();
                changeState(state);
                Log.e(TAG,"------------>>>>NETWORK_STATE_CHANGED_ACTION<<<<<<-------");

            }
        }
    };

    /**
     * Only CONNECTED and DISCONNECTED change state or call out; the other detailed states are just
     * logged.
     */
    private void changeState(NetworkInfo.DetailedState aState) {

        if (aState == NetworkInfo.DetailedState.SCANNING) {
            Log.e(TAG, "SCANNING");
        }
        else if (aState == NetworkInfo.DetailedState.CONNECTING) {
            Log.e(TAG, "CONNECTING");
        }
        else if (aState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            Log.e(TAG, "OBTAINING_IPADDR");
        }
        else if (aState == NetworkInfo.DetailedState.CONNECTED) {
            Log.e(TAG, "CONNECTED");

            Log.e(TAG,"networkSSID = " + networkSSID);
            isConnected = true;
            String ssid = null;

            // The WifiInfo SSID is normally wrapped in quotes; the "<unknown ssid>" placeholder is
            // treated as no SSID.
            WifiInfo wifiInf = wifiManager.getConnectionInfo();
            if (null != wifiInf && null != wifiInf.getSSID() && !wifiInf.getSSID().equalsIgnoreCase("<unknown ssid>")) {
                ssid = wifiInf.getSSID();
                Log.e(TAG,"Wifi: " + ssid);
            }
            //-----------------------------------------------------------------------------------
            String special_phone_ssid = null;
            // Falls back to the active network's extra info, which can carry the quoted SSID when
            // WifiInfo does not.
            final ConnectivityManager
                    connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected())
            {
                special_phone_ssid = networkInfo.getExtraInfo();
                Log.e(TAG,"NewWifi: " + special_phone_ssid);
            }
            try {
                // A quoted SSID has its first and last characters stripped, e.g. "\"Gate\""
                // becomes "Gate", before the gateway check.
                if (ssid != null && !ssid.equals("") && ssid.substring(0, 1).equalsIgnoreCase("\"")) {
                    Log.e(TAG, "ssid = " + ssid);
                    String ConnectWIFI_SSID = ssid.substring(1, ssid.length() - 1);
                    ConnectToGateway(ConnectWIFI_SSID);
                } else if (special_phone_ssid != null && !special_phone_ssid.equals("") && special_phone_ssid.substring(0, 1).equalsIgnoreCase("\"")) {
                    Log.e(TAG, "special ssid = " + special_phone_ssid);
                    String ConnectWIFI_SSID = special_phone_ssid.substring(1, special_phone_ssid.length() - 1);

                        ConnectToGateway(ConnectWIFI_SSID);

                } else {
                    // The non-short-circuit | evaluates both sides, but each is null-guarded. An
                    // empty SSID from either source is treated as a lost connection and stops the
                    // P2P session.
                    if (((ssid != null) && (ssid.equals(""))) | ((special_phone_ssid != null) && (special_phone_ssid.equals("")))) {
                        isConnected = false;
                        isConnectedToGateway = false;
                        mainActivity.wifiCallstopP2PSession();
                        Log.e(TAG, "is \"\" WiFi CONNECTED to stopSess");

                    } else {
                        Log.e(TAG, "others ssid");
                        // An unquoted SSID, or null when neither source gave one, is passed as is;
                        // equalsIgnoreCase(null) is false, so null only proceeds in AP-client
                        // mode.
                        ConnectToGateway(ssid);
                    }
                }
            }catch (NullPointerException e)
            {
                isConnected = false;
                isConnectedToGateway = false;
                mainActivity.wifiCallstopP2PSession();
                Log.e(TAG, "is NullPointerException WiFi CONNECTED to stopSess");
            }
            catch (Exception e)
            {
                Log.e(TAG,e + " : " + ssid);
                Log.e(TAG,e + " : " + special_phone_ssid);
            }

        }
        else if (aState == NetworkInfo.DetailedState.DISCONNECTING) {
            Log.e(TAG, "DISCONNECTING");
        }
        else if (aState == NetworkInfo.DetailedState.DISCONNECTED) {
            Log.e(TAG, "DISCONNECTTED");

            final ConnectivityManager
                    connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Another network is still active, so the gateway check is retried with the saved
            // networkSSID; if isConnectedToGateway is still true, ConnectToGateway only logs.
            if(networkInfo != null && networkInfo.isConnected())
            {
                String special_phone_ssid = networkInfo.getExtraInfo();
                Log.e(TAG,"NewWifi: " + special_phone_ssid);
                ConnectToGateway(networkSSID);
            }
            else
            {
                // With no active network both flags are cleared and the P2P session is stopped.
                isConnected = false;
                isConnectedToGateway = false;
                mainActivity.wifiCallstopP2PSession();
                Log.e(TAG, "WiFi DISCONNECTTED to stopSess");
            }

        }
        else if (aState == NetworkInfo.DetailedState.FAILED) {
            Log.e(TAG, "FAILED");

        }

    }
    /**
     * On an SSID match or in AP-client mode, the first call sets isConnectedToGateway. It then
     * either schedules channel setup 3 s later, when the comm API exists but has no client
     * connected, or restarts p2pSetting when the comm API is null. A mismatch only clears the
     * flag.
     */
    public void ConnectToGateway(String SSID)
    {
        Log.e(TAG, "wifiInf.getSSID() = " + SSID);
        if (networkSSID.equalsIgnoreCase(SSID) | (TerminalGridFragmentActivity.isAPClient)) {

            Log.e(TAG,"CONNECT Gateway = " + SSID);
            if (isConnectedToGateway == false) {
                // The flag is set before the delayed work, so events arriving during the 3 s delay
                // take the "Already connect" branch.
                isConnectedToGateway = true;
                Toast.makeText(mainActivity, "Connecting Gateway - " + SSID, Toast.LENGTH_LONG).show();
                if(mainActivity.ubec_commApis != null)
                {
                    if(mainActivity.ubec_commApis.hasClientConnect()== false)
                    {
                        // The Handler binds to the calling thread's Looper; from the receiver
                        // callback that is the main thread, so the Runnable may show toasts.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // scanType and tabPage are read when the Runnable runs, 3 s later,
                                // not when it is scheduled; setup only runs if tabPage is 1 at
                                // that moment.
                                if(mainActivity.scanType == 1)
                                    Toast.makeText(mainActivity, "Start to Get Gateway P2P... ", Toast.LENGTH_LONG).show();
                                if(mainActivity.tabPage == 1)
                                    mainActivity.communicationChannelSetting();
                            }
                        }, 3000);
                        Log.e(TAG, "communicationChannelSetting= " + SSID);
                    }

                }
                else
                {
                    Log.e(TAG, "mainActivity.ubec_commApis is null, restart p2pSetting");
                    Toast.makeText(mainActivity, "Restart to p2pSetting... ", Toast.LENGTH_LONG).show();
                    mainActivity.p2pSetting();
                }
            }
            else {
                Log.e(TAG,"Already connect to Gateway");
            }

        } else {
            isConnectedToGateway = false;
        }
    }

    /**
     * Finds the saved entry whose SSID equals leastWifiSSID in quotes and switches to it by
     * disconnect, enableNetwork with disableOthers set, then reconnect; only the first match is
     * used.
     */
    public void recoverConnectStatus()
    {
        if(leastWifiSSID != null) {
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration config : list) {
                if (config.SSID != null && config.SSID.equals("\"" + leastWifiSSID + "\"")) {
                    Log.e(TAG, "to connect leastWifiSSID  =  " + config.SSID);
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(config.networkId, true);
                    wifiManager.reconnect();
                    break;
                }
            }
        }
    }

    /**
     * Maps the Wi-Fi state to the activity's wifiStatus: enabling or enabled give 1, disabled
     * gives 0, and disabling or unknown leave it unchanged.
     */
    public void checkState(int aInt) {
        //--------最新wifi狀態

        if (aInt == WifiManager.WIFI_STATE_ENABLING) {
            Log.e(TAG, "WIFI_STATE_ENABLING");
            mainActivity.wifiStatus = 1;
        }
        else if (aInt == WifiManager.WIFI_STATE_ENABLED) {
            mainActivity.wifiStatus = 1;

            Log.e(TAG, "WIFI_STATE_ENABLED");
            wifiManager.getConnectionInfo();
        }
        else if (aInt ==  WifiManager.WIFI_STATE_DISABLING) {
            Log.e(TAG, "WIFI_STATE_DISABLING");
        }
        else if (aInt == WifiManager.WIFI_STATE_DISABLED) {
            Log.e(TAG, "WIFI_STATE_DISABLED");
            mainActivity.wifiStatus = 0;
        }
        else {
            Log.e(TAG, "UNKNOW");
        }
    }

    /**
     * Same 250 ms enable loop as the constructor, using mWifiManager.
     */
    public void WifiOpen()
    {
        while(!mWifiManager.isWifiEnabled()){
            if (!mWifiManager.setWifiEnabled(true))
                break;
            try {
                Thread.sleep(250);
            } catch (Exception e) {
            }

        };
    }
    /**
     * Stores SSID and password for ConnectToGateway's check, adds a WPA-PSK configuration, then
     * finds the saved entry by quoted SSID and switches the device to it.
     */
    public void connect(String SSID,String PW)
    {
        Log.e(TAG," connect : " + SSID);
        this.networkSSID = SSID;
        this.networkPass = PW;

        {
            WifiConfiguration conf = new WifiConfiguration();
            conf.SSID = "\"" + SSID + "\"";   // Please note the quotes. String should contain ssid in quotes
            // A quoted preSharedKey is taken by WifiConfiguration as an ASCII passphrase rather
            // than a raw hex key.
            conf.preSharedKey = "\""+ PW +"\"";

            conf.status = WifiConfiguration.Status.ENABLED;

            /* 需要與要連線的AP設定一致 */
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            // Both TKIP and CCMP are allowed for group and pairwise ciphers, with RSN as the
            // protocol, so an access point using either cipher can match.
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

            wifiManager.addNetwork(conf);

            // The network is then looked up in the saved list; the first entry whose quoted SSID
            // matches is the one enabled.
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration config : list) {
                if (config.SSID != null && config.SSID.equals("\"" + SSID + "\"")) {
                    Log.e(TAG," SSID =  " + config.SSID);
                    wifiManager.disconnect();
                    // disableOthers is true, so the device stops choosing other saved networks
                    // over this one.
                    wifiManager.enableNetwork(config.networkId, true);
                    Log.e(TAG," networkId =  " + config.networkId);
                    wifiManager.reconnect();
                    break;
                }
            }
        }
    }

    /**
     * Removes the colons and prefixes "0000", e.g. "aa:bb:cc:dd:ee:ff" gives "0000aabbccddeeff".
     */
    public void getMacAddress(Context context)
    {
        try {

            WifiInfo wifiInf = wifiManager.getConnectionInfo();
            // An exception here, including one from a null WifiInfo, shows the activity's Wi-Fi
            // error dialog and leaves sourceMac unchanged.
            String macAddress = wifiInf.getMacAddress().replace(":", "");
            if (macAddress != null) {
                Log.e(TAG,"getMacAddress = " + macAddress);
                sourceMac = "0000" + macAddress;

            } else {
                Log.e(TAG,"not getMacAddress  = " + macAddress);
                sourceMac = "0000111122223333";
            }
        }catch (Exception e)
        {
            mainActivity.wifiExceptionDialog();
        }
    }

    /**
     * Refreshes sourceMac the same way getMacAddress does, then compares the argument with it; the
     * argument must already be in the "0000" plus colonless-MAC form.
     */
    public boolean confirmWifiMacAddress(String WifiMacAddress)
    {
        try {
            WifiInfo wifiInf = wifiManager.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress().replace(":", "");
            if (macAddress != null) {
                Log.e(TAG, "getMacAddress = " + macAddress);
                sourceMac = "0000" + macAddress;

            } else {
                Log.e(TAG, "not getMacAddress  = " + macAddress);
                sourceMac = "0000111122223333";
            }
        }catch (Exception e)
        {
            mainActivity.wifiExceptionDialog();
        }
        // String.equals is case-sensitive, so the hex letters must match the case the platform
        // reports.
        if(WifiMacAddress.equals(sourceMac))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Requests the Wi-Fi state saved at construction. While it differs, it retries every 500 ms
     * with a disconnect and a new request, stopping if the request is refused, and then drops
     * mWifiManager.
     */
    public void closeWifi() {
        if (mWifiManager != null) {
            mWifiManager.setWifiEnabled(wifiState);
            while(mWifiManager.isWifiEnabled() != wifiState){
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                mWifiManager.disconnect();
                if (!mWifiManager.setWifiEnabled(wifiState))
                    break;
            }
            mWifiManager = null;
        }
    }
    /**
     * Splitting on the quote character strips quotes: "\"Gate\"" gives ["", "Gate"], so index 1 is
     * returned, and an unquoted "Gate" gives ["Gate"]. An empty SSID becomes null.
     */
    public String getSSID()
    {
        String mssid = null;
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        mssid = wifiInfo.getSSID();
        if(mssid != null)
        {

            Log.e(TAG,"getSSID : " + mssid);
            if(mssid.equals(""))
            {
                mssid = null;
            }
            else
            {
                String[] mssid_split = mssid.split("[\"]");
                if (mssid_split.length == 1)
                {
                    mssid = mssid_split[0];
                }
                else if (mssid_split.length > 1)
                {
                    mssid = mssid_split[1];
                }
                else
                {
                    Log.e(TAG,"Data length is incorrect");
                }
            }
        }
        else
        {
            Log.e(TAG,"wifi get SSID is null");
            mssid = null;
        }
        return mssid;
    }
    //---------------------------to get new Wifi SSID--------------------------------
    public String getNewSSID()
    {
        // Applies the same quote stripping as getSSID to the active network's extra info; the
        // result is null when no active network is connected.
        String mssid = null;
        final ConnectivityManager
                connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected())
        {
            mssid = networkInfo.getExtraInfo();
            Log.e(TAG,"getNewSSID : " + mssid);
            if(mssid != null)
            {
                String[] mssid_split = mssid.split("[\"]");
                if (mssid_split.length == 1)
                {
                    mssid = mssid_split[0];
                }
                else if (mssid_split.length > 1)
                {
                    mssid = mssid_split[1];
                }
                else
                {
                    Log.e(TAG,"Data length is incorrect");
                }
            }
        }
        return mssid;
    }

    //----------------------SEND & Receiver Object-----------
    boolean CheckExist = false;
    /**
     * Held as fields so closeUDP can close the receive socket; that makes the blocked receive
     * throw and ends the listener thread.
     */
    DatagramSocket datagramSocketReceive = null;
    DatagramSocket datagramSocketSend = null;
    Thread udpReceiveBackground = null;

    boolean isOpen = false;
    /**
     * A Thread can only be started once, so the stored thread is reused only while it is still NEW
     * and is otherwise replaced. The daemon flag keeps it from holding the process open.
     */
    public void listenUDP()
    {
        isOpen = true;
        if(udpReceiveBackground == null || udpReceiveBackground.getState() != Thread.State.NEW)
            udpReceiveBackground = new Thread(udpListen);
        udpReceiveBackground.setDaemon(true);
        udpReceiveBackground.start();
    }

    public void closeUDP()
    {
        if (datagramSocketReceive != null)
            datagramSocketReceive.close();
    }

    /**
     * Binds listenPort, then loops on receive, copying exactly dp.getLength() bytes and posting
     * them to receiveHandler as what 1. Any exception, including the one from closeUDP, ends the
     * loop after logging.
     */
    Runnable udpListen = new Runnable() {

        @Override
        public void run() {
            Log.e(TAG,"UDP listen");
            int server_port = listenPort;
            // Datagrams longer than 2048 bytes are truncated to this buffer.
            byte[] receiveBuffer = new byte[2048];
            try {
                DatagramPacket dp = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                datagramSocketReceive = new DatagramSocket(server_port);
                if(datagramSocketReceive == null)
                {
                    datagramSocketReceive = new DatagramSocket(null);
                    datagramSocketReceive.setReuseAddress(true);
                    datagramSocketReceive.bind(new InetSocketAddress(server_port));
                }
                while (true) {
                    datagramSocketReceive.receive(dp);
                    // A new array for each datagram means the posted message keeps its own bytes
                    // even though the field is overwritten by the next packet.
                    receiveData = new byte[dp.getLength()];
                    System.arraycopy(dp.getData(), 0, receiveData, 0, receiveData.length);
                    Log.e(TAG, "Form " + dp.getAddress().getHostAddress());
                    receiveHandler.sendMessage(receiveHandler.obtainMessage(1, receiveData));
                    Thread.sleep(100);
                }
            }catch (Exception t){
                Log.e("UDP","Throwable getMessage " + t.getMessage());
                Log.e("UDP","Throwable getCause " + t.getCause());
                Log.e("UDP","Throwable getLocalizedMessage " + t.getLocalizedMessage());
            }
        }
    };

    byte[] receiveData;

    GS_Object gsObject;
    GS_Codec gsCodec;
    /**
     * Runs on the Looper of the thread that built this object. The first decode gets the received
     * bytes, then decode(null, 0) is called until it returns null, and each object goes to
     * ubecOperation. An exception stops the loop and is logged.
     */
    Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] receiveData = (byte[])msg.obj;
            String packageString = Util.Utility.toHexString(receiveData,receiveData.length,"[","]");
            Log.e("UDP","Receive data : " + packageString);
            try {
                // gsCodec is the instance assigned in sendObjectToDestination.
                gsObject = gsCodec.decode(receiveData,receiveData.length);
                while(gsObject != null) {
                    mainActivity.ubecOperation(gsObject);
                    gsObject = gsCodec.decode(null,0);
                }
            }
            catch (Exception ex)
            {
                Log.e(TAG,"WiFiCommunication receiveHandler GS_Codec Exception");
                Log.e(TAG,ex.toString());
            }
        }

    };

    /**
     * Converts sourceMac from hex to bytes as the object's source address, encodes the object with
     * the shared codec instance, and sends the bytes. It also sets the gsCodec field that
     * receiveHandler and packageTest decode with.
     */
    public void sendObjectToDestination(GS_Object object)
    {
        ///////////////////////set source here////////////////////////////////
        object.setGS_SourceIP(new GS_IP(Util.Utility.toByteArray(sourceMac)));
        ///////////////////////set source here end////////////////////////////////

        gsCodec = GS_Codec.getinstance();
        byte[] GSObjectByte = gsCodec.encode(object);

        if(MainActivity.debugPrint) Log.e(TAG,"GSObjectByte   data = " + Util.Utility.toHexString(GSObjectByte,GSObjectByte.length));
        sendUDP(GSObjectByte);    //send udp data
    }

    /**
     * Sends the byte array in msg.obj to sendIP:sendPort from a new unbound socket per message,
     * logging any failure.
     */
    Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] sendData = (byte[])msg.obj;
            try {
                InetAddress serverAddr = InetAddress.getByName(sendIP);
                DatagramPacket datagramPacketSend = new DatagramPacket(sendData, sendData.length, serverAddr, sendPort);
                datagramSocketSend = new DatagramSocket();

                try {
                    datagramSocketSend.send(datagramPacketSend);
                    Log.e(TAG,"send to " + sendIP);
                    Log.e(TAG,"send data = " + Util.Utility.toHexString(sendData,sendData.length,"[","]"));
                } catch (IOException e1) {
                    Log.e("UDP","error 1");
                    e1.printStackTrace();
                }
            } catch (UnknownHostException e2) {
                Log.e("UDP","error 3");
                e2.printStackTrace();
            } catch (SocketException e3) {
                Log.e("UDP","error 4");
                e3.printStackTrace();
            }
        }

    };

    /**
     * The bytes travel to the task as a hex string and are converted back in doInBackground; null
     * data is logged and dropped.
     */
    void sendUDP(byte[] data)
    {
        if(data != null) {
            new sendDataTask().execute(Util.Utility.toHexString(data,data.length));
        }
        else
        {
            Log.e(TAG,"data is NULL");
        }

    }


    /**
     * iFileSize and dReadSum both stay 0, so onPostExecute logs "send complete" after every run.
     */
    class sendDataTask extends AsyncTask<String,Void,String> {

        int iFileSize = 0;
        double dReadSum = 0;
        @Override
        protected void onProgressUpdate(Void...values){

            super.onProgressUpdate(values);

        }
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }
        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);

            if(iFileSize == dReadSum){

                Log.d(TAG,"send complete");

            }

        }

        @Override
        protected String doInBackground(String... strUrlFile){
            //strUrlFile[0] holds the data to send as a hex string

            byte[] sendData = Util.Utility.toByteArray(strUrlFile[0]);
            if(sendIP != null) {
                try {
                    InetAddress serverAddr = InetAddress.getByName(sendIP);
                    DatagramPacket datagramPacketSend = new DatagramPacket(sendData, sendData.length, serverAddr, sendPort);
                    datagramSocketSend = new DatagramSocket();
                    try {
                        datagramSocketSend.send(datagramPacketSend);
                        Log.e(TAG, "send to " + sendIP);
                    } catch (IOException e1) {
                        Log.e("UDP", "error 1");
                        e1.printStackTrace();
                    }
                } catch (UnknownHostException e2) {
                    Log.e("UDP", "error 3");
                    e2.printStackTrace();
                } catch (SocketException e3) {
                    Log.e("UDP", "error 4");
                    e3.printStackTrace();
                }
            }
            else {
                Log.e(TAG, "sendIP isnull");
            }
            // The result carries no data; onPostExecute ignores it.
            return "";

        }
    }

    /**
     * Decodes one fixed frame and passes any resulting object to ubecOperation. It relies on
     * gsCodec having been set by sendObjectToDestination; otherwise the call fails and the
     * exception is logged.
     */
    void packageTest()
    {
        byte[] receiveData = Util.Utility.toByteArray("aabb0036000008ffff00001887968cac91fffffffffffffffffa02dac20304000255320a000854746577677268660400025531aacc3a");

        try {
            GS_Object gsObject = gsCodec.decode(receiveData,receiveData.length);
            if(gsObject != null) {
                mainActivity.ubecOperation(gsObject);
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG,"WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
}
