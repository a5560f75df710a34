/*
 * Applies a board ThemeStyle to a toolbar and to a tab layout, and hands a view group's margin
 * layout params to a caller-supplied block. Each public method delegates to one private helper
 * that does the work. Colors come from resource ids on the theme, resolved through the view's own
 * Context.
 */
package com.zalvalin.projects.core.board.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.zalvalin.projects.core.board.ThemeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class BoardThemeUtils {

    public static final void themeToolbar(Toolbar toolbar, ThemeStyle theme) {
        applyToolbarTheme(toolbar, theme);
    }

    public static final void themeTabLayout(TabLayout layout, ThemeStyle theme) {
        applyTabTheme(layout, theme);
    }

    public static final void applyMarginInsets(ViewGroup group,
                                               Function1<? super MarginLayoutParams, Unit> block) {
        applyMarginLayout(group, block);
    }

    /**
     * Resolves the theme's background color resource against the toolbar's Context. That one color
     * is used for the title, the subtitle and the navigation icon tint.
     */
    private static final void applyToolbarTheme(Toolbar toolbar, ThemeStyle theme) {
        int titleColorRes = theme.getBackgroundColor();
        Context context = toolbar.getContext();
        int titleColor = ContextCompat.getColor(context, titleColorRes);
        toolbar.setTitleTextColor(titleColor);
        toolbar.setSubtitleTextColor(titleColor);
        Drawable navigationIcon = toolbar.getNavigationIcon();

        // A toolbar without a navigation icon returns null here, so the tint is skipped.
        if (navigationIcon != null) {
            navigationIcon.setTint(titleColor);
        }

    }

    /**
     * Walks every tab by index. Null tabs, and tabs whose custom view is not a BoardPageIndicator,
     * are left untouched.
     */
    private static final void applyTabTheme(TabLayout layout, ThemeStyle theme) {
        int i = 0;

        for (int tabCount = layout.getTabCount(); i < tabCount; ++i) {
            TabLayout.Tab tab = layout.getTabAt(i);
            View customView = tab != null ? tab.getCustomView() : null;
            BoardPageIndicator indicator = customView instanceof BoardPageIndicator ? (BoardPageIndicator) customView : null;

            if (indicator != null) {
                indicator.setBoardTheme(theme);
            }
        }

    }

    /**
     * Does nothing when the view has no layout params. If the params are not margin params, it
     * logs a warning with a newly built exception instead of throwing, and the block is not run.
     */
    private static final void applyMarginLayout(ViewGroup group, Function1<? super MarginLayoutParams, Unit> block) {
        LayoutParams layoutParams = group.getLayoutParams();

        if (layoutParams != null) {
            LayoutParams it = layoutParams;
            if (!(it instanceof MarginLayoutParams)) {
                IllegalStateException exception = new IllegalStateException(
                        "Failed to case a Views LayoutParams to MarginLayoutParams to apply windowInsets");
                Timber.w(exception, exception.getMessage());
            } else {
                MarginLayoutParams params = (MarginLayoutParams) it;
                block.invoke(params);
            }
        }

    }
}
