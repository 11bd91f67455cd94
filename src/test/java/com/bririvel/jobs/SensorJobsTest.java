package com.bririvel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bririvel.Gateway;
import com.bririvel.Host;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Group.GridView.GroupGridItemView;
import com.bririvel.ui.LUX.LUXPIRGridView.LUXVRGridItemView;
import com.bririvel.ui.LUX.LuxConstantIlluminanceCardView.LuxConstantIlluminanceCardItemView;
import com.bririvel.ui.LUX.LuxConstantIlluminanceCardView.LuxConstantIlluminanceDefaultCardItemView;
import com.bririvel.ui.LUX.LuxVRSensorSetInfoActivity;
import com.bririvel.ui.Normal.GridView.SingleGridItemView;
import com.bririvel.ui.PIR.PIRVRGridView.PIRVRGridItemView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import Util.Utility;

/** Sensor jobs, from the start through their screens to the frames the gateway stand-in receives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen: the presets list below the cards gets room
public class SensorJobsTest {
	/**
	 * Sensor addresses as the gateway lists them; APP is the address the app's frames carry as src
	 * and the address pushed reports carry as dst.
	 */
	static final String PIR = "ACB8590000000011", LUX = "ACB8590000000012", HSLUX = "ACB8590000000013", PARENT = "ACB8590000000021", APP = "0000020000000000";
	MainActivity main;

	@After
	public void stop() {
		// Every test starts its own app with Host.start, so every test, passed or failed, ends it
		// here.
		Host.stop();
	}

	// ---------------------------------------------------------------- jobs

	/** Tap the PIR on the device tab (alive check first), watch its report, open the settings, save. */
	@Test
	public void pirSensorViewAndSet() throws Exception {
		Activity show = sensorScreen("Hall PIR", PIR, "0001", "D014 -> GetResACK D0C4 01 0320 00FA 012C");
		// The tap's inquiry is the flag 01 followed by the sensor's MAC.
		assertContent("01" + PIR, Host.sent("D014"));
		assertEquals(PIR, hex(Host.sent("D014").dst));
		// the sensor reports while the screen's flag (1) is on
		push(PIR, "D0C4", "01 0320 00FA 012C");
		// 0320 = 800 shows as 80.0, 00FA = 250 as 25.0, and 012C = 300 s as 5 with the unit min.
		assertShows(show, "80.0", "25.0", "5", "min");
		show.findViewById(R.id.pirSetImageView).performClick();
		Activity set = next();
		assertShows(set, "Hall PIR", "80.0", "25.0", "5", "min");
		set.findViewById(R.id.pirSaveSetImageView).performClick();
		Gateway.Frame f = Host.sent("D004");
		// The save sends the three reported values back in the same order.
		assertContent("0320 00FA 012C", f);
		// A single sensor is set with pan 0000. The group sets below carry the group's id here
		// instead.
		assertEquals("0000", hex(f.pan));
		assertEquals(PIR, hex(f.dst));
	}

	/** Tap the lux sensor, the screen asks once more when it starts, shows the report, settings save it back. */
	@Test
	public void luxSensorViewAndSet() {
		Activity show = sensorScreen("Desk lux", LUX, "0002", "D016 -> GetResACK D0C6 02 01 21 0050 03C0");
		assertContent("01" + LUX, Host.sent("D016"));
		// 21 = 33 shows as 3.3, 0050 = 80 as 8.0, and 03C0 = 960 as 96.0. The leading 02 01 light
		// the exp and auto lamps.
		assertShows(show, "3.3", "8.0", "96.0");
		assertEquals(R.drawable.green_light, drawable(show, R.id.expShowImageView));
		assertEquals(R.drawable.green_light, drawable(show, R.id.autoShowImageView));
		// The screen's own inquiry on start uses flag 02, pan FFFF and seq 0. The flag-01 inquiry
		// came from the tap.
		assertTrue(Host.runUntil(() -> Host.gateway().received().toString().contains("D016 seq=0 pan=FFFF src=" + APP + " dst=" + LUX + " content=02" + LUX), 5000));
		show.findViewById(R.id.luxSetImageView).performClick();
		Activity set = next();
		assertShows(set, "Desk lux", "8.0", "96.0");
		set.findViewById(R.id.luxSaveImageView).performClick();
		Gateway.Frame f = Host.sent("D006");
		// Modes, both voltages and a trailing 00 are saved. The reported 21 (3.3) is not sent
		// back.
		assertContent("02 01 0050 03C0 00", f);
		assertEquals(LUX, hex(f.dst));
	}

	/** A PIR-VR sensor found under a remote's group: its parameters are read, changed and saved. */
	@Test
	public void pirVrParameters() {
		Activity grid = vrGrid(1, "B313 with=02011400 -> GetResACK B3C3 01 " + PIR + " 001E 01 FFFFFF",
				"B112 -> GetResACK B1C2 01 14 003C FF FFFF 00");
		Activity set = openVrItem(grid, PIRVRGridItemView.class, "Hall PIR");
		assertContent(PIR, Host.sent("B112"));
		// 14 = 20 % and 003C = 60 s mark the 20 % and 1 min buttons.
		assertTrue(Host.runUntil(() -> drawable(set, R.id.pirVR1minImageView) == R.drawable.border_red, 5000));
		assertEquals(R.drawable.border_red, drawable(set, R.id.pirVR20PImageView));
		assertShows(set, "Hall PIR", "MSR64I-PR", "1", "0");
		// 5 min goes out as 012C, which is 300 s.
		set.findViewById(R.id.pirVR5minImageView).performClick();
		set.findViewById(R.id.pirVRSetImageView).performClick();
		Gateway.Frame f = Host.sent("B102");
		// step 2 is off: its delay and brightness go as FFFF and FF
		assertContent("01 14 012C FF FFFF 00", f);
		assertEquals(PIR, hex(f.dst));
		assertTrue("the screen closes after the set", Host.runUntil(set::isFinishing, 6000));
	}

	/** A lux-VR sensor's energy-saving level: read into the arc, raised one step, saved. */
	@Test
	public void luxVrEnergySavingLevel() {
		Activity grid = vrGrid(0, "B313 with=02011200 -> GetResACK B3C3 01 " + LUX + " 001F 01 FFFFFF", "B212 -> GetResACK B2C2 01 1E 0000");
		Activity set = openVrItem(grid, LUXVRGridItemView.class, "Desk lux");
		assertContent(LUX, Host.sent("B212"));
		// the sensor saves 30 %, the arc shows the level, 100 - 30
		assertTrue(Host.runUntil(() -> arc(set) == 70, 5000));
		assertShows(set, "Desk lux", "LSR64I-LS");
		// the wait opened with the screen ends on its own after 3 s
		assertTrue(Host.runUntil(() -> !main.uiRegister.getDialogUtility().isShowJoinProgress(), 5000));
		set.findViewById(R.id.luxSensorVRPlusImageView).performClick();
		assertEquals(80, arc(set));
		set.findViewById(R.id.luxVRSetImageView).performClick();
		Gateway.Frame f = Host.sent("B202");
		// One plus step is 10. An arc of 80 saves 100 - 80 = 20, which is 14 after the leading 01.
		assertContent("0114", f);
		assertEquals(LUX, hex(f.dst));
		assertTrue(Host.runUntil(set::isFinishing, 6000));
	}

	/** A constant-illuminance lux sensor: set-points and state are read into the cards, a preset card is applied. */
	@Test
	public void luxConstantIlluminanceSetPoints() {
		Activity grid = vrGrid(0, "B313 with=02011200 -> GetResACK B3C3 01 " + LUX + " 1201 01 FFFFFF",
				"B215 -> GetResACK B2C5 01 " + LUX + " 03 02 07D0 02 0000 02 0005", "B214 -> GetResACK B2C4 01 " + LUX + " 03 02 0672 02 0000 02 0001");
		Activity set = openVrItem(grid, LUXVRGridItemView.class, "Desk lux");
		assertContent(LUX, Host.sent("B215"));
		assertContent("01" + LUX, Host.sent("B214"));
		assertTrue(Host.runUntil(() -> Host.texts(screen(set)).contains("當前狀態: 補償照度"), 5000));
		// illuminance 1650 of 3300, target 2000, threshold 0, stable time 5 s
		List<String> cards = Host.texts(set.findViewById(R.id.LuxConstantIlluminanceItemRecyclerView));
		// 1650 of 3300 shows as 50, and 2000 as 60 (60.6 cut to a whole number). The threshold is
		// 0 and the stable time 5 sec.
		assertTrue(cards.toString(), cards.containsAll(Arrays.asList("50", "60", "0", "5", "sec", "Offset")));
		// the reported set-points are those of the first preset, which is marked
		assertEquals(R.drawable.border_yellow, background(preset(set, "5 sec")));
		preset(set, "0 sec").findViewById(R.id.LuxConstantIlluminanceDefaultSettings).performClick();
		// The preset is applied through the dialog's negative button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Gateway.Frame f = Host.sent("B205");
		// The count 03 is followed by pairs of byte length 02 and a value: 03E8 = 1000 shows as
		// 30, 07D0 = 2000 as 60, and 0000 as 0.
		assertContent(LUX + "03 02 03E8 02 07D0 02 0000", f);
		assertEquals(LUX, hex(f.dst));
		assertTrue(Host.runUntil(() -> Host.texts(set.findViewById(R.id.LuxConstantIlluminanceItemRecyclerView)).containsAll(Arrays.asList("30", "60", "0")), 3000));
		assertEquals(R.drawable.border_yellow, background(preset(set, "0 sec")));
		// Only one preset is marked at a time.
		assertNotEquals(R.drawable.border_yellow, background(preset(set, "5 sec")));
	}

	// ---------------------------------------------------------------- rules and branches

	/** The device tab's source check: a PIR screen takes reports from its own sensor only. */
	@Test
	public void pirScreenIgnoresOtherSensorsReports() throws Exception {
		Activity show = sensorScreen("Hall PIR", PIR, "0001");
		push("ACB8590000000099", "D0C4", "01 0320 0190 0014");
		// This gives the foreign report half a second to arrive. The screen must still show the
		// values it opened with.
		Host.runFor(500);
		assertTrue(Host.texts(screen(show)).toString(), Host.texts(screen(show)).containsAll(Arrays.asList("75.0", "25.0", "10")));
		push(PIR, "D0C4", "00 0320 0190 0014");
		// With flag 00, 0190 = 400 shows as 40.0 and 0014 = 20 as 20 sec, and the non-active lamp
		// lights.
		assertShows(show, "80.0", "40.0", "20", "sec");
		assertEquals(R.drawable.green_light_pir, drawable(show, R.id.nonActImageView));
	}

	/** An alive check the gateway refuses marks the sensor offline and opens no screen, not even when the wait runs out. */
	@Test
	public void refusedAliveCheckOpensNoScreen() {
		tapSensor("Hall PIR", PIR, "0001", "GetResNAK D0CB");
		// past the tap's 7 s wait, whose end is the other way a screen could open
		Host.runFor(7500);
		// No screen is started at all, neither by the answer nor by the wait running out.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(null, Host.gateway().find("D014"));
		ImageView status = find(screen(main), SingleGridItemView.class, "Hall PIR").findViewById(R.id.singleItemStatusImageView);
		assertEquals(R.drawable.single_grid_offine, shadowOf(status.getDrawable()).getCreatedFromResId());
	}

	/** PIR settings: outputs outside 50-100 % / 0-50 % and timers outside 1-60 fall back; minutes go out as seconds. */
	@Test
	public void pirSettingsFallBackAndSendMinutesAsSeconds() throws Exception {
		Activity show = sensorScreen("Hall PIR", PIR, "0001");
		push(PIR, "D0C4", "01 02EE 00FA 000A");
		assertShows(show, "sec");
		show.findViewById(R.id.pirSetImageView).performClick();
		Activity set = next();
		((TextView) set.findViewById(R.id.actPWMOutputValueSetEditText)).setText("120");
		((TextView) set.findViewById(R.id.nonActPWMOutputValueSetEditText)).setText("70");
		((TextView) set.findViewById(R.id.actTimerValueSetEditText)).setText("75");
		// The switch turns the timer's unit from sec to min.
		set.findViewById(R.id.unitSwitch).performClick();
		assertShows(set, "50.0", "0.0", "min");
		set.findViewById(R.id.pirSaveSetImageView).performClick();
		// 50.0 goes out as 500 (01F4) and 0.0 as 0000. The timer's fallback of 1 min goes as 60 s
		// (003C).
		assertContent("01F4 0000 003C", Host.sent("D004"));
	}

	/** PIR settings: digits typed one by one into the output boxes, each at the cursor, make the value typed. */
	@Test
	public void pirSettingsTakeOutputsTypedDigitByDigit() throws Exception {
		Activity show = sensorScreen("Hall PIR", PIR, "0001");
		push(PIR, "D0C4", "01 02BC 0064 000A");
		assertShows(show, "70.0", "10.0", "10", "sec");
		show.findViewById(R.id.pirSetImageView).performClick();
		Activity set = next();
		type(set, R.id.actPWMOutputValueSetEditText, "8", "5");
		type(set, R.id.nonActPWMOutputValueSetEditText, "3", "5");
		set.findViewById(R.id.pirSaveSetImageView).performClick();
		// 85 goes out as 850 (0352) and 35 as 350 (015E). The timer keeps the reported 000A.
		assertContent("0352 015E 000A", Host.sent("D004"));
	}

	/** Lux settings: exponential dimming forces auto control over the full range; 3 V below 0 V pulls 0 V down. */
	@Test
	public void luxSettingsKeepModesAndVoltageOrder() {
		Activity show = sensorScreen("Desk lux", LUX, "0002", "D016 -> GetResACK D0C6 01 02 21 0050 03C0");
		assertShows(show, "8.0", "96.0");
		show.findViewById(R.id.luxSetImageView).performClick();
		Activity set = next();
		set.findViewById(R.id.expSetImageView).performClick();
		assertShows(set, "0.0", "100.0");
		assertEquals(R.drawable.green_light, drawable(set, R.id.autoSetImageView));
		assertFalse(set.findViewById(R.id.luxVotage0V_ValueSetEditText).isEnabled());
		set.findViewById(R.id.luxSaveImageView).performClick();
		assertContent("02 01 0000 03E8 00", Host.sent("D006"));
		// The first save's frame is forgotten so that the next D006 read is the second save.
		Host.gateway().reset();
		set.findViewById(R.id.consoleSetImageView).performClick();
		((TextView) set.findViewById(R.id.luxVotage0V_ValueSetEditText)).setText("60");
		((TextView) set.findViewById(R.id.luxVotage3V_ValueSetEditText)).setText("40");
		assertShows(set, "40.0");
		set.findViewById(R.id.luxSaveImageView).performClick();
		// 0 V is pulled down to 3 V's 40.0, so both go out as 0190, which is 400.
		assertContent("01 02 0190 0190 00", Host.sent("D006"));
	}

	/** Lux settings: digits typed one by one into the 0 V box, each at the cursor, make the value typed. */
	@Test
	public void luxSettingsTakeVoltageTypedDigitByDigit() {
		Activity show = sensorScreen("Desk lux", LUX, "0002", "D016 -> GetResACK D0C6 01 02 21 0050 03C0");
		assertShows(show, "8.0", "96.0");
		show.findViewById(R.id.luxSetImageView).performClick();
		Activity set = next();
		type(set, R.id.luxVotage0V_ValueSetEditText, "6", "0");
		set.findViewById(R.id.luxSaveImageView).performClick();
		// 60 goes out as 600 (0258). 3 V keeps the reported 03C0.
		assertContent("01 02 0258 03C0 00", Host.sent("D006"));
	}

	/** The group tab's PIR group: one inquiry for the whole group, its answer in the settings, the set to the group. */
	@Test
	public void pirGroupIsAskedAndSetAsAGroup() throws Exception {
		Activity set = pirGroupSettings("00 02BC 0064 001E");
		Gateway.Frame ask = Host.sent("D014");
		// A group is asked with flag 02 and the all-FF MAC, under the group's pan 0301.
		assertContent("02FFFFFFFFFFFFFFFF", ask);
		assertEquals("0301", hex(ask.pan));
		push("0000000000000000", "D0C4", "00 02BC 0064 001E");
		// 02BC = 700 shows as 70.0, 0064 = 100 as 10.0, and 001E as 30.
		assertShows(set, "Hall PIRs", "70.0", "10.0", "30");
		set.findViewById(R.id.pirSaveSetImageView).performClick();
		Gateway.Frame f = Host.sent("D004");
		assertContent("02BC 0064 001E", f);
		assertEquals("0301", hex(f.pan));
		assertEquals("FFFFFFFFFFFFFFFF", hex(f.dst));
	}

	/** PIR group settings: a report's timer above a minute shows as minutes, with the unit, and is saved back unchanged. */
	@Test
	public void pirGroupReportTimerAboveAMinuteShowsInMinutes() throws Exception {
		Activity set = pirGroupSettings("00 02BC 0064 012C");
		assertNotNull(Host.sent("D014"));
		push("0000000000000000", "D0C4", "00 02BC 0064 012C");
		// 012C = 300 s shows as 5 min. The save sends 300 s back, not 5.
		assertShows(set, "70.0", "5", "min");
		set.findViewById(R.id.pirSaveSetImageView).performClick();
		assertContent("02BC 0064 012C", Host.sent("D004"));
	}

	/** PIR-VR: 0 % standby locks step 2, which then goes out as off (FF, FFFF) whatever it was. */
	@Test
	public void pirVrZeroStandbyTurnsStepTwoOff() {
		Activity grid = vrGrid(1, "B313 with=02011400 -> GetResACK B3C3 01 " + PIR + " 001E 01 FFFFFF",
				"B112 -> GetResACK B1C2 01 14 003C 00 00B4 02");
		Activity set = openVrItem(grid, PIRVRGridItemView.class, "Hall PIR");
		assertTrue(Host.runUntil(() -> drawable(set, R.id.pirVR3minImageView_Step2) == R.drawable.border_red, 5000));
		// 00B4 = 180 s marks step 2's 3 min button. The last byte, 02, shows as 2.
		assertShows(set, "3", "2");
		set.findViewById(R.id.pirVR0PImageView).performClick();
		assertFalse(set.findViewById(R.id.pirVR3minImageView_Step2).isEnabled());
		set.findViewById(R.id.pirVRSetImageView).performClick();
		// Standby goes out as 00 and step 2 as FF FFFF. The last byte keeps the 02 that was read.
		assertContent("01 00 003C FF FFFF 02", Host.sent("B102"));
	}

	/** PIR-VR: a 20 s delay survives the minutes picker opened and cancelled, and is set as 20 s. */
	@Test
	public void pirVrCancelledMinutesPickerKeepsTheDelay() {
		Activity grid = vrGrid(1, "B313 with=02011400 -> GetResACK B3C3 01 " + PIR + " 001E 01 FFFFFF",
				"B112 -> GetResACK B1C2 01 14 0014 FF FFFF 00");
		Activity set = openVrItem(grid, PIRVRGridItemView.class, "Hall PIR");
		assertTrue(Host.runUntil(() -> drawable(set, R.id.pirVR20secImageView) == R.drawable.border_red, 5000));
		set.findViewById(R.id.pirVRxminTextView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.auto_cancel_Button).performClick();
		set.findViewById(R.id.pirVRSetImageView).performClick();
		// The cancelled picker leaves 0014, 20 s, in place.
		assertContent("01 14 0014 FF FFFF 00", Host.sent("B102"));
	}

	/** An HS PIR (type 1401) is read and set through the lux-VR value messages, five values in a fixed order. */
	@Test
	public void hsPirUsesLuxVrValueMessages() {
		Activity grid = vrGrid(1, "B313 with=02011400 -> GetResACK B3C3 01 " + PIR + " 1401 01 FFFFFF",
				"B215 -> GetResACK B2C5 01 " + PIR + " 05 02 012C 01 14 02 FFFF 01 FF 01 03");
		Activity set = openVrItem(grid, PIRVRGridItemView.class, "Hall PIR");
		assertContent(PIR, Host.sent("B215"));
		// 300 s is the HS family's second button (5 min)
		assertTrue(Host.runUntil(() -> drawable(set, R.id.pirVR1minImageView) == R.drawable.border_red, 5000));
		assertShows(set, "M67D-HPR", "5", "3");
		// This family is never asked with B112.
		assertEquals(null, Host.gateway().find("B112"));
		set.findViewById(R.id.pirVRSetImageView).performClick();
		// The values are sent back exactly as read: the count 05, then each value behind its byte
		// length (02 or 01).
		assertContent(PIR + "05 02 012C 01 14 02 FFFF 01 FF 01 03", Host.sent("B205"));
	}

	/** PIR-VR on the group tab (a remote and its one group): nothing is asked, the set goes to the whole group. */
	@Test
	public void pirVrOnAGroupSetsTheGroupWithoutAsking() {
		main = Host.start();
		Host.gateway().add("D514 -> GetResACK D5C4 01 " + PARENT + " 00C3 01 01 0401", "D516 -> GetResACK D5C6 00C3 01 0401");
		tab(1);
		assertTrue(Host.runUntil(() -> Host.texts(screen(main)).contains("Default"), 10000));
		find(screen(main), GroupGridItemView.class, "Default").findViewById(R.id.singleItemImageView).performLongClick();
		// The long press menu's first entry opens the PIR-VR settings.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Activity set = next();
		assertContent(PARENT, Host.sent("D516"));
		// The settings screen takes the group from watchIP, which must be 0401 before the set.
		assertTrue(Host.runUntil(() -> "0401".equals(main.watchIP), 5000));
		assertFalse(set.findViewById(R.id.pirVR0PImageView_Step2).isEnabled());
		set.findViewById(R.id.pirVRSetImageView).performClick();
		Gateway.Frame f = Host.sent("B102");
		// Nothing was read, so the set carries the screen's opening values.
		assertContent("01 00 003C FF FFFF 00", f);
		assertEquals("0401", hex(f.pan));
		assertEquals("FFFFFFFFFFFFFFFF", hex(f.dst));
		assertEquals(null, Host.gateway().find("B112"));
		assertEquals(null, Host.gateway().find("B215"));
	}

	/** Lux-VR levels: an HS sensor's 0-3300 value is a percentage (x 33 back), a level above the arc's maximum is cut to it. */
	@Test
	public void luxVrLevelsScaleAndClamp() {
		Activity grid = vrGrid(0, "B313 with=02011200 -> GetResACK B3C3 02 " + LUX + " 001F 01 FFFFFF " + HSLUX + " 1202 01 FFFFFF",
				"B215 -> GetResACK B2C5 01 " + HSLUX + " 01 02 03DE", "B212 -> GetResACK B2C2 01 C8 0000");
		assertTrue(Host.runUntil(() -> Host.texts(screen(grid)).contains("Stair lux"), 5000));
		Activity hs = openVrItem(grid, LUXVRGridItemView.class, "Stair lux");
		assertContent(HSLUX, Host.sent("B215"));
		// 990 of 3300 is 30 % saved, the arc shows 70
		assertTrue(Host.runUntil(() -> arc(hs) == 70, 5000));
		assertShows(hs, "M67D-HLS");
		assertTrue(Host.runUntil(() -> !main.uiRegister.getDialogUtility().isShowJoinProgress(), 5000));
		hs.findViewById(R.id.luxVRSetImageView).performClick();
		assertContent(HSLUX + "01 02 03DE", Host.sent("B205"));
		hs.findViewById(R.id.luxVRBackImageView).performClick();
		Activity old = openVrItem(grid, LUXVRGridItemView.class, "Desk lux");
		assertNotNull(Host.sent("B212"));
		// 200 is cut to 100 %, so the arc shows 0
		assertTrue(Host.runUntil(() -> LuxVRSensorSetInfoActivity.savingValue == 0, 5000));
		assertEquals(0, arc(old));
	}

	/** Constant-illuminance cards: the target is picked in percent (x 33), the stable time in minutes (x 60). */
	@Test
	public void luxCardsEditSetPointsInPercentAndMinutes() {
		Activity grid = vrGrid(0, "B313 with=02011200 -> GetResACK B3C3 01 " + LUX + " 1201 01 FFFFFF",
				"B215 -> GetResACK B2C5 01 " + LUX + " 03 02 07D0 02 0000 02 0005");
		Activity set = openVrItem(grid, LUXVRGridItemView.class, "Desk lux");
		View cards = set.findViewById(R.id.LuxConstantIlluminanceItemRecyclerView);
		assertTrue(Host.runUntil(() -> Host.texts(cards).contains("60"), 5000));
		find(cards, LuxConstantIlluminanceCardItemView.class, "Target").findViewById(R.id.LuxConstantIlluminanceLinearLayout_horizontal).performClick();
		pick(R.id.lux_constant_illuminance_vr_picker, 40);
		find(cards, LuxConstantIlluminanceCardItemView.class, "Stable time").findViewById(R.id.LuxConstantIlluminanceLinearLayout_horizontal).performClick();
		// Unit index 1 is minutes, as the card's "min" shows below.
		pick(R.id.lux_constant_illuminance_unit, 1);
		pick(R.id.lux_constant_illuminance_time, 2);
		assertTrue(Host.runUntil(() -> Host.texts(cards).containsAll(Arrays.asList("40", "2", "min")), 3000));
		set.findViewById(R.id.LuxConstantIlluminanceSaveImageView).performClick();
		// 40 % × 33 = 1320 (0528), and 2 min × 60 = 120 s (0078). The threshold 0000 is left
		// untouched.
		assertContent(LUX + "03 02 0528 02 0000 02 0078", Host.sent("B205"));
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the app, lists one sensor (type) on the device tab and taps it; returns the screen it opens. */
	private Activity sensorScreen(String name, String mac, String type, String... lines) {
		// The alive check is answered with ACK status 01 so that the tap opens a screen.
		tapSensor(name, mac, type, "GetResACK D0CB 01 FFFFFF", lines);
		return next();
	}

	/**
	 * Lists one sensor with its name, answers its alive check with `alive` only when sent to its
	 * MAC, adds the test's answers, and taps the sensor.
	 */
	private void tapSensor(String name, String mac, String type, String alive, String... lines) {
		main = Host.start();
		Host.gateway().add("D01C -> GetResACK D0CC 01 " + mac + " " + type + " 01 FFFFFF", "D018 -> GetResACK D0C8 01 " + mac + " \"" + name + "\"",
				"D01B dst=" + mac + " -> " + alive);
		Host.gateway().add(lines);
		tab(0);
		assertTrue(Host.runUntil(() -> Host.texts(screen(main)).contains(name), 10000));
		find(screen(main), SingleGridItemView.class, name).findViewById(R.id.singleItemImageView).performClick();
		// The alive check must be the tap's first frame.
		assertNotNull("alive check", Host.sent("D01B"));
	}

	/**
	 * Starts the app with a 6-group wall remote (A6) on the device tab, opens it, picks its first group and the
	 * menu's lux (0) or PIR (1) sensor search; returns the sensor grid once it lists a sensor.
	 */
	private Activity vrGrid(int which, String... lines) {
		main = Host.start();
		// The remote has four groups, and D018 names every device any search here can return.
		Host.gateway().add("D514 -> GetResACK D5C4 01 " + PARENT + " 00C6 01 04 0201 0202 0203 0204",
				"D018 -> GetResACK D0C8 04 " + PARENT + " \"Wall A6\" " + PIR + " \"Hall PIR\" " + LUX + " \"Desk lux\" " + HSLUX + " \"Stair lux\"",
				"D516 -> GetResACK D5C6 00C6 04 0201 0202 0203 0204");
		Host.gateway().add(lines);
		tab(0);
		assertTrue(Host.runUntil(() -> Host.texts(screen(main)).contains("Wall A6"), 10000));
		find(screen(main), SingleGridItemView.class, "Wall A6").findViewById(R.id.singleItemImageView).performClick();
		Activity parent = next();
		// Group 1 is tapped only after the screen has taken 0201, its first group, as watchIP.
		assertTrue(Host.runUntil(() -> "0201".equals(main.watchIP), 5000));
		parent.findViewById(R.id.group1TextView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Activity grid = next();
		// Waits until the grid lists the expected sensor, so that the lookup after it finds an
		// item.
		assertTrue(Host.runUntil(() -> Host.texts(screen(grid)).contains(which == 0 ? "Desk lux" : "Hall PIR"), 5000));
		return grid;
	}

	/**
	 * Taps the grid item of this class and name, and returns the settings screen it starts.
	 */
	private Activity openVrItem(Activity grid, Class<? extends View> cls, String name) {
		find(screen(grid), cls, name).findViewById(R.id.singleItemImageView).performClick();
		return next();
	}

	/** The group tab's PIR group "Hall PIRs" (0301), whose inquiry the gateway answers with this D0C4 content: its settings screen. */
	private Activity pirGroupSettings(String report) {
		main = Host.start();
		Host.gateway().add("D111 -> GetResACK D1C1 01 0301 0001 01", "D118 -> GetResACK D1C8 01 0301 \"Hall PIRs\"", "D014 -> GetResACK D0C4 " + report);
		tab(1);
		assertTrue(Host.runUntil(() -> Host.texts(screen(main)).contains("Hall PIRs"), 10000));
		find(screen(main), GroupGridItemView.class, "Hall PIRs").findViewById(R.id.singleItemImageView).performClick();
		return next();
	}

	/** Types into a box as a keyboard does: the old text selected, each digit goes in at the cursor, the cursor after it. */
	private static void type(Activity a, int id, String... digits) {
		EditText box = a.findViewById(id);
		box.requestFocus();
		// With the old text selected, the first digit replaces it instead of being added to it.
		box.selectAll();
		InputConnection keyboard = box.onCreateInputConnection(new EditorInfo());
		for (String digit : digits)
			keyboard.commitText(digit, 1);
	}

	/** Turns a number picker of the dialog on top as a user's swipe does. */
	private static void pick(int id, int value) {
		NumberPicker p = ShadowDialog.getLatestDialog().findViewById(id);
		int old = p.getValue();
		p.setValue(value);
		// NumberPicker.setValue does not call the change listener, so the call a swipe makes is
		// done here by hand with the old and new value.
		shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
	}

	private void tab(int button) {
		((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(button).performClick();
		Host.settle();
	}

	/** The screen the app started last, built as the system would. */
	private Activity next() {
		Intent[] i = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each call gets the following
		// screen. The array carries the intent out of the lambda.
		assertTrue("a screen starts", Host.runUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
		try {
			// A start is only recorded, so the screen is built and set up here with the same
			// intent.
			return Robolectric.buildActivity(Class.forName(i[0].getComponent().getClassName()).asSubclass(Activity.class), i[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A report the sensor sends through the gateway on its own (GetResACK, from the sensor to the app). */
	private static void push(String src, String id, String content) throws Exception {
		Gateway.Frame f = new Gateway.Frame();
		// Seq 8, two zero conti bytes, pan FFFF and the app as dst.
		f.seq = 8;
		f.conti = new byte[2];
		f.pan = Utility.toByteArray("FFFF");
		f.src = Utility.toByteArray(src);
		f.dst = Utility.toByteArray(APP);
		f.id = Utility.toByteArray(id);
		f.content = Utility.toByteArray(content.replace(" ", ""));
		byte[] b = Gateway.encode(f);
		try (DatagramSocket s = new DatagramSocket()) {
			// The report goes as a gateway datagram to loopback port 7000, the way reports reach
			// the app in these tests.
			s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), 7000));
		}
	}

	private static void assertShows(Activity a, String... texts) {
		// On failure, the message lists what the screen shows.
		assertTrue(Host.texts(screen(a)).toString(), Host.runUntil(() -> Host.texts(screen(a)).containsAll(Arrays.asList(texts)), 5000));
	}

	private static void assertContent(String expected, Gateway.Frame f) {
		assertNotNull("frame sent", f);
		// Expected content is written with spaces for reading; they are dropped before comparing.
		assertEquals(expected.replace(" ", ""), hex(f.content));
	}

	private static String hex(byte[] b) {
		// Upper case matches the constants and the expected strings here.
		return Utility.toHexString(b, b.length).toUpperCase();
	}

	private static int drawable(Activity a, int id) {
		ImageView v = a.findViewById(id);
		// 0 for no drawable makes a comparison with a resource id fail instead of throwing.
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static int arc(Activity a) {
		// The arc's value is read from its field named progress.
		return ReflectionHelpers.getField(a.findViewById(R.id.lux_vr_arc_progress), "progress");
	}

	private static LuxConstantIlluminanceDefaultCardItemView preset(Activity a, String text) {
		return find(a.findViewById(R.id.LuxConstantIlluminanceSetValueRecyclerView), LuxConstantIlluminanceDefaultCardItemView.class, text);
	}

	private static int background(View preset) {
		View v = preset.findViewById(R.id.LuxConstantIlluminanceSelectBackground);
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static View screen(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The view of this class under v that shows this name. */
	private static <T extends View> T find(View v, Class<T> cls, String name) {
		// This is a depth-first search in child order. The view itself is checked before its
		// children, and the first match is returned, or null if none.
		if (cls.isInstance(v) && Host.texts(v).contains(name))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), cls, name);
				if (found != null)
					return found;
			}
		return null;
	}
}
