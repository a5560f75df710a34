package com.zalvalin.projects.core.home.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import homenavigation.HomeBottomNavigationView
import homenavigation.NavigationLifecycleListener
import homepresenter.HomeBottomNavigationPresenter
import javax.inject.Inject
import navigation.NavigationHelper
import navigation.createNavigationHelper
import resources.ColorAttrRes

internal class HomeBottomNavigationAndroidView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs, ColorAttrRes.homeBottomNavigationStyle),
    HomeBottomNavigationView,
    NavigationLifecycleListener {

    companion object {
        private val NOTIFICATION_NAV_ITEM = ResourceIdConstants.navigationNotifications
    }

    @Inject
    lateinit var presenter: HomeBottomNavigationPresenter

    private var navigationHelper: NavigationHelper

    init {
        // Injection must come before createNavigationHelper, which reads the lateinit presenter;
        // reversing them throws.
        ProjectsApplication.getCoreComponent().injectHomeBottomNavigation(this)
        navigationHelper = createNavigationHelper(
            this,
            this,
            presenter,
        )
    }

    override fun attachNavigation() {
        navigationHelper.attachTo(this)
    }

    override fun showUnreadCount(unreadCount: Int) {
        with(getOrCreateBadge(NOTIFICATION_NAV_ITEM)) {
            // Set on every call because hideUnreadCount removes the badge and getOrCreateBadge
            // then returns a fresh one. Three characters cap the shown count, so 150 displays as
            // "99+".
            maxCharacterCount = 3
            number = unreadCount
        }
    }

    override fun hideUnreadCount() {
        removeBadge(NOTIFICATION_NAV_ITEM)
    }
}
