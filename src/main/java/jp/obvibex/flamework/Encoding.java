/*
 * Re-decodes a string under a named charset. getRawBytes turns each char into one byte using
 * ISO-8859-1, and getString decodes those bytes with the chosen encoding, so text that was read as
 * Latin-1 can be reinterpreted.
 */
package jp.obvibex.flamework;

import java.io.UnsupportedEncodingException;

public class Encoding {
	private final String encoding;

	public static Encoding getEncoding(String enc) {
		try {
			// Decoding an empty array checks that the charset name is supported; an unknown name
			// becomes an IllegalArgumentException.
			new String(new byte[0], enc);
			return new Encoding(enc);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	private Encoding(String enc) {
		encoding = enc;
	}

	public String getString(String s)
	{
		try {
			// A null input gives null. Otherwise each character becomes a byte, and the bytes are
			// decoded with the stored charset.
			return s == null ? null : new String(getRawBytes(s), encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new IllegalStateException(e.getMessage());
		}
	}

	public static byte[] getRawBytes(String s)
	{
		try {
			// Characters above U+00FF cannot be encoded in ISO-8859-1 and become '?' bytes.
			return s == null ? null : s.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new IllegalStateException(e.getMessage());
		}
	}


}
