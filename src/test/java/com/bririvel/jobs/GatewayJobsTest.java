package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.bririvel.Gateway;
import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.CountTimer;
import com.bririvel.ui.Normal.ServerActivity;
import com.bririvel.ui.Terminal.GridView.TerminalGridFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Gateway, session and management jobs, run through the app and the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {
	/**
	 * The UID that login() saves; rows of UIDTable_20160916V are looked up by it, and its 20
	 * characters go into the backup frame with no length byte.
	 */
	static final String UID = "GWUID0000000000000A1";

	/**
	 * Set by start(); msg, array and query read through it, so each test starts the app before
	 * using them.
	 */
	MainActivity main;

	@Before
	@After
	public void reset() {
		// a restart countdown left running would hold the app's sends (one AsyncTask at a time)
		if (CountTimer.mCountTime > 0 && CountTimer.mCountTime < 70) {
			CountTimer.mCountTime = 70;
			Host.runFor(1500);
		}
		Host.stop();
		// the statics a new app process would start with
		TerminalGridFragmentActivity.isLogin = false;
		TerminalGridFragmentActivity.isAPClient = false;
		MainActivity.scanType = 0;
		// login() waits for this to be set again by the version reply, so it must start out null.
		MainActivity.GatewayVersion = null;
		MainActivity.GATEWAY_ENGINEERING_MODE_STATUS = 0;
	}

	// ---------------------------------------------------------------- one test a job

	@Test
	public void gatewayListShowsRenamesAndDeletesSavedGateways() {
		// Leaves one saved gateway, GW-Home with password secret1, as the grid's first tile.
		login();
		Activity list = open(R.id.action_gateway_list, TerminalGridFragmentActivity.class);
		assertTrue(texts(list).toString(), texts(list).contains("GW-Home") && texts(list).contains(UID));
		// The rename control opens a menu: entry 0 asks for a new name, entry 1 (below) deletes
		// once ok confirms.
		item(list, R.id.terminalRenameTextView);
		pick(0);
		fill("Living room");
		ok();
		assertTrue(texts(list).toString(), texts(list).contains("Living room"));
		// row joins name and password, so this shows the rename kept the stored password.
		assertEquals("Living room/secret1", row(UID));
		item(list, R.id.terminalRenameTextView);
		pick(1);
		ok();
		assertEquals(0, ((GridView) list.findViewById(R.id.terminalGirdView)).getCount());
		assertNull(row(UID));
	}

	@Test
	public void logInKeepsAliveAndLogsOut() {
		start();
		menu(R.id.action_add_gateway);
		// Fields in order: UID, Wi-Fi name, password.
		fill(UID, "GW-Home", "secret1");
		ok();
		Gateway.Frame in = Host.sent("D00F");
		assertEquals("SetReq", in.type());
		// seq, status 1 (connect), time(4), zone+12, password, app type 1, version 1.0
		assertTrue(hex(in.content), hex(in.content).matches("..01.{8}..07" + ascii("secret1") + "010100"));
		waitMessage(msg(R.string.connect_complete_content));
		ok();
		assertNotNull("keep-alive", Host.sent("D000"));
		assertNotNull("first log-in reads the version", Host.sent("DF11"));
		assertNotNull("first log-in offers the AP-client set-up", Host.sent("DA02"));
		// The saved row holds the password just sent.
		assertEquals("secret1", row(UID).split("/")[1]);
		// Forgets the frames received so far, so sent below finds the log-out's D00F and not the
		// log-in's.
		Host.gateway().reset();
		menu(R.id.action_logout);
		// Characters 2 to 4 of the hex are the status byte after the one-byte seq.
		assertEquals("status 0 (disconnect)", "00", hex(Host.sent("D00F").content).substring(2, 4));
	}

	@Test
	public void versionShowsGatewayAndCoordinatorBuilds() {
		start();
		menu(R.id.action_version);
		assertNotNull(Host.sent("DF11"));
		assertNotNull(Host.sent("DF12"));
		List<String> rows = versionRows();
		// GatewayVersion comes from the DF11 reply, as versionDependentMenu shows by replacing
		// that reply.
		assertTrue(rows.toString(), rows.contains("Build ID: 1.2.7") && rows.contains("Build ID: 0.13.0") && rows.contains("Manufacture Name: ZB-Labs"));
		assertEquals("0.13.0", MainActivity.GatewayVersion);
		assertTrue("copy RC offered from 0.13", MainActivity.menu.findItem(R.id.action_copy_rc).isVisible());
	}

	@Test
	public void apClientSetupSendsTheChosenNetwork() {
		start();
		menu(R.id.action_ap_client);
		assertNotNull(Host.sent("DA02"));
		// The network list dialog appears only once the DA02 reply has been handled.
		until(() -> dialog().getListView() != null);
		assertEquals("[Home-WiFi, Office-5G]", Arrays.toString(shadowOf(dialog()).getItems()));
		// Entry 1 is Office-5G; fill then sets the password field of the dialog that follows.
		pick(1);
		fill("router-pw");
		ok();
		// Each string is preceded by its length in one byte: 09 for the 9 characters of Office-5G
		// and of router-pw.
		assertEquals("09" + ascii("Office-5G") + "09" + ascii("router-pw"), hex(Host.sent("DA03").content));
		waitMessage(msg(R.string.ap_client_complete));
		assertEquals("2", query("select _P2P from P2PTable_20180105V"));
		// After the set-up MainActivity finishes itself.
		until(main::isFinishing);
	}

	@Test
	public void passwordChangeStoresTheNewPassword() {
		login();
		menu(R.id.action_password);
		fill("secret1", "secret2");
		ok();
		// Both length-prefixed: 07 for the 7 characters of secret1 and of secret2.
		assertEquals("07" + ascii("secret1") + "07" + ascii("secret2"), hex(Host.sent("DA0E").content));
		waitMessage(msg(R.string.password_change_complete));
		// The stored password follows the change; with a NAK (see passwordChangeRefusals) it stays
		// secret1.
		assertEquals("secret2", row(UID).split("/")[1]);
		until(main::isFinishing);
	}

	@Test
	public void backupSendsTheGatewayUidAndAccount() {
		login();
		menu(R.id.action_backup);
		fill("me@home");
		ok();
		// The UID goes as its 20 ASCII characters with no length byte; the account follows after
		// its length, 07 for me@home.
		assertEquals(ascii(UID) + "07" + ascii("me@home"), hex(Host.sent("DA0F").content));
		// Success is reported as a toast, not a dialog.
		until(() -> (msg(R.string.action_backup) + ": " + msg(R.string.complete)).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void autoUpgradeShowsAndSetsTheSwitch() {
		start();
		menu(R.id.action_auto_upgrade);
		assertNotNull(Host.sent("DA15"));
		until(() -> dialog().getListView() != null);
		assertEquals(msg(R.string.action_auto_upgrade), shadowOf(dialog()).getTitle().toString());
		// The switch's state as read from the DA15 reply: Off, at position 0.
		assertEquals("Off checked", 0, dialog().getListView().getCheckedItemPosition());
		pick(1);
		// Picking entry 1 (On) sends its value as one byte.
		assertEquals("01", hex(Host.sent("DA05").content));
	}

	@Test
	public void engineeringModeSwitchReportsTheGatewaysMode() {
		start();
		menu(R.id.action_engineering_mode);
		pick(1);
		assertEquals("01", hex(Host.sent("DA06").content));
		until(() -> (msg(R.string.action_engineering_mode) + ": On").equals(ShadowToast.getTextOfLatestToast()));
		// The app keeps the reported mode in a static, which reset() clears.
		assertEquals(1, MainActivity.GATEWAY_ENGINEERING_MODE_STATUS);
	}

	@Test
	public void telnetSwitchFromTheMenuTheVersionDialogUnlocks() {
		start();
		assertFalse(MainActivity.menu.findItem(R.id.action_Development).isVisible());
		menu(R.id.action_version);
		versionRows();
		AlertDialog version = dialog();
		// Row 13 is the last of the 14 rows versionRows waited for; seven taps there unlock the
		// development entry without closing the dialog.
		for (int i = 0; i < 7; i++)
			shadowOf(version).clickOnItem(13);
		assertTrue(version.isShowing());
		assertTrue(MainActivity.menu.findItem(R.id.action_Development).isVisible());
		menu(R.id.action_Development);
		// Entry 1 switches telnet on, sent as a SetReq with apply id FFFF.
		pick(1);
		Gateway.Frame telnet = Host.sent("FFFF");
		assertEquals("SetReq", telnet.type());
		assertEquals("000001", hex(telnet.content));
	}

	@Test
	public void serverSettingsAreReadAndSaved() {
		start();
		ServerActivity server = open(R.id.action_server, ServerActivity.class);
		assertNotNull(Host.sent("DA18"));
		// The fields are filled from the DA18 reply, which can arrive after the screen is built.
		until(() -> "192.168.1.10".equals(ServerActivity.serverIPEditText.getText().toString()));
		assertEquals("8080", ServerActivity.serverPortEditText.getText().toString());
		assertEquals("TCP", ((Spinner) server.findViewById(R.id.serverSpinner)).getSelectedItem());
		assertEquals("60", ServerActivity.reportEditText.getText().toString());
		assertEquals("home", ServerActivity.serverAccountEditText.getText().toString());
		ServerActivity.serverIPEditText.setText("192.168.1.20");
		server.webServerSaveImageView.performClick();
		assertEquals("0C" + ascii("192.168.1.20") + "1F90" + "0001" + "003C" + "04" + ascii("home") + "06" + ascii("pw1234"), hex(Host.sent("DA08").content));
		// A changed address makes the app restart the gateway, with the countdown restartCountdown
		// waits for.
		restartCountdown(msg(R.string.web_meter_reboot_message_content));
	}

	@Test
	public void copyRcInfoRestartsTheGatewayAndLogsInAgain() {
		login();
		assertTrue(MainActivity.menu.findItem(R.id.action_copy_rc).isVisible());
		// Drops the log-in's frames so the copy request is found on its own.
		Host.gateway().reset();
		menu(R.id.action_copy_rc);
		assertEquals("1E", hex(Host.sent("DA07").content));
		// The message ends with the id the reply carries; the countdown then reopens the gateway
		// list.
		Activity list = restartCountdown(msg(R.string.clone_rc_message_rsp_content) + "acb8590000000010");
		Host.gateway().reset();
		// Tapping the first tile's image asks to log in again; ok confirms.
		item(list, R.id.terminalItemImageView);
		ok();
		assertNotNull(Host.sent("D00F"));
		until(list::isFinishing);
		assertEquals(msg(R.string.connect_complete_content), message());
	}

	// ---------------------------------------------------------------- rules, refusals, limits

	@Test
	public void logInRefusalsWrongPasswordAndEngineeringMode() {
		start();
		Host.gateway().add("D00F -> SetResNAK D00F");
		menu(R.id.action_add_gateway);
		fill(UID, "", "wrong");
		ok();
		// A NAK shows entry 0 of main_uid_password_info and leaves the app logged out.
		waitMessage(array(R.array.main_uid_password_info)[0]);
		assertFalse(TerminalGridFragmentActivity.isLogin);
		assertEquals("the refused password is not stored", "wrong", row(UID).split("/")[1]);

		Host.gateway().reset();
		// An ACK with these extra bytes gets the engineering-mode dialog instead of the connected
		// one.
		Host.gateway().add("D00F -> SetResACK D00F 01 04");
		Activity list = open(R.id.action_gateway_list, TerminalGridFragmentActivity.class);
		item(list, R.id.terminalItemImageView);
		ok();
		waitMessage(msg(R.string.engineering_mode_content));
		// Cleared so that the D00F found below is the one the dialog's ok sends.
		Host.gateway().reset();
		ok();
		assertEquals("exit logs out", "00", hex(Host.sent("D00F").content).substring(2, 4));
		until(main::isFinishing);
	}

	@Test
	public void addGatewayNeedsAUidAndKeepsOneEntryPerUid() {
		start();
		menu(R.id.action_add_gateway);
		// An empty UID adds no tile and logs nothing in.
		fill("", "GW-Home", "secret1");
		ok();
		assertEquals(0, main.getTerminalGirdItemAdapter().getCount());
		assertFalse(TerminalGridFragmentActivity.isLogin);
		login();
		menu(R.id.action_add_gateway);
		// The UID in lower case is the same entry: still one tile and one table row.
		fill(UID.toLowerCase(), "GW-Home", "secret1");
		ok();
		assertEquals(1, main.getTerminalGirdItemAdapter().getCount());
		assertEquals("1", query("select count(*) from UIDTable_20160916V"));
	}

	@Test
	public void passwordChangeRefusals() {
		start();
		menu(R.id.action_password);
		// Without a log-in the menu shows entry 1 of main_uid_password_info instead of the form.
		assertEquals("not logged in", array(R.array.main_uid_password_info)[1], message());
		login();
		Host.gateway().reset();
		menu(R.id.action_password);
		// An old password other than the stored one is refused with entry 3; an empty new one
		// below gets entry 2.
		fill("secretX", "secret2");
		ok();
		assertEquals(array(R.array.main_uid_password_info)[3], message());
		menu(R.id.action_password);
		fill("secret1", "");
		ok();
		assertEquals(array(R.array.main_uid_password_info)[2], message());
		// None of the refusals reached the gateway, counted from the reset after login().
		assertNull("nothing sent", Host.gateway().find("DA0E"));
		// Now the gateway itself refuses: entry 4 is shown and the stored password stays secret1.
		Host.gateway().add("DA0E -> SetResNAK DA0E");
		menu(R.id.action_password);
		fill("secret1", "secret2");
		ok();
		assertNotNull(Host.sent("DA0E"));
		waitMessage(array(R.array.main_uid_password_info)[4]);
		assertEquals("secret1", row(UID).split("/")[1]);
	}

	@Test
	public void versionDependentMenu() {
		start();
		// The DF11 reply now reports 0.10.2: copy RC is hidden while server settings stay.
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20200101' '0.10.2'");
		menu(R.id.action_version);
		until(() -> "0.10.2".equals(MainActivity.GatewayVersion));
		assertFalse(MainActivity.menu.findItem(R.id.action_copy_rc).isVisible());
		assertTrue(MainActivity.menu.findItem(R.id.action_server).isVisible());
		Host.gateway().reset();
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20190101' 'V0.9'");
		menu(R.id.action_version);
		until(() -> "V0.9".equals(MainActivity.GatewayVersion));
		assertFalse(MainActivity.menu.findItem(R.id.action_server).isVisible());
	}

	@Test
	public void serverSettingsRefuseABadPortAndKeepTheHeartbeatAtLeast5s() {
		start();
		ServerActivity server = open(R.id.action_server, ServerActivity.class);
		until(() -> "192.168.1.10".equals(ServerActivity.serverIPEditText.getText().toString()));
		// 70000 is above the highest TCP port, 65535, so saving sends nothing.
		ServerActivity.serverPortEditText.setText("70000");
		server.webServerSaveImageView.performClick();
		Host.runFor(300);
		assertNull("port out of range: nothing sent", Host.gateway().find("DA08"));
		ServerActivity.serverPortEditText.setText("8080");
		ServerActivity.reportEditText.setText("");
		// The field shows 5 as soon as it is cleared.
		assertEquals("5", ServerActivity.reportEditText.getText().toString());
		server.webServerSaveImageView.performClick();
		assertEquals("0005" + "04", hex(Host.sent("DA08").content).substring(34, 40));
		// restartCountdown expects 2 here when a restart follows.
		assertEquals("only the heartbeat changed: no restart", 0, MainActivity.scanType);
		until(server::isFinishing);
	}

	@Test
	public void gatewayUpgradeReportShowsTheLostConnection() {
		start();
		// The second line answers a DA05 frame whose content is 01; the app shows that as a lost
		// connection.
		Host.gateway().add("DA05 -> SetResACK DA05", "DA05 with=01 -> GetResACK DAEF");
		menu(R.id.action_auto_upgrade);
		// the choice comes after the switch's state is read
		until(() -> dialog().getListView() != null);
		pick(1);
		waitMessage(msg(R.string.lose_connection_content));
		ok();
		until(main::isFinishing);
	}

	// ---------------------------------------------------------------- steps

	private void start() {
		main = Host.start();
	}

	/** A first log-in: adds the gateway (UID, Wi-Fi GW-Home, password secret1) and confirms the connected dialog. */
	private void login() {
		// A test that has already started the app keeps its activity and state.
		if (main == null)
			start();
		menu(R.id.action_add_gateway);
		fill(UID, "GW-Home", "secret1");
		ok();
		assertNotNull(Host.sent("D00F"));
		waitMessage(msg(R.string.connect_complete_content));
		ok();
		until(() -> MainActivity.GatewayVersion != null);
		// the log-in's other inquiries are answered before the next step
		Host.settle();
	}

	private void menu(int id) {
		shadowOf(main).clickMenuItem(id);
		Host.runFor(100);
	}

	private <T extends Activity> T open(int menuId, Class<T> screen) {
		menu(menuId);
		// Robolectric only records the started intent; the screen is built from it here, as the
		// system would.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		Host.runFor(300);
		return activity;
	}

	/** Waits for the gateway restart countdown, lets it run out, and returns the gateway list it opens. */
	private Activity restartCountdown(String message) {
		// String.valueOf turns a missing message into "null", so the wait goes on instead of
		// throwing.
		until(() -> String.valueOf(message()).startsWith(message));
		// The app sets scanType 2 while a restart countdown runs.
		assertEquals(2, MainActivity.scanType);
		// Moving the count near its end lets the countdown run out within the wait.
		CountTimer.mCountTime = 68;
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(TerminalGridFragmentActivity.class.getName(), next[0].getComponent().getClassName());
		Activity list = Robolectric.buildActivity(TerminalGridFragmentActivity.class, next[0]).setup().get();
		Host.runFor(300);
		return list;
	}

	private static void item(Activity list, int viewId) {
		((GridView) list.findViewById(R.id.terminalGirdView)).getChildAt(0).findViewById(viewId).performClick();
		Host.runFor(100);
	}

	private static void until(BooleanSupplier condition) {
		assertTrue(Host.runUntil(condition, 10000));
	}

	private static void waitMessage(String text) {
		until(() -> text.equals(message()));
	}

	/** The version dialog's rows, once the coordinator report has opened it. */
	private static List<String> versionRows() {
		until(() -> dialog().getListView() != null && dialog().getListView().getCount() == 14);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < dialog().getListView().getCount(); i++)
			out.add(String.valueOf(dialog().getListView().getItemAtPosition(i)));
		return out;
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		AlertDialog d = dialog();
		// Null when there is no dialog or it has no message, as with list dialogs.
		return d == null || shadowOf(d).getMessage() == null ? null : shadowOf(d).getMessage().toString();
	}

	private static void fill(String... texts) {
		// The form's first children are taken as EditTexts and set in the order given; a form with
		// fewer fields throws.
		ViewGroup form = (ViewGroup) shadowOf(dialog()).getView();
		for (int i = 0; i < texts.length; i++)
			((EditText) form.getChildAt(i)).setText(texts[i]);
	}

	private static void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.runFor(200);
	}

	private static void pick(int item) {
		shadowOf(dialog()).clickOnItem(item);
		Host.runFor(200);
	}

	private static List<String> texts(Activity a) {
		return Host.texts(a.getWindow().getDecorView());
	}

	private String msg(int id) {
		return main.getString(id);
	}

	private String[] array(int id) {
		return main.getResources().getStringArray(id);
	}

	/** name/password of a saved gateway in the UID table, or null. */
	private String row(String uid) {
		// Name and password joined by "/"; null when the UID has no row.
		return query("select _NAME || '/' || _PW from UIDTable_20160916V where _UID = ?", uid);
	}

	private String query(String sql, String... args) {
		try (Cursor c = main.mainDBManagement.lightDB.getReadableDatabase().rawQuery(sql, args)) {
			// The first column of the first row, or null with no rows; the cursor closes with the
			// try.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	private static String ascii(String s) {
		return hex(s.getBytes());
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02X", x));
		return sb.toString();
	}
}
