package com.bririvel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The host's part for tests and the start: the gateway stand-in, CoverActivity then MainActivity, the looper. */
public final class Host {
	static Gateway gateway;
	static ActivityController<MainActivity> main;

	/** The gateway stand-in on this machine, started once, with stubs/gateway/gateway.txt and no per-test lines. */
	public static Gateway gateway() {
		try {
			// The port comes from the system property gateway.port, 7001 when it is unset.
			if (gateway == null)
				gateway = new Gateway(new File("stubs/gateway/gateway.txt"), Integer.getInteger("gateway.port", 7001)).start();
		} catch (IOException e) {
			// Unchecked, so callers need not declare IOException; gateway stays null, so the next
			// call tries to start it again.
			throw new IllegalStateException(e);
		}
		return gateway;
	}

	/** Starts the app as the launcher does and runs it until the first tab's inquiries are answered. */
	public static MainActivity start() {
		// Stop first, so a MainActivity or dialog left by an earlier test cannot answer this one's
		// inquiries.
		stop();
		gateway().reset();
		Activity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		Intent[] next = new Intent[1];
		// next is a one-element array because a lambda can only capture effectively final locals;
		// this holds for the other holders below.
		if (!runUntil(() -> (next[0] = shadowOf(cover).getNextStartedActivity()) != null, 10000))
			throw new AssertionError("CoverActivity started nothing");
		// MainActivity gets the very Intent CoverActivity started, extras included, as on a
		// device.
		main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		settle();
		return main.get();
	}

	/** Destroys the running MainActivity and frees UDP port 7000, as the end of the app's process would. */
	public static void stop() {
		// the app's timed waits end on their own threads later: their dialogs go while this test's windows exist
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				d.dismiss();
		// stop() also runs before the first start and twice per test, so main may be null; the
		// dialogs above are dismissed either way.
		if (main == null)
			return;
		main.pause().stop().destroy();
		main = null;
	}

	/**
	 * Runs the main looper, keeping its clock with real time, until the condition holds; false on time-out.
	 * It runs once before the first look, so what the last action changed is drawn however soon the condition holds.
	 */
	public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		// The deadline is checked after each step, so a run can overshoot by one 20 ms step.
		long end = System.currentTimeMillis() + timeoutMs;
		// do-while: even a timeout of 0 runs one step and one look.
		do {
			step();
			if (condition.getAsBoolean())
				return true;
		} while (System.currentTimeMillis() <= end);
		return false;
	}

	/**
	 * Runs the app until the gateway stand-in has had no frame for a second: the inquiries in flight are
	 * answered and their replies handled, however fast the machine is.
	 */
	public static void settle() {
		// Hard cap of 20 s: if frames keep coming, this returns without failing. frames starts at
		// -1 so the first count always resets the quiet timer.
		long end = System.currentTimeMillis() + 20000, since = 0;
		int frames = -1;
		while (System.currentTimeMillis() < end) {
			step();
			int n = gateway().received().size();
			if (n != frames) {
				frames = n;
				since = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - since >= 1000)
				return;
		}
	}

	/**
	 * Runs whole 20 ms steps until ms of real time pass; ms of 0 or less runs nothing.
	 */
	public static void runFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
			step();
	}

	private static void step() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// The interrupt flag is restored, and the looper is still run for this step.
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Waits, running the app, until the gateway stand-in has received a frame with this apply id. */
	public static Gateway.Frame sent(String applyId) {
		Gateway.Frame[] f = new Gateway.Frame[1];
		// The timeout result is ignored: null comes back after 10 s and the caller asserts on it.
		runUntil(() -> (f[0] = gateway().find(applyId)) != null, 10000);
		return f[0];
	}

	/** The texts that the views under root show. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden view hides its whole subtree, so nothing under it is collected.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
	public static void png(Activity a, File file) throws IOException {
		View root = a.getWindow().getDecorView();
		// createBitmap refuses a zero width or height, which a window not yet laid out has; 1 by 1
		// is the least.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
