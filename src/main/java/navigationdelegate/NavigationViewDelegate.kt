package navigationdelegate

import android.content.ClipData
import android.content.ClipboardManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import globalactivities.GlobalActivitiesView
import globalactivitiesviewmodel.GlobalActivitiesViewModel
import navigation.ScreenNavigator
import view.callback.DialogController

/**
 * A Compose screen's navigation: the app's item navigation from its host activity, dialogs shown
 * for a result to the screen, and the toolbar's action, which copies the screen's link.
 */
class NavigationViewDelegate(
    private val navigator: ActivityNavigator = ActivityNavigator(),
) : ScreenNavigator, AggregateView by navigator {

    private var fragment: Fragment? = null

    private fun host() = requireNotNull(fragment) { "No screen attached" }

    override fun showDialogForResult(requestCode: Int, dialog: DialogFragment, tag: String) {
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(host(), requestCode)
        dialog.show(host().parentFragmentManager, tag)
    }

    override fun performToolbarAction(screen: GlobalActivitiesView) {
        val clipboard = host().requireContext().getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText(screen.getLabel(), screen.getLinkPath()))
    }

    fun detach() {
        fragment = null
    }

    companion object {
        /** Ties the delegate to its screen and starts the screen's list. */
        fun <F> attach(fragment: F, delegate: NavigationViewDelegate, viewModel: GlobalActivitiesViewModel)
                where F : Fragment, F : DialogController {
            delegate.fragment = fragment
            delegate.navigator.configureWithoutFragments({ fragment.requireActivity() }, { fragment })
            viewModel.load()
        }
    }
}
