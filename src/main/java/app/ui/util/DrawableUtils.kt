/*
 * Builds tinted copies of drawables, either from a given drawable or from a resource id.
 */
package app.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import timber.log.Timber

fun tintDrawable(@ColorInt tint: Int, drawable: Drawable): Drawable =
        DrawableCompat.wrap(drawable).mutate().apply { setTint(tint) }

fun getTintedDrawable(context: Context, @ColorInt tint: Int, resId: Int): Drawable? =
        if (resId == 0) {
            Timber.w(IllegalArgumentException("Trying to tint a drawable with an invalid resource id."))
            null
        } else {
            ContextCompat.getDrawable(context, resId)?.let { tintDrawable(tint, it) }
        }
