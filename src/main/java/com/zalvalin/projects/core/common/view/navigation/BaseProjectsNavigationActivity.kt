/*
 * Base activity that hosts one RootNavigationFragment in its fragment container and passes every
 * AggregateView navigation callback to an ActivityNavigator. On a fresh start it builds the
 * navigation fragment around the subclass's root fragment and commits it synchronously. On
 * recreation it reuses the fragment that the fragment manager restored. The navigator is
 * configured in onCreate with this activity and the navigation fragment's showFragment. Back
 * presses, including the toolbar home button, are held back while the top fragment is an enabled
 * Enablable.
 */
package com.zalvalin.projects.core.common.view.navigation

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.resources.Enablable
import com.zalvalin.projects.core.util.FragmentCommitReporter

abstract class BaseProjectsNavigationActivity(
    private val navigationViewDelegate: ActivityNavigator = ActivityNavigator()
) : BaseProjectsActivity(), AggregateView {

    /**
     * Reuses a navigation fragment already in the fragment manager, such as one restored after
     * recreation, so createRootFragment runs only when a new one must be built.
     */
    private fun obtainNavigationFragment(): RootNavigationFragment =
        getFragment<RootNavigationFragment>()
            ?: RootNavigationFragment.create()
                .apply { setRootFragment(createRootFragment()) }

    private fun attachNavigationFragment(navigationFragment: RootNavigationFragment) {
        val fragmentManager = supportFragmentManager
        // Committing after state is saved would throw, so the attach is reported and skipped
        // instead.
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            // commitNow adds the fragment synchronously, so it is in place before initScreen runs
            // in onCreate.
            fragmentManager
                .beginTransaction()
                .add(getContainerId(), navigationFragment, getFragmentTag())
                .setPrimaryNavigationFragment(navigationFragment)
                .commitNow()
        }
    }

    override fun getContainerId(): Int = R.id.fragment_container

    /**
     * Null when no RootNavigationFragment is found.
     */
    protected val currentFragment: Fragment?
        get() = getFragment<RootNavigationFragment>()?.getTopFragment()

    override fun onBackPressed() {
        currentFragment.let {
            // A null fragment or any non-Enablable fragment gets the default back handling. An
            // enabled Enablable swallows the press, and nothing else happens here.
            if (it !is Enablable || !it.isEnabled) super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root_fragment)
        // The navigator is configured with this activity for both provider lambdas and with a
        // reference to the navigation fragment's showFragment.
        obtainNavigationFragment().also { navigationFragment ->
            navigationViewDelegate.configure(
                { this },
                navigationFragment::showFragment,
                { this }
            )
            // Attaches only on a fresh start; with saved state, the restored fragment is already
            // in the manager.
            savedInstanceState ?: attachNavigationFragment(navigationFragment)
        }
        initScreen(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home is routed through onBackPressed so that it follows the same Enablable rule.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    abstract fun createRootFragment(): Fragment

    override fun isChecked(): Boolean = false

    /**
     * This override and every one below pass their arguments unchanged to navigationViewDelegate
     * and do no checks of their own.
     */
    override fun onDateRangeSelected(milestoneId: Long, projectId: Long, commentId: Long) {
        navigationViewDelegate.onDateRangeSelected(milestoneId, projectId, commentId)
    }

    override fun showItem(projectId: Long) {
        navigationViewDelegate.showItem(projectId)
    }

    override fun openUri(uri: Uri) {
        navigationViewDelegate.openUri(uri)
    }

    override fun onFileDeleted(projectId: Long) {
        navigationViewDelegate.onFileDeleted(projectId)
    }

    override fun onNoteDeleted(projectId: Long) {
        navigationViewDelegate.onNoteDeleted(projectId)
    }

    override fun onMessageMoved(messageId: Long, projectId: Long) {
        navigationViewDelegate.onMessageMoved(messageId, projectId)
    }

    override fun setEndDate(projectId: Long) {
        navigationViewDelegate.setEndDate(projectId)
    }

    override fun onCommentDeleted(projectId: Long) {
        navigationViewDelegate.onCommentDeleted(projectId)
    }

    override fun onMessageSent(messageId: Long, projectId: Long, replyId: Long) {
        navigationViewDelegate.onMessageSent(messageId, projectId, replyId)
    }

    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        navigationViewDelegate.onFileMoved(fileId, fileVersionId)
    }

    override fun openTask(projectId: Long) {
        navigationViewDelegate.openTask(projectId)
    }

    override fun onItemSelected(projectId: Long) {
        navigationViewDelegate.onItemSelected(projectId)
    }

    override fun showTasks(taskListId: Long, projectId: Long, showCompleted: Boolean) {
        navigationViewDelegate.showTasks(taskListId, projectId, showCompleted)
    }

    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        navigationViewDelegate.onTaskMoved(taskId, projectId, commentId)
    }

    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        navigationViewDelegate.onFileCopied(fileId, fileVersionId, commentId)
    }

    override fun showDetails(projectId: Long) {
        navigationViewDelegate.showDetails(projectId)
    }

    override fun onCommentUpdated(projectId: Long, searchTerm: String) {
        navigationViewDelegate.onCommentUpdated(projectId, searchTerm)
    }

    override fun onIdChanged(userId: Long) {
        navigationViewDelegate.onIdChanged(userId)
    }

    override fun removeItem(projectId: Long) {
        navigationViewDelegate.removeItem(projectId)
    }

    override fun onEventDeleted(eventId: Long) {
        navigationViewDelegate.onEventDeleted(eventId)
    }

    override fun onTaskSelected(taskId: Long, projectId: Long) {
        navigationViewDelegate.onTaskSelected(taskId, projectId)
    }

    override fun deleteItem(projectId: Long) {
        navigationViewDelegate.deleteItem(projectId)
    }

    override fun onTaskOpened(notebookId: Long) {
        navigationViewDelegate.onTaskOpened(notebookId)
    }

    /**
     * An overload of onTaskMoved with two ids, separate from the three-id version above.
     */
    override fun onTaskMoved(notebookId: Long, commentId: Long) {
        navigationViewDelegate.onTaskMoved(notebookId, commentId)
    }

    override fun onRangeChanged(milestoneId: Long, projectId: Long) {
        navigationViewDelegate.onRangeChanged(milestoneId, projectId)
    }

    override fun onProjectRemoved(projectId: Long) {
        navigationViewDelegate.onProjectRemoved(projectId)
    }
}
