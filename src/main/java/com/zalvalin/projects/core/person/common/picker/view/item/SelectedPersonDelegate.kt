/*
 * Supplies one icon row per selected person. It inflates people_picker_selected_person, takes
 * stable ids from the model id, passes no base listener and gives each holder the click lambda.
 */
package com.zalvalin.projects.core.person.common.picker.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.people.ui.PersonIconUiModel

class SelectedPersonDelegate(
    private val clickListener: (PersonIconUiModel) -> Unit
) : SwipeableItemAdapter<PersonIconUiModel, SelectedPersonViewHolder>(null) {

    override fun createViewHolder(itemView: View): SelectedPersonViewHolder = SelectedPersonViewHolder(itemView, clickListener)

    override fun getItemId(item: PersonIconUiModel): Long = item.id

    override fun getLayoutRes(): Int = R.layout.people_picker_selected_person
}
