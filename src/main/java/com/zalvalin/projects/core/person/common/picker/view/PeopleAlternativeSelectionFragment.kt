package com.zalvalin.projects.core.person.common.picker.view

import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.common.picker.view.item.PickerAlternativeDelegate
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.people.ui.PeopleHeader
import com.zalvalin.projects.core.people.ui.ResourceLabel
import com.zalvalin.projects.core.picker.presenter.AlternativeSelectionPresenter

/**
 * Adds a PeopleHeader row to the base picker. Subclasses supply the presenter that handles taps on
 * it.
 */
abstract class PeopleAlternativeSelectionFragment : BasePeoplePickerDialogFragment() {

    abstract val alternativeSelectionPresenter: AlternativeSelectionPresenter<*>

    /**
     * Configure the content adapter.
     *
     * Configure all the type adapters configured in the super class
     * and register a type adapter for [PeopleHeader] bound to [PickerAlternativeDelegate],
     * whose click selects the alternative ids.
     *
     * @param adapter Adapter to be configured.
     */
    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Call super first so the base type adapters stay registered alongside PeopleHeader.
        super.configureAdapter(adapter)

        adapter.registerTypeAdapter(
            PeopleHeader::class.java,
            PickerAlternativeDelegate<ResourceLabel>(
                false,
                OnItemEventListener<ResourceLabel> { _, _ -> alternativeSelectionPresenter.selectAlternativeIds() })
        )
    }
}
