/*
 * Hosts the board screen as a navigation activity whose root fragment is built from BoardArguments
 * read out of the launching intent.
 */
package com.zalvalin.projects.core.board.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.board.model.BoardArguments
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import kotlin.reflect.KClass

class BoardViewActivity : BaseProjectsNavigationActivity() {

    /**
     * Supplies BaseLauncher with this activity's class for launches that carry BoardArguments.
     */
    companion object : BaseLauncher<BoardArguments>() {
        override val activityClass: KClass<BoardViewActivity> = BoardViewActivity::class
    }

    override fun createRootFragment(): Fragment = BoardFragment.newFragment(getTypedArgumentsFromIntent())
}
