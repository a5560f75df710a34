package com.zalvalin.projects.core.task.detail.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalvalin.projects.core.ResourceIds

/**
 * Hides the FAB while the comment item is within the visible range; otherwise shows it with an icon
 * depending on whether the comment item lies before or after the visible items.
 */
class FabScrollListener(
    private val fab: FloatingActionButton,
    private val layoutManager: LinearLayoutManager,
    private val getCommentItemAdapterPosition: () -> Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        val commentItemPosition = getCommentItemAdapterPosition()

        // True when the comment position lies outside the visible range. With items 3..8 visible,
        // a comment at 12 or at 1 counts as outside.
        val commentItemIsNotFullVisible =
            firstVisibleItem > commentItemPosition || lastVisibleItem < commentItemPosition

        if (commentItemIsNotFullVisible) {
            if (fab.isOrWillBeHidden) {
                // The comment is outside the range here, so being before the last visible item
                // means it lies above. A comment at 1 with 3..8 visible gets the up icon; one at
                // 12 gets the down icon.
                if (commentItemPosition < lastVisibleItem) {
                    fab.setImageResource(ResourceIds.scrollUpIcon)
                } else {
                    fab.setImageResource(ResourceIds.scrollDownIcon)
                }
                fab.show()
            }
        } else {
            if (fab.isOrWillBeShown) {
                fab.hide()
            }
        }
    }
}
