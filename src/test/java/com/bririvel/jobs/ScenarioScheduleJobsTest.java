/*
 * Robolectric tests drive MainActivity through the scenario and schedule tabs the way a user
 * would, by tapping views, answering dialogs and building each screen the app starts, and check
 * the frames the app sends to the gateway that Host provides. Each test resets the app's static
 * state, starts the main screen through Host, and may add reply rules to Host.gateway() before the
 * step that triggers the request. mark() takes the count of frames received so far, and
 * sentAfter() or lineAfter() then look only at later frames, matched by apply id; content() cuts
 * out the hex payload, which is compared with expected strings. Waiting is done by running the app
 * through Host.runUntil until a text, dialog or screen appears, so a step whose reply matters must
 * be waited on before the next one.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Scenario.ScenarioItem;
import com.bririvel.function.Schedule.ScheduleItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.Scenario.Modify.ScenarioMemberModifyFragmentActivity;
import com.bririvel.ui.Scenario.ScenarioNameActivity;
import com.bririvel.ui.Scenario.Select.ScenarioCreateFragmentActivity;
import com.bririvel.ui.Schedule.GridView.ScheduleGridFragmentTab;
import com.bririvel.ui.Schedule.Manage.ScheduleMemberFragmentActivity;
import com.bririvel.ui.Schedule.ScheduleNameActivity;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;
import com.bririvel.ui.Schedule.Time.ScheduleAddTimeFragmentActivity;
import com.bririvel.ui.Schedule.TimePicker.TimePicker;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import widget.CalendarView;

/**
 * The jobs of the scenario tab and the schedule tab, each run from the start through the
 * screens the app offers, then the rules, limits and refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenarioScheduleJobsTest {
	/**
	 * Addresses of the three devices as they appear in frame contents; the create and edit frames
	 * tie DESK to the row "Desk lamp", HALL to "Hall light" and BULB to "Colour bulb".
	 */
	static final String DESK = "ACB8590000000001", HALL = "ACB8590000000002", BULB = "ACB8590000000003";
	/**
	 * The main screen Host.start() returns for this test; the helpers read its views and adapters.
	 */
	private MainActivity main;

	@Before
	public void start() {
		// Static fields keep their values across tests in one run, so they are reset before the
		// app starts as well as after it stops.
		fresh();
		main = Host.start();
	}

	@After
	public void stop() {
		Host.stop();
		fresh();
	}

	/** The static state of a fresh process: weekly schedules, no gateway version read yet, engineering mode off, no colour picker. */
	private static void fresh() {
		// No colour picker is held over from an earlier dialog.
		UIRegister.colorPickerView = null;
		// MODE 0 is the weekly list; the day button sets it to 1 when the gateway allows by-date
		// schedules.
		MainActivity.MODE = 0;
		MainActivity.GatewayVersion = null;
		MainActivity.GATEWAY_ENGINEERING_MODE_STATUS = 0;
		ScheduleGridFragmentTab.checkVersion = true;
	}

	/*************** scenarios ***************/

	@Test
	public void scenarioTabListsTheGatewaysScenariosByName() {
		// Opening the tab sends the version query DF11, the scenario list D211 with empty content
		// and the names D218; with Host's replies the adapter ends up holding two scenarios and no
		// D214 is sent.
		int m = mark();
		openScenarios();
		assertNotNull(sentAfter(m, "DF11"));
		assertEquals("", content(sentAfter(m, "D211")));
		assertNotNull(sentAfter(m, "D218"));
		assertNull("no remote-scene inquiry from a 0.13 gateway", lineAfter(m, "D214"));
		assertEquals(2, main.getScenarioGridItemAdapter().getCount());
	}

	@Test
	public void createScenarioSendsTheChosenLightsAndListsTheNewOne() {
		openScenarios();
		int m = mark();
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = open(ScenarioCreateFragmentActivity.class);
		assertNotNull(sentAfter(m, "D01C"));
		View list = create.findViewById(R.id.scenarioSelectListView);
		row(list, "Desk lamp").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		row(list, "Colour bulb").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		// Replies are added only now so that the save and the following relist see three
		// scenarios, 0103 named Movie night among them, and the create request gets an
		// acknowledgement.
		Host.gateway().add("D201 -> SetResACK D201", "D211 -> GetResACK D2C1 03  0101 02 01  0102 02 02  0103 02 01",
				"D218 -> GetResACK D2C8 03  0101 \"Evening\"  0102 \"Reading\"  0103 \"Movie night\"");
		m = mark();
		create.findViewById(R.id.scenarioSelectSaveImageView).performClick();
		// The create content is the count 02, then the addresses of the checked lights in list
		// order: Desk lamp before Colour bulb.
		assertEquals("02" + DESK + BULB, content(sentAfter(m, "D201")));
		// The create screen closes after the save; the relist D211 follows, and the new name shows
		// once the names reply is read.
		waitFor("create screen closes", create::isFinishing);
		assertNotNull(sentAfter(m, "D211"));
		waitFor("new scenario shown", () -> Host.texts(screen()).contains("Movie night"));
	}

	@Test
	public void tapRunsTheScenarioAndMarksItPressed() {
		openScenarios();
		int m = mark();
		gridItem("Evening").findViewById(R.id.singleItemImageView).performClick();
		// A tap on the icon runs the scenario: D20A with the scenario id as pan, a destination of
		// all F and no content.
		String run = sentAfter(m, "D20A");
		assertTrue(run, run.contains("pan=0101 ") && run.contains("dst=FFFFFFFFFFFFFFFF ") && content(run).isEmpty());
		// The tapped scenario's item in the adapter is marked pressed.
		assertEquals(ScenarioItem.STATUS_CLICK, scenario("0101").getStatus());
		// pressing another releases the first
		m = mark();
		gridItem("Reading").findViewById(R.id.singleItemImageView).performClick();
		assertTrue(sentAfter(m, "D20A").contains("pan=0102 "));
		assertEquals(ScenarioItem.STATUS_AVAILABLE, scenario("0101").getStatus());
		assertEquals(ScenarioItem.STATUS_CLICK, scenario("0102").getStatus());
	}

	@Test
	public void editMembersAddsALightToTheScenario() {
		openScenarios();
		int m = mark();
		// Index 0 of a user scenario's menu is Edit members; opening it requests the members with
		// D212 for 0101 and the device list with D01C.
		menu("Evening", 0, "Edit members", "Rename", "Delete");
		Activity edit = open(ScenarioMemberModifyFragmentActivity.class);
		assertEquals("0101", content(sentAfter(m, "D212")));
		assertNotNull(sentAfter(m, "D01C"));
		View list = edit.findViewById(R.id.scenarioMemberModifyListView);
		row(list, "Hall light").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		m = mark();
		edit.findViewById(R.id.scnarioMemberModifySaveImageView).performClick();
		String modify = content(sentAfter(m, "D203"));
		// The content starts with the scenario id 0101 and the member count 03, then the three
		// addresses; Hall light joins Desk lamp and Colour bulb, whose rows start checked.
		assertTrue(modify, modify.startsWith("010103") && modify.contains(DESK) && modify.contains(HALL) && modify.contains(BULB));
		// Preset level frames D00D go out only for a built-in scenario, as
		// builtInScenarioOffersOnlyMemberEditAndPushesItsPresetLevels shows.
		assertNull("no preset levels for a scenario of the user's", lineAfter(m, "D00D"));
		waitFor("member screen closes", edit::isFinishing);
		assertNotNull(sentAfter(m, "D211"));
	}

	@Test
	public void setScenarioCapturesAMembersCurrentState() {
		Activity edit = editEveningMembers();
		View desk = row(edit.findViewById(R.id.scenarioMemberModifyListView), "Desk lamp");
		// The control icon of a member row opens the colour dialog; its positive button stores the
		// member's current state in the scenario.
		desk.findViewById(R.id.scenarioSelectControlImageView).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		int m = mark();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String set = sentAfter(m, "D20B");
		// D20B goes to the single member, with pan 0101 and content 0101 naming the scenario.
		assertTrue(set, set.contains("pan=0101 ") && set.contains("dst=" + DESK + " ") && content(set).equals("0101"));
	}

	@Test
	public void deleteScenarioAfterConfirming() {
		openScenarios();
		// Index 2 is Delete, which asks for confirmation before any frame is sent.
		menu("Evening", 2, "Edit members", "Rename", "Delete");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		int m = mark();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("0101", content(sentAfter(m, "D2D1")));
		// runFor gives the app time to drop the item after the delete frame; after it neither the
		// screen nor the adapter holds 0101.
		Host.runFor(100);
		assertFalse(Host.texts(screen()).contains("Evening"));
		assertNull(scenario("0101"));
	}

	@Test
	public void renameScenarioSendsAndShowsTheNewName() {
		openScenarios();
		menu("Evening", 1, "Edit members", "Rename", "Delete");
		Activity rename = open(ScenarioNameActivity.class);
		// The rename screen starts from the current name.
		assertEquals("Evening", ((TextView) rename.findViewById(R.id.originNameTextView)).getText().toString());
		type(rename, "Dinner");
		int m = mark();
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		// Worked example: Dinner has 6 characters, so the length is 0006 and the byte before it is
		// 08, two more; ascii gives 44696E6E6572. Schedule renames keep the same rule: Reading
		// lamp gives 0E and 000C, Mornings 0A and 0008.
		assertEquals("0101" + "08" + "0006" + ascii("Dinner"), content(sentAfter(m, "D208")));
		assertTrue(rename.isFinishing());
		waitFor("new name shown", () -> Host.texts(screen()).contains("Dinner"));
		// The new name is also stored under the scenario id in the app's cached names.
		assertEquals("Dinner", main.getNameFormTempDB("0101", 3));
	}

	@Test
	public void retransmitScenarioInEngineeringMode() {
		int m = mark();
		// Engineering mode is switched on from the options menu; item 1 of its dialog sends DA06
		// with 01.
		shadowOf(main).clickMenuItem(R.id.action_engineering_mode);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("01", content(sentAfter(m, "DA06")));
		// The status flag is set only once the reply is handled, so the wait comes before the tab
		// opens.
		waitFor("engineering mode on", () -> MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 1);
		openScenarios();
		m = mark();
		// In engineering mode a user scenario's menu gains Resend members at index 1, which sends
		// D202 for the scenario.
		menu("Evening", 1, "Edit members", "Resend members", "Rename", "Delete");
		assertEquals("0101", content(sentAfter(m, "D202")));
	}

	/*************** schedules ***************/

	@Test
	public void scheduleTabListsWeeklySchedulesThenThoseByDate() {
		int m = mark();
		// Opening the schedule tab requests the list D311 and the names D318; in weekly mode the
		// by-date entry New year is left out.
		openSchedules();
		assertNotNull(sentAfter(m, "D311"));
		assertNotNull(sentAfter(m, "D318"));
		assertFalse("by-date schedule hidden in weekly mode", Host.texts(screen()).contains("New year"));
		m = mark();
		// The day button relists with D311 and switches to the by-date view, where the weekly
		// entry is hidden and MODE becomes 1.
		main.findViewById(R.id.dayButton).performClick();
		assertNotNull(sentAfter(m, "D311"));
		waitFor("by-date schedule shown", () -> Host.texts(screen()).contains("New year"));
		assertFalse(Host.texts(screen()).contains("Weekday mornings"));
		assertEquals(1, MainActivity.MODE);
	}

	@Test
	public void createScheduleForALightWithItsTimeAndName() {
		openSchedules();
		AlertDialog name = createWeeklySchedule();
		Button ok = name.getButton(DialogInterface.BUTTON_POSITIVE);
		// OK stays disabled for an empty name and for one over 30 bytes; the 31-character ASCII
		// text is one byte too long.
		assertFalse("no name yet", ok.isEnabled());
		nameField(name).setText("A name of thirty-one characters");
		assertFalse("over 30 bytes", ok.isEnabled());
		// The relist after naming now includes 0013, Reading lamp, the id that the D301
		// acknowledgement in createWeeklySchedule carried as 13.
		Host.gateway().add("D311 -> GetResACK D3C1 03  0011 00 01  0012 01 00  0013 00 01",
				"D318 -> GetResACK D3C8 03  0011 \"Weekday mornings\"  0012 \"New year\"  0013 \"Reading lamp\"");
		nameField(name).setText("Reading lamp");
		assertTrue(ok.isEnabled());
		int m = mark();
		ok.performClick();
		assertEquals("0013" + "0E" + "000C" + ascii("Reading lamp"), content(sentAfter(m, "D308")));
		assertNotNull(sentAfter(m, "D311"));
		waitFor("new schedule shown", () -> Host.texts(screen()).contains("Reading lamp"));
	}

	@Test
	public void editScheduleTimesWithTheDayOfWeekPicker() {
		openSchedules();
		int m = mark();
		menu("Weekday mornings", 0, "Edit content", "Rename", "Delete");
		ScheduleMemberFragmentActivity edit = open(ScheduleMemberFragmentActivity.class);
		// Edit content requests the schedule's times with D312.
		assertEquals("0011", content(sentAfter(m, "D312")));
		View list = edit.findViewById(R.id.scheduleMemberListView);
		// Waits for the 23:00 row before reading the screen, as the rows come from the reply.
		row(list, "23:00:00");
		List<String> shown = Host.texts(edit.getWindow().getDecorView());
		// The existing entry shows its device, the 07:00 time and its weekday labels.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Desk lamp", "Device", "07:00:00", "\u4e00 \u4e8c \u4e09 \u56db \u4e94 ")));
		row(list, "23:00:00").findViewById(R.id.scheduleTimeTextView).performClick();
		// Item 0 of a time row's dialog edits that time through the picker; item 1 removes it, as
		// the five-times edit test uses.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// 0x60 sets bits 5 and 6, Saturday and Sunday, with the time 22:30.
		setTime(0x60, 22, 30);
		row(list, "22:30:00");
		m = mark();
		edit.findViewById(R.id.scheduleMemberModifySaveTextView).performClick();
		// Trace: id 0011, count 02, then each eight-byte time followed by one byte; 1F with 07 and
		// 00 is Monday to Friday at 07:00 followed by 01, and 60 with 16 and 1E is the edited
		// weekend 22:30 followed by 00.
		assertEquals("0011" + "02" + "000000001F070000" + "01" + "0000000060161E00" + "00", content(sentAfter(m, "D303")));
		waitFor("edit screen closes", edit::isFinishing);
		// After the save the names D318 are asked for again.
		assertNotNull(sentAfter(m, "D318"));
	}

	@Test
	public void byDateTimesComeFromTheCalendar() {
		openSchedules();
		main.findViewById(R.id.dayButton).performClick();
		waitFor("by-date list", () -> Host.texts(screen()).contains("New year"));
		menu("New year", 0, "Edit content", "Rename", "Delete");
		ScheduleMemberFragmentActivity edit = open(ScheduleMemberFragmentActivity.class);
		View list = edit.findViewById(R.id.scheduleMemberListView);
		// The existing by-date entry shows its date label.
		row(list, "2026\u5e7401\u670801\u65e5");
		// In a by-date schedule the add button opens the calendar first, then the time picker.
		edit.findViewById(R.id.scheduleMemberAddImageView).performClick();
		// The current month of next year is always later than today, which pickDate needs since it
		// only turns forward.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1, month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		pickDate(year, month, 12);
		// -1 keeps the day bits; a by-date time takes its weekday from the date.
		setTime(-1, 8, 15);
		row(list, String.format("%04d\u5e74%02d\u670812\u65e5", year, month));
		int m = mark();
		edit.findViewById(R.id.scheduleMemberModifySaveTextView).performClick();
		// Trace: id 0012, count 02, the existing entry 07EA 01 01 00 08 00 00 (year 2026, January
		// 1st, 08:00) with its byte 01, then the new one: year in four hex digits, month, 0C for
		// the 12th, the weekday bit, 08 and 0F for 08:15, and 01.
		assertEquals(String.format("001202" + "07EA010100080000" + "01" + "%04X%02X0C%02X080F00" + "01", year, month, 1 << weekday(year, month, 12)),
				content(sentAfter(m, "D303")));
	}

	@Test
	public void switchTurnsAScheduleOffAndRelists() {
		openSchedules();
		// After the switch the relist reports 0011 with its second byte 00, which getDeviceStatus
		// then returns.
		Host.gateway().add("D311 -> GetResACK D3C1 02  0011 00 00  0012 01 00");
		int m = mark();
		gridItem("Weekday mornings").findViewById(R.id.switchImageView).performClick();
		// The switch content is the id followed by 00 for off.
		assertEquals("001100", content(sentAfter(m, "D30A")));
		assertNotNull(sentAfter(m, "D311"));
		waitFor("shown off", () -> schedule("0011") != null && schedule("0011").getDeviceStatus() == 0);
	}

	@Test
	public void deleteScheduleAfterConfirming() {
		openSchedules();
		menu("Weekday mornings", 2, "Edit content", "Rename", "Delete");
		int m = mark();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("0011", content(sentAfter(m, "D3D1")));
		Host.runFor(100);
		assertFalse(Host.texts(screen()).contains("Weekday mornings"));
		// Only the weekly 0011 was shown; 0012 is by-date and stays hidden, so the grid is empty.
		assertEquals(0, main.getScheduleGridItemAdapter().getCount());
	}

	@Test
	public void renameScheduleSendsAndShowsTheNewName() {
		openSchedules();
		menu("Weekday mornings", 1, "Edit content", "Rename", "Delete");
		Activity rename = open(ScheduleNameActivity.class);
		type(rename, "Mornings");
		// The names reply after the rename carries the new name.
		Host.gateway().add("D318 -> GetResACK D3C8 02  0011 \"Mornings\"  0012 \"New year\"");
		int m = mark();
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		assertEquals("0011" + "0A" + "0008" + ascii("Mornings"), content(sentAfter(m, "D308")));
		assertNotNull(sentAfter(m, "D311"));
		assertTrue(rename.isFinishing());
		waitFor("new name shown", () -> Host.texts(screen()).contains("Mornings"));
	}

	/*************** rules, branches and refusals ***************/

	@Test
	public void olderGatewayAlsoListsRemoteScenesInTheShortLayout() {
		// A 0.9.2 gateway lists scenarios with one byte each instead of two and answers D214 with
		// a remote scene 0201.
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20200101' '0.9.2'", "D211 -> GetResACK D2C1 02  0101 01  0102 02",
				"D214 -> GetResACK D2C4 01  0201 01", "D218 -> GetResACK D2C8 03  0101 \"Evening\"  0102 \"Reading\"  0201 \"Remote scene\"");
		openScenarios();
		int m = mark();
		// Leaving for tab 1 and returning to tab 2 makes the scenario tab list again, now with the
		// remote scene request D214.
		tab(1);
		waitFor("group tab", () -> MainActivity.tabPage == 2);
		tab(2);
		assertNotNull(sentAfter(m, "D214"));
		waitFor("remote scene listed", () -> Host.texts(screen()).contains("Remote scene"));
		// The single byte is read as the status: 01 gives STATUS_AVAILABLE and 02 gives 2.
		assertEquals(ScenarioItem.STATUS_AVAILABLE, scenario("0101").getStatus());
		assertEquals(2, scenario("0102").getStatus());
		assertEquals(ScenarioItem.CONTROLTYPE_REMOTE_CONTROL, scenario("0201").getControlType());
		// A remote scene's menu offers Rename, Delete and Cancel; index 2 picks Cancel.
		menu("Remote scene", 2, "Rename", "Delete", "Cancel");
	}

	@Test
	public void scenarioAddIsRefusedWhenNothingIsChosenTheGatewayIsFullOrFiftyAreListed() {
		openScenarios();
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = open(ScenarioCreateFragmentActivity.class);
		int m = mark();
		// Saving with nothing checked is refused with a dialog; the first D201 after the mark is
		// the later one for Hall light.
		create.findViewById(R.id.scenarioSelectSaveImageView).performClick();
		assertEquals("Nothing selected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		row(create.findViewById(R.id.scenarioSelectListView), "Hall light").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		// Fifty entries, ids 0101 to 0132, behind the count 32 hex; the create request itself gets
		// a NAK.
		StringBuilder fifty = new StringBuilder("D211 -> GetResACK D2C1 32");
		for (int i = 1; i <= 50; i++)
			fifty.append(String.format(" %04X 02 01", 0x100 + i));
		Host.gateway().add("D201 -> SetResNAK D201", fifty.toString());
		create.findViewById(R.id.scenarioSelectSaveImageView).performClick();
		assertEquals("01" + HALL, content(sentAfter(m, "D201")));
		// After the NAK a dialog names the limit of 50, the create screen closes and the relist
		// fills the grid with fifty.
		waitFor("over-limit dialog", () -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).equals("Maximum number of scenarios reached\r(50)"));
		waitFor("create screen closes", create::isFinishing);
		waitFor("fifty listed", () -> main.getScenarioGridItemAdapter().getCount() == 50);
		main.findViewById(R.id.addLightTextView).performClick();
		// With fifty scenarios listed the add button is refused and no screen starts.
		assertEquals("Limit reached", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void builtInScenarioOffersOnlyMemberEditAndPushesItsPresetLevels() {
		// The list gains the built-in scenario 0001, whose members come back each with the fields
		// the reply carries.
		Host.gateway().add("D211 -> GetResACK D2C1 03  0001 02 01  0101 02 01  0102 02 02",
				"D212 -> GetResACK D2C2 02  " + DESK + " 01 0003 FFFFFF  " + BULB + " 01 0005 FF8000");
		openScenarios();
		// A built-in scenario's menu has Edit members only.
		menu("Default", 0, "Edit members");
		Activity edit = open(ScenarioMemberModifyFragmentActivity.class);
		// Waiting for Hall light means the device list is loaded, so the save sees every row.
		row(edit.findViewById(R.id.scenarioMemberModifyListView), "Hall light");
		int m = mark();
		edit.findViewById(R.id.scnarioMemberModifySaveImageView).performClick();
		// Built-in content: id 0001, count 02 and the two member addresses.
		assertEquals("0001" + "02" + DESK + BULB, content(sentAfter(m, "D203")));
		List<String> r = Host.gateway().received().subList(m, Host.gateway().received().size());
		// After the save each member gets D00D with 3C, and only the colour bulb also gets D00E
		// with 0A8C.
		assertTrue(r.toString(), r.stream().anyMatch(l -> l.contains("D00D ") && l.contains("dst=" + DESK) && l.endsWith("content=3C")));
		assertTrue(r.toString(), r.stream().anyMatch(l -> l.contains("D00D ") && l.contains("dst=" + BULB) && l.endsWith("content=3C")));
		assertTrue(r.toString(), r.stream().anyMatch(l -> l.contains("D00E ") && l.contains("dst=" + BULB) && l.endsWith("content=0A8C")));
		assertFalse(r.toString(), r.stream().anyMatch(l -> l.contains("D00E ") && l.contains("dst=" + DESK)));
	}

	@Test
	public void emptyMemberListIsSentOnlyForABuiltInScenario() {
		// 0004 is added as a second built-in scenario beside Evening and Reading.
		Host.gateway().add("D211 -> GetResACK D2C1 03  0004 02 01  0101 02 01  0102 02 02");
		Activity edit = editEveningMembers();
		View list = edit.findViewById(R.id.scenarioMemberModifyListView);
		row(list, "Desk lamp").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		// Unchecking both members leaves Evening empty, which a user scenario refuses.
		row(list, "Colour bulb").findViewById(R.id.scenarioSelectCheckImageView).performClick();
		int m = mark();
		edit.findViewById(R.id.scnarioMemberModifySaveImageView).performClick();
		assertEquals("Nothing selected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Back closes the edit without saving.
		edit.findViewById(R.id.scenarioMemberModifyBackImageView).performClick();
		menu("Default", 0, "Edit members");
		edit = open(ScenarioMemberModifyFragmentActivity.class);
		row(edit.findViewById(R.id.scenarioMemberModifyListView), "Desk lamp");
		edit.findViewById(R.id.scnarioMemberModifySaveImageView).performClick();
		// For the built-in 0004 the empty list is sent: id 0004 and count 00.
		assertEquals("000400", content(sentAfter(m, "D203")));
	}

	@Test
	public void newTypeLightMatchedByItsFirstTypeByteGetsItsColourPickerInTheMemberEdit() {
		// A device the app has no name for is shown by its lowercase address.
		String light = "ACB8590000000004";
		// Only the member reply for 0101 is replaced, leaving this light with the field 0100 as
		// the sole member.
		Host.gateway().add("D212 with=0101 -> GetResACK D2C2 01  " + light + " 01 0100 FFFFFF");
		Activity edit = editEveningMembers();
		row(edit.findViewById(R.id.scenarioMemberModifyListView), light.toLowerCase()).findViewById(R.id.scenarioSelectControlImageView).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		// The picker dialog holds a ColorPickerView, found by a walk of its views.
		assertNotNull(find(picker.getWindow().getDecorView(), ColorPickerView.class));
		int m = mark();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String set = sentAfter(m, "D20B");
		assertTrue(set, set.contains("pan=0101 ") && set.contains("dst=" + light + " "));
	}

	@Test
	public void memberRowShownAfterAnotherMembersColourDialogStillSetsTheEditedScenario() {
		// Twelve members with addresses ending 01 to 0C, more than the list lays out at once.
		StringBuilder twelve = new StringBuilder("D212 with=0101 -> GetResACK D2C2 0C");
		for (int i = 1; i <= 12; i++)
			twelve.append(String.format("  ACB85900000001%02X 01 0003 FFFFFF", i));
		Host.gateway().add(twelve.toString());
		ListView list = (ListView) editEveningMembers().findViewById(R.id.scenarioMemberModifyListView);
		// The first member's dialog is opened and confirmed before the scroll.
		row(list, "acb8590000000101").findViewById(R.id.scenarioSelectControlImageView).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// a scroll to the end: the rows it brings into view are built only now
		list.setSelection(11);
		row(list, "acb859000000010c").findViewById(R.id.scenarioSelectControlImageView).performClick();
		int m = mark();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String set = sentAfter(m, "D20B");
		// The twelfth row, built after the first dialog, still sends D20B for scenario 0101 to its
		// own address.
		assertTrue(set, set.contains("pan=0101 ") && set.contains("dst=ACB859000000010C "));
	}

	@Test
	public void memberThatIsNoLightOpensNoColourPickerInTheMemberEdit() {
		String sensor = "ACB8590000000015";
		// A member whose field is 0015, where the lights in these tests carry 0003 or 0005.
		Host.gateway().add("D212 with=0101 -> GetResACK D2C2 01  " + sensor + " 01 0015 FFFFFF");
		Activity edit = editEveningMembers();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		row(edit.findViewById(R.id.scenarioMemberModifyListView), sensor.toLowerCase()).findViewById(R.id.scenarioSelectControlImageView).performClick();
		// runFor gives any dialog time to appear; the latest dialog is still the one from before
		// the tap.
		Host.runFor(100);
		assertSame("a dialog opened", before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void deviceThatIsNoLightOpensNoColourPickerWhenChoosingScenarioLights() {
		String sensor = "ACB8590000000015";
		// The device list reply holds the desk lamp and the same sensor.
		Host.gateway().add("D01C -> GetResACK D0CC 02  " + DESK + " 0003 01 FFFFFF  " + sensor + " 0015 01 FFFFFF");
		openScenarios();
		main.findViewById(R.id.addLightTextView).performClick();
		Activity create = open(ScenarioCreateFragmentActivity.class);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		row(create.findViewById(R.id.scenarioSelectListView), sensor.toLowerCase()).findViewById(R.id.scenarioSelectControlImageView).performClick();
		Host.runFor(100);
		assertSame("a dialog opened", before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void linkageCanBeAScheduleTarget() {
		openSchedules();
		// The linkage list reply has one linkage, 0031, shown by its id.
		Host.gateway().add("D411 -> GetResACK D4C1 01  0031 01");
		// Tab 3 of the create screen lists linkages.
		ScheduleAddTimeFragmentActivity times = chooseTarget(3, "0031");
		setTime(0x40, 18, 0);
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		// Trace: 00 weekly, 04 as the target kind for a linkage against 01 for a device and 03 for
		// a scenario, the id 0031, one time, 40 (bit 6, Sunday) with 12 for 18:00, then 01.
		assertEquals("00" + "04" + "0031" + "01" + "0000000040120000" + "01", content(sentAfter(m, "D301")));
	}

	@Test
	public void scenarioTargetRunsAtEachTimeWithoutAnOnOffSwitch() {
		openSchedules();
		ScheduleAddTimeFragmentActivity times = chooseTarget(2, "Evening");
		setTime(0x01, 19, 0);
		View time = row(times.findViewById(R.id.scheduleAddTimeListView), "19:00");
		// A scenario time has no on/off switch: its icon is invisible.
		assertEquals(View.INVISIBLE, time.findViewById(R.id.scheduleTimeSwitchImageView).getVisibility());
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		// One time, 01 for Monday and 13 hex for 19:00, then 02 where device and linkage schedules
		// end with 01.
		assertEquals("00" + "03" + "0101" + "01" + "0000000001130000" + "02", content(sentAfter(m, "D301")));
	}

	@Test
	public void byDateScheduleTakesItsDateFromTheCalendarWhereDatesInUseCannotBePicked() {
		openSchedules();
		main.findViewById(R.id.dayButton).performClick();
		waitFor("by-date list", () -> Host.texts(screen()).contains("New year"));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.YEAR, 1);
		int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH) + 1;
		// D313 reports 0012 as using the 10th of that month, the month written as two hex digits.
		Host.gateway().add(String.format("D313 -> GetResACK D3C3 01  0012 %02X 0A", month));
		ScheduleAddTimeFragmentActivity times = chooseTarget(0, "Desk lamp");
		CalendarView calendar = pickDate(year, month, 10);
		// Tapping the 10th leaves only today's date selected, as yyyyMMdd, so pickDate did not
		// press Set.
		assertEquals("a date in use stays unpicked", Arrays.asList(String.format("%1$tY%1$tm%1$td", Calendar.getInstance())), calendar.getSelectedDates());
		pickDate(year, month, 12);
		setTime(-1, 8, 15);
		row(times.findViewById(R.id.scheduleAddTimeListView), String.format("%04d\u5e74%02d\u670812\u65e5", year, month));
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		// The weekly layout with a first byte 01 for by-date: Desk lamp as a device, one time,
		// then year, month, 0C, weekday bit, 08:15 and 01.
		assertEquals(String.format("0101%s01%04X%02X0C%02X080F0001", DESK, year, month, 1 << weekday(year, month, 12)), content(sentAfter(m, "D301")));
	}

	@Test
	public void scheduleListInTheOldLayoutKeepsTheWeeklyModeOnly() {
		// Old layout: one byte per schedule, here 01 for 0011 and 00 for 0012.
		Host.gateway().add("D311 -> GetResACK D3C1 02  0011 01  0012 00");
		openSchedules();
		// Both names appear, New year included, while MODE is still weekly.
		waitFor("both listed", () -> Host.texts(screen()).contains("New year"));
		main.findViewById(R.id.dayButton).performClick();
		// The day button is refused with a message and MODE stays 0.
		assertEquals("This gateway version does not support this schedule mode.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals(0, MainActivity.MODE);
	}

	@Test
	public void schedulesTakeOneToFiveTimesAndTheGridThirtyFive() {
		openSchedules();
		ScheduleAddTimeFragmentActivity times = chooseTarget(0, "Desk lamp");
		AlertDialog[] d = new AlertDialog[1];
		// The time picker opens when the time screen starts; Cancel leaves the list empty.
		waitFor("time picker", () -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.timePicker) != null);
		d[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		// Saving with no time is refused.
		assertEquals("Nothing selected", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		for (int i = 0; i < 5; i++) {
			times.findViewById(R.id.addScheduleTimeImageView).performClick();
			setTime(0x01, 6 + i, 0);
		}
		// A sixth add is refused and the list keeps five.
		times.findViewById(R.id.addScheduleTimeImageView).performClick();
		assertEquals("Limit reached", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertEquals(5, main.getScheduleAddTimeItemAdapter().getCount());
		// None of these steps sent a create frame.
		assertNull(lineAfter(m, "D301"));
		// Thirty-five weekly schedules, count 23 hex, ids 0001 to 0023.
		StringBuilder full = new StringBuilder("D311 -> GetResACK D3C1 23");
		for (int i = 1; i <= 35; i++)
			full.append(String.format(" %04X 00 01", i));
		Host.gateway().add(full.toString());
		// Back returns to the tab, which relists; at 35 the add button is refused and no screen
		// starts.
		times.findViewById(R.id.backScheduleSelectImageView).performClick();
		waitFor("thirty-five listed", () -> main.getScheduleGridItemAdapter().getCount() == 35);
		main.findViewById(R.id.addLightTextView).performClick();
		assertEquals("Limit reached", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void scheduleEditKeepsAtMostFiveTimesAndSavesNoEmptySchedule() {
		// The member reply for 0011 holds five times, one per hour from 06 to 0A.
		StringBuilder five = new StringBuilder("D312 -> GetResACK D3C2 01 " + DESK + " 0011 05");
		for (int i = 0; i < 5; i++)
			five.append(String.format(" 0000 00 00 01 %02X 00 00 01", 6 + i));
		Host.gateway().add(five.toString());
		openSchedules();
		menu("Weekday mornings", 0, "Edit content", "Rename", "Delete");
		ScheduleMemberFragmentActivity edit = open(ScheduleMemberFragmentActivity.class);
		View list = edit.findViewById(R.id.scheduleMemberListView);
		row(list, "06:00:00");
		assertEquals(5, main.getScheduleMemberItemAdapter().getCount());
		// A sixth time is refused in the edit as well.
		edit.findViewById(R.id.scheduleMemberAddImageView).performClick();
		assertEquals("Limit reached", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		// Item 1 of each time row removes it; after five the adapter is empty.
		for (int i = 0; i < 5; i++) {
			row(list, String.format("%02d:00:00", 6 + i)).findViewById(R.id.scheduleTimeTextView).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		}
		assertEquals(0, main.getScheduleMemberItemAdapter().getCount());
		int m = mark();
		edit.findViewById(R.id.scheduleMemberModifySaveTextView).performClick();
		// Saving an empty schedule is refused, and even after runFor no D303 goes out.
		assertEquals("Nothing selected", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		Host.runFor(500);
		assertNull(lineAfter(m, "D303"));
	}

	@Test
	public void olderGatewaySchedulesUseSixByteTimesAndSkipTheNameStep() {
		// A 0.10.4 gateway; its member reply holds one six-byte time with 1F and 07.
		Host.gateway().add("DF11 -> GetResACK DFC1 'WGA000-WG' '20210101' '0.10.4'",
				"D312 -> GetResACK D3C2 01 " + DESK + " 0011 01  00 00 1F 07 00 00 01");
		// The version is read when the scenario tab opens, so it is opened first.
		openScenarios();
		waitFor("version read", () -> "0.10.4".equals(MainActivity.GatewayVersion));
		openSchedules();
		ScheduleAddTimeFragmentActivity times = chooseTarget(0, "Desk lamp");
		setTime(0x01, 6, 0);
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		// Six-byte time: two zero bytes, the day bits 01, hour 06 and two more zeros, against
		// eight bytes for newer gateways.
		assertEquals("00" + "01" + DESK + "01" + "000001060000" + "01", content(sentAfter(m, "D301")));
		// There is no name dialog: the screen closes after the save and the list is asked for
		// again.
		waitFor("time screen closes without a name step", times::isFinishing);
		assertNotNull(sentAfter(m, "D311"));
		menu("Weekday mornings", 0, "Edit content", "Rename", "Delete");
		ScheduleMemberFragmentActivity edit = open(ScheduleMemberFragmentActivity.class);
		// The six-byte time from the reply is shown as 07:00:00.
		row(edit.findViewById(R.id.scheduleMemberListView), "07:00:00");
	}

	@Test
	public void renameScreensRefuseNamesOverThirtyBytes() {
		openScenarios();
		menu("Evening", 1, "Edit members", "Rename", "Delete");
		Activity rename = open(ScenarioNameActivity.class);
		// Both rename screens refuse 31 bytes with a message and stay open; neither D208 nor D308
		// goes out.
		type(rename, "A name of thirty-one characters");
		int m = mark();
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		assertEquals("The name is too long.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertFalse(rename.isFinishing());
		openSchedules();
		menu("Weekday mornings", 1, "Edit content", "Rename", "Delete");
		rename = open(ScheduleNameActivity.class);
		type(rename, "A name of thirty-one characters");
		rename.findViewById(R.id.lightNameSaveImageView).performClick();
		assertEquals("The name is too long.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		Host.runFor(500);
		assertNull(lineAfter(m, "D208"));
		assertNull(lineAfter(m, "D308"));
	}

	private View screen() {
		// The main window's root, searched by Host.texts for what the screen shows.
		return main.getWindow().getDecorView();
	}

	/*************** steps ***************/

	private void tab(int button) {
		((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(button).performClick();
		// Lets the tab switch and its requests run before the caller waits on the tab's content.
		Host.settle();
	}

	private void openScenarios() {
		// Tab button 2 is the scenario tab and 3 the schedule tab.
		tab(2);
		waitFor("scenarios listed", () -> Host.texts(screen()).containsAll(Arrays.asList("Evening", "Reading")));
	}

	/** The member edit of the scenario Evening, reached through its menu on the scenario tab. */
	private Activity editEveningMembers() {
		openScenarios();
		menu("Evening", 0, "Edit members", "Rename", "Delete");
		return open(ScenarioMemberModifyFragmentActivity.class);
	}

	private void openSchedules() {
		tab(3);
		waitFor("schedules listed", () -> Host.texts(screen()).contains("Weekday mornings"));
	}

	private View gridItem(String name) {
		// The scenario grid is looked up first; when it is not in the view tree the schedule grid
		// is used, so one helper serves both tabs.
		View grid = main.findViewById(R.id.scenarioGridView);
		return row(grid != null ? grid : main.findViewById(R.id.scheduleGridView), name);
	}

	/** Opens an item's action menu by a tap on its name, checks the choices and picks one. */
	private void menu(String name, int which, String... items) {
		gridItem(name).findViewById(R.id.singleNameTextView).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] shown = shadowOf(menu).getItems();
		// The shown items must equal the expected ones exactly, in order and count.
		assertEquals(Arrays.asList(items), Arrays.asList(Arrays.copyOf(shown, shown.length, String[].class)));
		shadowOf(menu).clickOnItem(which);
		// a schedule's choice asks for the list and names again: their replies land before the next step
		Host.settle();
	}

	/** From the schedule tab: the add button, a target tab, its row, next; returns the time screen once it asked for the dates in use. */
	private ScheduleAddTimeFragmentActivity chooseTarget(int tab, String name) {
		int m = mark();
		main.findViewById(R.id.addLightTextView).performClick();
		ScheduleCreateFragmentActivity create = open(ScheduleCreateFragmentActivity.class);
		((TabHost) create.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		// Runs the tab's fragment transaction so its list exists before row() searches it.
		create.getSupportFragmentManager().executePendingTransactions();
		// Tab 0 lists devices, 2 scenarios and 3 linkages.
		row(create.findViewById(R.id.scheduleSelectListView), name).findViewById(R.id.scheduleSelectCheckImageView).performClick();
		create.findViewById(R.id.nextScheduleImageView).performClick();
		ScheduleAddTimeFragmentActivity times = open(ScheduleAddTimeFragmentActivity.class);
		// D313 asks for the dates in use; the time screen sends it on start.
		assertNotNull(sentAfter(m, "D313"));
		return times;
	}

	/** Creates a weekly schedule for the desk lamp on Monday and Wednesday at 07:30; returns the new-name dialog. */
	private AlertDialog createWeeklySchedule() {
		ScheduleAddTimeFragmentActivity times = chooseTarget(0, "Desk lamp");
		// 0x05 sets bits 0 and 2, Monday and Wednesday.
		setTime(0x05, 7, 30);
		row(times.findViewById(R.id.scheduleAddTimeListView), "07:30");
		// The acknowledgement carries 13, which the name step then uses as 0013.
		Host.gateway().add("D301 -> SetResACK D301 13");
		int m = mark();
		times.findViewById(R.id.saveScheduleTextView).performClick();
		assertEquals("00" + "01" + DESK + "01" + "0000000005071E00" + "01", content(sentAfter(m, "D301")));
		AlertDialog[] name = new AlertDialog[1];
		// The name dialog appears only after the acknowledgement.
		waitFor("new-name dialog", () -> (name[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && name[0].isShowing()
				&& "New scenario name".equals(String.valueOf(shadowOf(name[0]).getTitle())));
		return name[0];
	}

	/** Sets the time picker that is showing (days as bits, Monday first; -1 keeps them) and presses Set. */
	private static void setTime(int days, int hour, int minute) {
		AlertDialog[] d = new AlertDialog[1];
		// Waits until the latest dialog is a showing time picker, since it may open after the
		// caller's step.
		waitFor("time picker", () -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.timePicker) != null);
		TimePicker picker = (TimePicker) d[0].findViewById(R.id.timePicker);
		if (days >= 0)
			picker.setCurrentDayOfWeek(days);
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		d[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waiting for dismissal keeps the next step from taking the old dialog as the latest.
		waitFor("time set", () -> !d[0].isShowing());
	}

	/**
	 * In the calendar that is showing: turns to that month (a later one), taps the day as a finger would and, when the
	 * day could be picked, presses Set; returns the calendar.
	 */
	private static CalendarView pickDate(int year, int month, int day) {
		AlertDialog[] d = new AlertDialog[1];
		waitFor("calendar", () -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.calendarView) != null);
		CalendarView calendar = (CalendarView) d[0].findViewById(R.id.calendarView);
		// Turns one month at a time until the header starts with the year and month; an earlier
		// month would never match.
		while (!calendar.getDate().startsWith(String.format("%04d\u5e74%02d", year, month)))
			d[0].findViewById(R.id.img_select_next_month).performClick();
		// The touch coordinates need the laid-out size.
		waitFor("calendar drawn", () -> calendar.getWidth() > 0);
		// Index of the day among cells counted from Sunday at the top left: if the 1st is a
		// Wednesday, DAY_OF_WEEK 4 minus SUNDAY 1 gives 3, and the 12th is cell 3 + 11 = 14.
		int cell = new GregorianCalendar(year, month - 1, 1).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
		// Seven columns, rows a seventh of the height, the first week one and a half rows down:
		// cell 14 is column 0, row 2, so x is half a column and y is 3.5/7 of the height.
		float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f, y = (cell / 7 + 1.5f) * calendar.getHeight() / 7f;
		// A single ACTION_UP makes the tap.
		calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// A date in use stays unselected, so Set is pressed only when the tap took.
		if (calendar.getSelectedDates().contains(String.format("%04d%02d%02d", year, month, day)))
			d[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return calendar;
	}

	/** The weekday bit of a date as the app sends it: bit 0 Monday ... bit 6 Sunday. */
	private static int weekday(int year, int month, int day) {
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7; adding 5 modulo 7 maps Monday 2 to 0 and
		// Sunday 1 to 6.
		return (new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	private static EditText nameField(AlertDialog d) {
		// The first EditText in the dialog's views.
		return (EditText) find(d.getWindow().getDecorView(), EditText.class);
	}

	private static View find(View v, Class<?> cls) {
		// Depth-first: v itself if it matches, else the first match among its children in order,
		// or null.
		if (cls.isInstance(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i), cls) != null)
				return find(((ViewGroup) v).getChildAt(i), cls);
		return null;
	}

	private ScheduleItem schedule(String id) {
		// A linear search of the grid by id; null when absent.
		for (int i = 0; i < main.getScheduleGridItemAdapter().getCount(); i++)
			if (((ScheduleItem) main.getScheduleGridItemAdapter().getItem(i)).getScheduleID().equals(id))
				return (ScheduleItem) main.getScheduleGridItemAdapter().getItem(i);
		return null;
	}

	private ScenarioItem scenario(String id) {
		for (int i = 0; i < main.getScenarioGridItemAdapter().getCount(); i++)
			if (((ScenarioItem) main.getScenarioGridItemAdapter().getItem(i)).getPanID().equals(id))
				return (ScenarioItem) main.getScenarioGridItemAdapter().getItem(i);
		return null;
	}

	/** The row (a child of the list or grid) that shows this text, once the list shows it. */
	private static View row(View list, String text) {
		// Only direct children are checked, which are the rows laid out now; a row scrolled out of
		// view is not found.
		waitFor(text + " listed", () -> Host.texts(list).contains(text));
		ViewGroup group = (ViewGroup) list;
		for (int i = 0; i < group.getChildCount(); i++)
			if (Host.texts(group.getChildAt(i)).contains(text))
				return group.getChildAt(i);
		// The text is listed but not within a single child.
		throw new AssertionError(text);
	}

	/** Builds the screen the app started last, as the system would. */
	private static <T extends Activity> T open(Class<T> screen) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each started screen is opened
		// once.
		waitFor(screen.getSimpleName() + " started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		// setup runs the screen through create, start and resume with the intent it was started
		// with.
		return Robolectric.buildActivity(screen, next[0]).setup().get();
	}

	private static void type(Activity a, String text) {
		// Both rename screens use this field id.
		EditText field = (EditText) a.findViewById(R.id.newNameEditText);
		// Robolectric keeps no window focus; on a device the field being typed into has it
		shadowOf(a).setCurrentFocus(field);
		field.setText(text);
	}

	private static void waitFor(String what, BooleanSupplier condition) {
		// Fails with the message when the condition did not hold within the limit.
		assertTrue(what, Host.runUntil(condition, 10000));
	}

	private static int mark() {
		// The count of frames received so far; frames after the mark have an index at or above it.
		return Host.gateway().received().size();
	}

	/** The decoded line of the first frame with this apply id that the gateway stand-in got after the mark, or null. */
	private static String lineAfter(int from, String id) {
		List<String> r = Host.gateway().received();
		// The apply id is the second space-separated token of a decoded line.
		for (int i = from; i < r.size(); i++)
			if (r.get(i).split(" ")[1].equals(id))
				return r.get(i);
		return null;
	}

	/** Waits, running the app, for such a frame. */
	private static String sentAfter(int from, String id) {
		String[] line = new String[1];
		// The result of runUntil is not used; the assertion below fails when no such frame came.
		Host.runUntil(() -> (line[0] = lineAfter(from, id)) != null, 10000);
		assertNotNull(id + " sent", line[0]);
		return line[0];
	}

	private static String content(String line) {
		// The payload is everything after content=, to the end of the line.
		return line.substring(line.indexOf("content=") + 8);
	}

	private static String ascii(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray())
			b.append(String.format("%02X", (int) c));
		return b.toString();
	}
}
