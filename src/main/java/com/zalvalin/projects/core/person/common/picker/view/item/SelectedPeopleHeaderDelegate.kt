/*
 * Supplies the header row that shows the group of selected people. It inflates
 * people_picker_selected_people, takes item ids from the group id and passes no base listener.
 * Clicks reach the holder only through the two lambdas.
 */
package com.zalvalin.projects.core.person.common.picker.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.UnfilteredAdapter
import com.zalvalin.projects.core.people.ui.PeopleGroup
import com.zalvalin.projects.core.people.ui.PersonIconUiModel

class SelectedPeopleHeaderDelegate(
    private val clearButtonClickListener: (View) -> Unit,
    private val peopleClickListener: (PersonIconUiModel) -> Unit
) : UnfilteredAdapter<PeopleGroup, SelectedPeopleViewHolder>(null) {

    /**
     * After the first call, later itemViews are ignored and the same cached holder is returned
     * every time.
     */
    private var viewHolder: RecyclerView.ViewHolder? = null

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        if (viewHolder == null) {
            viewHolder = SelectedPeopleViewHolder(itemView, clearButtonClickListener, peopleClickListener)
        }

        return viewHolder!!
    }

    override fun getItemId(item: PeopleGroup): Long = item.id

    override fun getLayoutRes(): Int = R.layout.people_picker_selected_people
}
