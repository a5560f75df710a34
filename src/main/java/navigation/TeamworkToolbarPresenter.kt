package navigation

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.ActionMenuView
import clockin.ClockInHiddenState
import resources.IdRes

/**
 * The toolbar's presenter: the avatar opens the account menu, whose clock-in option stays hidden
 * (this build reads no clock-in state), and a view that a screen adds to the toolbar takes the
 * place of its title container.
 */
class TeamworkToolbarPresenter {
    private var view: TeamworkToolbarView? = null

    var screenName: String? = null
        private set

    fun attach(view: TeamworkToolbarView) {
        this.view = view
        view.setClockInState(ClockInHiddenState)
    }

    fun detach() {
        view = null
    }

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    fun onAvatarTapped() {
        view?.showAccountMenu()
    }

    fun onAccountMenuItemSelected(itemId: Int): Boolean = false

    /** The toolbar's own layout, navigation button and menu keep the title container. */
    fun shouldHideViewContainer(child: View): Boolean =
        child.findViewById<View>(IdRes.toolbarViewContainer) == null && child !is ImageButton && child !is ActionMenuView
}
