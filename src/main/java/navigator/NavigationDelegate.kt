/*
 * Implements NavigationView for a list screen. AggregateView members go to the ActivityNavigator,
 * and showSettings starts the settings activity from an activity that attach supplies. attach must
 * run before showSettings, and detach clears that supplier again.
 */
package navigator

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.settings.view.SettingsActivity
import navigation.NavigationView
import view.callback.DialogController

/**
 * The [NavigationView] of a list screen: an item's screen opens through [ActivityNavigator], the
 * settings through [SettingsActivity]. Works between [attach] and [detach].
 */
class NavigationDelegate(
    private val navigator: ActivityNavigator = ActivityNavigator()
) : NavigationView, AggregateView by navigator {

    private var activityProvider: (() -> Activity)? = null

    override fun showSettings() {
        // The !! throws when this runs before attach or after detach.
        val activity = activityProvider!!()
        activity.startActivity(SettingsActivity.createIntent(activity))
    }

    fun detach() {
        activityProvider = null
    }

    companion object {
        fun <F> attach(fragment: F, delegate: NavigationDelegate) where F : Fragment, F : DialogController {
            delegate.activityProvider = fragment::requireActivity
            // Hands the navigator lazy getters for the activity and for the fragment, so
            // requireActivity runs only when one is needed.
            delegate.navigator.configureWithoutFragments(fragment::requireActivity) { fragment }
        }
    }
}
