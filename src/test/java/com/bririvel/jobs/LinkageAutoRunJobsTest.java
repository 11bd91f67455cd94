package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bririvel.Gateway;
import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Linkages (tab 5) and auto-run scenarios (tab 7): each from the start
 * through its screens to the frames the gateway stand-in receives and what the app then shows; then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageAutoRunJobsTest {
	/** Linkages 0001 (on) and 0002 (off); PIR sensor ..11 and lux sensor ..21; 0001 links the PIR sensor (type 01) to the desk lamp. */
	static final String[] LINKAGES = { "D411 -> GetResACK D4C1 02  0001 01  0002 00", "D418 -> GetResACK D4C8 02  0001 \"Hall motion\"  0002 \"Dusk\"",
			"D013 -> GetResACK D0C3 01  ACB8590000000011 01", "D015 -> GetResACK D0C5 01  ACB8590000000021 01",
			"D412 with=0001 -> GetResACK D4C2 ACB8590000000011 01 01 ACB8590000000001" };
	/** Auto-runs 0001 (built in; on, every 5 s) and 0002 (off, every 10 s, runs scenario 0101). */
	static final String[] AUTORUNS = { "D611 -> GetResACK D6C1 02  0001 01 05  0002 00 0A", "D618 -> GetResACK D6C8 02  0001 \"Party\"  0002 \"Away\"", "D612 with=0002 -> GetResACK D6C2 01 0101" };
	/**
	 * Set by tab(); next, menu, assertDialog and the name checks read it.
	 */
	MainActivity main;

	@After
	public void stop() {
		Host.stop();
	}

	// ---------------------------------------------------------------- linkages

	@Test
	public void listLinkages() {
		// The replaced D411 reply lists a third linkage, 0003 with state 02, which D418 does not
		// name, so its tile shows "Default".
		tab(4, "Dusk", with(LINKAGES, "D411 -> GetResACK D4C1 03  0001 01  0002 00  0003 02"));
		assertNotNull(Host.sent("D411"));
		assertNotNull(Host.sent("D418"));
		ViewGroup grid = main.findViewById(R.id.linkageGridView);
		assertEquals(Arrays.asList("Hall motion", "Dusk", "Default"), names(grid));
		assertEquals(R.drawable.switch_on, image(tile(grid, "Hall motion"), R.id.switchImageView));
		assertEquals(R.drawable.switch_off, image(tile(grid, "Dusk"), R.id.switchImageView));
		// State 02 shows the failed switch image and disables the switch, so it cannot be tapped.
		assertEquals(R.drawable.switch_fail, image(tile(grid, "Default"), R.id.switchImageView));
		assertFalse(tile(grid, "Default").findViewById(R.id.switchImageView).isEnabled());
	}

	@Test
	public void createLinkageWithPirSensor() {
		tab(4, "Dusk", LINKAGES);
		main.findViewById(R.id.addLightTextView).performClick();
		// The sensor screen opens on the lux sensors, listed from the D015 reply (sensor ..21).
		Activity sensors = next(main);
		assertNotNull(Host.sent("D015"));
		assertTrue(Host.runUntil(() -> Host.texts(screen(sensors)).contains("acb8590000000021"), 10000));
		assertTrue(Host.texts(screen(sensors)).contains(main.getString(R.string.LUX_Sensor)));
		// the tap on the "PIR Sensor" tab (Robolectric's TabHost keeps the tab views off the TabWidget)
		((FragmentTabHost) sensors.findViewById(android.R.id.tabhost)).setCurrentTabByTag("PIR Sensor");
		// Changing tabs asks D013 for the PIR sensors, and the list then shows only those.
		assertNotNull(Host.sent("D013"));
		assertTrue(Host.runUntil(() -> Host.texts(screen(sensors)).contains("acb8590000000011"), 10000));
		assertTrue(Host.texts(screen(sensors)).contains(main.getString(R.string.PIR_Sensor)));
		assertFalse(Host.texts(screen(sensors)).contains("acb8590000000021"));
		tick(sensors, R.id.linkageSelectListView, "acb8590000000011", R.id.linkageSelectCheckImageView);
		sensors.findViewById(R.id.nextLinkageImageView).performClick();
		// Only a sensor ticked lets "next" open the light screen; emptyChoicesAreRefused shows the
		// refusal.
		Activity lights = next(sensors);
		assertTrue(Host.runUntil(() -> Host.texts(screen(lights)).contains("Colour bulb"), 10000));
		tick(lights, R.id.linkageLightSelectListView, "Desk lamp", R.id.linkageSelectCheckImageView);
		tick(lights, R.id.linkageLightSelectListView, "Colour bulb", R.id.linkageSelectCheckImageView);
		// Swapped before saving so the list asked for after the save reports three linkages,
		// checked at the end.
		gatewayNow(with(LINKAGES, "D411 -> GetResACK D4C1 03  0001 01  0002 00  0003 01"));
		lights.findViewById(R.id.saveLinkageLightImageView).performClick();
		Gateway.Frame add = Host.sent("D401");
		assertEquals("SetReq", add.type());
		// the sensor, its type (1 PIR), 2 lights
		assertEquals("ACB8590000000011" + "01" + "02" + "ACB8590000000001" + "ACB8590000000003", hex(add.content));
		// The light screen finishes itself once the add is sent; the sensor screen stays until
		// cancelled.
		assertTrue(Host.runUntil(lights::isFinishing, 5000));
		sensors.findViewById(R.id.cancelLinkageImageView).performClick();
		assertTrue(sensors.isFinishing());
		// MainActivity asks for the list again and shows the new linkage as a third tile.
		assertTrue(Host.runUntil(() -> names(main.findViewById(R.id.linkageGridView)).size() == 3, 10000));
	}

	@Test
	public void editLinkageMembers() {
		tab(4, "Dusk", LINKAGES);
		// Entry 0 of a linkage's menu opens its members, asking D412 for linkage 0001 and D01C for
		// the lights.
		Activity edit = menu(main.findViewById(R.id.linkageGridView), "Hall motion", 0);
		assertEquals("0001", hex(Host.sent("D412").content));
		assertNotNull(Host.sent("D01C"));
		ListView list = edit.findViewById(R.id.linkageMemberModifyListView);
		assertTrue(Host.runUntil(() -> Host.texts(list).contains("Colour bulb"), 10000));
		assertEquals("Hall motion", ((TextView) edit.findViewById(R.id.linkageNameModifyTextView)).getText().toString());
		// The D412 reply names ..01, the desk lamp, so it starts ticked and the colour bulb does
		// not.
		assertEquals(R.drawable.click_on, image(tile(list, "Desk lamp"), R.id.groupSelectCheckImageView));
		assertEquals(R.drawable.click_off, image(tile(list, "Colour bulb"), R.id.groupSelectCheckImageView));
		// Each tap flips a tick: the desk lamp is taken off and the colour bulb put on.
		tick(edit, R.id.linkageMemberModifyListView, "Desk lamp", R.id.groupSelectCheckImageView);
		tick(edit, R.id.linkageMemberModifyListView, "Colour bulb", R.id.groupSelectCheckImageView);
		edit.findViewById(R.id.linkageMemberModifyISaveImageView).performClick();
		// the linkage, its sensor and the sensor's type from the member report, 1 light
		assertEquals("0001" + "ACB8590000000011" + "01" + "01" + "ACB8590000000003", hex(Host.sent("D403").content));
		// The first D411 came when the tab opened, so a second one shows the list was asked for
		// again after the save.
		assertTrue(Host.runUntil(() -> edit.isFinishing() && count("D411") == 2, 5000));
	}

	@Test
	public void switchRenameAndDeleteLinkage() {
		tab(4, "Dusk", LINKAGES);
		ViewGroup grid = main.findViewById(R.id.linkageGridView);
		// The gateway will now report 0002 as on; gatewayNow also zeroes the D411 count used
		// below.
		gatewayNow(with(LINKAGES, "D411 -> GetResACK D4C1 02  0001 01  0002 01"));
		tile(grid, "Dusk").findViewById(R.id.switchImageView).performClick();
		Gateway.Frame on = Host.sent("D40A");
		// pan carries the linkage id, dst eight FF bytes, and the content the new state, 01.
		assertEquals("0002 FFFFFFFFFFFFFFFF 01", hex(on.pan) + " " + hex(on.dst) + " " + hex(on.content));
		assertTrue(Host.runUntil(() -> count("D411") == 1 && image(tile(grid, "Dusk"), R.id.switchImageView) == R.drawable.switch_on, 5000));

		// Entry 1 of the menu opens the rename screen.
		Activity rename = menu(grid, "Hall motion", 1);
		((EditText) rename.findViewById(R.id.newNameEditText)).setText("Stairs");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// The new name in writeUTF form, 0006 and its six bytes, preceded by their total, 08 (2 +
		// 6).
		assertEquals("0001" + "08" + "0006537461697273", hex(Host.sent("D408").content));
		// Unlike the member screens the rename screen closes at once, before the list is asked for
		// again.
		assertTrue(rename.isFinishing());
		// One D411 after the switch, a second after the rename.
		assertTrue(Host.runUntil(() -> count("D411") == 2, 5000));
		assertEquals(Arrays.asList("Stairs", "Dusk"), names(grid));
		// The app's temp DB now holds the new name for linkage 0001.
		assertEquals("Stairs", main.getNameFormTempDB("0001", 5));

		// Entry 2 deletes after the confirmation dialog's positive button.
		confirmDelete(grid, "Dusk", 2);
		assertEquals("0002", hex(Host.sent("D4D1").content));
		assertEquals(Arrays.asList("Stairs"), names(grid));
		// A deleted linkage's id falls back to the name "Default".
		assertEquals("Default", main.getNameFormTempDB("0002", 5));
	}

	// ---------------------------------------------------------------- auto-runs

	@Test
	public void listAutoRuns() {
		tab(5, "Away", AUTORUNS);
		assertNotNull(Host.sent("D611"));
		assertNotNull(Host.sent("D618"));
		ViewGroup grid = main.findViewById(R.id.autoRunScenarioGridView);
		assertEquals(Arrays.asList("Party", "Away"), names(grid));
		// The D611 reply's states 01 and 00 show as on and off.
		assertEquals(R.drawable.switch_on, image(tile(grid, "Party"), R.id.switchImageView));
		assertEquals(R.drawable.switch_off, image(tile(grid, "Away"), R.id.switchImageView));
		// listed afresh each time the tab opens: an auto-run the gateway no longer has is gone
		tabBar(2);
		// Leaving the tab first lets tabBar(5) open it again and ask afresh with the new reply.
		gatewayNow(with(AUTORUNS, "D611 -> GetResACK D6C1 01  0001 01 05"));
		tabBar(5);
		// D618, the names, was asked again after the reset, and only Party remains.
		assertTrue(Host.runUntil(() -> count("D618") == 1, 5000));
		assertEquals(Arrays.asList("Party"), names(main.findViewById(R.id.autoRunScenarioGridView)));
	}

	@Test
	public void createAutoRunAndEditItsMembers() {
		tab(5, "Away", AUTORUNS);
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = next(main);
		// The create screen asks three inquiries for the scenarios it offers.
		assertNotNull(Host.sent("D211"));
		assertNotNull(Host.sent("D214"));
		assertNotNull(Host.sent("D218"));
		assertTrue(Host.runUntil(() -> Host.texts(screen(create)).contains("0102"), 10000));
		// Two scenarios ticked, 0101 and 0102.
		tick(create, R.id.autoRunScenarioSelectListView, "0101", R.id.autoRunScenarioSelectCheckImageView);
		tick(create, R.id.autoRunScenarioSelectListView, "0102", R.id.autoRunScenarioSelectCheckImageView);
		// Swapped so the list asked after the save reports three auto-runs.
		gatewayNow(with(AUTORUNS, "D611 -> GetResACK D6C1 03  0001 01 05  0002 00 0A  0003 00 05"));
		create.findViewById(R.id.autoRunScenarioSelectSaveImageView).performClick();
		// The count of scenarios, 02, then their ids.
		assertEquals("02" + "0101" + "0102", hex(Host.sent("D601").content));
		assertTrue(Host.runUntil(() -> create.isFinishing() && names(main.findViewById(R.id.autoRunScenarioGridView)).size() == 3, 5000));

		// Entry 0 of an auto-run's menu opens its members, asking D612 for auto-run 0002.
		Activity edit = menu(main.findViewById(R.id.autoRunScenarioGridView), "Away", 0);
		assertEquals("0002", hex(Host.sent("D612").content));
		ListView list = edit.findViewById(R.id.autoRunScenarioMemberModifyListView);
		assertTrue(Host.runUntil(() -> Host.texts(list).contains("0102"), 10000));
		// The D612 reply lists 0101 only, so it starts ticked and 0102 does not.
		assertEquals(R.drawable.click_on, image(tile(list, "0101"), R.id.autoRunScenarioSelectCheckImageView));
		assertEquals(R.drawable.click_off, image(tile(list, "0102"), R.id.autoRunScenarioSelectCheckImageView));
		tick(edit, R.id.autoRunScenarioMemberModifyListView, "0101", R.id.autoRunScenarioSelectCheckImageView);
		tick(edit, R.id.autoRunScenarioMemberModifyListView, "0102", R.id.autoRunScenarioSelectCheckImageView);
		edit.findViewById(R.id.autoRunScenarioMemberModifySaveImageView).performClick();
		// After swapping the ticks: auto-run 0002, one scenario, 0102.
		assertEquals("0002" + "01" + "0102", hex(Host.sent("D603").content));
		assertTrue(Host.runUntil(edit::isFinishing, 5000));
	}

	@Test
	public void switchRunRenameAndDeleteAutoRun() {
		tab(5, "Away", AUTORUNS);
		ViewGroup grid = main.findViewById(R.id.autoRunScenarioGridView);
		// The gateway will now report Away (0002) as on.
		gatewayNow(with(AUTORUNS, "D611 -> GetResACK D6C1 02  0001 01 05  0002 01 0A"));
		tile(grid, "Away").findViewById(R.id.switchImageView).performClick();
		Gateway.Frame on = Host.sent("D60B");
		assertEquals("0002 FFFFFFFFFFFFFFFF 01", hex(on.pan) + " " + hex(on.dst) + " " + hex(on.content));
		assertTrue(Host.runUntil(() -> count("D611") == 1 && image(tile(grid, "Away"), R.id.switchImageView) == R.drawable.switch_on, 5000));

		// Entry 1 of the menu is the run interval dialog.
		Dialog run = interval(grid, "Away");
		NumberPicker seconds = run.findViewById(R.id.autoNumberPicker);
		// The picker starts at the interval from the D611 reply, 0A = 10 seconds.
		assertEquals(10, seconds.getValue());
		seconds.setValue(30);
		run.findViewById(R.id.auto_ok_Button).performClick();
		Gateway.Frame implement = Host.sent("D60A");
		// The chosen 30 seconds is sent as one byte, 1E, with the auto-run id as pan.
		assertEquals("0002 FFFFFFFFFFFFFFFF 1E", hex(implement.pan) + " " + hex(implement.dst) + " " + hex(implement.content));
		assertFalse(run.isShowing());

		// Entry 2 renames an auto-run that is not built in.
		Activity rename = menu(grid, "Away", 2);
		((EditText) rename.findViewById(R.id.newNameEditText)).setText("Night");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// The name's writeUTF form, 0005 and five bytes, after their total, 07 (2 + 5).
		assertEquals("0002" + "07" + "00054E69676874", hex(Host.sent("D608").content));
		assertTrue(Host.runUntil(() -> names(grid).equals(Arrays.asList("Party", "Night")), 5000));
		assertEquals("Night", main.getNameFormTempDB("0002", 7));

		// Only 0001 will be reported, so the list after the delete holds Party alone.
		gatewayNow("D611 -> GetResACK D6C1 01  0001 01 05");
		// Entry 3 is delete; the built-in auto-run's menu has no such entry.
		confirmDelete(grid, "Night", 3);
		assertEquals("0002", hex(Host.sent("D6D1").content));
		assertEquals(Arrays.asList("Party"), names(grid));
		// As with linkages, a deleted id falls back to "Default".
		assertEquals("Default", main.getNameFormTempDB("0002", 7));
	}

	// ---------------------------------------------------------------- rules

	/** Full grids refuse a new linkage (8) or auto-run (6); an auto-run runs at most 8 scenarios. */
	@Test
	public void limits() {
		// Eight linkages with no D418 reply, so every tile shows "Default"; that fills the grid.
		tab(4, "Default", "D411 -> GetResACK D4C1 08  0001 01  0002 01  0003 01  0004 01  0005 01  0006 01  0007 01  0008 01");
		main.findViewById(R.id.addLightTextView).performClick();
		// The over-limit dialog comes instead of the sensor screen.
		assertDialog(R.string.over_limit_title);
		assertNull(shadowOf(main).getNextStartedActivity());

		// Six auto-runs fill the auto-run grid the same way.
		gatewayNow("D611 -> GetResACK D6C1 06  0001 01 05  0002 01 05  0003 01 05  0004 01 05  0005 01 05  0006 01 05");
		tabBar(5);
		assertTrue(Host.runUntil(() -> names(main.findViewById(R.id.autoRunScenarioGridView)).size() == 6, 10000));
		main.findViewById(R.id.addLightTextView).performClick();
		assertDialog(R.string.over_limit_title);
		assertNull(shadowOf(main).getNextStartedActivity());

		// No auto-runs now, so adding is allowed, but nine scenarios are offered, one more than an
		// auto-run takes.
		gatewayNow("D611 -> GetResACK D6C1 00", "D211 -> GetResACK D2C1 09  0101 02 01  0102 02 01  0103 02 01  0104 02 01  0105 02 01  0106 02 01  0107 02 01  0108 02 01  0109 02 01");
		tabBar(5);
		assertTrue(Host.runUntil(() -> count("D611") == 1 && names(main.findViewById(R.id.autoRunScenarioGridView)).isEmpty(), 10000));
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = next(main);
		ListView list = create.findViewById(R.id.autoRunScenarioSelectListView);
		assertTrue(Host.runUntil(() -> list.getCount() == 9, 10000));
		for (int i = 0; i < 9; i++) {
			// Only rows on screen are children of the ListView, so each row is scrolled into view
			// before tile looks for it.
			list.setSelection(i);
			Host.runFor(40);
			// %04d turns 101 + i into the ids 0101 to 0109.
			tick(create, R.id.autoRunScenarioSelectListView, String.format("%04d", 101 + i), R.id.autoRunScenarioSelectCheckImageView);
		}
		// Nine ticks exceed the limit of 8: the over-limit dialog shows, no D601 is sent and the
		// screen stays open.
		create.findViewById(R.id.autoRunScenarioSelectSaveImageView).performClick();
		assertDialog(R.string.over_limit_title);
		assertNull(Host.gateway().find("D601"));
		assertFalse(create.isFinishing());
	}

	/** With nothing chosen no screen follows and nothing is sent; lights that are offline (3) or failed (0) cannot be chosen. */
	@Test
	public void emptyChoicesAreRefused() {
		tab(4, "Dusk", LINKAGES);
		Activity edit = menu(main.findViewById(R.id.linkageGridView), "Hall motion", 0);
		assertTrue(Host.runUntil(() -> Host.texts(edit.findViewById(R.id.linkageMemberModifyListView)).contains("Colour bulb"), 10000));
		// Unticking the only member leaves none chosen.
		tick(edit, R.id.linkageMemberModifyListView, "Desk lamp", R.id.groupSelectCheckImageView);
		edit.findViewById(R.id.linkageMemberModifyISaveImageView).performClick();
		assertDialog(R.string.without_select_title);
		assertNull(Host.gateway().find("D403"));
		// Back returns to MainActivity for the add below.
		edit.findViewById(R.id.linkageMemberModifyBackImageView).performClick();

		main.findViewById(R.id.addLightTextView).performClick();
		Activity sensors = next(main);
		assertTrue(Host.runUntil(() -> Host.texts(screen(sensors)).contains("acb8590000000021"), 10000));
		// "Next" with no sensor ticked shows the refusal and starts no screen.
		sensors.findViewById(R.id.nextLinkageImageView).performClick();
		assertDialog(R.string.without_select_title);
		assertNull(shadowOf(sensors).getNextStartedActivity());

		tick(sensors, R.id.linkageSelectListView, "acb8590000000021", R.id.linkageSelectCheckImageView);
		// States per light: 03 for the desk lamp, 00 for the hall light, 01 for the colour bulb.
		gatewayNow("D01C -> GetResACK D0CC 03  ACB8590000000001 0003 03 FFFFFF  ACB8590000000002 0004 00 FFFFFF  ACB8590000000003 0005 01 FF8000");
		sensors.findViewById(R.id.nextLinkageImageView).performClick();
		Activity lights = next(sensors);
		ListView list = lights.findViewById(R.id.linkageLightSelectListView);
		assertTrue(Host.runUntil(() -> Host.texts(list).contains("Colour bulb"), 10000));
		// The offline and failed lights show their own images instead of a tick box.
		assertEquals(R.drawable.click_offline, image(tile(list, "Desk lamp"), R.id.linkageSelectCheckImageView));
		assertEquals(R.drawable.click_fail, image(tile(list, "Hall light"), R.id.linkageSelectCheckImageView));
		// Taps on those lights choose nothing, so saving is refused and nothing is sent.
		tick(lights, R.id.linkageLightSelectListView, "Desk lamp", R.id.linkageSelectCheckImageView);
		tick(lights, R.id.linkageLightSelectListView, "Hall light", R.id.linkageSelectCheckImageView);
		lights.findViewById(R.id.saveLinkageLightImageView).performClick();
		assertDialog(R.string.without_select_title);
		assertNull(Host.gateway().find("D401"));
		assertFalse(lights.isFinishing());

		// The auto-run tab refuses a save with no scenario ticked the same way.
		tabBar(5);
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = next(main);
		assertTrue(Host.runUntil(() -> Host.texts(screen(create)).contains("0102"), 10000));
		create.findViewById(R.id.autoRunScenarioSelectSaveImageView).performClick();
		assertDialog(R.string.without_select_title);
		assertNull(Host.gateway().find("D601"));
	}

	/** A name may take 30 bytes as the gateway stores it (writeUTF: 2 + 28 characters); a longer one is refused and not sent. */
	@Test
	public void renamesRefuseNamesOver30Bytes() {
		tab(4, "Dusk", LINKAGES);
		Activity rename = menu(main.findViewById(R.id.linkageGridView), "Dusk", 1);
		EditText name = rename.findViewById(R.id.newNameEditText);
		// the name field has the focus, as on a device (Robolectric's activity reports only a focus it is given)
		shadowOf(rename).setCurrentFocus(name);
		// 29 characters, so writeUTF takes 31 bytes, one over the limit: a warning, nothing sent,
		// the screen stays.
		name.setText("Back garden from dusk to 11pm");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		assertDialog(R.string.warning);
		assertNull(Host.gateway().find("D408"));
		assertFalse(rename.isFinishing());
		// 28 characters give exactly 30 bytes, which is accepted.
		name.setText("Back garden from dusk to 6am");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// Length byte 1E (30), then writeUTF's own length 001C (28).
		assertEquals("0002" + "1E" + "001C", hex(Host.sent("D408").content).substring(0, 10));
		assertTrue(rename.isFinishing());
	}

	/** The built-in auto-run (0001) offers only members and interval; cancelling the interval sends nothing. */
	@Test
	public void builtInAutoRunCanNotBeRenamedOrDeleted() {
		tab(5, "Away", AUTORUNS);
		ViewGroup grid = main.findViewById(R.id.autoRunScenarioGridView);
		// A user auto-run's menu has four entries: members, interval, rename, delete.
		tile(grid, "Away").findViewById(R.id.singleNameTextView).performClick();
		assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The built-in auto-run's menu has two, members and interval.
		tile(grid, "Party").findViewById(R.id.singleNameTextView).performClick();
		assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Dialog run = interval(grid, "Party");
		// 5 seconds, from the 05 in the D611 reply for 0001.
		assertEquals(5, ((NumberPicker) run.findViewById(R.id.autoNumberPicker)).getValue());
		run.findViewById(R.id.auto_cancel_Button).performClick();
		Host.runFor(300);
		assertFalse(run.isShowing());
		// Cancelling closes the dialog and sends no D60A.
		assertNull(Host.gateway().find("D60A"));
	}

	/** Choices stay made when the list comes again (a repeated scenario report) or scrolls (lights). */
	@Test
	public void ticksSurviveARepeatedListAndScrolling() {
		tab(5, "Away", AUTORUNS);
		Activity edit = menu(main.findViewById(R.id.autoRunScenarioGridView), "Away", 0);
		assertTrue(Host.runUntil(() -> Host.texts(edit.findViewById(R.id.autoRunScenarioMemberModifyListView)).contains("0102"), 10000));
		// 0101 is ticked from the D612 reply; 0102 is added here.
		tick(edit, R.id.autoRunScenarioMemberModifyListView, "0102", R.id.autoRunScenarioSelectCheckImageView);
		// the gateway reports its scenarios once more (asked for here as the screen asks for them)
		main.functionRegister.ScenarioListFunction.inquireScenarioList();
		// The second D211 since the tab opened, after the screen's own.
		assertTrue(Host.runUntil(() -> count("D211") == 2, 5000));
		Host.settle();
		edit.findViewById(R.id.autoRunScenarioMemberModifySaveImageView).performClick();
		// Both ticks kept through the repeated report: two scenarios, 0101 and 0102.
		assertEquals("0002" + "02" + "0101" + "0102", hex(Host.sent("D603").content));
		assertTrue(Host.runUntil(edit::isFinishing, 5000));

		// Twelve lights, 0C, with ids ending 10 to 21, all in state 01.
		StringBuilder lights = new StringBuilder("D01C -> GetResACK D0CC 0C");
		for (int i = 10; i < 22; i++)
			lights.append("  ACB85900000000" + i + " 0003 01 FFFFFF");
		// LINKAGES[3] is the D015 reply that lists the lux sensor the screen opens on.
		gatewayNow(lights.toString(), LINKAGES[3]);
		tabBar(4);
		main.findViewById(R.id.addLightTextView).performClick();
		Activity sensors = next(main);
		assertTrue(Host.runUntil(() -> Host.texts(screen(sensors)).contains("acb8590000000021"), 10000));
		tick(sensors, R.id.linkageSelectListView, "acb8590000000021", R.id.linkageSelectCheckImageView);
		sensors.findViewById(R.id.nextLinkageImageView).performClick();
		Activity choose = next(sensors);
		ListView list = choose.findViewById(R.id.linkageLightSelectListView);
		// All twelve rows come in before any is ticked.
		assertTrue(Host.runUntil(() -> list.getCount() == 12, 10000));
		tick(choose, R.id.linkageLightSelectListView, "acb8590000000010", R.id.linkageSelectCheckImageView);
		// Scrolling to the last row and back makes the list build its row views again for the top
		// rows.
		list.setSelection(11);
		Host.runFor(200);
		list.setSelection(0);
		Host.runFor(200);
		assertEquals(R.drawable.click_on, image(tile(list, "acb8590000000010"), R.id.linkageSelectCheckImageView));
		// The tick stays on ..10 and does not carry to ..11 in a row view used again.
		assertEquals(R.drawable.click_off, image(tile(list, "acb8590000000011"), R.id.linkageSelectCheckImageView));
	}

	// ---------------------------------------------------------------- steps

	private View screen(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Starts the app, gives the gateway stand-in these reply lines and opens the tab of this mainTabBar button (4 linkages, 5 auto-run). */
	private void tab(int button, String shows, String... lines) {
		main = Host.start();
		Host.gateway().add(lines);
		tabBar(button);
		// Fails the test if the tab's expected text does not appear within 10 s.
		assertTrue(Host.runUntil(() -> Host.texts(screen(main)).contains(shows), 10000));
	}

	private void tabBar(int button) {
		((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(button).performClick();
		Host.settle();
	}

	/** From now on the stand-in answers with these lines instead of the test's earlier ones; the frames it received are forgotten. */
	private void gatewayNow(String... lines) {
		// reset drops the reply lines and received frames; add then installs only these.
		Host.gateway().reset();
		Host.gateway().add(lines);
	}

	/** The lines with those of the same request id replaced. */
	private static String[] with(String[] lines, String... changed) {
		// For example with(LINKAGES, "D411 -> ...") keeps the D418, D013, D015 and D412 lines and
		// drops the old D411 one, since only the first four characters are compared.
		List<String> out = new ArrayList<String>(Arrays.asList(changed));
		for (String line : lines)
			if (Arrays.stream(changed).noneMatch(c -> c.startsWith(line.substring(0, 4))))
				out.add(line);
		return out.toArray(new String[0]);
	}

	/** Builds the screen that `from` started, as the system would. */
	@SuppressWarnings("unchecked")
	private Activity next(Activity from) {
		Intent[] i = new Intent[1];
		// Fails if `from` starts nothing within 5 s.
		assertTrue(Host.runUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
		try {
			// The screen's class is taken from the intent's component name and built with that
			// intent.
			Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i[0].getComponent().getClassName()), i[0]).setup().get();
			Host.runFor(300);
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the name of the tile that shows this text, picks this entry of its menu and builds the screen it starts. */
	private Activity menu(ViewGroup grid, String name, int entry) {
		tile(grid, name).findViewById(R.id.singleNameTextView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		// Screens opened from a tile's menu are started by MainActivity.
		return next(main);
	}

	private void confirmDelete(ViewGroup grid, String name, int entry) {
		tile(grid, name).findViewById(R.id.singleNameTextView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		// The positive button of the confirmation dialog that the delete entry opens.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.runFor(300);
	}

	/** The auto-run's menu entry "Run interval": its dialog. */
	private Dialog interval(ViewGroup grid, String name) {
		tile(grid, name).findViewById(R.id.singleNameTextView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The latest dialog of any kind, here the interval dialog rather than the menu.
		return ShadowDialog.getLatestDialog();
	}

	/** The child of a grid or list that shows this text. */
	private View tile(ViewGroup parent, String text) {
		// Host.texts skips views not shown, so only rows on screen can match; the first match is
		// returned.
		for (int i = 0; i < parent.getChildCount(); i++)
			if (Host.texts(parent.getChildAt(i)).contains(text))
				return parent.getChildAt(i);
		// The failure lists every text shown, to see what the grid held.
		throw new AssertionError(text + " not in " + Host.texts(parent));
	}

	private List<String> names(ViewGroup grid) {
		List<String> names = new ArrayList<String>();
		// Every child is a tile with a name view; a child without one throws.
		for (int i = 0; i < grid.getChildCount(); i++)
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.singleNameTextView)).getText().toString());
		return names;
	}

	private void tick(Activity a, int list, String row, int check) {
		// Taps the row's check image, which flips its tick.
		tile(a.findViewById(list), row).findViewById(check).performClick();
	}

	private int image(View parent, int id) {
		// The id of the resource the image's drawable was created from, compared with R.drawable
		// values.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void assertDialog(int title) {
		// Lets the refusal dialog appear before it is looked for.
		Host.runFor(300);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		assertEquals(main.getString(title), shadowOf(d).getTitle().toString());
		// Dismissed so the next step does not find it as the latest dialog still showing.
		d.dismiss();
	}

	private long count(String id) {
		// Counts received frames whose record holds the id as a word between spaces.
		return Host.gateway().received().stream().filter(s -> s.contains(" " + id + " ")).count();
	}

	private static String hex(byte[] b) {
		// Same as GatewayJobsTest.hex: each byte as two upper-case digits, negative bytes
		// unsigned.
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02X", x));
		return s.toString();
	}
}
