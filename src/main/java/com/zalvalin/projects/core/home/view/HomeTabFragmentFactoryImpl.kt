/*
 * Maps each home tab to a new fragment, using that fragment class's own static creation method.
 * The when expression is exhaustive over HomeTab and has no else branch, so adding a HomeTab value
 * breaks compilation until a matching branch is added here.
 */
package com.zalvalin.projects.core.home.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.calendar.view.CalendarFragment
import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.notification.view.ProductNotificationsFragment
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment
import com.zalvalin.projects.core.status.list.view.StatusListFragment

/**
 * Factory implementation creating fragment for a tab.
 */
class HomeTabFragmentFactoryImpl : com.zalvalin.projects.core.home.HomeTabFragmentFactory {

    /**
     * A fresh fragment instance is returned on every call; nothing is cached or reused in this
     * factory.
     */
    override fun createFragment(tab: HomeTab) = createTabFragment(tab)

    private fun createTabFragment(tab: HomeTab): Fragment =
        when (tab) {
            HomeTab.GLOBAL_HOME -> GlobalHomeFragment.create()
            HomeTab.PROJECTS -> ProjectsListFragment.newInstance()
            HomeTab.CALENDAR -> CalendarFragment.newInstance()
            HomeTab.NOTIFICATIONS -> ProductNotificationsFragment.createInstance()
            HomeTab.STATUSES -> StatusListFragment.newInstance()
        }
}
