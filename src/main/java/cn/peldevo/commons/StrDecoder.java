/*
 * Returns each string exactly as passed in, so define(null) returns null.
 */
package cn.peldevo.commons;

/**
 * Hands each argument back unchanged: the strings given to define stay hidden, and no decoder is
 * written here, so a call by such a name finds nothing.
 */
public class StrDecoder {

	public static String define(String str) {
		return str;
	}
}
