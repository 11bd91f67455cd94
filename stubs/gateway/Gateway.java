// Stand-in for the Zigbee gateway device: answers the app's UDP frames on 127.0.0.1 with the replies a data file lists.
package com.bririvel;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Run:  java stubs/gateway/Gateway.java <data-file> [listenPort (7001)] [replyPort (7000)]
 * (In package com.bririvel, beside the tests that use it in-process: a class of the unnamed package
 * cannot be imported.)
 * It listens on UDP 127.0.0.1:listenPort, prints every frame it receives, decoded, and sends the
 * replies the data file lists for it, one datagram per frame and in file order, to the sender's
 * address at replyPort (the app listens on 7000). It sends nothing the data file does not list.
 *
 * Frame (the app's GS_Codec): AA BB, LEN(2, whole frame), ContiID(2), SEQ(1: seq<<4 | type<<1),
 * PanID(2), Src(8), Dst(8), FA, idLen(1), apply id, content, AA CC, LRC (XOR of all bytes before it).
 *
 * Data file: UTF-8 text; '#' starts a comment; one reply frame per line:
 *   <request id> [dst=<16 hex>] [with=<hex>] -> <type> <reply id> [src=<16 hex>] [dst=<16 hex>] [content]
 *   request id, reply id: hex apply id, e.g. D01C.
 *   dst= on the left: the line answers only requests sent to that address; for a request, lines
 *     that name its dst are used instead of those that name none.
 *   with=: the line answers only requests whose content starts with these bytes.
 *   type: GetReq, SetReq, SetReqNoReply, VoiceApply, GetResACK, SetResACK, GetResNAK, SetResNAK,
 *     or the SEQ byte in hex (e.g. 08).
 *   src= (default: the request's dst, or 0000000000000000 when that is FF..FF) and dst= (default:
 *     the request's src) take 16 hex digits, or req-src / req-dst for the request's addresses.
 *   content: hex digits (spaces allowed); "text" stands for a length byte and the text as Java's
 *     DataOutputStream.writeUTF writes it (the app's name format), 'text' for a length byte and the
 *     text's UTF-8 bytes (model and version strings).
 *   The reply's PanID and ContiID are the request's.
 */
public class Gateway implements Closeable {
	static final String[] TYPES = { "GetReq", "SetReq", "SetReqNoReply", "VoiceApply", "GetResACK", "SetResACK", "GetResNAK", "SetResNAK" };
	static final byte[] BROADCAST = hex("FFFFFFFFFFFFFFFF"), GATEWAY = new byte[8];

	/** One data-file line. */
	static class Rule {
		String req, reqDst, with, src, dst, id;
		int seq;
		byte[] content;
	}

	/** A frame as decoded: fields as the app's GS_Object holds them. */
	public static class Frame {
		public int seq;
		public byte[] conti, pan, src, dst, id, content;

		public String type() {
			return TYPES[(seq >> 1) & 7];
		}

		@Override
		public String toString() {
			return type() + " " + hex(id) + " seq=" + (seq >> 4 & 15) + " pan=" + hex(pan) + " src=" + hex(src) + " dst=" + hex(dst) + " content=" + hex(content);
		}
	}

	private final List<Rule> rules = new ArrayList<Rule>();
	private final int fileRules;
	private final List<Frame> received = new ArrayList<Frame>();
	private final DatagramSocket socket;
	private final int replyPort;
	private final Thread thread = new Thread(this::serve, "gateway");

	public Gateway(File data, int port) throws IOException {
		this(data, port, 7000);
	}

	/** Reads the data file and binds 127.0.0.1:port (0 picks a free port, see port()). */
	public Gateway(File data, int port, int replyPort) throws IOException {
		int n = 0;
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			try {
				n++;
				add(line);
			} catch (RuntimeException e) {
				throw new IOException(data + ":" + n + ": " + e.getMessage(), e);
			}
		}
		fileRules = rules.size();
		this.replyPort = replyPort;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
	}

	public int port() {
		return socket.getLocalPort();
	}

	public Gateway start() {
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	@Override
	public void close() {
		socket.close();
	}

	/** Every frame received so far, oldest first, as decoded lines. */
	public synchronized List<String> received() {
		List<String> out = new ArrayList<String>();
		for (Frame f : received)
			out.add(f.toString());
		return out;
	}

	/** The first frame received with this apply id (hex, e.g. "D01C"), or null. */
	public synchronized Frame find(String id) {
		for (Frame f : received)
			if (hex(f.id).equalsIgnoreCase(id))
				return f;
		return null;
	}

	/** Adds reply lines in the data file's format, until reset(); for a request id they name, they stand in for the file's lines. */
	public synchronized void add(String... lines) {
		for (String line : lines) {
			line = line.replaceAll("#.*", "").trim();
			if (!line.isEmpty())
				rules.add(parse(line));
		}
	}

	/** Forgets the frames received and the lines added since the data file was read. */
	public synchronized void reset() {
		received.clear();
		rules.subList(fileRules, rules.size()).clear();
	}

	private void serve() {
		byte[] buf = new byte[2048];
		while (!socket.isClosed()) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(p);
			} catch (IOException e) {
				return;
			}
			byte[] data = Arrays.copyOf(p.getData(), p.getLength());
			for (int at = 0; at < data.length; ) {
				int len = data.length - at >= 4 ? (data[at + 2] & 0xFF) << 8 | data[at + 3] & 0xFF : 0;
				Frame f = decode(data, at, len);
				if (f == null) {
					System.out.println("<- bad frame: " + hex(Arrays.copyOfRange(data, at, data.length)));
					break;
				}
				at += len;
				System.out.println("<- " + f);
				for (Frame r : replies(f)) {
					byte[] out = encode(r);
					try {
						socket.send(new DatagramPacket(out, out.length, p.getAddress(), replyPort));
						System.out.println("-> " + r);
					} catch (IOException e) {
						System.out.println("-> send failed: " + e);
					}
				}
			}
		}
	}

	/** Records a request and returns the replies the data file lists for it. */
	synchronized List<Frame> replies(Frame q) {
		received.add(q);
		List<Rule> hit = new ArrayList<Rule>();
		boolean byDst = false, added = false;
		for (Rule r : rules.subList(fileRules, rules.size()))
			added |= r.req.equals(hex(q.id));
		for (Rule r : added ? rules.subList(fileRules, rules.size()) : rules.subList(0, fileRules)) {
			if (!r.req.equals(hex(q.id)) || r.with != null && !hex(q.content).startsWith(r.with) || r.reqDst != null && !r.reqDst.equals(hex(q.dst)))
				continue;
			if (r.reqDst != null && !byDst)
				hit.clear();
			byDst |= r.reqDst != null;
			if (byDst == (r.reqDst != null))
				hit.add(r);
		}
		List<Frame> out = new ArrayList<Frame>();
		for (Rule r : hit) {
			Frame f = new Frame();
			f.seq = r.seq;
			f.conti = q.conti;
			f.pan = q.pan;
			f.id = hex(r.id);
			f.src = address(r.src, q, Arrays.equals(q.dst, BROADCAST) ? GATEWAY : q.dst);
			f.dst = address(r.dst, q, q.src);
			f.content = r.content;
			out.add(f);
		}
		return out;
	}

	private static byte[] address(String v, Frame q, byte[] dflt) {
		return v == null ? dflt : v.equals("REQ-SRC") ? q.src : v.equals("REQ-DST") ? q.dst : hex(v);
	}

	static Rule parse(String line) {
		Matcher m = Pattern.compile("\"([^\"]*)\"|'([^']*)'").matcher(line);
		StringBuffer sb = new StringBuffer();
		while (m.find())
			m.appendReplacement(sb, " " + hex(m.group(1) != null ? name(m.group(1)) : text(m.group(2))) + " ");
		m.appendTail(sb);
		String[] sides = sb.toString().toUpperCase(Locale.ROOT).split("->");
		if (sides.length != 2)
			throw new IllegalArgumentException("expected <request id> ... -> <type> <reply id> ...");
		Rule r = new Rule();
		String[] left = sides[0].trim().split("\\s+"), right = sides[1].trim().split("\\s+");
		r.req = hex(hex(left[0]));
		for (int i = 1; i < left.length; i++) {
			if (left[i].startsWith("DST="))
				r.reqDst = hex(hex(left[i].substring(4)));
			else if (left[i].startsWith("WITH="))
				r.with = hex(hex(left[i].substring(5)));
			else
				throw new IllegalArgumentException("unknown " + left[i]);
		}
		if (right.length < 2)
			throw new IllegalArgumentException("expected <type> <reply id>");
		r.seq = -1;
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i].equalsIgnoreCase(right[0]))
				r.seq = i << 1;
		if (r.seq < 0)
			r.seq = hex(right[0])[0] & 0xFF;
		r.id = hex(hex(right[1]));
		StringBuilder content = new StringBuilder();
		for (int i = 2; i < right.length; i++) {
			if (right[i].startsWith("SRC="))
				r.src = checkAddress(right[i].substring(4));
			else if (right[i].startsWith("DST="))
				r.dst = checkAddress(right[i].substring(4));
			else
				content.append(right[i]);
		}
		r.content = hex(content.toString());
		return r;
	}

	private static String checkAddress(String v) {
		if (!v.startsWith("REQ-") && hex(v).length != 8)
			throw new IllegalArgumentException("address needs 16 hex digits: " + v);
		return v;
	}

	/** A name as the app sends and reads it: length byte, then DataOutputStream.writeUTF bytes. */
	static byte[] name(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			new DataOutputStream(b).writeUTF(s);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return prefixed(b.toByteArray());
	}

	/** A length byte followed by the text's UTF-8 bytes (model and version strings). */
	static byte[] text(String s) {
		return prefixed(s.getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] prefixed(byte[] t) {
		byte[] out = new byte[t.length + 1];
		out[0] = (byte) t.length;
		System.arraycopy(t, 0, out, 1, t.length);
		return out;
	}

	public static byte[] encode(Frame f) {
		int n = 30 + f.id.length + f.content.length;
		byte[] b = new byte[n];
		b[0] = (byte) 0xAA;
		b[1] = (byte) 0xBB;
		b[2] = (byte) (n >> 8);
		b[3] = (byte) n;
		System.arraycopy(f.conti, 0, b, 4, 2);
		b[6] = (byte) f.seq;
		System.arraycopy(f.pan, 0, b, 7, 2);
		System.arraycopy(f.src, 0, b, 9, 8);
		System.arraycopy(f.dst, 0, b, 17, 8);
		b[25] = (byte) 0xFA;
		b[26] = (byte) f.id.length;
		System.arraycopy(f.id, 0, b, 27, f.id.length);
		System.arraycopy(f.content, 0, b, 27 + f.id.length, f.content.length);
		b[n - 3] = (byte) 0xAA;
		b[n - 2] = (byte) 0xCC;
		for (int i = 0; i < n - 1; i++)
			b[n - 1] ^= b[i];
		return b;
	}

	/** Decodes the frame of length len at offset at, or null if it is not a valid frame. */
	public static Frame decode(byte[] d, int at, int len) {
		if (len < 30 || at + len > d.length || d[at] != (byte) 0xAA || d[at + 1] != (byte) 0xBB || d[at + 25] != (byte) 0xFA
				|| d[at + len - 3] != (byte) 0xAA || d[at + len - 2] != (byte) 0xCC)
			return null;
		byte lrc = 0;
		for (int i = at; i < at + len - 1; i++)
			lrc ^= d[i];
		int idLen = d[at + 26] & 0xFF;
		if (lrc != d[at + len - 1] || idLen == 0 || 30 + idLen > len)
			return null;
		Frame f = new Frame();
		f.conti = Arrays.copyOfRange(d, at + 4, at + 6);
		f.seq = d[at + 6] & 0xFF;
		f.pan = Arrays.copyOfRange(d, at + 7, at + 9);
		f.src = Arrays.copyOfRange(d, at + 9, at + 17);
		f.dst = Arrays.copyOfRange(d, at + 17, at + 25);
		f.id = Arrays.copyOfRange(d, at + 27, at + 27 + idLen);
		f.content = Arrays.copyOfRange(d, at + 27 + idLen, at + len - 3);
		return f;
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02X", x & 0xFF));
		return s.toString();
	}

	static byte[] hex(String s) {
		s = s.replaceAll("\\s", "");
		if (!s.matches("([0-9A-Fa-f]{2})*"))
			throw new IllegalArgumentException("not hex bytes: " + s);
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java Gateway.java <data-file> [listenPort (7001)] [replyPort (7000)]");
			System.exit(2);
		}
		Gateway g = new Gateway(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 7001, args.length > 2 ? Integer.parseInt(args[2]) : 7000);
		System.out.println("gateway: " + g.rules.size() + " replies from " + args[0] + ", listening on 127.0.0.1:" + g.port() + ", replying to port " + g.replyPort);
		g.start().thread.join();
	}
}
