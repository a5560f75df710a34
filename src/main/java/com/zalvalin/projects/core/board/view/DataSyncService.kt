package com.zalvalin.projects.core.board.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Board page spacing: every column page gets [horizontalSpacing] pixels on both sides, which
 * with the pager's page transformer leaves the neighbouring columns peeking in.
 */
class DataSyncService(private val horizontalSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
