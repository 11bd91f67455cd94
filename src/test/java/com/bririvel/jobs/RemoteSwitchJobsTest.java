/*
 * Drives the app's remote-control and wall-switch screens from the outside with Robolectric, the
 * way a user would. Each test calls Host.start, directly or through start. It then gives
 * Host.gateway() reply lines, each pairing a request id with the reply to return, and clicks tabs,
 * grid items, dialog entries and buttons. Finally it checks what the screens show and which frames
 * the app sent, using Host.sent, contents and count. Reply lines must be added before the click
 * that sends their request. The helpers wait with Host.runUntil up to a timeout in milliseconds
 * rather than for fixed times, so a missing screen, dialog or text fails with a named assertion.
 * The tests also read static MainActivity fields (tabPage, GatewayVersion, CopyFlag and the device
 * and group counts), which carry over between tests unless reset.
 */
package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvel.Gateway;
import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Group.GridView.GroupGridItemView;
import com.bririvel.ui.Normal.GridView.SingleGridItemView;
import com.bririvel.ui.RemoteControl.GridView.RemoteParentGridFragmentActivity;
import com.bririvel.ui.RemoteControl.GridView.RemoteParentGridItemView;
import com.bririvel.ui.RemoteControl.RemoteControlInfoActivity;
import com.bririvel.ui.RemoteControl.RemoteControlParentInfoActivity;
import com.bririvel.ui.RemoteControl.RemoteControlTypeAInfoActivity;
import com.bririvel.ui.WallSwitch.WallSwitchInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Util.Utility;

