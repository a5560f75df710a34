package navigation

import com.zalvalin.projects.core.aggregate.AggregateView

/**
 * The screens a list screen opens: an item's screen, as [AggregateView] names them, and the
 * settings.
 */
interface NavigationView : AggregateView {

    fun showSettings()
}
