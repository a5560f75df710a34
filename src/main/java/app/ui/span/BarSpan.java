/*
 * Replaces a text range with a horizontal bar in one color, centered vertically in its line and
 * stretched to the right edge.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a horizontal color bar across the whole width
 * Note that the canvas may not necessarily be maximum width
 */
public class BarSpan extends ReplacementSpan {
	private final int barHeight;
	private final int topMargin;
	private final Paint paint = new Paint();

	public BarSpan(@ColorInt int barColor, int barHeight, int topMargin) {
		paint.setColor(barColor);
		this.barHeight = barHeight;
		this.topMargin = topMargin;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
					 float x, int top, int y, int bottom, @NonNull Paint paint2) {
		// The incoming baseline is ignored and the bar is centered between top and bottom; for
		// example, top 0 and bottom 40 give y 20.
		y = (bottom + top) / 2;
		canvas.drawRect(x, y - barHeight / 2, Integer.MAX_VALUE, y + barHeight / 2, paint);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
					   @Nullable Paint.FontMetricsInt fm) {
		if (fm != null) {
			// The line height becomes the bar height plus the top margin, all of it above the
			// baseline.
			fm.ascent = -barHeight - topMargin;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}

		return Integer.MAX_VALUE;
	}
}
