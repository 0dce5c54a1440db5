/*
 * Holds a copy of a byte array with content-based equals and hashCode and a hex toString, so two
 * instances with the same bytes compare equal and can serve as hash keys.
 */
package util.bytes;

import java.util.Arrays;

import com.google.crypto.tink.subtle.Hex;

public final class ByteArrayValue {
	public final byte[] bytes;

	/**
	 * Copies the first length bytes: a shorter length truncates, and a longer one makes arraycopy
	 * throw IndexOutOfBoundsException.
	 */
	public ByteArrayValue(byte[] value, int length) {
		bytes = new byte[length];
		System.arraycopy(value, 0, bytes, 0, length);
	}

	public static ByteArrayValue copyOf(byte[] data) {
		// Null is rejected with an explicit message instead of failing later inside the copy.
		if (data == null)
			throw new NullPointerException("data must be non-null");

		int size = data.length;
		return new ByteArrayValue(data, size);
	}

	@Override
	public final boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(other instanceof ByteArrayValue))
			return false;

		return Arrays.equals(((ByteArrayValue)other).bytes, bytes);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(bytes);
	}

	@Override
	public final String toString() {
		return "Bytes(" + Hex.encode(bytes) + ")";
	}
}
