/*
 * ProgressBar that tints every non-null indeterminate drawable it is given with the theme's accent
 * colour. It uses SRC_IN, so the drawable keeps its shape but takes the accent hue. The
 * determinate progress drawable is left untouched.
 */
package com.zalvalin.ui.components.progress;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.common.ui.Attrs;
import app.ui.util.ThemeUtils;

public class TintedProgressBar extends ProgressBar {
    public TintedProgressBar(Context context) {
        super(context);
    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyTint(final Drawable drawable) {
        drawable.setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_IN);
    }

    private int getAccentColor() {
        return ThemeUtils.resolveAttrValue(getContext().getTheme(), Attrs.accentColor);
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        // A null drawable only clears the indicator, so there is nothing to tint.
        if (d != null) {
            applyTint(d);
        }
    }
}
