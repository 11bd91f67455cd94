/*
 * Tests GS_Codec, whose decode keeps bytes between calls: it holds an incomplete frame until later
 * data completes it, and returns frames that arrived together one per call, with decode(null, 0)
 * yielding the next held frame. Since that state outlives each test, every test starts by draining
 * it. The tests check exact encoding, reassembly of split and joined frames, skipping of bad
 * frames and junk, and the chunking of a long message by SeparaContiPacket and the joining done by
 * CombinContiPacket.
 */
package com.pelraVan.technique.protocol.GS_13e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelraVan.technique.multiPacket.CombinContiPacket;
import com.pelraVan.technique.multiPacket.SeparaContiPacket;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.pelraVan.technique.protocol.GS_mib.System.GSContiPacket;

import Util.Utility;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame rules every job rests on: LEN and LRC on the way out, reassembly and rejection on the way in. */
@RunWith(RobolectricTestRunner.class)
public class GS_CodecTest {
	/**
	 * Exactly the bytes encode yields for the object built in encodeWritesLengthAndLrc, also
	 * reused as a valid frame that follows others in the decode tests.
	 */
	static final String REQUEST = "aabb0020000000ffff0000111122223333fffffffffffffffffa02d01caacc63";
	/**
	 * A frame that decodes to apply ID d0cc with fifteen content bytes, as asserted in
	 * decodeJoinsAFrameSplitAcrossDatagramsAndSplitsJoinedFrames.
	 */
	static final String REPORT = "aabb002f000008ffff00000000000000000000111122223333fa02d0cc01acb8590000000001000501ffffffaacc02";
	/** REQUEST with its apply-ID marker 0xFB instead of 0xFA, and the LRC to match. */
	static final String NOT_FA = "aabb0020000000ffff0000111122223333fffffffffffffffffb02d01caacc62";

	/**
	 * Decoder state is shared across tests, so frames left queued by an earlier test are pulled
	 * out until decode(null, 0) returns null.
	 */
	@Before
	public void drain() {
		while (GS_Codec.decode(null, 0) != null)
			;
	}

