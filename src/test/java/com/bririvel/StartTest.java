package com.bririvel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): CoverActivity, then MainActivity's first tab with the lights the gateway stand-in reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@After
	public void stop() {
		// Destroys MainActivity and dismisses dialogs still showing, so the next test's Host.start
		// begins without them.
		Host.stop();
	}

	@Test
	public void startShowsTheFirstTabWithTheGatewaysLights() throws Exception {
		MainActivity main = Host.start();
		View screen = main.getWindow().getDecorView();
		assertNotNull("device list inquiry", Host.sent("D01C"));
		// The result is not asserted: a time-out shows up in the containsAll check below, with the
		// texts as its message.
		Host.runUntil(() -> Host.texts(screen).contains("Colour bulb"), 10000);
		List<String> texts = Host.texts(screen);
		System.out.println("Screen shows: " + texts);
		System.out.println("Gateway stand-in received:");
		for (String frame : Host.gateway().received())
			System.out.println("  " + frame);
		File png = new File(System.getProperty("start.png", "target/start.png"));
		Host.png(main, png);
		System.out.println("Screen saved as " + png);
		assertEquals(1, MainActivity.tabPage);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Desk lamp", "Hall light", "Colour bulb")));
		// each tab's label reads on one line at the screen's 320 dp
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mainTabBar);
		for (int i = 0; i < tabs.getChildCount(); i++)
			assertEquals(((TextView) tabs.getChildAt(i)).getText().toString(), 1, ((TextView) tabs.getChildAt(i)).getLineCount());
	}
}
