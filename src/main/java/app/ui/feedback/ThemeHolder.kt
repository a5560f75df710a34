package app.ui.feedback

import android.content.res.Resources

/** Holds a [Resources.Theme]. */
open class ThemeHolder(val theme: Resources.Theme)
