/*
 * Drives the Groups tab of MainActivity end to end under Robolectric, one test per user job
 * followed by tests for the limits and refusals behind those jobs. Each test starts the app with
 * Host.start, adds gateway reply lines of the form "request -> reply", and acts through the real
 * views and dialogs. It then checks the frames sent with Host.sent or Host.gateway().find, and the
 * texts on screen. Helpers find grid items, list rows and newly started activities by their shown
 * text, and build each started screen as the system would. The @After step resets the static
 * MainActivity and UIRegister fields that one test changes, so the next test starts clean.
 */
package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvel.Gateway;
import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.UIRegister;
import com.bririvel.ui.Group.Modify.GroupMemberModifyFragmentActivity;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Groups tab, run as a user runs them from the start: one test a job, then
 * the rules, limits and refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
	/**
	 * MACs in upper-case hex, as hex() prints a frame's dst, so they can be compared directly with
	 * sent frames and with the lists' MAC fields.
	 */
	static final String LAMP = "ACB8590000000001", HALL = "ACB8590000000002", BULB = "ACB8590000000003", REMOTE = "ACB85900000000A1";
	static final String PIR1 = "ACB85900000000B1", PIR2 = "ACB85900000000B2", LUX1 = "ACB85900000000C1", LUX2 = "ACB85900000000C2";
	/**
	 * Set by Host.start, either in a test or through groupTab or parentRemoteInGrid; the helpers
	 * that read it need one of those to run first.
	 */
	MainActivity main;

	/**
	 * Static fields outlive the test instance, so the version, the engineering-mode flag and the
	 * colour picker that a test set would otherwise carry into the next test.
	 */
	@After
	public void stop() {
		Host.stop();
		MainActivity.GatewayVersion = null;
		MainActivity.GATEWAY_ENGINEERING_MODE_STATUS = 0;
		UIRegister.colorPickerView = null;
	}

	@Test
	public void groupTabListsGroupsWithTheirNames() {
		groupTab();
		// The group list request goes out with an empty body, and the names request D118 follows
		// it.
		assertEquals(0, Host.sent("D111").content.length);
		assertNotNull(Host.sent("D118"));
		assertTrue(shown(main).containsAll(Arrays.asList("Living room", "Hallway")));
		assertEquals(2, main.getGroupGridItemAdapter().getCount());
		// Names are also read back from the app's temporary database by group ID, here 0002, with
		// 2 as the second argument.
		assertEquals("Hallway", main.getNameFormTempDB("0002", 2));
	}

	@Test
	public void createGroupFromChosenLights() {
		Activity create = createScreen();
		check(create, "Desk lamp");
		check(create, "Colour bulb");
		assertEquals("identify", LAMP, hex(Host.sent("D0F0").dst));
		// The gateway is reset before this step's D111 reply is added, so the list asked for after
		// saving gets three groups.
		Host.gateway().reset();
		Host.gateway().add("D111 -> GetResACK D1C1 03  0001 0005 01  0002 0004 02  0003 0005 01");
		create.findViewById(R.id.saveGroupImageView).performClick();
		// Member count 02, then each chosen light's MAC followed by a two-byte value, in list
		// order (lamp first, then bulb).
		assertEquals("02" + LAMP + "0003" + BULB + "0005", hex(Host.sent("D101").content));
		assertNotNull(Host.sent("D111"));
		// The grid is refilled from the D111 reply, which arrives asynchronously, so the test
		// polls for up to 5 s instead of checking at once.
		assertTrue(Host.runUntil(() -> main.getGroupGridItemAdapter().getCount() == 3, 5000));
		assertTrue(create.isFinishing());
		assertTrue(shown(main).toString(), shown(main).containsAll(Arrays.asList("Living room", "Hallway", "Default")));
	}

	@Test
	public void editGroupMembers() {
		groupTab();
		Activity modify = memberScreen("Living room");
		// Opening the member screen asks for the members of the tapped group by its ID.
		assertEquals("0001", hex(Host.sent("D112").content));
		ListView list = modify.findViewById(R.id.groupMemberModifyListView);
		assertTrue(Host.runUntil(() -> list.getChildCount() == 3, 10000));
		// Rows start selected for the group's current members; a later check() toggles that state,
		// so the bulb is dropped and the hall light added.
		assertTrue(row(modify, "Desk lamp").isSelected() && row(modify, "Colour bulb").isSelected());
		assertFalse(row(modify, "Hall light").isSelected());
		check(modify, "Colour bulb");
		check(modify, "Hall light");
		modify.findViewById(R.id.groupMemberModifyISaveImageView).performClick();
		// Group ID 0001, count 02, then the lamp and the hall light with their values; the bulb is
		// left out because it was unchecked.
		assertEquals("000102" + LAMP + "0003" + HALL + "0004", hex(Host.sent("D103").content));
		assertTrue(Host.runUntil(modify::isFinishing, 5000));
		assertNotNull(Host.sent("D111"));
	}

	@Test
	public void switchDimAndColourAGroup() {
		groupTab();
		Host.gateway().reset();
		// D0CD carries 32 hex, which is 50; the picker later shows it as "50".
		Host.gateway().add("D01D -> GetResACK D0CD 32");
		item("Living room").findViewById(R.id.singleItemImageView).performClick();
		View picker = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		// Opening a group's picker sends three requests, all addressed to the group: group ID in
		// pan and the all-ones broadcast MAC in dst.
		for (String id : new String[] { "D01A", "D01E", "D01D" })
			assertEquals(id, "0001 FFFFFFFFFFFFFFFF", toGroup(Host.sent(id)));
		assertTrue(Host.runUntil(() -> Host.texts(picker).contains("50"), 5000));
		picker.findViewById(R.id.ligthingSwitchImageView).performClick();
		assertEquals("0001 FFFFFFFFFFFFFFFF", toGroup(Host.sent("D03A")));
		// The switch starts on, so the first tap sends 00.
		assertEquals("00", hex(Host.sent("D03A").content));
		TextView value = picker.findViewById(R.id.valueEdit);
		value.setText("40");
		value.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("0001 FFFFFFFFFFFFFFFF", toGroup(Host.sent("D00D")));
		// "40" typed and confirmed with Done goes out as one byte, 0x28 = 40.
		assertEquals("28", hex(Host.sent("D00D").content));
		View wheel = picker.findViewById(R.id.hueSatView);
		// A down and an up at 90% of the wheel's width on its middle row count as one pick; it
		// sends a three-byte colour.
		touch(wheel, MotionEvent.ACTION_DOWN);
		touch(wheel, MotionEvent.ACTION_UP);
		assertEquals("0001 FFFFFFFFFFFFFFFF", toGroup(Host.sent("D00A")));
		assertEquals(3, Host.sent("D00A").content.length);
	}

	@Test
	public void deleteAGroup() {
		groupTab();
		Host.gateway().reset();
		AlertDialog menu = config("Hallway");
		assertEquals(Arrays.asList("Edit members", "Rename", "Delete"), items(menu));
		// Menu items are Edit members, Rename, Delete, so index 2 is Delete.
		shadowOf(menu).clickOnItem(2);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm message ends with the group's ID, here 0002.
		assertTrue(shadowOf(confirm).getMessage().toString().endsWith("0002"));
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		assertEquals("0002", hex(Host.sent("D1D1").content));
		// After the delete, a new group count request (F006) is sent.
		assertNotNull(Host.sent("F006"));
		assertFalse(shown(main).contains("Hallway"));
		assertEquals(1, main.getGroupGridItemAdapter().getCount());
		// With the group gone, its ID no longer has a stored name, and the lookup gives "Default".
		assertEquals("Default", main.getNameFormTempDB("0002", 2));
	}

	@Test
	public void renameAGroup() {
		groupTab();
		Host.gateway().reset();
		shadowOf(config("Hallway")).clickOnItem(1);
		// Rename opens a separate screen, which started() builds from the Intent that main sent.
		Activity name = started(main);
		assertTrue(Host.texts(screen(name)).contains("Hallway"));
		((EditText) name.findViewById(R.id.newNameEditText)).setText("Corridor");
		name.findViewById(R.id.lightNameSaveImageView).performClick();
		// Group ID, then the name as writeUTF writes it: 0x0A = 10 = 2 + 8 is the written size,
		// 0008 is the length prefix, then the 8 bytes of "Corridor".
		assertEquals("0002" + "0A" + "0008" + hex("Corridor".getBytes()), hex(Host.sent("D108").content));
		assertTrue(name.isFinishing());
		// The grid shows the new name only after the main looper has run for a while.
		Host.runFor(200);
		assertTrue(shown(main).contains("Corridor"));
		assertEquals("Corridor", main.getNameFormTempDB("0002", 2));
	}

	@Test
	public void saveAGroupsStateAsAScenario() {
		// The ACK to D104 carries 0103, which becomes the ID of the new scenario in D208 below.
		AlertDialog ask = saveScenarioQuestion("D104 -> SetResACK D1C4 0103");
		click(ask, AlertDialog.BUTTON_POSITIVE);
		// D104 carries the scene controller's group, 0010, taken from its D5 C4 entry.
		assertEquals("0010", hex(Host.sent("D104").content));
		assertTrue(Host.runUntil(() -> "New scenario name".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 5000));
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		// In this path the name dialog's view is a ViewGroup with the EditText as first child;
		// after the Setting screen it is the EditText itself (see below).
		EditText input = (EditText) ((ViewGroup) shadowOf(name).getView()).getChildAt(0);
		// OK stays off for an empty name and for one over 30 bytes
		assertFalse(name.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		// This text is 33 bytes, 3 over the limit.
		input.setText("A scenario name that is too long!");
		assertFalse(name.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		input.setText("");
		assertFalse(name.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		input.setText("Movie night");
		assertTrue(name.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		click(name, AlertDialog.BUTTON_POSITIVE);
		// New scenario ID 0103 from the D104 ACK, then 0x0D = 13 = 2 + 11 and 000B = 11 for "Movie
		// night".
		assertEquals("0103" + "0D" + "000B" + hex("Movie night".getBytes()), hex(Host.sent("D208").content));
	}

	/** tab 2 shows only groups whose type's first byte is 00; others (e.g. 0103) are left out. */
	@Test
	public void listLeavesOutGroupsOfOtherTypeFamilies() {
		main = Host.start();
		// Three groups are listed; group 0003 has type 0103, whose first byte is not 00, so the
		// grid keeps only two.
		Host.gateway().add("D111 -> GetResACK D1C1 03  0001 0005 01  0003 0103 01  0002 0004 02");
		tab(1);
		assertTrue(Host.runUntil(() -> shown(main).contains("Hallway"), 10000));
		assertEquals(2, main.getGroupGridItemAdapter().getCount());
	}

	/** A gateway older than 0.10 (version menu, DF C1) lists groups and takes new ones with 1-byte types. */
	@Test
	public void oldGatewayListsAndCreatesGroupsWithOneByteTypes() {
		main = Host.start();
		// Version 0.9.0 is older than 0.10, so the D111 reply below uses one-byte types, and the
		// D01C reply lists the lamp and the bulb.
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20180101' '0.9.0'",
				"D111 -> GetResACK D1C1 02  0001 05 01  0002 04 02",
				"D01C -> GetResACK D0CC 02  " + LAMP + " 03 01 FFFFFF  " + BULB + " 05 01 FF8000");
		// The version menu sends DF11; only after GatewayVersion is set does the group code switch
		// to the one-byte format.
		shadowOf(main).clickMenuItem(R.id.action_version);
		assertTrue(Host.runUntil(() -> "0.9.0".equals(MainActivity.GatewayVersion), 10000));
		tab(1);
		assertTrue(Host.runUntil(() -> shown(main).containsAll(Arrays.asList("Living room", "Hallway")), 10000));
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = started(main);
		assertTrue(Host.runUntil(() -> Host.texts(screen(create)).contains("Colour bulb"), 10000));
		check(create, "Desk lamp");
		check(create, "Colour bulb");
		create.findViewById(R.id.saveGroupImageView).performClick();
		// Same layout as the newer create, but each light's value is one byte: 03 and 05 instead
		// of 0003 and 0005.
		assertEquals("02" + LAMP + "03" + BULB + "05", hex(Host.sent("D101").content));
		assertTrue(Host.runUntil(create::isFinishing, 5000));
	}

	/** At 50 groups (F0 07 count) the add button shows the limit dialog and opens no create screen. */
	@Test
	public void addAtFiftyGroupsShowsTheLimitInstead() {
		main = Host.start();
		// Count byte 32 hex is 50; the loop then adds entries 0001 to 0032, each with type 0005.
		StringBuilder fifty = new StringBuilder("F006 -> GetResACK F007 32");
		for (int i = 1; i <= 50; i++)
			fifty.append(String.format(" %04X 0005 01", i));
		Host.gateway().add(fifty.toString());
		tab(1);
		assertTrue(Host.runUntil(() -> MainActivity.GROUP_COUNT == 50, 10000));
		main.findViewById(R.id.addLightTextView).performClick();
		// The limit check runs before any Intent is sent, so nothing is started.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.over_limit_content), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Save with no light chosen sends nothing; a gateway NAK on D1 01 shows the 50-group limit. */
	@Test
	public void createWithNothingChosenOrRefusedByTheGateway() {
		Activity create = createScreen();
		Host.gateway().reset();
		// This NAK only matters for the second save; the first sends nothing to be answered.
		Host.gateway().add("D101 -> SetResNAK D101");
		create.findViewById(R.id.saveGroupImageView).performClick();
		assertEquals(create.getString(R.string.without_select_content), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Host.runFor(300);
		// 300 ms of looper time gives a D101 the chance to appear if one were sent.
		assertNull(Host.gateway().find("D101"));
		check(create, "Hall light");
		create.findViewById(R.id.saveGroupImageView).performClick();
		assertNotNull(Host.sent("D101"));
		// The NAK's dialog arrives asynchronously; its text is the group-limit string followed by
		// "(50)".
		assertTrue(Host.runUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("(50)"), 5000));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(create.getString(R.string.max_group_support_number_content)));
	}

	/** Member edit with nothing chosen is refused, except for the default group 0005, whose menu offers only member edit. */
	@Test
	public void memberEditWithNothingChosenIsRefusedExceptForTheDefaultGroup() {
		main = Host.start();
		// Group 0005 is treated as the default group; its menu offers only Edit members.
		Host.gateway().add("D111 -> GetResACK D1C1 02  0001 0005 01  0005 0003 01");
		tab(1);
		assertTrue(Host.runUntil(() -> shown(main).containsAll(Arrays.asList("Living room", "Default")), 10000));
		Activity modify = memberScreen("Living room");
		assertTrue(Host.runUntil(() -> ((ListView) modify.findViewById(R.id.groupMemberModifyListView)).getChildCount() == 3, 10000));
		check(modify, "Desk lamp");
		// Both rows start selected, so these two taps leave nothing chosen.
		check(modify, "Colour bulb");
		modify.findViewById(R.id.groupMemberModifyISaveImageView).performClick();
		assertEquals(modify.getString(R.string.without_select_content), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Host.runFor(300);
		assertNull(Host.gateway().find("D103"));
		modify.findViewById(R.id.groupMemberModifyBackImageView).performClick();
		assertEquals(Arrays.asList("Edit members"), items(config("Default")));
		Activity modifyDefault = memberScreen("Default");
		assertTrue(Host.runUntil(() -> ((ListView) modifyDefault.findViewById(R.id.groupMemberModifyListView)).getChildCount() == 3, 10000));
		modifyDefault.findViewById(R.id.groupMemberModifyISaveImageView).performClick();
		// Group 0005 with member count 00: the default group may be saved empty.
		assertEquals("000500", hex(Host.sent("D103").content));
		assertTrue(Host.runUntil(modifyDefault::isFinishing, 5000));
	}

	/** A sensor group's member edit asks for its kind of sensor (lux D0 15, PIR D0 13) instead of the lights, members checked. */
	@Test
	public void sensorGroupMemberEditListsItsKindOfSensor() {
		main = Host.start();
		// Two sensor groups with names from D118: 0003 is answered below as a PIR group and 0004
		// as a lux group.
		Host.gateway().add("D111 -> GetResACK D1C1 02  0003 0001 01  0004 0002 01", "D118 -> GetResACK D1C8 02  0003 \"Motion\"  0004 \"Daylight\"");
		tab(1);
		assertTrue(Host.runUntil(() -> shown(main).containsAll(Arrays.asList("Motion", "Daylight")), 10000));
		// The reply lines match on "with=0004", so this D112 reply answers only the request for
		// group 0004.
		Activity lux = memberScreen("Daylight", "D112 with=0004 -> GetResACK D1C2 01  " + LUX1 + " 0002 01",
				"D015 -> GetResACK D0C5 02  " + LUX1 + " 01  " + LUX2 + " 01");
		assertNotNull(Host.sent("D015"));
		assertTrue(Host.runUntil(() -> ((ListView) lux.findViewById(R.id.groupMemberModifyListView)).getChildCount() == 2, 5000));
		assertTrue(row(lux, LUX1).isSelected());
		assertFalse(row(lux, LUX2).isSelected());
		lux.findViewById(R.id.groupMemberModifyBackImageView).performClick();
		Activity pir = memberScreen("Motion", "D112 with=0003 -> GetResACK D1C2 01  " + PIR1 + " 0001 01",
				"D013 -> GetResACK D0C3 02  " + PIR1 + " 01  " + PIR2 + " 01");
		assertNotNull(Host.sent("D013"));
		assertTrue(Host.runUntil(() -> ((ListView) pir.findViewById(R.id.groupMemberModifyListView)).getChildCount() == 2, 5000));
		// For a sensor group the light list (D01C) is not asked for.
		assertNull(Host.gateway().find("D01C"));
		assertTrue(row(pir, PIR1).isSelected());
		check(pir, PIR2);
		pir.findViewById(R.id.groupMemberModifyISaveImageView).performClick();
		// Group 0003, count 02, then both PIR MACs, each followed by 0001.
		assertEquals("000302" + PIR1 + "0001" + PIR2 + "0001", hex(Host.sent("D103").content));
		assertTrue(Host.runUntil(pir::isFinishing, 5000));
	}

	/** Names are limited to 30 bytes as written (writeUTF): a longer one warns and sends nothing. */
	@Test
	public void renameLongerThanThirtyBytesIsRefused() {
		groupTab();
		Host.gateway().reset();
		shadowOf(config("Hallway")).clickOnItem(1);
		Activity name = started(main);
		EditText edit = name.findViewById(R.id.newNameEditText);
		// Robolectric keeps no window focus; on a device the screen's only field has it.
		shadowOf(name).setCurrentFocus(edit);
		// This name is 31 bytes, one over the limit.
		edit.setText("A hallway name that is too long");
		name.findViewById(R.id.lightNameSaveImageView).performClick();
		assertEquals(name.getString(R.string.rename_warning), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(name.isFinishing());
		Host.runFor(300);
		// The warning stops the save: no D108 is sent and the grid keeps the old name.
		assertNull(Host.gateway().find("D108"));
		assertTrue(shown(main).contains("Hallway"));
	}

	/** A scene controller's item (D5 C4) is renamed as its group (D1 08, its group ID) and as the device (D0 08, its MAC). */
	@Test
	public void renamingASceneControllersItemNamesItsGroupAndTheDevice() {
		parentRemoteInGrid();
		AlertDialog menu = config("Default");
		// Index 1 is Rename for the scene controller's item too.
		assertEquals("Rename", items(menu).get(1));
		shadowOf(menu).clickOnItem(1);
		Activity name = started(main);
		((EditText) name.findViewById(R.id.newNameEditText)).setText("Lounge");
		name.findViewById(R.id.lightNameSaveImageView).performClick();
		assertEquals("0010" + "08" + "0006" + hex("Lounge".getBytes()), hex(Host.sent("D108").content));
		// Same name bytes as the group rename above, but addressed by the remote's MAC instead of
		// the group ID.
		assertEquals(REMOTE + "08" + "0006" + hex("Lounge".getBytes()), hex(Host.sent("D008").content));
		Host.runFor(200);
		assertTrue(shown(main).contains("Lounge"));
	}

	/** With the gateway's engineering mode on (menu, DA 06), the group menu adds Retransmit, which sends D1 02. */
	@Test
	public void engineeringModeMenuRetransmitsAGroup() {
		groupTab();
		shadowOf(main).clickMenuItem(R.id.action_engineering_mode);
		// Item 1 of the engineering-mode dialog turns the mode on; the status field becomes 1 once
		// the gateway answers.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(Host.runUntil(() -> MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 1, 5000));
		Host.gateway().reset();
		AlertDialog menu = config("Living room");
		// Engineering mode adds Retransmit at index 1, so the menu grows from three items to four.
		assertEquals(4, items(menu).size());
		shadowOf(menu).clickOnItem(1);
		// Retransmit sends the group's ID in D102.
		assertEquals("0001", hex(Host.sent("D102").content));
	}

	/** A NAK on D1 04 shows the 50-scenario limit instead of asking for the new scenario's name. */
	@Test
	public void groupToScenarioRefusedShowsTheScenarioLimit() {
		// With a NAK to D104 the app shows the scenario-limit dialog and never asks for a name.
		AlertDialog ask = saveScenarioQuestion("D104 -> SetResNAK D104");
		click(ask, AlertDialog.BUTTON_POSITIVE);
		assertNotNull(Host.sent("D104"));
		assertTrue(Host.runUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("(50)"), 5000));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(main.getString(R.string.max_scenario_support_number_content)));
		Host.runFor(300);
		// No scenario name is sent after the refusal.
		assertNull(Host.gateway().find("D208"));
	}

	/** Save scenario's Setting button: the group's lights (B3 13 with its ID), save, and a new name of at most 30 bytes. */
	@Test
	public void scenarioNameAfterSettingTakesAtMostThirtyBytes() {
		// D104's ACK here gives scenario ID 0103, the same as in the direct save.
		AlertDialog ask = saveScenarioQuestion("D104 -> SetResACK D1C4 0103");
		Host.gateway().add("B313 -> GetResACK B3C3 01  " + LAMP + " 0003 01 FFFFFF");
		click(ask, AlertDialog.BUTTON_NEGATIVE);
		Activity setting = started(main);
		// Setting asks for the group's lights with B313, whose body starts with the group ID 0010.
		assertTrue(hex(Host.sent("B313").content).startsWith("0010"));
		assertTrue(Host.runUntil(() -> Host.texts(screen(setting)).contains("Desk lamp"), 10000));
		setting.findViewById(R.id.remoteControlSelectSaveImageView).performClick();
		assertEquals("0010", hex(Host.sent("D104").content));
		assertTrue(Host.runUntil(() -> "New scenario name".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 5000));
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		// After the Setting screen the dialog's view is the EditText itself.
		EditText input = (EditText) shadowOf(name).getView();
		// 32 bytes, still over the limit of 30.
		input.setText("A scenario name that is too long");
		assertFalse(name.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		input.setText("Movie night");
		click(name, AlertDialog.BUTTON_POSITIVE);
		assertEquals("0103" + "0D" + "000B" + hex("Movie night".getBytes()), hex(Host.sent("D208").content));
	}

	/** On the Setting list a device that is no light, such as a sensor, opens no colour picker. */
	@Test
	public void deviceThatIsNoLightOpensNoColourPickerOnTheScenarioSettingList() {
		String sensor = "ACB8590000000015";
		AlertDialog ask = saveScenarioQuestion("D104 -> SetResACK D1C4 0103");
		// The second device has type 0015, so it is not a light; its row still appears in the
		// list.
		Host.gateway().add("B313 -> GetResACK B3C3 02  " + LAMP + " 0003 01 FFFFFF  " + sensor + " 0015 01 FFFFFF");
		click(ask, AlertDialog.BUTTON_NEGATIVE);
		Activity setting = started(main);
		ListView list = setting.findViewById(R.id.remoteControlSelectListView);
		assertTrue(Host.runUntil(() -> list.getChildCount() == 2, 10000));
		View sensorRow = null;
		for (int i = 0; i < list.getChildCount(); i++)
			if (sensor.equalsIgnoreCase(((TextView) list.getChildAt(i).findViewById(R.id.remoteControlSelectIPTextView)).getText().toString()))
				sensorRow = list.getChildAt(i);
		assertNotNull(sensorRow);
		// The latest dialog before the tap is kept, so any new dialog shows up as a different
		// object.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		sensorRow.findViewById(R.id.remoteControlSelectControlImageView).performClick();
		Host.runFor(100);
		assertSame("a dialog opened", before, ShadowAlertDialog.getLatestAlertDialog());
	}

	// ---- shared steps ----

	private void groupTab() {
		// Starts the app, switches to tab 1 (Groups) and waits until the two default group names
		// are shown.
		main = Host.start();
		tab(1);
		assertTrue(Host.runUntil(() -> shown(main).containsAll(Arrays.asList("Living room", "Hallway")), 10000));
	}

	/**
	 * Index into the tab bar's children; 1 is the Groups tab, and settle() lets the tab's requests
	 * and replies run.
	 */
	private void tab(int button) {
		((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(button).performClick();
		Host.settle();
	}

	/** The group tab's add button, then the create screen with the three lights listed. */
	private Activity createScreen() {
		groupTab();
		// This add button is the one on the group tab that opens the create screen.
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = started(main);
		assertTrue(create instanceof GroupCreateFragmentActivity);
		// Waits for the three light names from the gateway's light list to appear in the list.
		assertTrue(Host.runUntil(() -> Host.texts(screen(create)).containsAll(Arrays.asList("Desk lamp", "Hall light", "Colour bulb")), 10000));
		return create;
	}

	/** The group's menu, then Edit members; the reply lines are the gateway's for this screen. */
	private Activity memberScreen(String group, String... replies) {
		// Reset comes before this screen's replies are added; the menu's index 0 is Edit members.
		Host.gateway().reset();
		Host.gateway().add(replies);
		shadowOf(config(group)).clickOnItem(0);
		Activity modify = started(main);
		assertTrue(modify instanceof GroupMemberModifyFragmentActivity);
		return modify;
	}

	/** A scene controller (parent remote, D5 C4: type 00C3, group 0010) listed in the group grid, unnamed. */
	private void parentRemoteInGrid() {
		main = Host.start();
		// One parent remote with type 00C3 and group 0010.
		Host.gateway().add("D514 -> GetResACK D5C4 01  " + REMOTE + " 00C3 01 01 0010");
		tab(1);
		// the groups' names come first, so the only "Default" left is the controller
		assertTrue(Host.runUntil(() -> shown(main).containsAll(Arrays.asList("Living room", "Hallway", "Default")), 10000));
		Host.gateway().reset();
	}

	/** The scene controller's picker (D5 16 sets watchIP to its group), then Save scenario's question. */
	private AlertDialog saveScenarioQuestion(String reply) {
		parentRemoteInGrid();
		// The D516 reply sets main.watchIP to the remote's group 0010; the reply passed in answers
		// the later D104.
		Host.gateway().add("D516 -> GetResACK D5C6 00C3 01 0010", reply);
		item("Default").findViewById(R.id.singleItemImageView).performClick();
		// The picker request is addressed to the remote's MAC.
		assertEquals(REMOTE, hex(Host.sent("D516").dst));
		assertTrue(Host.runUntil(() -> "0010".equals(main.watchIP), 5000));
		// The picker's neutral button is Save scenario; it opens the question whose message is
		// checked next.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.remote_controller_set_scenario_content), shadowOf(ask).getMessage().toString());
		return ask;
	}

	/** Taps the group's name, which opens its menu. */
	private AlertDialog config(String group) {
		// The group's menu opens from a tap on its name; a tap on its icon opens the picker.
		item(group).findViewById(R.id.singleNameTextView).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Matches the exact shown name; on a miss the error lists the grid's texts.
	 */
	private View item(String name) {
		ViewGroup grid = main.findViewById(R.id.gorupGirdView);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.singleNameTextView)).getText().toString()))
				return grid.getChildAt(i);
		throw new AssertionError(name + " not in " + Host.texts(grid));
	}

	/** Taps the check mark of a light's row on the create or member screen. */
	private void check(Activity screen, String name) {
		row(screen, name).findViewById(R.id.groupSelectCheckImageView).performClick();
	}

	/** A light's row, found by its name or its MAC. */
	private View row(Activity screen, String name) {
		// The two screens use different list IDs, chosen by the activity's class.
		ListView list = screen.findViewById(screen instanceof GroupCreateFragmentActivity ? R.id.groupSelectListView : R.id.groupMemberModifyListView);
		for (int i = 0; i < list.getChildCount(); i++)
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.groupSelectNameTextView)).getText().toString())
					|| name.equalsIgnoreCase(((TextView) list.getChildAt(i).findViewById(R.id.groupSelectIPTextView)).getText().toString()))
				return list.getChildAt(i);
		throw new AssertionError(name + " not in " + Host.texts(list));
	}

	/**
	 * Polls up to 5 s for the next started Intent, kept in a one-element array so the lambda can
	 * set it, then builds and sets up that class.
	 */
	private Activity started(Activity from) {
		Intent[] next = new Intent[1];
		assertTrue(Host.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
		try {
			@SuppressWarnings("unchecked")
			Class<Activity> c = (Class<Activity>) Class.forName(next[0].getComponent().getClassName());
			return Robolectric.buildActivity(c, next[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Dialog buttons act through the main looper. */
	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Host.runFor(200);
	}

	/**
	 * Copies the dialog's list items to strings so they can be compared with Arrays.asList.
	 */
	private List<String> items(AlertDialog dialog) {
		CharSequence[] items = shadowOf(dialog).getItems();
		String[] out = new String[items.length];
		for (int i = 0; i < items.length; i++)
			out[i] = items[i].toString();
		return Arrays.asList(out);
	}

	/**
	 * Down and up use the same time; the point is at 90% of the width on the middle row.
	 */
	private void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() * 0.9f, v.getHeight() / 2f, 0));
	}

	private static View screen(Activity a) {
		return a.getWindow().getDecorView();
	}

	/**
	 * Every text shown in the activity's window, including the views' own texts.
	 */
	private static List<String> shown(Activity a) {
		return Host.texts(screen(a));
	}

	/**
	 * A frame's pan and dst in hex with a space between them, e.g. "0001 FFFFFFFFFFFFFFFF" for
	 * group 0001.
	 */
	private static String toGroup(Gateway.Frame f) {
		return hex(f.pan) + " " + hex(f.dst);
	}

	/**
	 * Upper-case hex with two digits per byte; an empty array gives "".
	 */
	private static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02X", x));
		return s.toString();
	}
}
