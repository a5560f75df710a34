/*
 * Small builders for styling text: wrap a CharSequence once, then chain spans on the same builder.
 */
package com.zalvalin.projects.core.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.annotation.ColorInt

/**
 * valueOf returns the argument itself when it already is a SpannableStringBuilder, so later spans
 * change that instance.
 */
fun CharSequence.buildStyle(): SpannableStringBuilder = SpannableStringBuilder.valueOf(this)

/**
 * Defaults cover the whole current text with exclusive bounds, so text inserted at either edge
 * stays unstyled.
 */
fun SpannableStringBuilder.withStrikethrough(start: Int = 0, end: Int = length, spanFlags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): SpannableStringBuilder = apply {
    setSpan(StrikethroughSpan(), start, end, spanFlags)
}

fun SpannableStringBuilder.withTextColor(
        @ColorInt color: Int,
        start: Int = 0,
        end: Int = length,
        spanFlags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
): SpannableStringBuilder {
    return apply {
        setSpan(ForegroundColorSpan(color), start, end, spanFlags)
    }
}

/**
 * The text followed by a space and the count in brackets, as section headers show their item count.
 */
fun CharSequence.appendCount(count: Int): CharSequence = SpannableStringBuilder(this).append(" (").append(count.toString()).append(")")
