package com.zalvalin.projects.core.common.view.menu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr

/**
 * Captures the toolbar, status bar and navigation bar colors of the given [Activity] and
 * [Toolbar] on construction, so they can be swapped for the theme's colors with
 * [applyThemeColors] and brought back with [restoreOriginalColors].
 */
class SystemBarColors(
    private val activity: Activity,
    private val toolbar: Toolbar
) {
    private val window: Window = activity.window
    private val theme = activity.getTheme()
    /**
     * The cast requires the toolbar background to be a ColorDrawable at construction time. Any
     * other drawable throws ClassCastException.
     */
    private val toolbarColor = (toolbar.getBackground() as ColorDrawable).getColor()
    /**
     * These values are read once, here. restoreOriginalColors returns to these values even if the
     * bars changed in between.
     */
    private val statusBarColor = window.statusBarColor
    private val navigationBarColor = window.navigationBarColor
    /**
     * The theme colors are also resolved only once, so applyThemeColors always reuses these
     * values.
     */
    private val themeToolbarColor = theme.getColorFromAttr(ThemeAttrs.colorPrimary)
    private val themeStatusBarColor = theme.getColorFromAttr(ThemeAttrs.colorPrimaryDark)

    /**
     * Restores the colors captured on construction.
     */
    fun restoreOriginalColors() {
        toolbar.setBackgroundColor(toolbarColor)
        window.setStatusBarColor(statusBarColor)
        window.setNavigationBarColor(navigationBarColor)
    }

    /**
     * Applies the theme's colors to the toolbar and status bar, and a black navigation bar.
     */
    fun applyThemeColors() {
        toolbar.setBackgroundColor(themeToolbarColor)
        window.setStatusBarColor(themeStatusBarColor)
        // The navigation bar is always set to black rather than to a theme color.
        window.setNavigationBarColor(Color.BLACK)
    }
}
