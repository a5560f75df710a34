/*
 * Bottom-sheet picker that lists saved filters and passes choices to an injected presenter.
 * performInjection fills the presenter, so configureAdapter and createPresenter need injection to
 * happen first. The adapter draws three kinds of rows: saved filters as text picker rows bound to
 * the presenter, ItemGroup section headers, and SingleTitleLabel rows that clear the current
 * selection. The Factory companion builds instances from FilterPickerArguments through
 * BasePickerFactory.
 */
package com.zalvalin.projects.core.filter.picker.view

import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.list.TextItemBinder
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerAlternativeDelegate
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import com.zalvalin.projects.core.editor.BasePickerFactory
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.people.ui.ResourceLabel
import com.zalvalin.projects.core.people.ui.SingleTitleLabel
import com.zalvalin.projects.core.filter.picker.Presenter
import com.zalvalin.projects.core.filter.picker.PresenterView
import com.zalvalin.projects.core.filter.picker.model.FilterPickerArguments
import com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModel
import javax.inject.Inject

/**
 * A [BottomSheetPickerDialogFragment] with configurations specific
 * for the [SavedFilterUiModel].
 */
class SavedFilterPickerFragment : BottomSheetPickerDialogFragment<SavedFilterUiModel>()
        , PresenterView {

    /**
     * Reading this before performInjection has run throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: Presenter

    override val searchViewHintRes = StringIds.savedFilterSearchHint

    /**
     * Fixed string that names this picker.
     */
    override fun getLabel() = "SavedFilterPicker"

    override fun performInjection(injector: FragmentInjector) {
        injector.injectSavedFilterPickerFragment(this)
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Saved filter rows show as text only, and selecting one goes straight to the presenter.
        adapter.registerTypeAdapter(
            SavedFilterUiModel::class.java, PickerBinder(
                presenter, PickerDisplayType.TEXT
            )
        )

        // Group headers use the picker group header layout and are bound as plain text.
        adapter.registerTypeAdapter(
            ItemGroup::class.java,
            TextItemBinder(ResourceIds2.pickerGroupHeader)
        )

        // SingleTitleLabel rows act as the alternative option that clears the selection, not as
        // filters.
        adapter.registerTypeAdapter(
            SingleTitleLabel::class.java,
            createItemSelectionDelegate()
        )
    }

    /**
     * Returns the injected instance rather than creating a new one, so the adapter binders and the
     * fragment share one presenter.
     */
    override fun createPresenter(): Presenter {
        return presenter
    }

    /**
     * Position and item are ignored; every alternative row clears the selection.
     */
    private fun createItemSelectionDelegate() = PickerAlternativeDelegate(true,
            object : SwipeableItemAdapter.OnItemEventListener<ResourceLabel> {
                override fun onItemEvent(position: Int, item: ResourceLabel) {
                    presenter.clearSelection()
                }
            })

    companion object Factory :
        BasePickerFactory<SavedFilterPickerFragment, FilterPickerArguments>() {

        // Passes the arguments on to BasePickerFactory.create and returns the fragment it builds.
        fun newInstance(args: FilterPickerArguments): SavedFilterPickerFragment = super.create(args)

        // Supplies the bare fragment instance that the base factory works with.
        override fun newFragment() = SavedFilterPickerFragment()
    }
}
