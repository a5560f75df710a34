/*
 * Fixed light and dark colour sets, each holding background, text, highlight and divider colours
 * as int values taken from AppColors and read back through final getters.
 */
package com.zalvalin.projects.core.board;

import com.zalvalin.projects.core.AppColors;

public enum ThemeStyle {
    /**
     * LIGHT uses its primary colour for background, text and divider alike, so only the highlight
     * stands apart.
     */
    LIGHT(AppColors.LIGHT_PRIMARY, AppColors.LIGHT_PRIMARY, AppColors.LIGHT_ACCENT, AppColors.LIGHT_PRIMARY),
    /**
     * DARK gives text its own colour, while background and divider share the dark primary.
     */
    DARK(AppColors.DARK_PRIMARY, AppColors.DARK_TEXT, AppColors.DARK_ACCENT, AppColors.DARK_PRIMARY);

    private final int backgroundColor;
    private final int textColor;
    private final int highlightColor;
    private final int dividerColor;

    /**
     * Arguments run background, text, highlight, divider, and the constants above must pass them
     * in that order.
     */
    ThemeStyle(int background, int text, int highlight,
               int divider) {
        this.backgroundColor = background;
        this.textColor = text;
        this.highlightColor = highlight;
        this.dividerColor = divider;
    }

    public final int getHighlightColor() {
        return highlightColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getDividerColor() {
        return dividerColor;
    }
}
