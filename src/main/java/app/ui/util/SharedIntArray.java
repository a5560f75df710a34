/*
 * Singleton that hands out one static two-int buffer; every caller gets the same array.
 */
package app.ui.util;

import androidx.annotation.NonNull;

final class SharedIntArray {
	public static final SharedIntArray instance = new SharedIntArray();
	private final static int[] buffer = new int[2];

	private SharedIntArray() {

	}

	@NonNull
	public int[] getBuffer() {
		return buffer;
	}
}
