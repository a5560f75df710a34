/*
 * Hosts the all-tasks list: its root fragment is an AllTasksFragment built from
 * PresenceFlagArguments read back from the launching intent, and the companion BaseLauncher, typed
 * on the same arguments, targets this activity for callers starting it.
 */
package com.zalvalin.projects.core.task.list.global.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.task.filter.factory.PresenceFlagArguments
import kotlin.reflect.KClass

class AllTasksActivity : BaseProjectsNavigationActivity() {

  override fun createRootFragment(): Fragment = AllTasksFragment.newFragment(getTypedArgumentsFromIntent())

  companion object : BaseLauncher<PresenceFlagArguments>() {
    override val activityClass: KClass<AllTasksActivity> = AllTasksActivity::class
  }
}
