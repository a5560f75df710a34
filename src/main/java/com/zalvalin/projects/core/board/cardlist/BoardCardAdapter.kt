/*
 * Swipeable RecyclerView adapter that inflates board_card_layout and builds BoardCardViewHolder
 * instances that share one themed context. Card clicks go to the base adapter, and action and
 * popup callbacks go to each holder.
 */
package com.zalvalin.projects.core.board.cardlist

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

class BoardCardAdapter(
    onCardClick: (CardUiModel) -> Unit,
    private val onCardActionClick: (Int, CardUiModel) -> Unit,
    private val onShowPopupMenu: (PopupMenu) -> Unit,
) : SwipeableItemAdapter<CardUiModel, BoardCardViewHolder>(onCardClick) {

    private var context: Context? = null

    override fun getLayoutRes() = R.layout.board_card_layout

    /**
     * Wraps the first context it sees in the task-list child style and caches it, so every later
     * holder reuses that wrapper and the context passed in is ignored.
     */
    private fun getThemedContext(context: Context): Context {
        if (this.context == null) {
            val themeId = R.style.Widget_Projects_Task_List_Child
            this.context = ContextThemeWrapper(context, themeId)
        }
        return this.context!!
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val context = getThemedContext(itemView.context)
        return BoardCardViewHolder(context, itemView, onCardActionClick, onShowPopupMenu)
    }
}
