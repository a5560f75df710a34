/*
 * Tints a background view while a ViewPager2 of board columns scrolls, blending the current
 * column's color toward the next column's color as the swipe progresses. Each column stores a hex
 * string, which is looked up in a fixed table of color resources and resolved against the
 * background view's context. showPage paints a single page with no blending.
 */
package com.zalvalin.projects.core.board.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.board.column.view.BoardColumnPagerAdapter
import app.log.Logger

class BoardColorPageListener(
    private val adapter: BoardColumnPagerAdapter,
    private val backgroundLayout: View
) : ViewPager2.OnPageChangeCallback() {

    private val argbEvaluator = ArgbEvaluator()

    /**
     * Lookup is an exact string match, so keys must be uppercase with a leading '#'; "#27ae60"
     * would miss and fall into the invalid-color path.
     */
    private val colorMap = mapOf(
        "#27AE60" to AppColors.board_color_27ae60,
        "#1ABC9C" to AppColors.board_color_1abc9c,
        "#99DF72" to AppColors.board_color_99df72,
        "#8E44AD" to AppColors.board_color_8e44ad,
        "#9B59B6" to AppColors.board_color_9b59b6,
        "#D870AD" to AppColors.board_color_d870ad,
        "#6866D0" to AppColors.board_color_6866d0,
        "#3D82DE" to AppColors.board_color_3d82de,
        "#3498DB" to AppColors.board_color_3498db,
        "#0AD2F5" to AppColors.board_color_0ad2f5,
        "#660A00" to AppColors.board_color_660a00,
        "#C0392B" to AppColors.board_color_c0392b,
        "#A94136" to AppColors.board_color_a94136,
        "#E74C3C" to AppColors.board_color_e74c3c,
        "#D35400" to AppColors.board_color_d35400,
        "#F39C12" to AppColors.board_color_f39c12,
        "#F1C40F" to AppColors.board_color_f1c40f,
        "#B49255" to AppColors.board_color_b49255,
        "#34495E" to AppColors.board_color_34495e,
        "#7F8C8D" to AppColors.board_color_7f8c8d,
        "#BDC3C7" to AppColors.board_color_bdc3c7
    )

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A position with no column paints nothing and keeps the previous background.
        val currentColumn = adapter.getColumnAt(position) ?: return
        val nextColumn = adapter.getColumnAt(position + 1)
        val currentColorRes = resolveColor(currentColumn.backgroundColor)

        // On the last page there is no neighbor to blend toward, so the solid current color is
        // used.
        if (nextColumn == null) {
            assignBackground(currentColorRes)
        } else {
            val nextColorRes = resolveColor(nextColumn.backgroundColor)
            // ArgbEvaluator blends each channel linearly and returns Any, hence the cast; an
            // offset of 0.25 yields a color a quarter of the way from the current color to the
            // next.
            val interpolatedColor = argbEvaluator.evaluate(positionOffset, currentColorRes, nextColorRes) as Int
            assignBackground(interpolatedColor)
        }
    }

    /**
     * An offset of 0 makes the evaluator return the current color unchanged, so the page is
     * painted in its own color.
     */
    fun showPage(position: Int) = onPageScrolled(position, 0f, 0)

    private val backgroundContext: Context get() = backgroundLayout.context

    private fun resolveColor(rawHex: String): Int {
        val key = colorMap[rawHex]
        if (key == null) {
            Logger.warn("Invalid board color: '$rawHex'")
            // As an ARGB int, -1 is opaque white, so an unknown color shows as white rather than
            // failing.
            return -1
        }
        return ContextCompat.getColor(backgroundContext, key)
    }

    private fun assignBackground(colorInt: Int) {
        backgroundLayout.setBackgroundColor(colorInt)
    }
}