/** Remote controls and wall switches, run through the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchJobsTest {
	/**
	 * Address of the single remote used by most tests. It appears inside reply lines, is the
	 * expected destination of per-device frames, and leads request contents such as REMOTE +
	 * "0006".
	 */
	static final String REMOTE = "ACB8590000000010";
	/**
	 * Main screen of the current test, set by start or Host.start; tab, item and status all read
	 * it, so it must be set before they run.
	 */
	MainActivity main;

	/**
	 * JUnit runs this after every test, failed ones included, so Host is stopped even when an
	 * assertion breaks off a test midway.
	 */
	@After
	public void stop() {
		Host.stop();
		MainActivity.GatewayVersion = null; // static: the next test starts with the current firmware again
	}

	/**
	 * Legacy remote of type 0006: group and scenario names are loaded through their tabs, the info
	 * screen is opened, the second group is set to Hallway, and saving is checked for its frame,
	 * the relisting and the return to tab page 1.
	 */
	@Test
	public void assignsAGroupToALegacyRemotesButtonAndSavesAll() {
		// The first listing ends its device entry with 01 and the D511 relisting with 02, so the
		// status check at the end can only pass once the relisting has reached the grid.
		start("Hall remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 0006 01 FFFFFF", names(REMOTE, "Hall remote"),
				"D512 -> GetResACK D5C2 0006 0001 FFFF 0101 FFFF FFFF FFFF",
				"F006 -> GetResACK F007 02 0001 0005 01 0002 0004 02",
				"D511 -> GetResACK D5C1 01 " + REMOTE + " 0006 02"); // the remotes, this one now off
		tab(2, "Evening"); // the scenario tab stores the scenario names the remote screen shows
		// Waiting for the remote's name on tab 0 makes sure the grid holds its item before item()
		// looks for it.
		tab(0, "Hall remote");
		item("Hall remote").findViewById(R.id.singleItemImageView).performClick();
		// Robolectric does not launch started activities by itself, so open waits for the intent
		// MainActivity started and builds that screen from it.
		Activity screen = open(RemoteControlInfoActivity.class, main);
		// The settings request carries the remote's address followed by the type taken from the
		// listing.
		assertEquals(REMOTE + "0006", hex(Host.sent("D512").content));
		TextView group1 = (TextView) screen.findViewById(R.id.group1TextView), group2 = (TextView) screen.findViewById(R.id.group2TextView);
		// Group 0001 from the D512 reply is shown by its name only after the reply arrives, so
		// shows waits for it.
		shows(group1, "Living room");
		assertEquals("Evening", text(screen, R.id.scenario1TextView));
		// A slot holding FFFF is shown as "---".
		assertEquals("---", group2.getText().toString());

		screen.findViewById(R.id.group2ImageView).performClick();
		// Position 1 is the second entry of the choice list; the label check below confirms it
		// picked Hallway.
		AlertDialog choice = dialogWith("0002 - Hallway");
		shadowOf(choice).clickOnItem(1);
		assertEquals("Hallway", group2.getText().toString());

		screen.findViewById(R.id.remoteSaveImageView).performClick();
		Gateway.Frame save = Host.sent("D502");
		// Worked from the D512 reply 0006 0001 FFFF 0101 FFFF FFFF FFFF: the type and first group
		// stay, the second slot changes from FFFF to 0002, and the remaining four slots are
		// carried over unchanged.
		assertEquals("0006" + "0001" + "0002" + "0101" + "FFFF" + "FFFF" + "FFFF", hex(save.content));
		// The save is addressed to the remote itself rather than to the broadcast address used for
		// group commands.
		assertEquals(REMOTE, hex(save.dst));
		assertNotNull("the remotes are listed again", Host.sent("D511"));
		assertTrue(screen.isFinishing());
		assertEquals(1, MainActivity.tabPage);
		// The grid status changes only after the D511 reply is processed, so this waits up to 5 s
		// instead of reading it at once.
		assertTrue("the remote list's status reaches the grid", Host.runUntil(() -> status(REMOTE) == 2, 5000));
	}

	/**
	 * Type 0013 remote: the type A screen shows one group, changed through group12ImageView, and
	 * saves with D503 instead of D502.
	 */
	@Test
	public void setsTheGroupOfATypeARemote() {
		start("Stair remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 0013 01 FFFFFF", names(REMOTE, "Stair remote"),
				"D513 -> GetResACK D5C3 13 0001 FFFF FFFF");
		tab(1, "Living room"); // the group tab stores the group names the remote screen shows
		tab(0, "Stair remote");
		item("Stair remote").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlTypeAInfoActivity.class, main);
		// While this screen is open tabPage is 1101; the other info screens in this file use 12,
		// 16, 17, 18 and 19.
		assertEquals(1101, MainActivity.tabPage);
		assertEquals(REMOTE + "0013", hex(Host.sent("D513").content));
		TextView group1 = (TextView) screen.findViewById(R.id.group1TextView);
		shows(group1, "Living room");

		// Opening this group choice sends a D111 request before the list appears.
		screen.findViewById(R.id.group12ImageView).performClick();
		assertNotNull(Host.sent("D111"));
		shadowOf(dialogWith("0002 - Hallway")).clickOnItem(1);
		assertEquals("Hallway", group1.getText().toString());

		screen.findViewById(R.id.remoteSaveImageView).performClick();
		Gateway.Frame save = Host.sent("D503");
		// The reply gave the type as 13, but the save writes it as the two bytes 0013, followed by
		// group 0002 in place of 0001 and the two FFFF slots carried over.
		assertEquals("0013" + "0002" + "FFFF" + "FFFF", hex(save.content));
		assertEquals(REMOTE, hex(save.dst));
		assertTrue(screen.isFinishing());
	}

	/**
	 * Programming a remote: a long click opens the menu, "Remote setting" sends a D50A GetReq and
	 * shows the press dialog, and a SetResACK addressed back to this phone completes it and stops
	 * the repeats.
	 */
	@Test
	public void programsARemoteUntilTheGatewayAcksToThisPhone() {
		start("Hall remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 0006 01 FFFFFF", names(REMOTE, "Hall remote"),
				"D50A -> SetResACK D50A"); // the ack goes back to the request's source, this phone
		item("Hall remote").findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(dialogWith("Remote setting")).clickOnItem(0);
		// Kept before any reply is handled, so the test can later check that this press dialog was
		// closed.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertEquals("Press a button on the remote control.", text(waiting.findViewById(R.id.MsgTextView)));
		Gateway.Frame implement = Host.sent("D50A");
		assertEquals("GetReq", implement.type());
		assertTrue(hex(implement.content), hex(implement.content).startsWith(REMOTE + "0006"));
		// 11 bytes: the 8-byte address, the 2-byte type and one more byte, the press index the
		// other programming test finds repeated unchanged.
		assertEquals(11, implement.content.length);
		dialogWith("Setting complete.");
		assertFalse("the press dialog is closed", waiting.isShowing());
		// Runs past one 5 s repeat interval; a second D50A would show up in the count below.
		Host.runFor(5500);
		assertEquals("the ack ends the 5 s repeat", 1, count("D50A"));
	}

	/**
	 * Six-button parent of type 0017 opened from the group tab. The D516 reply lists its three
	 * groups, and each group button opens a control dialog that sends to that group's pan with a
	 * broadcast destination. Saving to a scenario first creates one with D104, then names it with
	 * D208.
	 */
	@Test
	public void controlsAGroupOfASixButtonParentFromTheGroupTab() {
		String keypad = "ACB8590000000021";
		start("Kitchen keypad", "D514 -> GetResACK D5C4 01 " + keypad + " 0017 01 01 0003", names(keypad, "Kitchen keypad"),
				"D516 -> GetResACK D5C6 0017 03 0001 0002 0003", // src: the keypad, the request's destination
				"D104 -> SetResACK D1C4 0103"); // the scenario the gateway made from the group
		// The keypad is listed on the group tab too, and opening it from there gives tabPage 19,
		// where the single tab gives 18.
		tab(1, "Kitchen keypad");
		shown(main, GroupGridItemView.class, "Kitchen keypad").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlParentInfoActivity.class, main);
		assertEquals(19, MainActivity.tabPage);
		Gateway.Frame inquire = Host.sent("D516");
		assertEquals(keypad, hex(inquire.content));
		// The group inquiry goes to the keypad itself and carries its address as content as well.
		assertEquals(keypad, hex(inquire.dst));
		shows((TextView) screen.findViewById(R.id.group2TextView), "Hallway");
		// Read without waiting, because the second slot already showed its name.
		assertEquals("Living room", text(screen.findViewById(R.id.group1TextView)));

		screen.findViewById(R.id.group1ImageView).performClick();
		AlertDialog control = dialogWith("Living room");
		control.findViewById(R.id.ligthingSwitchImageView).performClick();
		Gateway.Frame off = Host.sent("D03A");
		// The switch sends one byte 00 with the group id 0001 as pan and all FF as destination, so
		// the command reaches the group rather than the keypad.
		assertEquals("00", hex(off.content));
		assertEquals("0001", hex(off.pan));
		assertEquals("FFFFFFFFFFFFFFFF", hex(off.dst));
		// The negative button, labelled Default, sends D02A to the same group pan.
		press(control, AlertDialog.BUTTON_NEGATIVE); // "Default"
		assertEquals("0001", hex(Host.sent("D02A").pan));

		screen.findViewById(R.id.SaveToScenario1Button).performClick();
		press(dialogWith("Save"), AlertDialog.BUTTON_POSITIVE);
		// The D104 content is the group of the first slot, 0001.
		assertEquals("0001", hex(Host.sent("D104").content));
		AlertDialog name = dialogWith("Enter a name for the new scenario.");
		// With a null name, find returns the first EditText in the dialog's views.
		find(name.getWindow().getDecorView(), EditText.class, null).setText("Movie");
		press(name, AlertDialog.BUTTON_POSITIVE);
		String named = hex(Host.sent("D208").content);
		// The D208 content starts with 0103, the scenario id from the D104 reply, and ends with
		// the typed name's bytes.
		assertTrue(named, named.startsWith("0103") && named.endsWith(hex("Movie".getBytes())));
	}

	/**
	 * Two-button parent of type 00C2 from the group tab opens a grid of its children (tabPage 17).
	 * Clicking the parent in that grid reads its single group with D516 and opens a control dialog
	 * for that group.
	 */
	@Test
	public void controlsTheGroupOfATwoButtonParentFromItsGridOnTheGroupTab() {
		String master = "ACB8590000000020";
		start("Scene master", "D514 -> GetResACK D5C4 01 " + master + " 00C2 01 01 0003", names(master, "Scene master"),
				"D515 -> GetResACK D5C5 00",
				"D516 -> GetResACK D5C6 00C2 01 0002"); // the parent's one group
		tab(1, "Scene master");
		shown(main, GroupGridItemView.class, "Scene master").findViewById(R.id.singleItemImageView).performClick();
		Activity grid = open(RemoteParentGridFragmentActivity.class, main);
		assertEquals(17, MainActivity.tabPage);
		shown(grid, RemoteParentGridItemView.class, "Scene master").findViewById(R.id.singleItemImageView).performClick();
		assertEquals(master, hex(Host.sent("D516").content));
		AlertDialog control = dialogWith("Scene master");
		// The switch is pressed only once main.watchIP holds 0002, the group from the D516 reply,
		// which the D03A pan then carries.
		assertTrue("the report names the group to control", Host.runUntil(() -> "0002".equals(main.watchIP), 10000));
		control.findViewById(R.id.ligthingSwitchImageView).performClick();
		Gateway.Frame off = Host.sent("D03A");
		assertEquals("00", hex(off.content));
		assertEquals("0002", hex(off.pan));
	}

	/**
	 * Parent grid opened from the single tab (tabPage 16). D515 lists the children, joining with
	 * D504 adds "New device", and copying a child to a joined remote with D50F adds a "Copy of"
	 * entry named through D008 with the address the gateway reported.
	 */
	@Test
	public void addsAChildToAParentRemoteAndCopiesIt() {
		String master = "ACB8590000000020", keypad = "ACB8590000000021", joined = "ACB8590000000022", copy = "ACB8590000000023";
		start("Scene master", "D514 -> GetResACK D5C4 01 " + master + " 00C2 01 01 0003",
				"D018 -> GetResACK D0C8 02 " + master + " \"Scene master\" " + keypad + " \"Kitchen keypad\"",
				"D515 -> GetResACK D5C5 01 " + keypad + " 0017 0003 03 0004 0005 0006",
				// a plausible gateway reports the child that joined, and the copy it made, as a child list
				"D504 -> GetResACK D5C5 01 " + joined + " 0017 0003 03 0007 0008 0009",
				"D50F -> GetResACK D5C5 01 " + copy + " 0017 0003 03 0004 0005 0006");
		item("Scene master").findViewById(R.id.singleItemImageView).performClick(); // opens after a 1 s wait
		Activity grid = open(RemoteParentGridFragmentActivity.class, main);
		assertEquals(16, MainActivity.tabPage);
		// The child list request is addressed to the parent and carries its address as content.
		Gateway.Frame children = Host.sent("D515");
		assertEquals(master, hex(children.content));
		assertEquals(master, hex(children.dst));
		shown(grid, RemoteParentGridItemView.class, "Kitchen keypad");

		grid.findViewById(R.id.remoteParentAddImageView).performClick();
		shadowOf(dialogWith("Join a new remote control")).clickOnItem(1);
		// The byte after the parent's address is 01 here, the position clicked in the join menu;
		// the copy below sends 00 after clicking position 0.
		assertEquals(master + "01", hex(Host.sent("D504").content));
		shown(grid, RemoteParentGridItemView.class, "New device");

		shown(grid, RemoteParentGridItemView.class, "Kitchen keypad").findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(dialogWith("Copy")).clickOnItem(1);
		press(dialogWith("Yes"), AlertDialog.BUTTON_POSITIVE);
		shadowOf(dialogWith("Copy to a joined remote control")).clickOnItem(0);
		assertEquals(keypad + "00", hex(Host.sent("D50F").content));
		shown(grid, RemoteParentGridItemView.class, "Copy of Kitchen keypad");
		Gateway.Frame name = Host.sent("D008");
		// The D008 content begins with the copy's address from the D50F reply and ends with the
		// bytes of the new name.
		assertTrue(hex(name.content), hex(name.content).startsWith(copy) && hex(name.content).endsWith(hex("Copy of Kitchen keypad".getBytes())));
	}

	/**
	 * Copying a parent to a new remote from the single tab: the D50F reply is in the parent-list
	 * form, so the new parent appears on the single tab, is named through D008, and CopyFlag is
	 * cleared afterwards.
	 */
	@Test
	public void copiesAParentRemoteFromTheSingleTab() {
		String master = "ACB8590000000020", copy = "ACB8590000000024";
		start("Scene master", "D514 -> GetResACK D5C4 01 " + master + " 00C2 01 01 0003", names(master, "Scene master"),
				"D50F -> GetResACK D5C4 01 " + copy + " 00C2 01 01 0009"); // the gateway reports the new parent
		item("Scene master").findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(dialogWith("Copy")).clickOnItem(1);
		shadowOf(dialogWith("Copy to a new remote control")).clickOnItem(1);
		assertEquals(master + "01", hex(Host.sent("D50F").content));
		assertTrue(Host.runUntil(() -> item("Copy of Scene master") != null, 10000));
		String named = hex(Host.sent("D008").content);
		assertTrue(named, named.startsWith(copy) && named.endsWith(hex("Copy of Scene master".getBytes())));
		assertFalse("the copy flag names one device only", MainActivity.CopyFlag);
	}

	/**
	 * Wall switch of type 0007: its group and auto-run scenarios are edited, D702 saves them, a
	 * confirmation must be dismissed, and the switches are listed again with D711 after a wait.
	 */
	@Test
	public void setsTheWallSwitchsGroupAndScenarios() {
		String wall = "ACB8590000000030";
		start("Entry switch", "D01C -> GetResACK D0CC 01 " + wall + " 0007 01 FFFFFF", names(wall, "Entry switch"),
				"D712 -> GetResACK D7C2 0001 0001 0101 FFFF FFFF FFFF",
				"F006 -> GetResACK F007 02 0001 0005 01 0002 0004 02",
				"D702 -> SetResACK D702",
				"D711 -> GetResACK D7C1 01 " + wall + " 02"); // the wall switches, this one now off
		item("Entry switch").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(WallSwitchInfoActivity.class, main);
		assertEquals(12, MainActivity.tabPage);
		assertEquals(wall + "0007", hex(Host.sent("D712").content));
		TextView group = (TextView) screen.findViewById(R.id.group1WallSwitchTextView);
		shows(group, "Living room");
		assertEquals("Evening", text(screen, R.id.autoRunScenarioTextView));

		screen.findViewById(R.id.autoRunScenarioImageView).performClick();
		AlertDialog scenes = dialogWith("0102 - Reading");
		// The choice allows several ticks; the assigned 0101 is position 0.
		assertTrue("the assigned scenario is ticked", scenes.getListView().isItemChecked(0));
		shadowOf(scenes).clickOnItem(1);
		// Unticking 1 and then 0 leaves only Reading (0102) ticked, so the label below shows
		// Reading.
		shadowOf(scenes).clickOnItem(0);
		press(scenes, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Reading", text(screen, R.id.autoRunScenarioTextView));
		screen.findViewById(R.id.autoRunScenarioImageView).performClick();
		scenes = dialogWith("0102 - Reading");
		// Ticking position 0 again leaves both 0101 and 0102 chosen.
		shadowOf(scenes).clickOnItem(0);
		press(scenes, AlertDialog.BUTTON_POSITIVE);
		screen.findViewById(R.id.group1ImageView).performClick();
		shadowOf(dialogWith("0002 - Hallway")).clickOnItem(1);
		assertEquals("Hallway", group.getText().toString());

		screen.findViewById(R.id.wallSwitchSaveImageView).performClick();
		Gateway.Frame set = Host.sent("D702");
		// Worked from the D712 reply 0001 0001 0101 FFFF FFFF FFFF: the first group becomes 0002,
		// the second stays 0001, and the scenarios are written in list order, 0101 then 0102,
		// although 0102 was ticked first.
		assertEquals("0002" + "0001" + "0101" + "0102" + "FFFF" + "FFFF", hex(set.content));
		assertEquals(wall, hex(set.dst));
		press(dialogWith("The wall switch settings were saved."), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals(1, MainActivity.tabPage);
		// D711 is sent only when the save's wait ends, so this allows up to 15 s, and exactly one
		// is expected.
		assertTrue("the switches are listed again when the save's wait ends", Host.runUntil(() -> count("D711") == 1, 15000));
		assertEquals("06", contents("D711").get(0));
		assertTrue("the list's status reaches the grid", Host.runUntil(() -> status(wall) == 2, 5000));
	}

	// ----- rules, branches and error paths these jobs rest on -----

	@Test
	public void scenarioPicksOverFourAreRefusedAndUpToFourSaved() {
		// denRemote offers 0101 to 0105 at positions 0 to 4 with 0101 already ticked, so ticking 1
		// to 4 gives five and OK is refused with a message.
		Activity screen = denRemote();
		AlertDialog scenes = pickScenes(screen, 1, 2, 3, 4); // with the assigned 0101: five
		press(scenes, AlertDialog.BUTTON_POSITIVE);
		dialogWith("Select at most 4 items.");
		scenes = pickScenes(screen, 1, 2, 3);
		// The reopened choice shows position 4, 0105, unticked again.
		assertFalse("the refused picks were not kept", scenes.getListView().isItemChecked(4));
		press(scenes, AlertDialog.BUTTON_POSITIVE);
		screen.findViewById(R.id.remoteSaveImageView).performClick();
		// Position p stands for 0101 + p here: picks 1, 2 and 3 add 0102, 0103 and 0104 after the
		// assigned 0101, following type 000A and groups 0001 and 0002.
		assertEquals("000A" + "0001" + "0002" + "0101" + "0102" + "0103" + "0104", hex(Host.sent("D502").content));
	}

	@Test
	public void scenarioChoiceClosedWithBackAndOpenedAgainSavesUpToFourPicks() {
		Activity screen = denRemote();
		// Closing with back keeps only the assigned tick, which pickScenes checks again when the
		// choice reopens.
		pickScenes(screen).onBackPressed();
		AlertDialog scenes = pickScenes(screen, 1, 2, 3); // with the assigned 0101: four
		press(scenes, AlertDialog.BUTTON_POSITIVE);
		screen.findViewById(R.id.remoteSaveImageView).performClick();
		assertEquals("000A" + "0001" + "0002" + "0101" + "0102" + "0103" + "0104", hex(Host.sent("D502").content));
	}

	/**
	 * I6 remote of type 1301 whose reply and save hold counted lists. On its group choice, picking
	 * "none" clears the only group.
	 */
	@Test
	public void anI6RemoteReadsAndSavesCountedListsAndCanClearItsGroup() {
		start("Mood remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 1301 01 FFFFFF", names(REMOTE, "Mood remote"),
				"D512 -> GetResACK D5C2 1301 01 0001 1E 02 0101 0102", // groups with a step size, then scenarios
				"F006 -> GetResACK F007 02 0001 0005 01 0002 0004 02");
		tab(2, "Evening");
		tab(0, "Mood remote");
		item("Mood remote").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlInfoActivity.class, main);
		TextView group = (TextView) screen.findViewById(R.id.group1TextView);
		shows(group, "Living room");
		assertEquals("Reading", text(screen, R.id.scenario2TextView));
		// The reply has two scenarios, so the third slot is empty.
		assertEquals("---", text(screen, R.id.scenario3TextView));

		screen.findViewById(R.id.group1ImageView).performClick();
		AlertDialog groups = dialogWith("0002 - Hallway");
		assertEquals("FFFF - ---", items(groups).get(0)); // the I6 list offers "none" first
		// The current group 0001 is position 1, just after the "none" entry.
		assertTrue(groups.getListView().isItemChecked(1));
		shadowOf(groups).clickOnItem(0);
		assertEquals("---", group.getText().toString());
		screen.findViewById(R.id.remoteSaveImageView).performClick();
		// Worked: type 1301, group count 02 with two entries of FFFF plus the step 1E taken from
		// the reply, then scenario count 04 with 0101 and 0102 and two FFFF fillers.
		assertEquals("1301" + "02" + "FFFF1E" + "FFFF1E" + "04" + "0101" + "0102" + "FFFF" + "FFFF", hex(Host.sent("D502").content));
	}

	/**
	 * Gateway version 0.9.0, reported by the DF11 reply, makes the app use the old layout: a
	 * one-byte type in the request, and groups read with D111, one type byte each, rather than
	 * F006.
	 */
	@Test
	public void aGatewayBefore010ListsGroupsAndTypesInItsOldLayout() {
		main = Host.start();
		Host.gateway().add("D01C -> GetResACK D0CC 01 " + REMOTE + " 06 01 FFFFFF", names(REMOTE, "Hall remote"),
				"DF11 -> GetResACK DFC1 'WGA000-WG' '20180101' '0.9.0'",
				"D512 -> GetResACK D5C2 06 0001 FFFF FFFF FFFF FFFF FFFF",
				"D111 -> GetResACK D1C1 02 0001 05 01 0002 04 02"); // one type byte per group
		// The version menu item sends DF11; the static GatewayVersion it sets is reset in stop.
		shadowOf(main).clickMenuItem(R.id.action_version);
		assertTrue(Host.runUntil(() -> "0.9.0".equals(MainActivity.GatewayVersion), 10000));
		tab(0, "Hall remote");
		item("Hall remote").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlInfoActivity.class, main);
		assertEquals(REMOTE + "06", hex(Host.sent("D512").content));
		shows((TextView) screen.findViewById(R.id.group1TextView), "Living room");
		screen.findViewById(R.id.group2ImageView).performClick();
		assertNotNull("groups come from the gateway's own list", Host.sent("D111"));
		shadowOf(dialogWith("0002 - Hallway")).clickOnItem(1);
		screen.findViewById(R.id.remoteSaveImageView).performClick();
		// Worked from the reply 06 0001 FFFF FFFF FFFF FFFF FFFF: the one-byte type 06, group
		// 0001, the new 0002, then the remaining four FFFF slots unchanged.
		assertEquals("06" + "0001" + "0002" + "FFFFFFFFFFFFFFFF", hex(Host.sent("D502").content));
	}

	/**
	 * The D50A ack is addressed elsewhere, so the app keeps waiting, repeats the request every 5
	 * s, and stops only when Cancel is pressed.
	 */
	@Test
	public void anAckToAnotherPhoneIsIgnoredAndCancelStopsTheRepeats() {
		start("Hall remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 0006 01 FFFFFF", names(REMOTE, "Hall remote"),
				"D50A -> SetResACK D50A dst=0000999999999999");
		item("Hall remote").findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(dialogWith("Remote setting")).clickOnItem(0);
		Dialog waiting = ShadowDialog.getLatestDialog();
		String first = hex(Host.sent("D50A").content);
		// Allows up to 8 s for the repeat that is due after 5 s.
		assertTrue("repeated after 5 s", Host.runUntil(() -> count("D50A") == 2, 8000));
		assertEquals("the same press index each time", first, contents("D50A").get(1));
		assertTrue(waiting.isShowing());
		// The ack to another phone must not produce the completion dialog.
		assertFalse(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Setting complete."));
		waiting.findViewById(R.id.cancelButton).performClick();
		assertFalse(waiting.isShowing());
		Host.runFor(5500);
		// Still two after 5.5 s more, so Cancel stopped the repeat timer.
		assertEquals(2, count("D50A"));
	}

	/**
	 * The same six-button keypad opened from the single tab (tabPage 18) shows its group names,
	 * but a group button only shows a toast and sends no D03A.
	 */
	@Test
	public void onTheSingleTabAParentShowsItsGroupsButLeavesControlToTheGroupTab() {
		String keypad = "ACB8590000000021";
		start("Kitchen keypad", "D514 -> GetResACK D5C4 01 " + keypad + " 0017 01 01 0003", names(keypad, "Kitchen keypad"),
				"D516 -> GetResACK D5C6 0017 03 0001 0002 0003");
		item("Kitchen keypad").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlParentInfoActivity.class, main);
		assertEquals(18, MainActivity.tabPage);
		shows((TextView) screen.findViewById(R.id.group1TextView), "Living room");
		screen.findViewById(R.id.group1ImageView).performClick();
		assertEquals("Control this device from the Group page.", ShadowToast.getTextOfLatestToast());
		// Gives any queued frame time to go out before the count of zero is trusted.
		Host.runFor(500);
		assertEquals(0, count("D03A"));
	}

	/**
	 * One hundred devices in the recycle bin bring UNKNOW_COUNT to 100, and both joining a child
	 * and copying to a new remote are refused before any D504 or D50F is sent.
	 */
	@Test
	public void refusesAChildOrACopyPastOneHundredDevices() {
		String master = "ACB8590000000020", keypad = "ACB8590000000021";
		StringBuilder recycled = new StringBuilder("D017 -> GetResACK D0C7 64"); // 100 devices in the recycle bin
		for (int i = 0; i < 100; i++)
			recycled.append(String.format(" ACB85901%08X 0003 00000000", i));
		start("Scene master", recycled.toString(), "D514 -> GetResACK D5C4 01 " + master + " 00C2 01 01 0003",
				"D018 -> GetResACK D0C8 02 " + master + " \"Scene master\" " + keypad + " \"Kitchen keypad\"",
				"D515 -> GetResACK D5C5 01 " + keypad + " 0017 0003 03 0004 0005 0006");
		// The count is taken from the D017 reply while start waits for the single tab.
		assertEquals(100, MainActivity.UNKNOW_COUNT);
		item("Scene master").findViewById(R.id.singleItemImageView).performClick();
		Activity grid = open(RemoteParentGridFragmentActivity.class, main);
		View child = shown(grid, RemoteParentGridItemView.class, "Kitchen keypad");

		grid.findViewById(R.id.remoteParentAddImageView).performClick();
		shadowOf(dialogWith("Join a remote control")).clickOnItem(0);
		press(dialogWith("Maximum number of devices reached\r(100)"), AlertDialog.BUTTON_POSITIVE);
		child.findViewById(R.id.singleItemImageView).performLongClick();
		shadowOf(dialogWith("Copy")).clickOnItem(1);
		press(dialogWith("Yes"), AlertDialog.BUTTON_POSITIVE);
		shadowOf(dialogWith("Copy to a new remote control")).clickOnItem(1);
		dialogWith("Limit reached");
		Host.runFor(500);
		// Neither request reached the gateway after either refusal.
		assertEquals(0, count("D504") + count("D50F"));
	}

	/**
	 * With 48 groups used, picking "join new" first warns how many are left (50 minus 48 gives 2);
	 * D504 is sent only after the warning is confirmed.
	 */
	@Test
	public void warnsWithTheGroupsLeftBeforeAddingAChild() {
		String master = "ACB8590000000020";
		// 30 hex is 48, the number of entries the loop appends.
		StringBuilder groups = new StringBuilder("F006 -> GetResACK F007 30"); // 48 of the gateway's 50 groups
		for (int i = 1; i <= 48; i++)
			groups.append(String.format(" %04X 0005 01", i));
		start("Scene master", "D514 -> GetResACK D5C4 01 " + master + " 00C2 01 01 0003", names(master, "Scene master"), groups.toString());
		item("Scene master").findViewById(R.id.singleItemImageView).performClick();
		Activity grid = open(RemoteParentGridFragmentActivity.class, main);
		grid.findViewById(R.id.remoteParentAddImageView).performClick();
		AlertDialog join = dialogWith("Join a new remote control");
		// Waited on before picking, so the warning is built from all 48 groups.
		assertTrue(Host.runUntil(() -> MainActivity.GROUP_COUNT == 48, 10000));
		shadowOf(join).clickOnItem(1);
		AlertDialog warning = dialogWith("A remote control uses groups. Groups left : 2");
		assertEquals(0, count("D504"));
		press(warning, AlertDialog.BUTTON_POSITIVE);
		assertEquals(master + "01", hex(Host.sent("D504").content));
	}

	/**
	 * A D712 reply of all FFFF gives two warnings on opening. A SetResNAK to the save shows a
	 * failure dialog, closes the screen and still has the list requested again.
	 */
	@Test
	public void warnsOfAnUnsetGroupAndShowsTheGatewaysRefusal() {
		String wall = "ACB8590000000030";
		start("Entry switch", "D01C -> GetResACK D0CC 01 " + wall + " 0007 01 FFFFFF", names(wall, "Entry switch"),
				"D712 -> GetResACK D7C2 FFFF FFFF FFFF FFFF FFFF FFFF",
				"D702 -> SetResNAK D702");
		item("Entry switch").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(WallSwitchInfoActivity.class, main);
		press(dialogWith("No auto-run scenario has been set up yet."), AlertDialog.BUTTON_POSITIVE);
		// The group warning lies under the newer scenario warning, so it is taken as the second
		// newest shown dialog.
		AlertDialog groupWarning = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
		assertTrue(Host.texts(groupWarning.getWindow().getDecorView()).contains("No group has been set up yet."));
		press(groupWarning, AlertDialog.BUTTON_POSITIVE);
		screen.findViewById(R.id.wallSwitchSaveImageView).performClick();
		// Nothing was chosen, so all six slots go back as FFFF.
		assertEquals("FFFFFFFFFFFFFFFFFFFFFFFF", hex(Host.sent("D702").content));
		press(dialogWith("The wall switch settings could not be saved."), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals(1, MainActivity.tabPage);
		assertTrue("the list is asked again after a refusal too", Host.runUntil(() -> count("D711") == 1, 15000));
	}

	/**
	 * The second group key edits only the second slot, and the save sends both groups with the
	 * scenarios unchanged.
	 */
	@Test
	public void wallSwitchsSecondGroupKeySetsGroupTwoAndSaveSendsBothGroups() {
		String wall = "ACB8590000000030";
		start("Entry switch", "D01C -> GetResACK D0CC 01 " + wall + " 0007 01 FFFFFF", names(wall, "Entry switch"),
				"D712 -> GetResACK D7C2 0001 0002 0101 FFFF FFFF FFFF",
				"F006 -> GetResACK F007 03 0001 0005 01 0002 0004 02 0003 0005 01",
				"D118 -> GetResACK D1C8 03 0001 \"Living room\" 0002 \"Hallway\" 0003 \"Porch\"",
				"D702 -> SetResACK D702");
		item("Entry switch").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(WallSwitchInfoActivity.class, main);
		TextView group1 = (TextView) screen.findViewById(R.id.group1WallSwitchTextView), group2 = (TextView) screen.findViewById(R.id.group2WallSwitchTextView);
		shows(group1, "Living room");
		shows(group2, "Hallway");

		screen.findViewById(R.id.group2ImageView).performClick();
		// D118 supplies the three names, so position 2 is Porch.
		shadowOf(dialogWith("0003 - Porch")).clickOnItem(2);
		assertEquals("Living room", group1.getText().toString());
		assertEquals("Porch", group2.getText().toString());

		screen.findViewById(R.id.wallSwitchSaveImageView).performClick();
		assertEquals("0001" + "0003" + "0101" + "FFFF" + "FFFF" + "FFFF", hex(Host.sent("D702").content));
	}

	// ---------------------------------------------------------------------------------------

	/** Starts the app, gives the gateway stand-in these reply lines, then lists the single tab again until `shown` is on screen. */
	private void start(String shown, String... lines) {
		// Reply lines are added before tab 0 is clicked, so the requests that tab sends find their
		// replies.
		main = Host.start();
		Host.gateway().add(lines);
		tab(0, shown);
	}

	/** Clicks a tab button of the main screen and waits until `shown` is on screen. */
	private void tab(int button, String shown) {
		((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(button).performClick();
		Host.settle();
		// The assertion names the text and tab, so a timeout says which screen never appeared.
		assertTrue(shown + " on tab " + button, Host.runUntil(() -> Host.texts(main.getWindow().getDecorView()).contains(shown), 10000));
	}

	/**
	 * The wait's result is ignored, so on a timeout the assertEquals below reports the expected
	 * and the actual text.
	 */
	private static void shows(TextView view, String text) {
		Host.runUntil(() -> view.getText().toString().equals(text), 10000);
		assertEquals(text, view.getText().toString());
	}

	/**
	 * Builds a D018 reply for one device: the entry count 01, the address and the quoted name; the
	 * child tests write two-entry forms by hand.
	 */
	private static String names(String mac, String name) {
		return "D018 -> GetResACK D0C8 01 " + mac + " \"" + name + "\"";
	}

	/** The status the single tab's adapter holds for this device, or -1. */
	private int status(String ip) {
		// Scans the adapter in order and returns the first device whose address matches without
		// regard to case.
		for (int i = 0; i < main.getSingleGridItemAdapter().getCount(); i++) {
			LightItem l = (LightItem) main.getSingleGridItemAdapter().getItem(i);
			if (l.getIP().equalsIgnoreCase(ip))
				return l.getStatus();
		}
		return -1;
	}

	/**
	 * Returns null when no grid item shows the name, which copiesAParentRemoteFromTheSingleTab
	 * uses as its wait condition.
	 */
	private SingleGridItemView item(String name) {
		return find(main.getWindow().getDecorView(), SingleGridItemView.class, name);
	}

	/** Waits until a view of this kind showing `name` is on the activity's screen. */
	private static <T extends View> T shown(Activity a, Class<T> kind, String name) {
		// A one-element array lets the lambda store the view it found, since a lambda cannot
		// assign a local variable.
		Object[] t = new Object[1];
		assertTrue(name + " shown", Host.runUntil(() -> (t[0] = find(a.getWindow().getDecorView(), kind, name)) != null, 10000));
		return kind.cast(t[0]);
	}

	/** A type 000A remote, "Den remote", with groups 0001 and 0002 and scenario 0101 of five on offer: its screen. */
	private Activity denRemote() {
		start("Den remote", "D01C -> GetResACK D0CC 01 " + REMOTE + " 000A 01 FFFFFF", names(REMOTE, "Den remote"),
				"D512 -> GetResACK D5C2 000A 0001 0002 0101 FFFF FFFF FFFF",
				"D211 -> GetResACK D2C1 05 0101 02 01 0102 02 01 0103 02 01 0104 02 01 0105 02 01");
		item("Den remote").findViewById(R.id.singleItemImageView).performClick();
		Activity screen = open(RemoteControlInfoActivity.class, main);
		shows((TextView) screen.findViewById(R.id.group2TextView), "Hallway");
		return screen;
	}

	/** Opens the scenario choices of a remote and ticks these list positions. */
	private static AlertDialog pickScenes(Activity remote, int... positions) {
		remote.findViewById(R.id.scenario1ImageView).performClick();
		// Waiting for the last entry, 0105, means the list is complete before positions are
		// clicked.
		AlertDialog scenes = dialogWith("0105 - Default");
		assertTrue("the assigned scenario is ticked", scenes.getListView().isItemChecked(0));
		for (int p : positions)
			shadowOf(scenes).clickOnItem(p);
		return scenes;
	}

	/** Clicks a dialog button; the dialog delivers the click through the main looper. */
	private static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// Runs 100 ms so the click posted through the looper, and anything it sends, is done
		// before the caller checks.
		Host.runFor(100);
	}

	private static <T extends View> T find(View v, Class<T> kind, String name) {
		// A view matches when it is of the kind and, if a name is given, its texts include it; a
		// null name matches any view of the kind.
		if (kind.isInstance(v) && (name == null || Host.texts(v).contains(name)))
			return kind.cast(v);
		// Searches children depth-first in child order and returns the first match, or null if
		// none.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), kind, name);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Builds the screen the activity `from` started, as the system would. */
	private static <A extends Activity> A open(Class<A> kind, Activity from) {
		Intent[] started = new Intent[1];
		// Each started intent is taken only once, so a screen started earlier and already opened
		// is not found again.
		assertTrue(kind.getSimpleName() + " started", Host.runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
		Intent intent = started[0];
		// A different screen than expected fails here with both class names.
		assertEquals(kind.getName(), intent.getComponent().getClassName());
		A a = Robolectric.buildActivity(kind, intent).setup().get();
		// Gives the new screen 200 ms to send its first requests and handle their replies.
		Host.runFor(200);
		return a;
	}

	/** Waits for the newest alert dialog that shows this text (as message or list item). */
	private static AlertDialog dialogWith(String text) {
		AlertDialog[] d = new AlertDialog[1];
		// Only the newest alert dialog is checked, so an older dialog with the text no longer
		// matches once a newer one shows.
		assertTrue("dialog with " + text, Host.runUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
				&& (Host.texts(d[0].getWindow().getDecorView()).contains(text) || items(d[0]).contains(text)), 10000));
		return d[0];
	}

	private static List<String> items(AlertDialog d) {
		List<String> out = new ArrayList<String>();
		// A dialog without a list yields an empty list, because the null check is made before the
		// adapter is read.
		for (int i = 0; d.getListView() != null && i < d.getListView().getAdapter().getCount(); i++)
			out.add(String.valueOf(d.getListView().getAdapter().getItem(i)));
		return out;
	}

	private static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	private static String text(View v) {
		// Throws ClassCastException when the view is not a TextView.
		return ((TextView) v).getText().toString();
	}

	/** The contents (hex) of the frames with this apply id the gateway stand-in has received, oldest first. */
	private static List<String> contents(String id) {
		List<String> out = new ArrayList<String>();
		for (String f : Host.gateway().received())
			if (f.contains(" " + id + " "))
				out.add(f.replaceAll(".*content=", "").toUpperCase());
		return out;
	}

	private static int count(String id) {
		// Counts received frames, so requests the gateway had no reply line for are counted too.
		return contents(id).size();
	}

	private static String hex(byte[] b) {
		// Converts the whole array and upper-cases it, so comparisons with the upper-case literals
		// hold whatever case Utility returns.
		return Utility.toHexString(b, b.length).toUpperCase();
	}
}
