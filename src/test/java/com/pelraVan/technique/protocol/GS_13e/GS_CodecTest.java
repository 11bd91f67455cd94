package com.pelraVan.technique.protocol.GS_13e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;

import Util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame rules every job rests on: LEN and LRC on the way out, reassembly and rejection on the way in. */
@RunWith(RobolectricTestRunner.class)
public class GS_CodecTest {
	static final String REQUEST = "aabb0020000000ffff0000111122223333fffffffffffffffffa02d01caacc63";
	static final String REPORT = "aabb002f000008ffff00000000000000000000111122223333fa02d0cc01acb8590000000001000501ffffffaacc02";

	@Before
	public void drain() {
		while (GS_Codec.decode(null, 0) != null)
			;
	}

	@Test
	public void encodeWritesLengthAndLrc() {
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
		assertNull(GS_Codec.decode(java.util.Arrays.copyOf(report, 20), 20));
		byte[] rest = java.util.Arrays.copyOfRange(report, 20, report.length);
		GS_Object o = GS_Codec.decode(rest, rest.length);
		assertEquals("d0cc", Utility.toHexString(o.getGS_applyID().getBytes(), 2));
		assertEquals(GS_Object.GetResACK, o.getGS_SEQ());
		assertEquals("01acb8590000000001000501ffffff", Utility.toHexString(o.getGS_contentBytes(), o.getGS_contentBytes().length));

		byte[] two = Utility.toByteArray(REPORT + REQUEST);
		assertEquals("d0cc", Utility.toHexString(GS_Codec.decode(two, two.length).getGS_applyID().getBytes(), 2));
		assertEquals("d01c", Utility.toHexString(GS_Codec.decode(null, 0).getGS_applyID().getBytes(), 2));
	}

	@Test
	public void decodeRejectsAFrameWithAWrongLrc() {
		byte[] bad = Utility.toByteArray(REPORT.substring(0, REPORT.length() - 2) + "03");
		assertNull(GS_Codec.decode(bad, bad.length));
	}
}
