/*
 * Marks quoted paragraphs. getLeadingMargin reserves the stripe width plus the gap on every line,
 * and drawLeadingMargin fills only the stripe part, so the gap stays blank before the text.
 */
package com.app.ui.kit.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Quote marker: a solid vertical stripe at the leading edge of each line, with a gap before the
 * text.
 */
public class StripeSpan implements LeadingMarginSpan {
    private final int color;
    private final int gapWidth;
    private final int stripeWidth;

    public StripeSpan(int color, int gapWidth, int stripeWidth) {
        this.color = color;
        this.gapWidth = gapWidth;
        this.stripeWidth = stripeWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return stripeWidth + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // The style and color are saved here and restored after the fill, because the paint passed
        // in is the one the layout draws text with.
        Paint.Style style = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // dir is +1 or -1 by paragraph direction, so the stripe always lies toward the text; with
        // x 300, dir -1 and stripeWidth 4 it covers 296 to 300.
        canvas.drawRect(x, top, x + dir * stripeWidth, bottom, paint);
        paint.setStyle(style);
        paint.setColor(oldColor);
    }
}
