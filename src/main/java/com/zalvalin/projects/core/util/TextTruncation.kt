package com.zalvalin.projects.core.util

import android.text.TextUtils
import android.widget.TextView

/**
 * Ends a text that runs past the view's line limit (its maxLines) with an ellipsis.
 */
fun TextView.applyTruncation() {
    ellipsize = TextUtils.TruncateAt.END
}
