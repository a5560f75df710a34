/*
 * Tints vector drawables, either directly or by layer id inside a LayerDrawable.
 */
package com.zalvalin.projects.core.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.ColorInt

fun VectorDrawable.applyTint(@ColorInt color: Int) {
    // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given color.
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/**
 * Returns null and does nothing unless the receiver is a LayerDrawable whose layer with this id is
 * a VectorDrawable.
 */
fun Drawable.applyTintToVectorDrawableWithId(id: Int, @ColorInt color: Int): Unit? {
    return findVectorDrawableById(id)?.applyTint(color)
}

fun Drawable.findVectorDrawableById(id: Int): VectorDrawable? {
    return (this as? LayerDrawable)?.findDrawableByLayerId(id) as? VectorDrawable
}
