package navigation

import android.view.View
import homenavigation.HomeBottomNavigationView
import homenavigation.NavigationLifecycleListener
import homepresenter.HomeBottomNavigationPresenter

/**
 * Joins home's bottom bar to its presenter while the bar is on screen.
 */
class NavigationHelper internal constructor(private val presenter: HomeBottomNavigationPresenter) {

    fun attachTo(view: HomeBottomNavigationView) = presenter.attachView(view)
}

/**
 * A helper whose [listener] is told each time [view] comes on screen; the presenter lets the view
 * go when it leaves.
 */
fun createNavigationHelper(
    view: View,
    listener: NavigationLifecycleListener,
    presenter: HomeBottomNavigationPresenter,
): NavigationHelper {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = listener.attachNavigation()

        override fun onViewDetachedFromWindow(v: View) = presenter.detachView()
    })
    return NavigationHelper(presenter)
}
