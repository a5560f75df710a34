package com.zalvalin.projects.core.common.view.size;

import kotlin.collections.ArraysKt;

public final class SizeHelper {

	public static final SizeHelper INSTANCE = new SizeHelper();

	private SizeHelper(){

	}

	@SuppressWarnings({"PMD.LinguisticNaming", "checkstyle:DesignForExtension"})
	public Size2 ofIndex(final int position) {
		// Falls back to index 2, which is N, when position is out of range.
		return ofIndex(position, 2);
	}

	/**
	 * Returns the size at {@code position}, or the size at {@code defaultPosition} when the position is out of range.
	 */
	@SuppressWarnings("checkstyle:DesignForExtension")
	public Size2 ofIndex(final int position, final int defaultPosition) {
		final Size2[] values = Size2.values();
		// getLastIndex is values.length - 1, so -1 or 7 falls back.
		if (position >= 0 && position <= ArraysKt.getLastIndex(values)) {
			return values[position];
		}
		// defaultPosition must be in 0..6; it is not range-checked here.
		return values[defaultPosition];
	}

	public enum Size2 {
		XS, S, N, M, L, XL, XXL
	}
}
