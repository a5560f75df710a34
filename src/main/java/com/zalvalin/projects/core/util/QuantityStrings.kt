package com.zalvalin.projects.core.util

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * The quantity string for [count], or the string [zeroRes] when the count is zero.
 */
fun getQuantityStringWithZero(
    resources: Resources,
    @PluralsRes pluralRes: Int,
    @StringRes zeroRes: Int,
    count: Int
): String = if (count == 0) {
    resources.getString(zeroRes)
} else {
    resources.getQuantityString(pluralRes, count, count)
}
