package app.ui.span;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpanUtils {
	@Nullable
	private static <T> Object findLastSpan(Spanned spanned, Class<T> cls) {
		// Takes the last element in getSpans order, or null when no span of that type exists.
		Object[] spans = spanned.getSpans(0, spanned.length(), cls);
		return spans.length == 0 ? null : spans[spans.length - 1];
	}

	/**
	 * Append a span to the last of the text
	 * @param spannable where to append the span to
	 * @param spanAttach the span to append to end of text
	 */
	public static void appendSpan(@NonNull Editable spannable, Object spanAttach) {
		final int end = spannable.length();
		// A zero-length SPAN_MARK_MARK span stays before text appended later, so it records where
		// that text begins.
		spannable.setSpan(spanAttach, end, end, Spannable.SPAN_MARK_MARK);
	}

	/**
	 * Removes the given span and attaches the other spans from its start to the end of the text.
	 *
	 * @param spannable the text holding the spans
	 * @param sticky the span to remove
	 * @param spansAttach the spans to attach
	 * @return the position of the old span
	 */
	private static int reattachSpans(Spannable spannable, Object sticky, Object... spansAttach) {
		// The start must be read before removal, because a removed span no longer reports a
		// position.
		int start = spannable.getSpanStart(sticky);
		spannable.removeSpan(sticky);
		int end = spannable.length();

		// If nothing follows the marker, no span is attached, but the position is still returned.
		if (start != end) {
			for (Object span : spansAttach) {
				spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return start;
	}

	public static int reattachLastSpan(@NonNull Editable spannable, Class<?> cls, Object... spansAttach) {
		Object span = findLastSpan(spannable, cls);
		// With no matching span this returns 0, the same value as a marker at the start.
		return span != null
				? reattachSpans(spannable, span, spansAttach)
				: 0;
	}
}
