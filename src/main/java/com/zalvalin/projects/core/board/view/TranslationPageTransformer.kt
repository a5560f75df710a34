/*
 * Shifts each page horizontally in proportion to its distance from the centered page.
 */
package com.zalvalin.projects.core.board.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

internal class TranslationPageTransformer(private val offsetPx: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Position 0 is the centered page; with offset -64, a page at position 0.5 moves -32px.
        page.translationX = position * offsetPx
    }
}
