package com.zalvalin.projects.core.quickadd.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R

/**
 * Puts a fixed gap above every quick-add row but the first.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.quick_add_task_spacing)
        }
    }
}
