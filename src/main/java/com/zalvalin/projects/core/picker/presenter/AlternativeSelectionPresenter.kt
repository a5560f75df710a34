/*
 * Extends the people picker with a header for an alternative set of ids, and adds it to the
 * default rows only when that set is non-empty. initFromArguments must run first, because it fills
 * the lateinit ids and header that getDefaultItems and notifySelectionChanged read. After each
 * selection change the presenter checks whether the selection covers every alternative id. When
 * that answer changes, it flips allSelected and the header's isOwnerView together.
 */
package com.zalvalin.projects.core.picker.presenter

import android.os.Bundle
import app.account.presenter.UserAccountInteractor
import app.loader.callback.DataCallback
import app.people.PeoplePresenterBase
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.people.ui.BaseListItem
import com.zalvalin.projects.core.people.ui.PeopleHeader
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import com.zalvalin.projects.core.person.common.picker.view.PersonPickerArgs

/**
 * uses person picker as a base for selecting a list of items but also displays some alternative selection
 */
abstract class AlternativeSelectionPresenter<ModelType : PersonPickerArgs>(
    peopleInteractor: PeoplePresenterBase<DataCallback<List<Person>>>,
    itemProcessor: PersonSelectionSource,
    userAccountInteractor: UserAccountInteractor
) : PeoplePickerPresenter<ModelType>(peopleInteractor, itemProcessor, userAccountInteractor) {

    /**
     * True while the selected ids contain every alternative id; an empty alternative set counts as
     * fully selected.
     */
    private var allSelected: Boolean = false

    private lateinit var alternativeSelectionIds: Collection<Long>

    /**
     * Reads a lateinit field, so calling it before initFromArguments throws.
     */
    private val hasAlternativeSelection: Boolean
        get() = alternativeSelectionIds.isNotEmpty()

    private lateinit var alternativeSectionUiModel: PeopleHeader

    abstract val alternativeIconRes: Int

    abstract val selectedIconRes: Int

    abstract val alternativeTitleRes: Int

    abstract val sectionTitleRes: Int

    override fun isMultiSelect(): Boolean {
        return true
    }

    public override fun initFromArguments(savedInstanceState: Bundle?, arguments: ModelType) {
        super.initFromArguments(savedInstanceState, arguments)
        allSelected = arguments.selectedIds.containsAll(arguments.alternativeSelectionIds)
        alternativeSelectionIds = arguments.alternativeSelectionIds.toList()
        // The header count is the number of alternative ids, not the number of selected ones.
        val selectedSize = alternativeSelectionIds.size
        alternativeSectionUiModel = PeopleHeader(
            titleRes = sectionTitleRes,
            ownerTitleRes = alternativeTitleRes,
            pluralRes = selectedIconRes,
            ownerPluralRes = alternativeIconRes,
            peopleCount = selectedSize,
            isOwnerView = allSelected
        )
    }


    open fun selectAlternativeIds() {
        setItemsSelected(alternativeSelectionIds, true)
    }

    public override fun getDefaultItems(): List<BaseListItem> {
        var defaultItems = super.getDefaultItems()
        if (hasAlternativeSelection) {
            defaultItems = defaultItems + alternativeSectionUiModel
        }
        return defaultItems
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // Toggles only on a change: with alternative ids 3 and 5, moving the selection from {3, 5}
        // to {3} turns allSelected from true to false, and the header is updated to match.
        val hasAlternativeSelected = allSelected
        val selectionIds = selection.getSelectedIds()
        val selected = selectionIds.containsAll(alternativeSelectionIds)
        if (hasAlternativeSelected != selected) {
            allSelected = !allSelected
            alternativeSectionUiModel.isOwnerView = allSelected
            requireView().showError(0)
        }
    }

}
