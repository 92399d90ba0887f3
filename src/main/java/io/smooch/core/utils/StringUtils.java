package io.smooch.core.utils;

import android.net.Uri;

public class StringUtils {

	/**
	 * Null counts as empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Encodes a value for use as one URL path segment.
	 */
	public static String encode(String str) {
		// Slashes are encoded too, so a value cannot add extra path segments.
		return Uri.encode(str);
	}

	/**
	 * Null-safe equality: two nulls are the same.
	 */
	public static boolean isSame(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * True only when both are set and differ; a missing value is not a difference.
	 */
	public static boolean isDifferent(String a, String b) {
		return a != null && b != null && !a.equals(b);
	}

	/**
	 * True only when both are set and equal.
	 */
	public static boolean isEqual(String a, String b) {
		// Unlike isSame, two nulls are not equal here.
		return a != null && a.equals(b);
	}
}
