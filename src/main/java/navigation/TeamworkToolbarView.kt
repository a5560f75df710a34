/*
 * Declares the calls a presenter makes to set a toolbar's icon, titles, colours, clock-in state
 * and avatar, to open its account menu and to read its screen name.
 */
package navigation

import android.graphics.drawable.Drawable
import clockin.ClockInState

/** The toolbar as its presenter drives it. */
interface TeamworkToolbarView : NavigationListener {
    fun setNavigationIcon(icon: Drawable?)
    fun setClockInState(clockInState: ClockInState)
    fun setTitle(title: CharSequence?)
    fun setSubtitle(subtitle: CharSequence?)
    fun setSubtitleTextColor(color: Int)
    fun setTitleTextColor(color: Int)
    fun isLoading(): Boolean
    fun setUserAvatarUrl(avatarUrl: String?)
    fun showAccountMenu()
    fun getScreenName(): String
}
