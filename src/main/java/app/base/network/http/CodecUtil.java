/*
 * Hand-written helpers that convert between Java chars, UTF-8 bytes and little-endian UTF-16
 * bytes, plus a string splitter and a stream reader. encodeString goes through encodeUtf8.
 * decodeUtf8 first rebuilds UTF-16LE bytes with utf8ToUtf16Bytes, then turns them into chars with
 * decodeUtf16Le. None of the methods share state.
 */
package app.base.network.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class CodecUtil {

	public static byte[] encodeUtf8(char[] chars) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bt = new byte[4];
		int length = 0;
		try {
			for (int i = 0; i < chars.length; i++) {
				// Each char is encoded on its own, by size: below 0x80 it takes one byte and below
				// 0x800 two, so 0xE9 gives 0xC3 0xA9.
				if (chars[i] < 0x80) {
					bt[0] = (byte) chars[i];
					length = 1;
				} else if (chars[i] < 0x800) {
					bt[0] = (byte) ((chars[i] >> 6) | 0xC0);
					bt[1] = (byte) ((chars[i] & 0x3F) | 0x80);
					length = 2;
				} else if (chars[i] < 0x10000) {
					bt[0] = (byte) ((chars[i] >> 12) | 0xE0);
					bt[1] = (byte) (((chars[i] >> 6) & 0x3F) | 0x80);
					bt[2] = (byte) ((chars[i] & 0x3F) | 0x80);
					length = 3;
				} else {
					bt[0] = (byte) ((chars[i] >> 18) | 0xF0);
					bt[1] = (byte) (((chars[i] >> 12) & 0x3F) | 0x80);
					bt[2] = (byte) (((chars[i] >> 6) & 0x3F) | 0x80);
					bt[3] = (byte) ((chars[i] & 0x3F) | 0x80);
					length = 4;
				}
				// Only the first length bytes of the reused scratch buffer are written.
				bos.write(bt, 0, length);

			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			System.gc();
		}
		return bos.toByteArray();
	}

	public static String decodeUtf16Le(byte[] bytes, int offset, int length) {
		StringBuffer sb = new StringBuffer();
		// Pairs are read while offset < end, so with an odd length the final byte is dropped.
		int end = offset + length - 1;
		try {
			while (offset < end) {
				// Low byte first, so 0x41 0x00 decodes to 'A'.
				sb.append((char) ((bytes[offset++] & 0xFF) | (bytes[offset++] << 8) & 0xFF00));
			}
		} catch (Throwable e) {

		} finally {
			System.gc();
		}
		return sb.toString();
	}

	public static byte[] encodeString(String string) {
		return encodeUtf8(string.toCharArray());
	}

	public static byte[] utf8ToUtf16Bytes(byte[] src, int offset, int length) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] out = new byte[2];
		try {
			for (int i = offset; i < offset + length;) {
				// The high bits of the lead byte pick the sequence length: 0xxxxxxx means one
				// byte, 110xxxxx two, 1110xxxx three and anything else four. Each sequence yields
				// two output bytes (a four-byte one four, a surrogate pair), low byte first, so 0x41
				// becomes 0x41 0x00.
				if ((src[i] >> 7 & 1) == 0) {
					out[0] = src[i];
					out[1] = 0;
					i++;
				} else if ((src[i] >> 5 & 7) == 6) {
					out[0] = (byte) ((src[i] << 6) | (src[i + 1] & 0x3f));
					out[1] = (byte) (src[i] >> 2 & 7);
					i += 2;
				} else if ((src[i] >> 4 & 0xF) == 14) {
					out[0] = (byte) ((src[i + 1] << 6) | (src[i + 2] & 0x7F));
					out[1] = (byte) ((src[i] << 4) | ((src[i + 1] >> 2) & 0xF));
					i += 3;
				} else {
					int cp = (((src[i] & 0x07) << 18) | ((src[i + 1] & 0x3F) << 12)
							| ((src[i + 2] & 0x3F) << 6) | (src[i + 3] & 0x3F)) - 0x10000;
					bos.write((cp >> 10) & 0xFF);
					bos.write(0xD8 | (cp >> 18));
					out[0] = (byte) (cp & 0xFF);
					out[1] = (byte) (0xDC | ((cp >> 8) & 3));
					i += 4;
				}
				bos.write(out);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			System.gc();
		}
		return bos.toByteArray();
	}

	public static String decodeUtf8(byte[] data, int offset, int length) {
		byte[] utf16 = utf8ToUtf16Bytes(data, offset, length);
		String ret = decodeUtf16Le(utf16, 0, utf16.length);
		return ret;
	}

	public static String[] split(String string, String tag) {
		int start = 0;
		Vector<String> vector = new Vector<String>();
		// Collects each piece that comes before an occurrence of tag; with tag "," the string
		// "a,b" gives "a" here and "b" as the tail.
		for (int end = string.indexOf(tag); end < string.length()
				&& end != -1; end = string.indexOf(tag, end + tag.length())) {
			vector.addElement(string.substring(start, end));
			start = tag.length() + end;
		}
		start += 1;
		vector.addElement(string.substring(start - 1));
		String[] split = new String[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			split[i] = vector.elementAt(i);
		}
		return split;
	}

	public static String readUtf8Stream(InputStream httpStream)
			throws IOException {
		int data = 0;
		int count = 0;
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		while (true) {
			// Reads one byte at a time until the end of the stream and drops every carriage
			// return.
			data = httpStream.read();
			if (data == -1) {
				break;
			} else if (data != '\r') { // 跳过'\r'（13）
				count++;
				byteOutputStream.write(data);
			}
		}
		// Zero or one kept byte gives null, so an empty body or a one-character body such as "1"
		// is not returned.
		if (count > 1) {
			String utf8 = new String(byteOutputStream.toByteArray(), "UTF-8");
			return utf8;
		} else {
			return null;
		}
	}

}
