/*
 * Draws one line of text as a Drawable whose intrinsic size is fixed at construction. The init
 * block takes the supplied paint or builds a default one, applies the optional typeface, then
 * measures width and line height with that paint. draw uses the same paint, so alpha and color
 * filter changes show on later draws.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * A simple drawable that displays some text
 */
class TextDrawable(resources: Resources, private val text: CharSequence, paint: Paint? = null, typeface: Typeface? = null): Drawable() {

    private val height: Int
    private val paint: Paint
    private val width: Int

    private fun createPaint(resources: Resources): Paint {
        // Default size is 11 scaled pixels, converted with the display metrics so it follows the
        // font scale.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        return Paint(1).also {
            it.color = Color.WHITE
            it.textAlign = Paint.Align.LEFT
            it.textSize = textSize
        }
    }

    override fun draw(canvas: Canvas) {
        // The text starts at the left edge, and its baseline sits one descent above the bottom, so
        // descenders stay inside the bounds.
        canvas.drawText(
            text,
            0,
            text.length,
            bounds.left.toFloat(),
            bounds.bottom - paint.descent(),
            paint
        )
    }

    override fun getIntrinsicHeight() = height

    override fun getIntrinsicWidth() = width

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
        invalidateSelf()
    }

    init {
        this.paint = paint ?: createPaint(resources)

        if (typeface != null) {
            this.paint.typeface = typeface
        }

        // The typeface is already applied here, so it affects the measurement; adding .5 before
        // truncating rounds, e.g. 37.6 becomes 38.
        this.width = (this.paint.measureText(text, 0, text.length) + .5).toInt()
        this.height = this.paint.getFontMetricsInt(null)
    }
}
