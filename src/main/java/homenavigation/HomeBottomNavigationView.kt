package homenavigation

/**
 * Home's bottom bar: the badge of the unread notifications on its notifications tab.
 */
interface HomeBottomNavigationView {
    fun showUnreadCount(unreadCount: Int)

    fun hideUnreadCount()
}

/**
 * Told when the bar is on screen, so that it hands itself to its presenter.
 */
interface NavigationLifecycleListener {
    fun attachNavigation()
}
