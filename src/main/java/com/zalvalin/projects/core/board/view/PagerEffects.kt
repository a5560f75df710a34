/*
 * Converts two dimension resources to pixels and installs an item decoration and a translating
 * page transformer on a ViewPager2, which lets neighboring pages peek into view.
 */
package com.zalvalin.projects.core.board.view

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PagerEffects(
    verticalSpacing: Int,
    peekOffsetPx: Int
) {

    companion object {

        fun create(
            resources: Resources,
            verticalSpacingRes: Int,
            peekOffsetRes: Int
        ): PagerEffects {
            val verticalSpacingPx = resources.getDimensionPixelOffset(verticalSpacingRes)
            val peekOffsetPx = resources.getDimensionPixelOffset(peekOffsetRes)
            return PagerEffects(verticalSpacingPx, peekOffsetPx)
        }
    }

    private val pageSpacing = verticalSpacing + peekOffsetPx
    /**
     * With spacing 16 and peek 24: pageSpacing is 40 and peekOffset is -(80 - 16) = -64, so the
     * page at position 1 is pulled 64px toward the center.
     */
    private val peekOffset = -((pageSpacing * 2) - verticalSpacing)

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DataSyncService(pageSpacing)
    }

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        return TranslationPageTransformer(peekOffset)
    }

    fun attachTo(viewPager: ViewPager2) {
        viewPager.setPageTransformer(createPageTransformer())
        // RecyclerView keeps a list of decorations, so each call to attachTo adds another one.
        viewPager.addItemDecoration(createItemDecoration())
    }
}
