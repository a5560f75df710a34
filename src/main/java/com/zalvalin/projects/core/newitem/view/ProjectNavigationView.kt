/*
 * Implements the view side of the new-item speed dial by passing calls on to injected helpers.
 * Navigation calls go to globalNavigatorView, snackbar calls to snackbarView, fragment add and
 * remove events to hiddenStateObservable, string lookups to stringView through Kotlin delegation,
 * and FAB state to speedDial. The presenter reads the dial's open state through isLoading.
 * showActivities registers a listener with speedDial that asks the presenter's isActive.
 */
package com.zalvalin.projects.core.newitem.view

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView
import com.zalvalin.projects.core.resources.StringProvider
import com.zalvalin.projects.core.common.view.fab.FabController
import com.zalvalin.projects.core.common.view.fab.FabController.SecondaryFab
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentListener
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentSwitcher
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.home3.ActivityContract
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import app.ui.feedback.SnackbarHelper

internal class ProjectNavigationView(
    private val globalNavigatorView: TaskCreatorNavigator,
    private val context: Context,
    private val presenter: ActivityContract,
    private val speedDial: FabController,
    fab: SpeedDialView,
    private val snackbarView: SnackbarHelper,
    private val stringView: StringProvider,
    private val hiddenStateObservable: FragmentListener
) : TaskCreatorNavigator, ActivityView, FragmentListener, SnackbarHelper,
    StringProvider by stringView {

    /**
     * Resources come from the Context passed in, not from stringView.
     */
    override fun getResources(): Resources = context.resources

    /**
     * Loading here means the speed dial is expanded; NewItemPresenter's isActive and isEnabled
     * both branch on this value.
     */
    override fun isLoading(): Boolean {
        return speedDial.isOpen
    }

    /**
     * For NewItemPresenter this getter calls back into isLoading and may expand the dial through
     * showEmptyState, so reading it can change what is shown.
     */
    override fun isEnabled(): Boolean {
        return presenter.isEnabled
    }

    /**
     * Given to speedDial as its open listener; NewItemPresenter answers false while the dial is
     * open and otherwise selects tab 4540 and answers true.
     */
    private fun onPrimaryFabLongClicked(): Boolean {
        return presenter.isActive
    }

    override fun showMessage(text: String?, duration: Int) {
        snackbarView.showMessage(text, duration)
    }

    override fun makeSnackbar(text: String, duration: Int): Snackbar {
        return snackbarView.makeSnackbar(text, duration)
    }

    override fun makeSnackbarWithClick(
        snackbarTextId: Int,
        actionTextId: Int,
        messageTextId: Int,
        listener: View.OnClickListener?
    ): Snackbar {
        return snackbarView.makeSnackbarWithClick(
            snackbarTextId,
            actionTextId,
            messageTextId,
            listener
        )
    }

    override fun makeSnackbarFromRes(messageTextId: Int, numMillis: Int): Snackbar {
        return snackbarView.makeSnackbarFromRes(messageTextId, numMillis)
    }

    override fun makeSnackbarWithActionText(
        text: String,
        duration: Int,
        actionText: String,
        listener: View.OnClickListener?
    ): Snackbar {
        return snackbarView.makeSnackbarWithActionText(
            text,
            duration,
            actionText,
            listener
        )
    }

    /**
     * The navigator methods below pass request codes and ids through unchanged to
     * globalNavigatorView.
     */
    override fun setTabPosition(position: Int) {
        globalNavigatorView.setTabPosition(position)
    }

    override fun hideTab(requestCode: Int) {
        globalNavigatorView.hideTab(requestCode)
    }

    override fun openTaskTab(requestCode: Int) {
        globalNavigatorView.openTaskTab(requestCode)
    }

    override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
        globalNavigatorView.navigateToTaskCreator(requestCode, args)
    }

    override fun editTask(taskId: Long) {
        globalNavigatorView.editTask(taskId)
    }

    override fun linkTasks(taskId: Long, targetId: Long) {
        globalNavigatorView.linkTasks(taskId, targetId)
    }

    override fun selectTab(requestCode: Int) {
        globalNavigatorView.selectTab(requestCode)
    }

    override fun moveTaskToList(taskId: Long, targetId: Long) {
        globalNavigatorView.moveTaskToList(taskId, targetId)
    }

    override fun showTabCount(requestCode: Int) {
        globalNavigatorView.showTabCount(requestCode)
    }

    override fun deleteTask(taskId: Long) {
        globalNavigatorView.deleteTask(taskId)
    }

    override fun moveTask(taskId: Long, targetId: Long) {
        globalNavigatorView.moveTask(taskId, targetId)
    }

    override fun onFragmentAdded(fragment: FragmentSwitcher) {
        hiddenStateObservable.onFragmentAdded(fragment)
    }

    override fun dismissSnackbar(message: String, duration: Int) {
        snackbarView.dismissSnackbar(message, duration)
    }

    /**
     * Opens or closes the speed dial.
     */
    override fun setVisible(open: Boolean) {
        speedDial.setExpanded(open)
    }

    override fun showActivities(speedDialFabs: List<SecondaryFab>) {
        // Each call sets the FAB list and then registers the listener again, so the permissions
        // update from the presenter repeats both steps.
        speedDial.setSecondaryFabs(speedDialFabs)
        speedDial.setOpenListener(this::onPrimaryFabLongClicked)
    }

    override fun onFragmentRemoved(fragment: FragmentSwitcher) {
        hiddenStateObservable.onFragmentRemoved(fragment)
    }

    override fun showEmptyState() {
        // The presenter calls this from isEnabled while the dial is open and from showFragment
        // when the back stack is hidden.
        setVisible(true)
    }
}
