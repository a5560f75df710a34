/*
 * Shows a ResponsiblePeopleItem as a people summary layout and reports taps on it along with the
 * item that was bound last.
 */
package com.zalvalin.projects.core.milestone.detail.view.delegates

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.person.PeopleListSummaryLayout
import com.zalvalin.projects.core.milestone.detail.model.ResponsiblePeopleItem
import com.zalvalin.projects.core.util.findView

internal class PeopleHolder(
    itemView: View,
    private val onPeopleClicked: (ResponsiblePeopleItem) -> Unit
) : ItemViewHolder<ResponsiblePeopleItem>(itemView) {

    private val summaryView = findView(R.id.people_summary) as PeopleListSummaryLayout
    /**
     * Holds the last bound item, so the listener set once in init passes the current item even
     * after the holder is recycled.
     */
    private var currentItem: ResponsiblePeopleItem? = null

    init {
        // A tap before the first bind finds currentItem null and is ignored.
        summaryView.setOnClickListener { currentItem?.let(onPeopleClicked) }
    }

    override fun bind(uiModel: ResponsiblePeopleItem) {
        currentItem = uiModel
        summaryView.bindUiModel(uiModel.peopleListUiModel)
    }
}
