package com.bririvel.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Meter.MeterActivity;
import com.bririvel.ui.Meter.MeterDashBoardActivity;
import com.bririvel.ui.NearSearch.GridView.NearSearchGridFragmentActivity;
import com.bririvel.ui.NearSearch.ListView.NearSearchListActivity;
import com.bririvel.ui.WebMeter.WebMeterParameterActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Metering and engineering mode, run from the start through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {
	static final String LAMP = "ACB8590000000001", HALL = "ACB8590000000002", METER = "ACB8590000000014", OTHER_METER = "ACB8590000000024",
			PANEL = "ACB8590000000020", REMOTE = "ACB8590000000021", BROADCAST = "FFFFFFFFFFFFFFFF";
	/** DC C2 of a 0.11+ gateway: 123.45 W, relay on, 220.5 V, 5.5 A, 60 Hz, PF 95, 128 VA, 1.5 kWh. */
	static final String METER_REPORT = "00003039 01 5622 0226 1770 5F 00003200 00000000000005DC";
	MainActivity main;

	@After
	public void stop() {
		// a progress dialog's timed dismissal must not land in the next test
		Host.runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 12000);
		Host.stop();
		MainActivity.engineerMode = false;
		MainActivity.GatewayVersion = null;
	}

	/** Waits for a frame with this apply id and content (hex) and returns it as the stand-in printed it. */
	private static String frame(String id, String content) {
		String[] f = new String[1];
		Host.runUntil(() -> {
			for (String s : Host.gateway().received())
				if (s.contains(" " + id + " seq=") && s.endsWith("content=" + content))
					return (f[0] = s) != null;
			return false;
		}, 10000);
		assertNotNull("no " + id + " with " + content + " in " + Host.gateway().received(), f[0]);
		return f[0];
	}

	private static List<String> frames(String id) {
		return Host.gateway().received().stream().filter(s -> s.contains(" " + id + " seq=")).collect(Collectors.toList());
	}

	private static int count(String id) {
		return frames(id).size();
	}

	private static List<String> texts(Activity a) {
		return Host.texts(a.getWindow().getDecorView());
	}

	private static void showsAll(Activity a, String... texts) {
		List<String> want = Arrays.asList(texts);
		assertTrue(want + " not all in " + texts(a), Host.runUntil(() -> texts(a).containsAll(want), 10000));
	}

	/** The Activity the app started from this one, built as the system would. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent[] i = new Intent[1];
		assertTrue("nothing started", Host.runUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
		assertEquals(screen.getName(), i[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, i[0]).setup().get();
	}

	private static int drawable(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/** Starts the app with these gateway replies and lists the devices again from the single tab's button. */
	private void start(String... replies) {
		main = Host.start();
		Host.gateway().add(replies);
		((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(0).performClick();
		Host.settle();
	}

	/** Taps the icon of the single tab's item that shows this name. */
	private void tap(String name) {
		showsAll(main, name);
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.singleGirdView);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (Host.texts(grid.getChildAt(i)).contains(name)) {
				grid.getChildAt(i).findViewById(R.id.singleItemImageView).performClick();
				return;
			}
		fail(name);
	}

	/** The meter "Main meter" in the device list; a tap on it opens its dashboard. */
	private MeterDashBoardActivity openMeter(String... replies) {
		start("D01C -> GetResACK D0CC 01 " + METER + " 0014 01 FFFFFF", "D018 -> GetResACK D0C8 01 " + METER + " \"Main meter\"");
		Host.gateway().add(replies);
		tap("Main meter");
		return next(main, MeterDashBoardActivity.class);
	}

	// ---------------------------------------------------------------- meter dashboard

	@Test
	public void meterDashboardShowsThePickedMetersReadings() {
		MeterDashBoardActivity dash = openMeter("DC12 -> GetResACK DCC2 " + METER_REPORT,
				"DC12 -> GetResACK DCC2 src=" + OTHER_METER + " 00000064 00 5000 0100 1388 50 00000100 0000000000000001");
		String req = frame("DC12", "01" + METER);
		assertTrue(req, req.contains("dst=" + METER));
		showsAll(dash, "Main meter", "123.45", "220.5", "5.5", "60.0", "95", "128.0", "1.5");
		Host.runFor(500);
		List<String> t = texts(dash);
		assertFalse("another meter's report shown: " + t, t.contains("1.0") || t.contains("204.8"));
	}

	/** The relay switch waits for the meter's state, then sends DC 03 off / on to it. */
	@Test
	public void meterRelaySwitchFollowsTheMeterAndSetsTheRelay() {
		MeterDashBoardActivity dash = openMeter("DC12 -> GetResACK DCC2 " + METER_REPORT);
		View relay = dash.findViewById(R.id.meterSwitchImageView);
		assertTrue(relay.isShown());
		showsAll(dash, "123.45");
		assertTrue(relay.isEnabled());
		assertEquals(R.drawable.switch_on_l, drawable(relay));
		relay.performClick();
		String off = frame("DC03", "00");
		assertTrue(off, off.startsWith("SetReq") && off.contains("pan=0000 ") && off.contains("dst=" + METER));
		assertEquals(R.drawable.switch_off_l, drawable(relay));
		relay.performClick();
		frame("DC03", "01");
		assertEquals(R.drawable.switch_on_l, drawable(relay));
	}

	/** A gateway before 0.11 sends power and state only: the dashboard shows only power, and the relay still becomes usable. */
	@Test
	public void olderGatewayShowsPowerOnly() {
		start("DF11 -> GetResACK DFC1 'WGA000-WG' '20200101' '0.10.2'", "D01C -> GetResACK D0CC 01 " + METER + " 0014 01 FFFFFF",
				"D018 -> GetResACK D0C8 01 " + METER + " \"Main meter\"", "DC12 -> GetResACK DCC2 00003039 00");
		shadowOf(main).clickMenuItem(R.id.action_version);
		assertTrue(Host.runUntil(() -> "0.10.2".equals(MainActivity.GatewayVersion), 10000));
		tap("Main meter");
		MeterDashBoardActivity dash = next(main, MeterDashBoardActivity.class);
		frame("DC12", "01" + METER);
		showsAll(dash, "123.45");
		assertFalse(texts(dash).toString(), texts(dash).contains("Voltage") || texts(dash).contains("kWh"));
		View relay = dash.findViewById(R.id.meterSwitchImageView);
		assertTrue("relay left disabled", relay.isEnabled());
		assertEquals(R.drawable.switch_off_l, drawable(relay));
	}

	/** Leaving by the back button or the back key stops the live report (DC 12 with 00) and goes back to the device tab. */
	@Test
	public void leavingTheDashboardStopsTheReportAndReturnsToTheDeviceTab() {
		MeterDashBoardActivity dash = openMeter("DC12 -> GetResACK DCC2 " + METER_REPORT);
		frame("DC12", "01" + METER);
		assertEquals(15, MainActivity.tabPage);
		dash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame("DC12", "00" + METER);
		assertTrue(dash.isFinishing());
		assertEquals(1, MainActivity.tabPage);

		tap("Main meter");
		dash = next(main, MeterDashBoardActivity.class);
		assertTrue(Host.runUntil(() -> count("DC12") == 3, 10000));
		dash.findViewById(R.id.meterBackImageView).performClick();
		assertTrue(Host.runUntil(() -> count("DC12") == 4, 10000));
		assertTrue(frames("DC12").get(3).endsWith("content=00" + METER));
		assertTrue(dash.isFinishing());
		assertEquals(1, MainActivity.tabPage);
	}

	// ---------------------------------------------------------------- cumulative-power chart

	@Test
	public void gaugeOpensTheCumulativePowerChart() throws Exception {
		// two readings: 2024-01-01 00:00 and 01:00 UTC (epoch seconds), 40 and 250
		MeterDashBoardActivity dash = openMeter("DC11 -> GetResACK DCC1 02  65920080 0000000000000028  65920E90 00000000000000FA");
		dash.findViewById(R.id.dashboard_view).performClick();
		MeterActivity chart = next(main, MeterActivity.class);
		String req = frame("DC11", "");
		assertTrue(req, req.contains("dst=" + METER));
		GraphicalView view = (GraphicalView) ((ViewGroup) chart.findViewById(R.id.chart_layout1)).getChildAt(0);
		Field f = GraphicalView.class.getDeclaredField("dataset");
		f.setAccessible(true);
		TimeSeries points = ((XYMultipleSeriesDataset) f.get(view)).getSeriesAt(0);
		assertTrue(Host.runUntil(() -> points.getItemCount() == 2, 10000));
		assertEquals(1704067200000d, points.getX(0), 0);
		assertEquals(40, points.getY(0), 0);
		assertEquals(1704070800000d, points.getX(1), 0);
		assertEquals(250, points.getY(1), 0);
		chart.findViewById(R.id.meterBackImageView).performClick();
		assertTrue(chart.isFinishing());
		assertEquals(0, points.getItemCount());
	}

	// ---------------------------------------------------------------- web-meter parameters

	private WebMeterParameterActivity openWebMeter(String parameters) {
		MeterDashBoardActivity dash = openMeter("DC13 -> GetResACK DCC3 01 " + METER + " 01", "BC11 -> GetResACK BCC1 " + parameters);
		dash.findViewById(R.id.meterNextImageView).performClick();
		return next(main, WebMeterParameterActivity.class);
	}

	private static String field(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void webMeterParametersAreReadFromTheMeterAndSavedBack() {
		// server 192.168.1.10:8080, period 60 s, interval 10, switch on, LED period 30 s, LED interval 5, LED on
		WebMeterParameterActivity web = openWebMeter("C0A8010A 1F90 003C 0A 01 001E 05 01");
		frame("DC13", "14");
		String req = frame("BC11", "");
		assertTrue(req, req.contains("pan=0000 ") && req.contains("dst=" + METER));
		assertTrue(Host.runUntil(() -> count("D01C") == 3, 10000));
		assertTrue(Host.runUntil(() -> "192.168.1.10".equals(field(web, R.id.serverIPEditText)), 10000));
		assertEquals(Arrays.asList("8080", "60", "10", "30", "5"), Arrays.asList(field(web, R.id.serverPortEditText), field(web, R.id.reportPeriodEditText),
				field(web, R.id.reportIntervalEditText), field(web, R.id.LED_reportPeriodEditText), field(web, R.id.LED_reportIntervalEditText)));
		assertEquals(1, MainActivity.METER_COUNT);
		assertEquals(View.VISIBLE, web.findViewById(R.id.actTimerSwitchLinearLayout).getVisibility());
		web.findViewById(R.id.webMeterSaveImageView).performClick();
		String set = frame("BC01", "C0A8010A1F90003C0A01001E0501");
		assertTrue(set, set.startsWith("GetReq") && set.contains("pan=0000 ") && set.contains("dst=" + METER));
		assertTrue("screen not closed after saving", Host.runUntil(web::isFinishing, 5000));
	}

	/** A parameter report cut short after the period is taken as far as it goes; the rest is saved as 0. */
	@Test
	public void shortWebMeterReportFillsWhatItCarries() {
		WebMeterParameterActivity web = openWebMeter("0A000001 0050 0078");
		assertTrue(Host.runUntil(() -> "10.0.0.1".equals(field(web, R.id.serverIPEditText)), 10000));
		assertEquals("120", field(web, R.id.reportPeriodEditText));
		web.findViewById(R.id.webMeterSaveImageView).performClick();
		frame("BC01", "0A00000100500078000000000000");
	}

	/** The LED switch changes only the LED setting that Save sends; it does not switch the meter. */
	@Test
	public void ledSwitchIsSavedWithTheParametersAndDoesNotSwitchTheMeter() {
		WebMeterParameterActivity web = openWebMeter("C0A8010A 1F90 003C 0A 01 001E 05 01");
		assertTrue(Host.runUntil(() -> "60".equals(field(web, R.id.reportPeriodEditText)), 10000));
		web.findViewById(R.id.LED_actTimerSwitchImageView).performClick();
		web.findViewById(R.id.webMeterSaveImageView).performClick();
		frame("BC01", "C0A8010A1F90003C0A01001E0500");
		assertEquals(0, count("DC03"));
	}

	/** Demo sends a 5 s period with interval 0 for five minutes, then the meter's own periods and intervals again. */
	@Test
	public void demoEndsAfterFiveMinutesBySendingTheOriginalPeriodsBack() {
		WebMeterParameterActivity web = openWebMeter("C0A8010A 1F90 003C 0A 01 001E 05 01");
		assertTrue(Host.runUntil(() -> "60".equals(field(web, R.id.reportPeriodEditText)), 10000));
		web.findViewById(R.id.DemoButton).performClick();
		frame("BC01", "C0A8010A1F900005000100050001");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(Host.runUntil(() -> count("BC01") == 2, 10000));
		assertTrue(frames("BC01").toString(), frames("BC01").get(1).endsWith("content=C0A8010A1F90003C0A01001E0501"));
		assertEquals("60", field(web, R.id.reportPeriodEditText));
	}

	// ---------------------------------------------------------------- near search: parents and group switches

	/** Engineering mode from the menu: the near-search list of parent remotes, a U2 panel (groups 0001, 0002) with an S6 child (group 0003). */
	private NearSearchListActivity openNearSearch(String parents) {
		main = Host.start();
		Host.gateway().add("D514 -> GetResACK D5C4 " + parents,
				"D515 dst=" + PANEL + " -> GetResACK D5C5 01  " + REMOTE + " 1020 0001 01 0003",
				"D018 -> GetResACK D0C8 02  " + PANEL + " \"Hall panel\"  " + REMOTE + " \"Sofa remote\"",
				"D03A -> SetResACK D03A", "B311 -> GetResACK B3C1 0100 02  " + LAMP + " 01 FFFFFF  " + HALL + " 02 FFFFFF",
				"D0F0 -> SetResACK D0F0", "D0D1 -> SetResACK D0D1");
		shadowOf(main).clickMenuItem(R.id.action_engineering);
		assertTrue(MainActivity.engineerMode);
		return next(main, NearSearchListActivity.class);
	}

	private static final String U2_PANEL = "01  " + PANEL + " 1001 01 02 0001 0002";

	/** The group row of this remote, expanded with a tap: its child rows follow it in the list. */
	private static View expand(NearSearchListActivity list, String name) {
		showsAll(list, name);
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.nearSearchListView);
		for (int i = 0; i < rows.getChildCount(); i++)
			if (Host.texts(rows.getChildAt(i)).contains(name)) {
				rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
				Host.runFor(200);
				return rows.getChildAt(i);
			}
		throw new AssertionError(name);
	}

	/** The child row showing this group ID. */
	private static View child(NearSearchListActivity list, String groupID) {
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.nearSearchListView);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView id = (TextView) rows.getChildAt(i).findViewById(R.id.nearSearchChildGroupIDTextView);
			if (id != null && groupID.equals(id.getText().toString()))
				return rows.getChildAt(i);
		}
		throw new AssertionError("no child row " + groupID + " in " + texts(list));
	}

	@Test
	public void nearSearchListsParentsWithTheirGroupsAndSwitchesAGroup() {
		NearSearchListActivity list = openNearSearch(U2_PANEL);
		String children = frame("D515", PANEL);
		assertTrue(children, children.contains("dst=" + PANEL));
		assertEquals(2, count("D514"));
		assertTrue("names not asked after the wait", Host.runUntil(() -> count("D018") == 2, 10000));
		frame("D118", "");
		showsAll(list, "Hall panel", PANEL.toLowerCase(), "Sofa remote", REMOTE.toLowerCase());
		expand(list, "Hall panel");
		showsAll(list, "Living room", "0001", "Hallway", "0002");
		View sw = child(list, "0001").findViewById(R.id.nearSearchChildControlImageView);
		assertEquals(R.drawable.switch_g_on, drawable(sw));
		sw.performClick();
		String off = frame("D03A", "00");
		assertTrue(off, off.contains("pan=0001 ") && off.contains("dst=" + BROADCAST));
		Host.runFor(200);
		assertEquals(R.drawable.switch_g_off, drawable(child(list, "0001").findViewById(R.id.nearSearchChildControlImageView)));
		child(list, "0001").findViewById(R.id.nearSearchChildControlImageView).performClick();
		frame("D03A", "01");
	}

	/** In engineering mode U2 / A5 parents are listed and asked for their children; other group-controlling types are listed as they are; the rest are left out. */
	@Test
	public void nearSearchListsParentKindsByType() {
		NearSearchListActivity list = openNearSearch("03  " + PANEL + " 1001 01 01 0001  ACB8590000000030 00C3 01 01 0004  ACB8590000000031 0006 00 01 0005");
		showsAll(list, "acb8590000000030", PANEL.toLowerCase());
		Host.settle();
		assertEquals(3, main.getNearSearchListItemAdapter().getGroupCount());
		assertFalse(texts(list).contains("acb8590000000031"));
		assertEquals(1, count("D515"));
		frame("D515", PANEL);
	}

	/** Leaving the near search empties its list and ends engineering mode: later parent lists no longer reach it. */
	@Test
	public void leavingNearSearchEndsEngineeringMode() {
		NearSearchListActivity list = openNearSearch(U2_PANEL);
		showsAll(list, PANEL.toLowerCase(), REMOTE.toLowerCase());
		list.findViewById(R.id.nearSearchBackImageView).performClick();
		assertTrue(list.isFinishing());
		assertFalse(MainActivity.engineerMode);
		assertEquals(0, main.getNearSearchListItemAdapter().getGroupCount());
		((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(0).performClick();
		assertTrue(Host.runUntil(() -> count("D514") == 3, 10000));
		Host.settle();
		assertEquals(0, main.getNearSearchListItemAdapter().getGroupCount());
		assertEquals(1, count("D515"));
	}

	// ---------------------------------------------------------------- near search: RF proximity scan

	/** Near search under the group row 0001 of the panel, for the kind at this index of the type menu. */
	private NearSearchGridFragmentActivity openScan(int kind) {
		NearSearchListActivity list = openNearSearch(U2_PANEL);
		expand(list, "Hall panel");
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.nearSearchListView);
		View row = child(list, "0001");
		rows.performItemClick(row, rows.getPositionForView(row), 0);
		AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(kinds.isShowing());
		shadowOf(kinds).clickOnItem(kind);
		NearSearchGridFragmentActivity scan = next(list, NearSearchGridFragmentActivity.class);
		frame("B001", "0001");
		return scan;
	}

	private static View cell(NearSearchGridFragmentActivity scan, String name) {
		showsAll(scan, name);
		ViewGroup grid = (ViewGroup) scan.findViewById(R.id.nearSearchGirdView);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (Host.texts(grid.getChildAt(i)).contains(name))
				return grid.getChildAt(i);
		throw new AssertionError(name);
	}

	@Test
	public void nearSearchScansAGroupForLightsAndIdentifiesOne() {
		NearSearchGridFragmentActivity scan = openScan(2);
		scan.findViewById(R.id.nearSearchAddImageView).performClick();
		frame("B311", "0001010023");
		cell(scan, "Desk lamp");
		cell(scan, "Hall light").findViewById(R.id.singleItemImageView).performClick();
		String identify = frame("D0F0", HALL + "03");
		assertTrue(identify, identify.contains("dst=" + HALL));
	}

	/** The threshold spinner's last entry (255) filters nothing, and a PIR-VR search goes to B1 11 and lists the sensors with their icon. */
	@Test
	public void nearSearchThresholdAndSensorSearch() {
		NearSearchGridFragmentActivity scan = openScan(1);
		Host.gateway().add("B111 -> GetResACK B1C1 02 ACB8590000000040 ACB8590000000041");
		Spinner threshold = (Spinner) scan.findViewById(R.id.set_dBm_Spinner);
		threshold.setSelection(4);
		Host.runFor(200);
		scan.findViewById(R.id.nearSearchAddImageView).performClick();
		frame("B111", "0001FF");
		assertTrue(Host.runUntil(() -> main.getNearSearchGridItemAdapter().getCount() == 2, 10000));
		Host.runFor(200);
		ViewGroup grid = (ViewGroup) scan.findViewById(R.id.nearSearchGirdView);
		assertEquals(R.drawable.single_grid_pir_vr2, drawable(grid.getChildAt(0).findViewById(R.id.singleItemImageView)));
		assertEquals(0, count("B311"));
	}

	/** A long press offers delete: the light is identified, then deleted on the gateway (D0 D1) and leaves the grid. */
	@Test
	public void nearSearchDeletesALight() {
		NearSearchGridFragmentActivity scan = openScan(2);
		scan.findViewById(R.id.nearSearchAddImageView).performClick();
		cell(scan, "Desk lamp").findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		frame("D0F0", LAMP + "03");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String delete = frame("D0D1", LAMP);
		assertTrue(delete, delete.startsWith("SetReq"));
		assertTrue(Host.runUntil(() -> !texts(scan).contains("Desk lamp"), 10000));
		assertTrue(texts(scan).contains("Hall light"));
	}
}
