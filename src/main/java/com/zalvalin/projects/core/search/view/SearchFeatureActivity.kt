package com.zalvalin.projects.core.search.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.search.items.SearchArguments
import kotlin.reflect.KClass

class SearchFeatureActivity : BaseProjectsNavigationActivity() {
    override fun createRootFragment(): Fragment {
        return SearchFeatureFragment.newFragment(getTypedArgumentsFromIntent())
    }

    /**
     * Launcher for this screen; the SearchArguments it is given come back through
     * getTypedArgumentsFromIntent and are passed to the root fragment.
     */
    companion object : BaseLauncher<SearchArguments>() {
        override val activityClass: KClass<SearchFeatureActivity> = SearchFeatureActivity::class
    }
}
