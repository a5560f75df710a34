package navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.project.info.view.ProjectInfoFragment
import projectinfostate.InfoStateHolder
import screenargs.ScreenArguments

/**
 * Navigation for a sheet: opens screens by their intents, a project's hub through the host
 * activity's navigator, and a project's details as its info sheet. It holds its fragment from
 * observeShowFragment until release.
 */
class NavigationViewDelegate {
    private var fragment: Fragment? = null

    private fun host() = requireNotNull(fragment) { "No fragment observed" }

    @Suppress("DEPRECATION")
    fun openScreenForResult(requestCode: Int, args: ScreenArguments) {
        host().startActivityForResult(args.createIntent(host().requireContext()), requestCode)
    }

    /** The host activity's navigator shows the project's hub; the sheet goes with it. */
    fun openProjectForResult(requestCode: Int, projectId: Long) {
        val sheet = host()
        (sheet.requireActivity() as AggregateView).onProjectRemoved(projectId)
        (sheet as? DialogFragment)?.dismiss()
    }

    fun openProject(projectId: Long) = openProjectForResult(0, projectId)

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
