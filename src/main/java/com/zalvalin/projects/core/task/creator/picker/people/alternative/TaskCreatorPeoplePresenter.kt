/*
 * Sets up the people-to-notify selection screen used while creating a task, on top of the shared
 * AlternativeSelectionPresenter. The four resource getters give the base its icons and titles.
 * initFromArguments lets the base take in the PeopleSelection first, then points the
 * PeopleStatusPresenter at the selection's project and folder so it works within that scope.
 */
package com.zalvalin.projects.core.task.creator.picker.people.alternative

import android.annotation.SuppressLint
import android.os.Bundle
import app.account.presenter.UserAccountInteractor
import app.people.newtask.PeopleStatusPresenter
import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import com.zalvalin.projects.core.picker.presenter.AlternativeSelectionPresenter
import com.zalvalin.projects.core.task.creator.picker.people.PeopleSelection

class TaskCreatorPeoplePresenter(
        private val interactor: PeopleStatusPresenter,
        itemProcessor: PersonSelectionSource,
        userAccountInteractor: UserAccountInteractor
) : AlternativeSelectionPresenter<PeopleSelection>(interactor, itemProcessor, userAccountInteractor) {

    override val selectedIconRes: Int
        get() = CommentResIds.selectedIcon

    override val sectionTitleRes: Int
        get() = StringIds.notifyPeopleTitle

    override val alternativeIconRes: Int
        get() = CommentResIds.alternativeIcon

    /**
     * Uses the same string resource as sectionTitleRes.
     */
    override val alternativeTitleRes: Int
        get() = StringIds.notifyPeopleTitle

    /**
     * The lint check is suppressed: the arguments go to the base first, then the parents change.
     */
    @SuppressLint("MissingSuperCall")
    override fun initFromArguments(bundle: Bundle?, arguments: PeopleSelection) {
        super.initFromArguments(bundle, arguments)

        // The same interactor is also handed to the base constructor, so the base works with this
        // scoped instance.
        interactor.setProjectId(arguments.projectId)
        // The selection's folderId is what the interactor receives as its task list id.
        interactor.setTaskListId(arguments.folderId)
    }

    /**
     * Always true for this screen, whatever the arguments are.
     */
    override fun hasCustomToolbar(): Boolean {
        return true
    }
}
