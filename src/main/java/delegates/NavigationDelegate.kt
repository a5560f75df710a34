package delegates

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import navigation.ProjectsNavigation
import origin.ScreenOrigin

/**
 * A list's navigation: opens a task's details, or an address, from the fragment it is attached to
 * until release; members with no screen in this build do nothing.
 */
class NavigationDelegate : ProjectsNavigation {
    private var fragment: Fragment? = null

    private fun host() = requireNotNull(fragment) { "No fragment attached" }

    override fun openTask(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {
        host().startActivity(TaskDetailsActivity.createIntent(host().requireContext(), TaskDetailsArguments(taskId, projectId)))
    }

    override fun openUri(uri: Uri) {
        host().startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun release() {
        fragment = null
    }

    companion object {
        fun attach(fragment: Fragment, delegate: NavigationDelegate) {
            delegate.fragment = fragment
        }
    }
}
