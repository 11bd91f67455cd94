package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Normal.AudioFxActivity;
import com.bririvel.ui.Normal.SearchGridView.SearchGridFragmentActivity;
import com.bririvel.ui.Normal.SingleNameActivity;
import com.bririvel.ui.RemoteControl.GridView.RemoteParentGridFragmentActivity;
import com.bririvel.ui.UIRegister;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

/** Jobs of the single tab, run from the start against the gateway stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleDeviceJobsTest.AudioCapture.class)
public class SingleDeviceJobsTest {
	/**
	 * LAMP, HALL and BULB are the MACs of the Desk lamp, Hall light and Colour bulb that the
	 * start's list shows; ALL is the broadcast address the app uses as dst for network-wide
	 * requests such as rename, delete and join.
	 */
	static final String LAMP = "ACB8590000000001", HALL = "ACB8590000000002", BULB = "ACB8590000000003", ALL = "FFFFFFFFFFFFFFFF";
	/**
	 * Set by each test's start; every step below reads views, dialogs and strings through it.
	 */
	MainActivity main;

	/** A phone's audio capture: its size range and rate (natives Robolectric leaves empty), and the visualizer linked last. */
	@Implements(Visualizer.class)
	public static class AudioCapture extends ShadowVisualizer {
		/**
		 * The shadow whose listener was set most recently; musicDrivesALight feeds FFT data and
		 * triggers captures through it, and stop() clears it so no test reaches another test's
		 * visualizer.
		 */
		static AudioCapture last;

		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}

		@Override
		@Implementation
		protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate, boolean waveform, boolean fft) {
			// Recorded before delegating, so the test holds the instance the app's listener sits
			// on; super keeps that listener so triggerDataCapture can call it.
			last = this;
			return super.setDataCaptureListener(listener, rate, waveform, fft);
		}
	}

	@After
	public void stop() {
		Host.stop();
		// the app's statics outlive one test in this JVM: back to a fresh start's values
		UIRegister.colorPickerView = null;
		MainActivity.GatewayVersion = null;
		MainActivity.GATEWAY_ENGINEERING_MODE_STATUS = 0;
		AudioCapture.last = null;
	}

	/*************** steps ***************/

	private void start() {
		// Waiting for the bulb's name means the device list and its names have both been drawn
		// before any test taps.
		main = Host.start();
		item("Colour bulb");
	}

	/** The single tab's button: the tab lists the gateway's devices again. */
	private void relist() {
		((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(0).performClick();
		Host.settle();
		first("D01C");
		// The new grid counts as drawn once the bulb shows, so any relisting data must still name
		// it.
		item("Colour bulb");
	}

	private View screen() {
		return main.getWindow().getDecorView();
	}

	/** The grid item (single tab, or the grid given) that shows this name. */
	private View item(String name) {
		return item((GridView) main.findViewById(R.id.singleGirdView), name);
	}

	private View item(GridView grid, String name) {
		// Waits up to 10 s for the text anywhere in the grid; on failure the message lists what
		// the grid showed.
		assertTrue(name + " not in " + Host.texts(grid), Host.runUntil(() -> Host.texts(grid).contains(name), 10000));
		// Matches the name view exactly, so text elsewhere in an item or a partial match does not
		// count and ends in the AssertionError below.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.singleNameTextView)).getText().toString()))
				return grid.getChildAt(i);
		throw new AssertionError(name);
	}

	private static int icon(View item, int id) {
		ImageView image = (ImageView) item.findViewById(id);
		// Compares by the resource a drawable was created from, so tests can assert R.drawable
		// ids; an empty ImageView yields 0, which no generated resource id equals.
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static List<String> shown(Dialog d) {
		return Host.texts(d.getWindow().getDecorView());
	}

	/** The newest dialog on screen that shows this text. */
	private static Dialog dialog(String text) {
		// A one-element array, so the lambda can hand back the dialog it found.
		Dialog[] found = new Dialog[1];
		assertTrue("no dialog shows " + text, Host.runUntil(() -> (found[0] = showing(text)) != null, 10000));
		return found[0];
	}

	private static Dialog showing(String text) {
		List<Dialog> all = ShadowDialog.getShownDialogs();
		// Scans from the newest shown dialog back and skips dismissed ones, so when several
		// dialogs carry the same text (Yes, for instance) the latest is the one pressed.
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).isShowing() && shown(all.get(i)).contains(text))
				return all.get(i);
		return null;
	}

	/**
	 * Only for AlertDialogs; any other Dialog fails the cast.
	 */
	private static void press(Dialog d, int button) {
		((AlertDialog) d).getButton(button).performClick();
	}

	/** A light's control panel, opened with a tap on its icon, once the light's state it asks for has come. */
	private AlertDialog openPanel(String name) {
		item(name).findViewById(R.id.singleItemImageView).performClick();
		// The panel is recognised by the CLOSE text it shows.
		AlertDialog panel = (AlertDialog) dialog(main.getString(R.string.CLOSE));
		Host.settle();
		return panel;
	}

	/** The item menu (a tap on a device's name), choice index. */
	private void config(String name, int index) {
		item(name).findViewById(R.id.singleNameTextView).performClick();
		// The item menu is the dialog that shows the version entry; the tests use index 0 to
		// rename, 1 to delete and 2 for the firmware version.
		shadowOf((AlertDialog) dialog(main.getString(R.string.version))).clickOnItem(index);
	}

	private static void type(EditText field, String text) {
		field.setText(text);
		// The entry is followed by the keyboard's Done action; the panel tests rely on that action
		// to get a frame sent.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** The screen the app started from activity, built as the system would. */
	private static <T extends Activity> T started(Activity from, Class<T> screen) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call to started uses up
		// one launch from that activity.
		assertTrue(screen.getSimpleName(), Host.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		// setup runs the activity through create, start, resume and visible, leaving a screen
		// ready for taps.
		return Robolectric.buildActivity(screen, next[0]).setup().get();
	}

	/**
	 * A U2 panel (00C2, parent group 0201) with one child remote (00C3) in group 0301 on the single tab: the child's
	 * search for the light kind at `index` of its menu (types `types`), run on the search page, answered by `answer`.
	 */
	private SearchGridFragmentActivity searchPage(String kind, int index, String types, String answer) {
		// Drops earlier added lines and received frames, so the sent() checks below see only this
		// search's requests.
		Host.gateway().reset();
		// The dst= on the D515 line ties the child list to the panel alone; the D018 line names
		// the panel and the remote as well as the three lights.
		Host.gateway().add("D514 -> GetResACK D5C4 01  ACB8590000000020 00C2 01 01 0201",
				"D018 -> GetResACK D0C8 05  ACB8590000000001 \"Desk lamp\"  ACB8590000000002 \"Hall light\"  ACB8590000000003 \"Colour bulb\"  "
						+ "ACB8590000000020 \"Wall panel\"  ACB8590000000021 \"Hand remote\"",
				"D515 dst=ACB8590000000020 -> GetResACK D5C5 01  ACB8590000000021 00C3 0201 01 0301",
				"B313 -> GetResACK B3C3 00",
				"B311 with=0301 -> GetResACK B3C1 " + types + " " + answer);
		relist();
		item("Wall panel").findViewById(R.id.singleItemImageView).performClick();
		RemoteParentGridFragmentActivity parent = started(main, RemoteParentGridFragmentActivity.class);
		// Opening the parent page asks the panel for its children, addressed to the panel and
		// carrying its MAC.
		sent("D515", "ACB8590000000020", "ACB8590000000020");
		GridView children = (GridView) parent.findViewById(R.id.remoteParentGirdView);
		item(children, "Hand remote").findViewById(R.id.singleNameTextView).performClick();
		// The child's menu is found by the kind's own text, and the index picks that kind in the
		// list.
		shadowOf((AlertDialog) dialog(kind)).clickOnItem(index);
		// The choice broadcasts B313 with the child's group 0301 followed by the type bytes, e.g.
		// 03010300 for RGB lights.
		sent("B313", ALL, "0301" + types);
		SearchGridFragmentActivity search = started(parent, SearchGridFragmentActivity.class);
		search.findViewById(R.id.pirVRAddImageView).performClick();
		// The add button starts the search with group, types and a trailing FF; the B311 line
		// with=0301 answers only requests whose content starts with that group.
		sent("B311", ALL, "0301" + types + "FF");
		return search;
	}

	/** The frames with this apply id the gateway stand-in received, as it prints them. */
	private static List<String> frames(String id) {
		List<String> out = new ArrayList<String>();
		// Relies on each printed frame putting its type first and its apply id second; ids compare
		// case-insensitively.
		for (String f : Host.gateway().received())
			if (f.split(" ")[1].equalsIgnoreCase(id))
				out.add(f);
		return out;
	}

	/** Waits for the next frame with this apply id after the count given. */
	private static String next(String id, int after) {
		// after counts the frames already seen: next(id, 1) waits for the second frame, as the
		// relist after a close needs.
		assertTrue(id + " not sent", Host.runUntil(() -> frames(id).size() > after, 10000));
		return frames(id).get(after);
	}

	private static String first(String id) {
		return next(id, 0);
	}

	/** The first frame with this apply id, checked for its destination and content (hex). */
	private static String sent(String id, String dst, String content) {
		String f = first(id);
		// Only the first frame of that id is checked, and the suffix match leaves type, seq, pan
		// and src unchecked.
		assertTrue(f, f.endsWith("dst=" + dst + " content=" + content));
		return f;
	}

	private String dbName(String id, int kind) {
		// collate nocase matches the MAC in either hex case; no row yields null, which the
		// deletion test asserts.
		try (Cursor c = main.mainDBManagement.lightDB.getReadableDatabase().rawQuery("select _NAME from LightTable where _IP = ? collate nocase and _APPLY = ?",
				new String[] { id, String.valueOf(kind) })) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/*************** the jobs ***************/

	@Test
	public void listsTheDevicesWithTheirNames() {
		// Host.start without start(), since this test watches the list as it first fills.
		main = Host.start();
		// Waits for each of the six requests the start sends; only that each went out is checked,
		// not their order.
		for (String id : new String[] { "F003", "D514", "F006", "D017", "D01C", "D018" })
			first(id);
		GridView grid = (GridView) main.findViewById(R.id.singleGirdView);
		// The result is not asserted, so on a timeout the assertEquals below reports what the grid
		// showed; the placeholder name must be gone before all three names count as arrived.
		Host.runUntil(() -> Host.texts(grid).size() == 3 && !Host.texts(grid).contains(main.getString(R.string.single_name)), 10000);
		assertEquals(Arrays.asList("Desk lamp", "Hall light", "Colour bulb"), Host.texts(grid));
		assertEquals(R.drawable.single_grid_close, icon(item("Hall light"), R.id.singleItemStatusImageView));
		// The bulb's name is stored with _APPLY 1.
		assertEquals("Colour bulb", dbName(BULB, 1));
	}

	@Test
	public void openingALightChecksItIsAliveAndReadsItsState() {
		start();
		AlertDialog panel = openPanel("Hall light");
		// The alive check D01B, then three state reads, each sent to the hall light with empty
		// content.
		for (String id : new String[] { "D01B", "D01A", "D01E", "D01D" })
			sent(id, HALL, "");
		// the CCT (D0 CE 0DAC) and brightness (D0 CD 3C) replies
		assertTrue(shown(panel).toString(), Host.runUntil(() -> shown(panel).containsAll(Arrays.asList("3500", "60")), 5000));
	}

	@Test
	public void switchesALightOffAndClosingTheListsAgain() {
		start();
		AlertDialog panel = openPanel("Colour bulb");
		panel.findViewById(R.id.ligthingSwitchImageView).performClick();
		// Off is sent as content 00.
		assertTrue(sent("D03A", BULB, "00").contains(" pan=0000 "));
		// The positive button closes the panel; closing lists the tab again (the second D01C) and
		// leaves no picker view behind.
		press(panel, DialogInterface.BUTTON_POSITIVE);
		next("D01C", 1);
		assertNull(UIRegister.colorPickerView);
	}

	@Test
	public void setsBrightness() {
		start();
		AlertDialog panel = openPanel("Desk lamp");
		type((EditText) panel.findViewById(R.id.valueEdit), "40");
		// 40 in hex is 28.
		assertTrue(sent("D00D", LAMP, "28").contains(" pan=0000 "));
	}

	@Test
	public void setsColourTemperatureAndItsFourPresets() {
		start();
		AlertDialog panel = openPanel("Hall light");
		// The panel's D01D read must have gone out before the temperature is typed.
		first("D01D");
		type((EditText) panel.findViewById(R.id.alphaEdit), "3000");
		// 3000 K is 0BB8.
		sent("D00E", HALL, "0BB8");
		// sunrise, noon, sunset, moon: brightness 60/100/60/20 %, 2700/3200/3700/4200 K
		int[] presets = { R.id.sunriseImageView, R.id.noonImageView, R.id.sunsetImageView, R.id.moonImageView };
		String[] sent = { "3C 0A8C", "64 0C80", "3C 0E74", "14 1068" };
		for (int i = 0; i < presets.length; i++) {
			panel.findViewById(presets[i]).performClick();
			// Typing sent no D00D and one D00E, so preset i shows up as D00D number i and D00E
			// number i+1.
			String brightness = next("D00D", i), cct = next("D00E", i + 1);
			// Compares the last byte of the brightness frame with the last two of the temperature
			// frame: sunrise gives 3C (60) and 0A8C (2700).
			assertEquals(sent[i], brightness.substring(brightness.length() - 2) + " " + cct.substring(cct.length() - 4));
		}
	}

	@Test
	public void setsHueAndSaturation() {
		start();
		AlertDialog panel = openPanel("Colour bulb");
		View wheel = panel.findViewById(R.id.hueSatView);
		// the rim at 0°: red, full saturation
		float x = wheel.getWidth() - 8, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(sent("D00A", BULB, "000064").contains(" pan=0000 "));
	}

	@Test
	public void resetsALightToItsDefaultState() {
		start();
		AlertDialog panel = openPanel("Colour bulb");
		// The negative button resets the bulb to its default state: D02A goes to the bulb, then
		// the tab lists again.
		press(panel, DialogInterface.BUTTON_NEGATIVE);
		sent("D02A", BULB, "");
		next("D01C", 1);
	}

	@Test
	public void identifiesADeviceBeforeDeletingAndCancelKeepsIt() {
		start();
		config("Hall light", 1);
		// Choice 1 first sends D0F0 to the hall light with its own MAC and 03, before any deletion
		// question.
		sent("D0F0", HALL, HALL + "03");
		press(dialog(main.getString(R.string.Cancel)), DialogInterface.BUTTON_NEGATIVE);
		Host.runFor(1000);
		assertNull(Host.gateway().find("D0D1"));
		assertTrue(Host.texts(screen()).contains("Hall light"));
	}

	@Test
	public void renamesADevice() {
		start();
		config("Desk lamp", 0);
		// Choice 0 also sends D0F0 before the rename screen opens.
		first("D0F0");
		SingleNameActivity rename = started(main, SingleNameActivity.class);
		assertTrue(Host.texts(rename.getWindow().getDecorView()).contains("Desk lamp"));
		rename.newNameEditText.setText("Reading lamp");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// MAC, length 14, writeUTF "Reading lamp"
		sent("D008", ALL, LAMP + "0E000C52656164696E67206C616D70");
		assertTrue(rename.isFinishing());
		item("Reading lamp");
		assertEquals("Reading lamp", dbName(LAMP, 1));
	}

	@Test
	public void deletesADeviceFromTheNetwork() {
		start();
		// Added before the tap so the delete request gets an acknowledgement.
		Host.gateway().add("D0D1 -> SetResACK D0D1");
		config("Hall light", 1);
		press(dialog(main.getString(R.string.Yes)), DialogInterface.BUTTON_POSITIVE);
		// Delete goes to the broadcast address, with the device's MAC as content.
		sent("D0D1", ALL, HALL);
		// the acknowledgement closes the wait before its 5 s run out
		assertTrue(Host.runUntil(() -> !main.isSingleDeleteLoading && showing(main.getString(R.string.inquire_device_info)) == null, 3000));
		assertFalse(Host.texts(screen()).contains("Hall light"));
		assertNull(dbName(HALL, 1));
	}

	@Test
	public void showsADevicesFirmwareVersion() {
		start();
		// Reply content: 01 02 03 04 01, then the date, build and model strings, each a length
		// byte plus UTF-8.
		Host.gateway().add("DF13 dst=" + BULB + " -> GetResACK DFC3 01 02 03 04 01 '20240101' '1.2.3' 'CB-01'");
		config("Colour bulb", 2);
		sent("DF13", BULB, "");
		AlertDialog version = (AlertDialog) dialog("Model Name: CB-01");
		ListAdapter rows = version.getListView().getAdapter();
		List<Object> all = new ArrayList<Object>();
		for (int i = 0; i < rows.getCount(); i++)
			all.add(rows.getItem(i));
		// The model row comes first although it is last in the reply; HW Version keeps two digits
		// (04) while the other numbers show as plain values.
		assertEquals("[Model Name: CB-01, ZCL Version: 1, Application Version: 2, Stack Version: 3, HW Version: 04, Power Source: 1, "
				+ "Date Code: 20240101, Build ID: 1.2.3]", all.toString());
		assertTrue(Host.runUntil(() -> showing(main.getString(R.string.inquire_device_info)) == null, 3000));
	}

	@Test
	public void permitsJoinAndTheNextListShowsTheNewDevice() {
		start();
		main.findViewById(R.id.addLightTextView).performClick();
		// Permit join goes to the broadcast address with FFFFFFFFFFFFFFFF followed by 0400.
		sent("D001", ALL, "FFFFFFFFFFFFFFFF0400");
		Dialog wait = dialog(main.getString(R.string.send_setting));
		// the join window: the wait closes after 30 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(Host.runUntil(() -> !wait.isShowing(), 5000));
		Host.gateway().reset();
		// Types here are two bytes wide (0003, 0004, 0005); the fourth device, ACB8590000000004 of
		// type 0004, is the one that joined.
		Host.gateway().add("D01C -> GetResACK D0CC 04  ACB8590000000001 0003 01 FFFFFF  ACB8590000000002 0004 02 FFFFFF  "
				+ "ACB8590000000003 0005 01 FF8000  ACB8590000000004 0004 01 FFFFFF");
		relist();
		// It has no name, so it shows the single_name placeholder with the same bicolor icon the
		// older-gateway test expects for the Hall light's type 04.
		assertEquals(R.drawable.single_grid_bicolor, icon(item(main.getString(R.string.single_name)), R.id.singleItemImageView));
	}

	@Test
	public void searchesForLightsOfOneTypeUnderAParentGroup() {
		start();
		// two RGB lights answer the search in one report
		SearchGridFragmentActivity search = searchPage("RGB lights", 4, "0300", "02  ACB8590000000003 01 FF8000  ACB8590000000002 01 00FF00");
		item((GridView) search.findViewById(R.id.pirVRGirdView), "Colour bulb");
		item((GridView) search.findViewById(R.id.pirVRGirdView), "Hall light");
		assertTrue(Host.texts(search.getWindow().getDecorView()).contains("RGB lights"));
	}

	@Test
	public void recycleBinListsRecyclesAndDeletes() {
		start();
		// Two devices in the bin; each record is a MAC, a two-byte type and four further bytes.
		Host.gateway().add("D017 -> GetResACK D0C7 02  ACB8590000000008 0003 65000000  ACB8590000000009 0004 65000100");
		shadowOf(main).clickMenuItem(R.id.action_recycle);
		assertTrue(Host.runUntil(() -> main.findViewById(R.id.recycleGridView) != null, 5000));
		GridView bin = (GridView) main.findViewById(R.id.recycleGridView);
		assertTrue(Host.runUntil(() -> bin.getChildCount() == 2, 10000));
		// recycle the first: D0 07 to the device; 2 s later the bin lists again, the gateway now holding one
		Host.gateway().reset();
		Host.gateway().add("D017 -> GetResACK D0C7 01  ACB8590000000009 0004 65000100");
		bin.getChildAt(0).findViewById(R.id.singleItemImageView).performClick();
		// Confirming the recycle sends D007 to the device, carrying its MAC.
		press(dialog(main.getString(R.string.recycle_title)), DialogInterface.BUTTON_POSITIVE);
		sent("D007", "ACB8590000000008", "ACB8590000000008");
		first("D017");
		assertTrue(Host.runUntil(() -> bin.getChildCount() == 1, 5000));
		// delete the other for good
		bin.getChildAt(0).findViewById(R.id.singleNameTextView).performClick();
		// The delete menu is found by its first entry and item 0 picks that entry; Yes then
		// confirms.
		shadowOf((AlertDialog) dialog(main.getResources().getStringArray(R.array.select_action_for_delete)[0])).clickOnItem(0);
		press(dialog(main.getString(R.string.Yes)), DialogInterface.BUTTON_POSITIVE);
		// D0A7 deletes the device for good, again addressed to it and carrying its MAC.
		sent("D0A7", "ACB8590000000009", "ACB8590000000009");
		assertTrue(Host.runUntil(() -> bin.getChildCount() == 0, 5000));
	}

	@Test
	public void resetsAnUnknownDevice() {
		start();
		// the coordinator knows a device of type 0000: MAC, short address, type, endpoint, status
		Host.gateway().reset();
		Host.gateway().add("F003 -> GetResACK F004 01  ACB8590000000007 1234 0000 01 01");
		relist();
		View unknown = item(main.getString(R.string.single_name));
		// Type 0000 gives the unknown icon; with status 01 the tap offers a reset, while the
		// offline test's 03 offers deletion.
		assertEquals(R.drawable.single_grid_unknown, icon(unknown, R.id.singleItemImageView));
		unknown.findViewById(R.id.singleItemImageView).performClick();
		press(dialog(main.getString(R.string.reset_unknown_content)), DialogInterface.BUTTON_POSITIVE);
		// The reset goes to the broadcast address with the unknown device's MAC.
		sent("DB01", ALL, "ACB8590000000007");
	}

	@Test
	public void musicDrivesALight() {
		start();
		// The panel's neutral button opens the music screen for this light.
		press(openPanel("Desk lamp"), DialogInterface.BUTTON_NEUTRAL);
		AudioFxActivity music = started(main, AudioFxActivity.class);
		assertTrue(Host.texts(music.getWindow().getDecorView()).contains("Desk lamp"));
		Uri song = Uri.parse("content://media/external/audio/media/song.mp3");
		// Registers a 60 s duration for the song's data source so the shadow media player can
		// prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
		music.findViewById(R.id.audioFxSelectImageView).performClick();
		Intent pick = shadowOf(music).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Answers the content pick with the song's URI, as a file picker would.
		shadowOf(music).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
		assertTrue(Host.texts(music.getWindow().getDecorView()).contains("song.mp3"));
		// loud bins (10 + 0i, magnitude 100) in every capture; only every 10th capture drives the light
		AudioCapture.last.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getFft(byte[] fft) {
				for (int i = 0; i < fft.length; i += 100)
					fft[i] = 10;
				return Visualizer.SUCCESS;
			}
		});
		// Nine captures, then 500 ms, and no brightness frame may have gone out.
		for (int i = 0; i < 9; i++)
			AudioCapture.last.triggerDataCapture();
		Host.runFor(500);
		assertNull(Host.gateway().find("D00D"));
		AudioCapture.last.triggerDataCapture();
		// The tenth capture sets the lamp to 64, that is 100.
		sent("D00D", LAMP, "64");
	}

	/*************** the rules they rest on ***************/

	@Test
	public void aRefusedOrOfflineAliveCheckMarksTheLightOfflineAndOpensNoPanel() {
		start();
		// The hall light's alive check is refused (NAK), and the bulb's is acknowledged with 03
		// 000000; both must end with the offline status icon.
		Host.gateway().add("D01B dst=" + HALL + " -> GetResNAK D0CB", "D01B dst=" + BULB + " -> GetResACK D0CB 03 000000");
		for (String name : new String[] { "Hall light", "Colour bulb" }) {
			item(name).findViewById(R.id.singleItemImageView).performClick();
			assertTrue(name, Host.runUntil(() -> icon(item(name), R.id.singleItemStatusImageView) == R.drawable.single_grid_offine, 5000));
		}
		// Half a second more: no panel appeared and no D01A state read followed either check.
		Host.runFor(500);
		assertNull(UIRegister.colorPickerView);
		assertNull(Host.gateway().find("D01A"));
	}

	@Test
	public void anOfflineUnknownDeviceIsOfferedDeletionAndARefusalStillEndsTheWait() {
		start();
		Host.gateway().reset();
		// Status 03 in place of 01, so the tap offers deletion; the delete itself is refused
		// (NAK).
		Host.gateway().add("F003 -> GetResACK F004 01  ACB8590000000007 1234 0000 01 03", "D0D1 -> SetResNAK D0D1");
		relist();
		item(main.getString(R.string.single_name)).findViewById(R.id.singleItemImageView).performClick();
		press(dialog(main.getString(R.string.delete_warning_title)), DialogInterface.BUTTON_POSITIVE);
		sent("D0D1", ALL, "ACB8590000000007");
		// The offline device gets no reset request.
		assertNull(Host.gateway().find("DB01"));
		// The NAK still clears the loading flag and closes the inquiry wait within 3 s.
		assertTrue(Host.runUntil(() -> !main.isSingleDeleteLoading && showing(main.getString(R.string.inquire_device_info)) == null, 3000));
		assertFalse(Host.texts(screen()).contains(main.getString(R.string.single_name)));
	}

	@Test
	public void aNameLongerThan30BytesIsRefused() {
		start();
		config("Desk lamp", 0);
		SingleNameActivity rename = started(main, SingleNameActivity.class);
		// the field has the focus, as on a device (Robolectric keeps Activity.getCurrentFocus apart)
		shadowOf(rename).setCurrentFocus(rename.newNameEditText);
		// writeUTF adds 2 length bytes: 29 characters make 31 bytes, 28 make 30
		rename.newNameEditText.setText("abcdefghijklmnopqrstuvwxyzabc");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// The refusal shows as the rename_warning dialog; no D008 follows and the screen stays
		// open.
		dialog(rename.getString(R.string.rename_warning));
		Host.runFor(500);
		assertNull(Host.gateway().find("D008"));
		assertFalse(rename.isFinishing());
		rename.newNameEditText.setText("abcdefghijklmnopqrstuvwxyzab");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// The 28-character name makes a length byte of 1E (30), followed by 001C, the 28 that
		// writeUTF counts.
		assertTrue(first("D008").contains("content=" + LAMP + "1E001C"));
		assertTrue(rename.isFinishing());
	}

	@Test
	public void typedBrightnessIsLimitedTo100AndAnEmptyEntryIsIgnored() {
		start();
		EditText brightness = (EditText) openPanel("Desk lamp").findViewById(R.id.valueEdit);
		type(brightness, "150");
		// 150 is sent as 64 (100), and the field is rewritten to 100.
		sent("D00D", LAMP, "64");
		assertEquals("100", brightness.getText().toString());
		type(brightness, "");
		Host.runFor(500);
		// The empty entry sends nothing, so the count of D00D frames stays at one.
		assertEquals(1, frames("D00D").size());
	}

	@Test
	public void typedTemperatureAboveTheScaleIsSentAsItsTop() {
		start();
		AlertDialog panel = openPanel("Hall light");
		first("D01D");
		type((EditText) panel.findViewById(R.id.alphaEdit), "6000");
		// the scale ends at 5000 K (1388), not the 6000 K typed (1770)
		sent("D00E", HALL, "1388");
	}

	@Test
	public void aDimmableLightOnTheSearchPageOpensAPickerWithoutTemperature() {
		start();
		// the child remote searches dimmable lights (0100) and the desk lamp answers
		SearchGridFragmentActivity search = searchPage("Dimmable lights", 2, "0100", "01  ACB8590000000001 01 FFFFFF");
		GridView found = (GridView) search.findViewById(R.id.pirVRGirdView);
		item(found, "Desk lamp");
		// the search's 10 s wait ends before the tap
		Dialog wait = dialog(search.getString(R.string.inquire_device_status));
		// idleFor jumps the main looper 10 s ahead so the wait's timer fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(Host.runUntil(() -> !wait.isShowing(), 5000));
		item(found, "Desk lamp").findViewById(R.id.singleItemImageView).performClick();
		// A tap on the found lamp starts with its alive check.
		sent("D01B", LAMP, "");
		dialog(main.getString(R.string.CLOSE));
		// a single-colour picker: brightness only, no temperature row
		assertEquals(View.GONE, UIRegister.colorPickerView.findViewById(R.id.alphaLinearLayout).getVisibility());
	}

	@Test
	public void anOlderGatewaysListIsReadWithOneByteTypes() {
		start();
		Host.gateway().reset();
		// DF11's reply carries 0.9.0 as its version; the list that follows uses one-byte types 04
		// and 05 where newer lists have 0004 and 0005.
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20170101' '0.9.0'",
				"D01C -> GetResACK D0CC 02  ACB8590000000002 04 02 FFFFFF  ACB8590000000003 05 01 FF8000");
		shadowOf(main).clickMenuItem(R.id.action_version);
		first("DF11");
		// GatewayVersion is a static, which stop() sets back to null.
		assertTrue(Host.runUntil(() -> "0.9.0".equals(MainActivity.GatewayVersion), 5000));
		relist();
		// The one-byte types map to the same icons as two-byte ones: 04 bicolor, 05 tricolor.
		assertEquals(R.drawable.single_grid_bicolor, icon(item("Hall light"), R.id.singleItemImageView));
		assertEquals(R.drawable.single_grid_tricolor, icon(item("Colour bulb"), R.id.singleItemImageView));
	}

	@Test
	public void coordinatorAndParentListsFillTheGridButLeaveOutVrSensors() {
		start();
		Host.gateway().reset();
		// coordinator: a wall switch (0007) and a lux VR sensor (001F); parents: an A6 remote (00C6) with groups 0401, 0402
		Host.gateway().add("F003 -> GetResACK F004 02  ACB8590000000030 0001 0007 01 01  ACB8590000000031 0002 001F 01 01",
				"D514 -> GetResACK D5C4 01  ACB8590000000032 00C6 01 02 0401 0402",
				"D018 -> GetResACK D0C8 06  ACB8590000000001 \"Desk lamp\"  ACB8590000000002 \"Hall light\"  ACB8590000000003 \"Colour bulb\"  "
						+ "ACB8590000000030 \"Door switch\"  ACB8590000000031 \"VR lux\"  ACB8590000000032 \"Scene remote\"");
		relist();
		assertEquals(R.drawable.single_grid_wallswitch, icon(item("Door switch"), R.id.singleItemImageView));
		assertEquals(R.drawable.single_grid_remote_parent_a6, icon(item("Scene remote"), R.id.singleItemImageView));
		// The VR sensor is named by D018 yet must not appear on the screen.
		assertFalse(Host.texts(screen()).contains("VR lux"));
	}

	@Test
	public void inEngineeringModeALongPressRecyclesTheDevice() {
		start();
		// Added before the switch, so a DA06 whose content starts with 01 is acknowledged.
		Host.gateway().add("DA06 with=01 -> SetResACK DA06 01");
		shadowOf(main).clickMenuItem(R.id.action_engineering_mode);
		// The mode dialog is found by its second state string, and item 1 is sent as DA06 01.
		shadowOf((AlertDialog) dialog(main.getResources().getStringArray(R.array.main_switch_state)[1])).clickOnItem(1);
		sent("DA06", ALL, "01");
		// The acknowledgement sets the static status to 1, which stop() resets.
		assertTrue(Host.runUntil(() -> MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 1, 5000));
		item("Desk lamp").findViewById(R.id.singleItemImageView).performLongClick();
		press(dialog(main.getString(R.string.Yes)), DialogInterface.BUTTON_POSITIVE);
		// With the mode on, a long press and Yes send D007 to the lamp carrying its MAC.
		sent("D007", LAMP, LAMP);
	}

	@Test
	public void resetToDefaultIsOfferedOnlyForAcb859Devices() {
		start();
		Host.gateway().reset();
		// The second MAC lacks the ACB859 prefix; the D01B line names no dst, so it answers every
		// alive check and both panels can open.
		Host.gateway().add("D01C -> GetResACK D0CC 02  ACB8590000000003 0005 01 FF8000  0011223344556677 0003 01 FFFFFF",
				"D018 -> GetResACK D0C8 02  ACB8590000000003 \"Colour bulb\"  0011223344556677 \"Other lamp\"",
				"D01B -> GetResACK D0CB 01 FFFFFF");
		relist();
		AlertDialog panel = openPanel("Other lamp");
		// Not VISIBLE covers both GONE and INVISIBLE; the set_default text must also be absent
		// from the panel.
		assertNotEquals(View.VISIBLE, panel.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shown(panel).contains(main.getString(R.string.set_default)));
	}
}
