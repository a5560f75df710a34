/*
 * Supplies the people-row layout for ResponsiblePeopleItem rows and creates a PeopleHolder for
 * each. The same onPeopleClick callback goes to the base adapter as its row handler and to every
 * holder for taps on the summary.
 */
package com.zalvalin.projects.core.milestone.detail.view.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.milestone.detail.model.ResponsiblePeopleItem

internal class PeopleDelegate(private val onPeopleClick: (ResponsiblePeopleItem) -> Unit) :
    SwipeableItemAdapter<ResponsiblePeopleItem, PeopleHolder>(onPeopleClick) {

    override fun getLayoutRes() = ResourceIds2.milestonePeopleRow

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = PeopleHolder(itemView, onPeopleClick)

}
