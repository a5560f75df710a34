/*
 * Base bottom-sheet picker whose rows are people. configureAdapter registers three row types, and
 * each one sends its events to the presenter that the subclass returns from createPresenter. The
 * Factory methods store PersonPickerArgs in the fragment's arguments under "key_args".
 */
package com.zalvalin.projects.core.person.common.picker.view

import android.os.Bundle
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerAlternativeDelegate
import com.zalvalin.projects.core.person.common.picker.view.item.PersonImageDelegate
import com.zalvalin.projects.core.person.common.picker.view.item.SelectedPeopleHeaderDelegate
import com.zalvalin.projects.core.people.profile.view.ProfileView
import com.zalvalin.projects.core.people.ui.PeopleGroup
import com.zalvalin.projects.core.people.ui.PersonUiModel
import com.zalvalin.projects.core.people.ui.ResourceLabel
import com.zalvalin.projects.core.people.ui.TitleResItem
import com.zalvalin.projects.core.editor.PickerView

abstract class BasePeoplePickerDialogFragment : BottomSheetPickerDialogFragment<PersonUiModel>(), ProfileView {

    override fun getLabel(): String = "PeoplePicker"

    override val searchViewHintRes: Int
        get() = R.string.people_picker_search_hint

    /**
     * The presenter that the subclass hands out through createPresenter; its rows are people.
     */
    private val presenter: PickerView<*, *, PersonUiModel>
        get() = createPresenter() as PickerView<*, *, PersonUiModel>

    /**
     * Configure the content adapter.
     *
     * Registers the following type adapters:
     * [PersonUiModel] bound to [PersonImageDelegate] whose display type is image,
     * [PeopleGroup] bound to [SelectedPeopleHeaderDelegate],
     * [TitleResItem] bound to [PickerAlternativeDelegate].
     *
     * @param adapter Adapter to be configured.
     */
    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Each read of presenter calls createPresenter again, so every delegate and lambda here
        // gets whatever the subclass returns at that moment.
        adapter.registerTypeAdapter(
            PersonUiModel::class.java,
            PersonImageDelegate(presenter)
        )

        // In the header, the clear button wipes the whole selection. Tapping a selected person's
        // icon re-picks that id, with its position looked up through adapter.indexOf when the tap
        // happens.
        adapter.registerTypeAdapter(
            PeopleGroup::class.java,
            SelectedPeopleHeaderDelegate(
                { presenter.clearSelection() },
                { uiModel -> with(uiModel) { presenter.onItemPicked(id, adapter.indexOf(uiModel), false) } }
            )
        )

        // Tapping a TitleResItem row ignores both event arguments and only clears the selection.
        adapter.registerTypeAdapter(
            TitleResItem::class.java,
            PickerAlternativeDelegate<ResourceLabel>(false) { _, _ -> presenter.clearSelection() }
        )
    }

    /**
     * withArgs only delegates to attachArgs, and the generic T returns the caller's own subclass
     * type for chaining.
     */
    companion object Factory {
        @JvmStatic
        fun <T : BasePeoplePickerDialogFragment> withArgs(fragment: T, args: PersonPickerArgs): T =
            attachArgs(fragment, args)

        fun <T : BasePeoplePickerDialogFragment> attachArgs(pickerFragment: T, args: PersonPickerArgs): T {
            // This replaces the whole arguments bundle, so any arguments set earlier are dropped.
            // Whatever reads the args back must use the same key.
            pickerFragment.arguments = Bundle().apply { putParcelable("key_args", args) }

            return pickerFragment
        }
    }
}
