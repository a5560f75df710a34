/*
 * Holds the accent color resource id used as the default swipe background.
 */
package app.ui;

import androidx.annotation.ColorRes;

public final class ColorIds {

    @ColorRes
    public static final int accentColor = 2131100008;
}
