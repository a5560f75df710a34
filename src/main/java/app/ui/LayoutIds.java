/*
 * Holds one layout resource id as a named constant.
 */
package app.ui;

import androidx.annotation.LayoutRes;

public final class LayoutIds {
    @LayoutRes
    public static final int itemLayout = 2131427330;
}
