/*
 * Header row that shows the selected people as a horizontal strip of icons, or an empty-state
 * title and subtitle when the group has no people. init wires the title as the clear button, then
 * sets the layout manager and then the nested adapter. Each bind refills the strip and the empty
 * texts, then shows exactly one of the two.
 */
package com.zalvalin.projects.core.person.common.picker.view.item

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.ItemDiffCallback
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.PartialListItemTitleSubtitleBinding
import com.zalvalin.projects.core.databinding.PeoplePickerSelectedPeopleBinding
import com.zalvalin.projects.core.people.ui.PeopleGroup
import com.zalvalin.projects.core.people.ui.PersonIconUiModel

class SelectedPeopleViewHolder(
    itemView: View,
    clearButtonClickListener: (View) -> Unit,
    private val peopleClickListener: (PersonIconUiModel) -> Unit
) : ItemViewHolder<PeopleGroup>(itemView) {

    /**
     * The nested adapter inflates its icon rows with the holder's context.
     */
    private val adapter = TypedRecyclerAdapter(LayoutInflater.from(context))
    private val binding = PeoplePickerSelectedPeopleBinding.bind(itemView)
    private val emptyViewBinding = PartialListItemTitleSubtitleBinding.bind(binding.emptyViewContainer)
    private val recyclerView = binding.selectedPeopleList

    init {
        // The header title acts as the clear-selection button.
        binding.title.setOnClickListener(clearButtonClickListener)

        setupLayoutManager()
        setupAdapter()
    }

    override fun bind(uiModel: PeopleGroup) {
        // Items are set on every bind, including for an empty group.
        adapter.setItems(uiModel.people)

        // The empty-state texts come from the group's resource ids and are filled even when that
        // view ends up hidden.
        bindEmptyView(uiModel)

        val hasPeople = uiModel.hasPeople()
        // The list and the empty container always get opposite visibility.
        recyclerView.setVisibleState(hasPeople)
        binding.emptyViewContainer.setVisibleState(!hasPeople)
    }

    private fun bindEmptyView(group: PeopleGroup) {
        with(emptyViewBinding) {
            subtitle.setText(group.message2Res)
            title.setText(group.title2Res)
        }
    }

    private fun setupAdapter() {
        adapter.registerTypeAdapter(PersonIconUiModel::class.java,
            SelectedPersonDelegate(peopleClickListener))

        adapter.setDiffCallback(ItemDiffCallback())
        // Stable ids come from SelectedPersonDelegate.getItemId, which returns the icon model's
        // id.
        adapter.setHasStableIds(true)

        recyclerView.adapter = adapter
    }

    private fun setupLayoutManager() {
        // The strip scrolls horizontally and is not reversed.
        recyclerView.layoutManager = ProjectsLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
