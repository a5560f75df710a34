/*
 * Sets up the shared people picker for multi-selection with search, with the injected
 * PersonSelectionSource supplying the list data. The base presenter receives the arguments first,
 * then their group id and parent type go to the PeopleParentBinder.
 */
package com.zalvalin.projects.core.comment.people

import android.os.Bundle
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import com.zalvalin.projects.core.people.ui.PersonUiModel
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter
import com.zalvalin.projects.core.picker.result.PickerState
import app.account.presenter.UserAccountInteractor
import app.people.PeopleParentBinder
import entity.repository.Repository

class AvailablePeoplePresenter(
  private val interactor: PeopleParentBinder,
  private val itemProcessor: PersonSelectionSource,
  userAccountInteractor: UserAccountInteractor
) : PeoplePickerPresenter<PickerState>(interactor, itemProcessor, userAccountInteractor) {

    /**
     * Calls super first so the base presenter handles the shared arguments, then scopes the binder
     * to the picker's group id and parent type.
     */
    override fun initFromArguments(bundle: Bundle?, arguments: PickerState) {
        super.initFromArguments(bundle, arguments)
        interactor.setParentId(arguments.groupId)
        interactor.setParentType(arguments.parentType)
    }

    /**
     * Returns the same object that was passed to the base constructor, so the picker reads its
     * people from it.
     */
    override fun getPickerAdapter(): Repository<*, List<PersonUiModel>> = itemProcessor

    override fun isMultiSelect(): Boolean = true

    override fun isSearchEnabled(): Boolean = true
}
