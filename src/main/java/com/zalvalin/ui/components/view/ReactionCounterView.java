/*
 * Horizontal pill that shows an emoji and a count for one reaction, inflated from a layout into
 * itself. Callers set the emoji, count, typeface, highlight state and id. Highlighting swaps the
 * background and the count colour taken from theme attributes. On API 23 and later it also applies
 * a foreground drawable loaded once in the constructor. reactionId is only stored for callers to
 * read back.
 */
package com.zalvalin.ui.components.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import common.app.ui.Dimens;
import common.app.ui.Drawables;
import common.app.ui.Ids;
import common.app.ui.Layouts;
import app.ui.util.ThemeUtils;

import java.util.Locale;

public class ReactionCounterView extends LinearLayout {

    /**
     * Null below API 23; every use is guarded by supportsForeground().
     */
    private final Drawable foregroundDrawable;

    private final TextView countText;
    private final TextView emojiLabel;

    /**
     * -1 until setReactionId is called.
     */
    private long reactionId = -1;

    @ColorInt
    private int resolveHighlightColor(Context context, boolean highlight) {
        int color;
        if (highlight) {
            color = android.R.attr.textColorHighlight;
        } else {
            color = android.R.attr.textColorSecondary;
        }
        return ThemeUtils.resolveAttrValue(context.getTheme(), color);
    }

    private boolean supportsForeground() {
        // View.setForeground is available from API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ReactionCounterView(Context context) {
        this(context, null);
    }

    public ReactionCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReactionCounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must run before the findViewById calls so that the child views exist. The layout is
        // attached into this view.
        inflate(context, Layouts.viewReactionCounter, this);

        Resources resources = context.getResources();
        foregroundDrawable = supportsForeground() ? resources.getDrawable(Drawables.reactionCounterForeground, context.getTheme()): null;

        int margin = resources.getDimensionPixelSize(Dimens.reactionCounterPadding);
        setPadding(margin, margin, margin, margin);
        setGravity(Gravity.FILL_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        emojiLabel = findViewById(Ids.reactionEmoji);
        countText = findViewById(Ids.reactionCount);
    }

    public long getReactionId() {
        return reactionId;
    }

    public void setCount(int count) {
        // %d with the default locale formats digits for the device locale. No grouping separators
        // are added because the pattern has no ',' flag.
        countText.setText(String.format(Locale.getDefault(),"%d", count));
    }

    public void setEmojiTypeface(Typeface typeface) {
        emojiLabel.setTypeface(typeface);
    }

    public void setHighlighted(boolean highlight) {
        int backgroundResource = highlight ? Drawables.reactionCounterBackgroundHighlighted : Drawables.reactionCounterBackground;
        setBackgroundResource(backgroundResource);
        countText.setTextColor(resolveHighlightColor(getContext(), highlight));
        if(supportsForeground()){
            // The same foreground drawable is set for both states; only the background and text
            // colour differ.
            setForeground(foregroundDrawable);
        }
    }

    public void setLabelEmoji(String emojiText) {
        emojiLabel.setText(emojiText);
    }

    public void setReactionId(long reactionId) {
        this.reactionId = reactionId;
    }
}
