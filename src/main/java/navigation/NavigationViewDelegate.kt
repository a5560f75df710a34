package navigation

import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.project.info.view.ProjectInfoFragment
import origin.ScreenOrigin
import projectinfostate.InfoStateHolder
import screenargs.ScreenArguments

/**
 * Navigation for a sheet: opens screens by their intents, a project's hub and an item's screen
 * through the host activity's navigator, and a project's details as its info sheet. It holds its fragment from
 * observeShowFragment until release.
 */
class NavigationViewDelegate : navigator.NavigationView {
    private var fragment: Fragment? = null

    private fun host() = requireNotNull(fragment) { "No fragment observed" }

    @Suppress("DEPRECATION")
    fun openScreenForResult(requestCode: Int, args: ScreenArguments) {
        host().startActivityForResult(args.createIntent(host().requireContext()), requestCode)
    }

    /** The host activity's navigator shows the project's hub; the sheet goes with it. */
    override fun openProjectForResult(requestCode: Int, projectId: Long) {
        val sheet = host()
        (sheet.requireActivity() as AggregateView).onProjectRemoved(projectId)
        (sheet as? DialogFragment)?.dismiss()
    }

    override fun openProject(projectId: Long) = openProjectForResult(0, projectId)

    /** The host activity's navigator opens an item's own screen. */
    private fun navigator() = host().requireActivity() as AggregateView

    override fun openTaskDetail(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) = navigator().onTaskSelected(taskId, projectId)
    override fun openTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean) = navigator().showTasks(taskListId, projectId, showCompleted)
    override fun openProjectTasks(projectId: Long) = navigator().openTask(projectId)
    override fun openMessage(messageId: Long, projectId: Long) = navigator().onMessageMoved(messageId, projectId)
    override fun openMilestone(milestoneId: Long, projectId: Long) = navigator().onRangeChanged(milestoneId, projectId)
    override fun openNotebook(notebookId: Long, projectId: Long) = navigator().onTaskOpened(notebookId)
    override fun openEvent(eventId: Long) = navigator().onEventDeleted(eventId)
    override fun openPerson(personId: Long) = navigator().onIdChanged(personId)
    override fun openUser(userId: Long) = navigator().onIdChanged(userId)
    override fun openUri(uri: Uri) = navigator().openUri(uri)

    fun openProjectDetailsForResult(requestCode: Int, projectId: Long) {
        val sheet = host()
        ProjectInfoFragment.newFragment(InfoStateHolder(projectId)).show(sheet.parentFragmentManager, ProjectInfoFragment.tag)
    }

    fun release() {
        fragment = null
    }

    companion object {
        fun observeShowFragment(fragment: Fragment, delegate: NavigationViewDelegate) {
            delegate.fragment = fragment
        }
    }
}