	@Test
	public void encodeWritesLengthAndLrc() {
		// Empty content gives the shortest frame, so the whole expected output, length field and
		// check byte included, fits in REQUEST.
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte) 0);
		o.setGS_ContiID(new byte[2]);
		o.setGS_PanID(Utility.toByteArray("FFFF"));
		o.setGS_SourceIP(new GS_IP(Utility.toByteArray("0000111122223333")));
		o.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		o.set_ID(new GS_applyID(UBEC_Mib.LightingListInquire));
		o.set_contentBytes(new byte[0]);
		assertArrayEquals(Utility.toByteArray(REQUEST), GS_Codec.encode(o));
	}

	@Test
	public void decodeJoinsAFrameSplitAcrossDatagramsAndSplitsJoinedFrames() {
		byte[] report = Utility.toByteArray(REPORT);
		// Twenty bytes are not a whole frame, so decode returns null and keeps them for the next
		// call.
		assertNull(GS_Codec.decode(Arrays.copyOf(report, 20), 20));
		byte[] rest = Arrays.copyOfRange(report, 20, report.length);
		GS_Object o = GS_Codec.decode(rest, rest.length);
		assertEquals("d0cc", Utility.toHexString(o.getGS_applyID().getBytes(), 2));
		assertEquals(GS_Object.GetResACK, o.getGS_SEQ());
		assertEquals("01acb8590000000001000501ffffff", Utility.toHexString(o.getGS_contentBytes(), o.getGS_contentBytes().length));

		// Two frames in one buffer: the first call returns REPORT, and REQUEST stays queued until
		// decode(null, 0) fetches it.
		byte[] two = Utility.toByteArray(REPORT + REQUEST);
		assertEquals("d0cc", Utility.toHexString(GS_Codec.decode(two, two.length).getGS_applyID().getBytes(), 2));
		assertEquals("d01c", Utility.toHexString(GS_Codec.decode(null, 0).getGS_applyID().getBytes(), 2));
	}

	@Test
	public void decodeRejectsAFrameWithAWrongLrc() {
		// Only the last byte changes, so the frame is complete but its check byte no longer
		// matches.
		byte[] bad = Utility.toByteArray(REPORT.substring(0, REPORT.length() - 2) + "03");
		assertNull(GS_Codec.decode(bad, bad.length));
	}

	@Test
	public void decodeKeepsAValidFrameThatFollowsOneWithAWrongLrcForTheNextCall() {
		// The rejected frame must not take the valid REQUEST behind it down with it.
		byte[] two = Utility.toByteArray(REPORT.substring(0, REPORT.length() - 2) + "03" + REQUEST);
		assertNull(GS_Codec.decode(two, two.length));
		assertEquals("d01c", Utility.toHexString(GS_Codec.decode(null, 0).getGS_applyID().getBytes(), 2));
	}

	@Test
	public void decodeSkipsAFrameWithoutTheApplyIdMarkerAfterLongJunkAndReturnsTheNextFrame() throws Exception {
		// Forty zero bytes, then a frame with the wrong marker, then REQUEST, which one call must
		// reach.
		byte[] data = Utility.toByteArray("00".repeat(40) + NOT_FA + REQUEST);
		// on a thread of its own: a decode that rescans without end fails here by time-out, where
		// @Test(timeout) under Robolectric only interrupts the test thread and so would wait forever
		FutureTask<GS_Object> decode = new FutureTask<GS_Object>(() -> GS_Codec.decode(data, data.length));
		Thread t = new Thread(decode);
		// A daemon thread cannot keep the test JVM alive if decode never ends; get throws
		// TimeoutException after ten seconds.
		t.setDaemon(true);
		t.start();
		GS_Object o = decode.get(10, TimeUnit.SECONDS);
		assertEquals("d01c", Utility.toHexString(o.getGS_applyID().getBytes(), 2));
	}

	@Test
	public void decodeDropsAHeaderStartBrokenByTheNextDatagram() {
		// A lone 0xAA is held as a possible frame start; the 0x00 after it breaks that start, and
		// it must be dropped so the next full frame decodes.
		assertNull(GS_Codec.decode(new byte[] { (byte) 0xAA }, 1));
		assertNull(GS_Codec.decode(new byte[] { 0x00 }, 1));
		byte[] request = Utility.toByteArray(REQUEST);
		assertEquals("d01c", Utility.toHexString(GS_Codec.decode(request, request.length).getGS_applyID().getBytes(), 2));
	}

	@Test
	public void splitterSendsALongMessageAsNumberedChunksWithItsSequenceSourceAndDestination() throws Exception {
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte) 0x12);
		o.setGS_ContiID(new byte[2]);
		o.setGS_PanID(Utility.toByteArray("FFFF"));
		o.setGS_SourceIP(new GS_IP(Utility.toByteArray("0000111122223333")));
		o.setGS_DestinationIP(new GS_IP(Utility.toByteArray("acb8590000000001")));
		o.set_ID(new GS_applyID(UBEC_Mib.LightingListInquire));
		// One hundred content bytes make a message long enough that the splitter emits exactly two
		// chunks.
		byte[] content = new byte[100];
		for (int i = 0; i < content.length; i++)
			content[i] = (byte) i;
		o.set_contentBytes(content);
		byte[] message = GS_Codec.encode(o);
		ByteArrayOutputStream out = new ByteArrayOutputStream(), joined = new ByteArrayOutputStream();
		new SeparaContiPacket(out, message);
		byte[] sent = out.toByteArray();
		GS_Object chunk = GS_Codec.decode(sent, sent.length);
		// Every chunk arrives in one buffer, so the first comes from the call above and each later
		// one from decode(null, 0).
		for (int n = 1; n <= 2; n++, chunk = GS_Codec.decode(null, 0)) {
			assertEquals("1399", Utility.toHexString(chunk.getGS_applyID().getBytes(), 2));
			// Chunks are numbered from 1 in their two-byte ContiID.
			assertEquals(n, Utility.lengthValue(chunk.getGS_ContiID(), 2));
			assertEquals(0x12, chunk.getGS_SEQ());
			assertEquals("0000111122223333", Utility.toHexString(chunk.getGS_SourceIP().getBytes(), 8));
			assertEquals("acb8590000000001", Utility.toHexString(chunk.getGS_DestinationIP().getBytes(), 8));
			joined.write(((GSContiPacket) chunk.getGS_content()).getGSContiPacket());
		}
		// A third decode returns null, so the message gave no more than two chunks.
		assertNull(chunk);
		// The chunk payloads, joined in order, equal the message minus its first 25 and last 3
		// bytes.
		assertArrayEquals(Arrays.copyOfRange(message, 25, message.length - 3), joined.toByteArray());
	}

	@Test
	public void joinerDropsAMessageWhoseFirstChunkIsTooShortForItsApplyId() {
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte) 0x10);
		o.setGS_ContiID(Utility.intByteArray(1, 2));
		o.setGS_SourceIP(new GS_IP(Utility.toByteArray("acb8590000000001")));
		o.setGS_DestinationIP(new GS_IP(Utility.toByteArray("0000111122223333")));
		// This first chunk, numbered 1, carries only three bytes, and receive gives null rather
		// than a joined message.
		o.set_content(new GSContiPacket(1, Utility.toByteArray("FA05D0")));
		assertNull(CombinContiPacket.getinstance().receive(o));
	}
}
