/*
 * Placeholder picker entry with id 0 and display order 0, colored from the theme's no-column
 * attribute.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import android.content.res.Resources
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr

class NoColumnUiModel(noColumnTitle: String, theme: Resources.Theme) : BoardColumnUiModel(0, noColumnTitle, getColorFromAttr(theme, ThemeAttrs.noColumnColor), 0)
