package com.zalvalin.projects.core.util.textlink

import android.content.res.Resources
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import app.ui.util.KeyboardUtils
import kotlin.math.max
import me.saket.bettermovementmethod.BetterLinkMovementMethod

object ClickableSpanFinder : BetterLinkMovementMethod() {

    /**
     * -1 means not computed yet; the object is shared, so the first touch from any TextView sets
     * the value for all.
     */
    private var minTouchHeight = -1

    override fun findClickableSpanUnderTouch(textView: TextView, text: Spannable, event: MotionEvent): ClickableSpan? {

        // We initialize the hit-box value.
        initMinTouchHeight(textView.resources)

        val touchX = event.x.toInt()
        val touchY = event.y.toInt()

        // Take into account the padding.
        val actualX = touchX - textView.totalPaddingLeft
        val actualY = touchY - textView.totalPaddingTop

        // Take into account the scroll.
        val x = actualX + textView.scrollX
        // Touch coordinates become layout coordinates: padding is removed, then scroll is added.
        // With a 20px left padding and scrollX 0, a touch at x=50 maps to 30.
        val y = actualY + textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(y)

        return findSpan(line, x, y, layout, text)
    }

    private fun findSpan(line: Int, x: Int, y: Int, layout: Layout, text: Spannable): ClickableSpan? {
        // Try the touched line first, then the lines right above and below it.
        intArrayOf(line, line - 1, line + 1)
            .forEach { currentLine ->
                findSpanOnLine(x, y, currentLine, text, layout)?.let { return it }
            }

        return null
    }

    private fun findSpanOnLine(x: Int, y: Int, line: Int, text: Spannable, layout: Layout): ClickableSpan? {
        // The neighbour lines tried by findSpan can fall outside 0..lineCount-1.
        if (line < 0 || line > layout.lineCount - 1) return null

        // We check to see if our touch is inside the bounds of a row, with our margin value offset.
        val lineDifference = layout.getLineBottom(line) - layout.getLineTop(line)
        val verticalDifference = minTouchHeight - lineDifference
        // Grows short lines to the minimum touch height, half above and half below. With 64px
        // minimum and a 40px line, offset is 12 and the box is 64px tall; taller lines get 0.
        val offset = max(0, verticalDifference / 2)
        hitRect.left = layout.getLineLeft(line)
        hitRect.right = hitRect.left + layout.getLineWidth(line)
        hitRect.top = layout.getLineTop(line).toFloat() - offset
        hitRect.bottom = layout.getLineBottom(line).toFloat() + offset
        return if (hitRect.contains(x.toFloat(), y.toFloat())) {
            // Get the character offset for this horizontal position.
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // A zero-length range matches spans touching that offset; with overlapping spans only
            // the first is returned.
            text.getSpans(off, off, ClickableSpan::class.java).firstOrNull()
        } else {
            null
        }
    }

    private fun initMinTouchHeight(resources: Resources) {
        if (minTouchHeight == -1) {
            minTouchHeight = KeyboardUtils.dpToPx(resources, 32f)
        }
    }

    /**
     * One rect reused for every line test; it is only meaningful inside a single findSpanOnLine
     * call.
     */
    private val hitRect = RectF()

    override fun removeUrlHighlightColor(textView: TextView?) {
        super.removeUrlHighlightColor(textView)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Remove the leftover selection start span from the text.
            (textView?.text as? Spannable)
                ?.removeSpan(Selection.SELECTION_START)
        }
    }
}
