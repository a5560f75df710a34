/*
 * Hosts the personal task list screen. The companion launcher builds an Intent carrying a new
 * DraftMarker. On creation the activity reads that typed argument back from its Intent and hands
 * it to PersonalTaskListFragment as the root fragment.
 */
package com.zalvalin.projects.core.task.personal.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.personaltask.model.DraftMarker
import kotlin.reflect.KClass

class PersonalTaskListActivity : BaseProjectsNavigationActivity() {
    companion object : BaseLauncher<DraftMarker>() {
        private val kotlinClass = PersonalTaskListActivity::class

        override val activityClass: KClass<PersonalTaskListActivity>
            get() = kotlinClass

        override fun createIntent(context: Context): Intent = buildIntent(context, DraftMarker())
    }

    /**
     * Reads back the DraftMarker that createIntent placed in the Intent.
     */
    override fun createRootFragment(): Fragment =
        PersonalTaskListFragment.newFragment(getTypedArgumentsFromIntent())
}
