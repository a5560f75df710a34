package com.zalvalin.projects.core.util

import android.text.TextUtils
import android.widget.TextView

/**
 * Scrolls a single-line text that does not fit; a marquee only runs while the view is selected.
 */
fun TextView.enableMarquee() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}
