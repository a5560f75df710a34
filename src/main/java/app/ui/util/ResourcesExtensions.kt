package app.ui.util

import android.content.res.Resources

/** A screen at least 600dp wide on its shortest side counts as a tablet. */
val Resources.isTablet: Boolean
    get() = configuration.smallestScreenWidthDp >= 600
