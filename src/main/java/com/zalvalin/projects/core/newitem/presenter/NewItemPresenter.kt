/*
 * Drives the new-item speed dial: it shows a list of secondary FABs, starts a creator screen when
 * one is picked, and routes the returned result to the compose controller. attachView first shows
 * every FAB, and onInitComponents binds the permissions interactor so EntityCreatedCallback can
 * replace that list with one built from the permissions. onItemSelected gives the navigator a
 * fixed request code for each FAB, and onActivityResult uses that code to pick a handler. Each
 * handler reads the ResultKey from the Intent and passes its fields to entityCreatedPresenter. The
 * view's loading state decides what isActive and isEnabled do.
 */
package com.zalvalin.projects.core.newitem.presenter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.common.view.fab.FabController.SecondaryFab
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentSwitcher
import com.zalvalin.projects.core.message.creatorresult.MessageCreatorResult
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.home3.ActivityContract
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorResult
import com.zalvalin.projects.core.tasklists.QuickAddResult
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.permissions.EntityCallback
import app.creator.permissions.CreatorPermissions

class NewItemPresenter(
    private val entityCreatedPresenter: ComposeController,
    private val creatorPermissionsInteractor: EntityCallback
) : ScreenPresenter<ActivityView>(), FragmentSwitcher, ActivityContract {

    /**
     * Receives permissions from the interactor bound in onInitComponents and rebuilds the FAB list
     * from them; errors are ignored, so the full list shown in attachView stays.
     */
    private inner class EntityCreatedCallback : DataCallback<CreatorPermissions> {
        override fun onData(data: CreatorPermissions, params: DataParams) {
            requireView()
                .showActivities(
                    buildFabs(
                        data.canAddProjects,
                        data.canAddTasks,
                        data.canLogTime,
                        data.canAddEvents,
                        data.canAddMessages
                    )
                )
        }

        override fun showErrorWithParams(error: Boolean, params: DataParams) {}
    }

    /**
     * Each create...Fab factory returns null when its flag is false, so buildFabs can drop that
     * entry through listOfNotNull.
     */
    private fun createProjectFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_project,
                StringIds.create_project,
                ResourceIdConstants.ic_project
            )
        } else null
    }

    private fun createTaskFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_task,
                StringIds.create_task,
                ResourceIdConstants.ic_task
            )
        } else null
    }

    private fun createMilestoneFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_milestone,
                StringIds.create_milestone,
                ResourceIdConstants.ic_milestone
            )
        } else null
    }

    private fun createMessageFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_message,
                StringIds.create_message,
                ResourceIdConstants.ic_message
            )
        } else null
    }

    private fun createFileFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_file,
                StringIds.create_file,
                ResourceIdConstants.ic_file
            )
        } else null
    }

    private fun createDiscussionFab(canCreate: Boolean): SecondaryFab? {
        return if (canCreate) {
            SecondaryFab(
                ResourceIds.fab_discussion,
                StringIds.create_discussion,
                ResourceIdConstants.ic_discussion
            )
        } else null
    }

    /**
     * Every flag defaults to true, so the no-argument call in attachView returns all six FABs.
     */
    private fun buildFabs(
        canCreateProjects: Boolean = true,
        canCreateTasks: Boolean = true,
        canLogTime: Boolean = true,
        canCreateEvents: Boolean = true,
        canCreateMessages: Boolean = true
    ): List<SecondaryFab> {
        // Entries keep the order written here, minus the nulls. Some flags gate more than one FAB:
        // with canCreateTasks false, both the message FAB and the discussion FAB are left out,
        // leaving four of six.
        return listOfNotNull(
            createMessageFab(canCreateTasks),
            createFileFab(canLogTime),
            createTaskFab(canCreateMessages),
            createProjectFab(canCreateEvents),
            createMilestoneFab(canCreateProjects),
            createDiscussionFab(canCreateTasks),
        )
    }

    private fun handleProjectCreated(data: Intent) {
        // Only the base ResultKey fields are read here, so no cast is needed.
        val result = ResultKey.fromIntent<ResultKey>(data)
        entityCreatedPresenter.selectItem(result.resultId)
    }

    private fun handleEventCreated(data: Intent) {
        // The as cast throws ClassCastException if the Intent carries another ResultKey subtype,
        // so the screen started with this request code has to return this type.
        val creatorResult = ResultKey.fromIntent<ResultKey>(data) as MessageCreatorResult
        entityCreatedPresenter.moveItem(creatorResult.newMessageId, creatorResult.projectId)
    }

    private fun handleSubtaskCreated(data: Intent) {
        val taskCreatorResult = ResultKey.fromIntent<ResultKey>(data) as ProjectCreatorResult
        entityCreatedPresenter.onProjectChanged(taskCreatorResult.newProjectId)
    }

    private fun handleFileSelected(data: Intent) {
        val creatorResult = ResultKey.fromIntent<ResultKey>(data) as QuickAddResult
        entityCreatedPresenter.sendMessage(
            creatorResult.projectName,
            creatorResult.projectId,
            creatorResult.taskListId,
            creatorResult.newTaskIds
        )
    }

    private fun handleMessageCreated(data: Intent) {
        val result = ResultKey.fromIntent<ResultKey>(data) as TaskCreatorResult
        entityCreatedPresenter.replaceItem(result.resultId, result.projectId)
    }

    /**
     * The Intent is not read; a result for this request code only clears the compose state.
     */
    private fun handleCancelled(data: Intent) {
        entityCreatedPresenter.clearCompose()
    }

    override fun showFragment(fragment: Fragment, hideBackStack: Boolean) {
        // Only a switch that hides the back stack calls showEmptyState; otherwise the call does
        // nothing.
        if (hideBackStack) {
            requireView().showEmptyState()
        }
    }

    override fun onViewDestroyed() {
        requireView().onFragmentAdded(this)
        super.onViewDestroyed()
    }

    override fun onResumeAfterBackground() {
        super.onResumeAfterBackground()
        setEnabled(false)
    }

    /**
     * While the view reports loading (the speed dial is open in ProjectNavigationView), this
     * returns false with no side effects. Otherwise it selects tab 4540, the code onActivityResult
     * sends to handleFileSelected, and returns true.
     */
    override fun isActive(): Boolean =
        if (requireView().isLoading()) {
            false
        } else {
            requireView().selectTab(4540)
            true
        }

    override fun onInitComponents() {
        // Results from the interactor arrive in EntityCreatedCallback.onData, and a new callback
        // object is created on each call.
        bindInteractor(creatorPermissionsInteractor, EntityCreatedCallback())
    }

    /**
     * Mirrors isActive: when the view is loading it calls showEmptyState and returns true;
     * otherwise it returns false and does nothing.
     */
    override fun isEnabled(): Boolean =
        if (requireView().isLoading()) {
            requireView().showEmptyState()
            true
        } else {
            false
        }

    override fun refresh() {}
    public override fun attachView(view: ActivityView) {
        super.attachView(view)
        // Shows all six FABs until the permissions callback narrows them, then registers this
        // presenter with the view's fragment listener.
        view.showActivities(buildFabs())
        view.onFragmentRemoved(this)
        setEnabled(false)
    }

    // Request codes are the ones passed to the navigator in onItemSelected
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK or carry no data are dropped, as are unknown codes. For
        // example, picking fab_message sends 1210, and a 1210 result goes to handleMessageCreated.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1210 -> handleMessageCreated(data)
                2320 -> handleProjectCreated(data)
                3430 -> handleEventCreated(data)
                4540 -> handleFileSelected(data)
                5650 -> handleCancelled(data)
                6760 -> handleSubtaskCreated(data)
            }
        }
    }

    override fun onItemSelected(resourceId: Int) {
        // The assignment compiles only because ActivityView is a TaskCreatorNavigator. Each FAB id
        // maps to one navigator call with its own request code, and ids not listed here do
        // nothing.
        val navigator: TaskCreatorNavigator = requireView()
        if (resourceId == ResourceIds.fab_milestone) {
            navigator.setTabPosition(6760)
        } else if (resourceId == ResourceIds.fab_message) {
            navigator.navigateToTaskCreator(1210, TaskCreatorArguments())
        } else if (resourceId == ResourceIds.fab_project) {
            navigator.openTaskTab(2320)
        } else if (resourceId == ResourceIds.fab_task) {
            navigator.showTabCount(3430)
        } else if (resourceId == ResourceIds.fab_discussion) {
            navigator.selectTab(4540)
        } else if (resourceId == ResourceIds.fab_file) {
            navigator.hideTab(5650)
        }
    }

    override fun getLabel() {
        super.getLabel()
        // Binds entityCreatedPresenter through bindPresenter after the base getLabel has run.
        bindPresenter(entityCreatedPresenter)
    }
}
