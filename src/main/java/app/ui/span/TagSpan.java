/*
 * Draws a text range as a tag: a rounded box that is filled and then outlined, with the text
 * inside padded by one space width on each side.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class TagSpan extends ReplacementSpan {
	private final int cornerRadius;
	private final int fillColor;
	private final int strokeColor;
	private final int textColor;
	private final RectF rect = new RectF();

	public TagSpan(int cornerRadius, int fillColor, int strokeColor, int textColor) {
		this.cornerRadius = cornerRadius;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.textColor = textColor;
	}

	private float measure(@NonNull Paint paint, CharSequence text, int start, int end) {
		return paint.measureText(text, start, end);
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
					 float x, int top, int y, int bottom, @NonNull Paint paint) {
		float spaceWidth = paint.measureText(" ");
		float ascent = paint.ascent() + y - 1;
		float descent = paint.descent() * 1.5f + y + 1;

		// The box is the text width plus two space widths, inset by a pixel at each end so it fits
		// within getSize; its bottom sits 1.5 descents below the baseline.
		rect.set(x + 1, Math.round(ascent), x + measure(paint, text, start, end) + spaceWidth * 2 - 1, Math.round(descent));

		paint.setAntiAlias(true);
		paint.setColor(fillColor);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		// One paint draws the fill, the outline and then the text, so the style must be reset to
		// FILL before the text is drawn.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		canvas.drawText(text, start, end, x + spaceWidth, y, paint);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		float spaceWidth = paint.measureText(" ");
		// For example, a text width of 40 and a space width of 5 give round(50) + 2 = 52.
		return Math.round(paint.measureText(text, start, end) + spaceWidth * 2) + 2;
	}
}
