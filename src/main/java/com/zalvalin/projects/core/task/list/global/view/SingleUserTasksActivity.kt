/*
 * Hosts the single-user task list: the root fragment is a SingleUserTasksFragment made from
 * SingleUserTasksArguments read from the intent, so the launcher's argument type must match the
 * one the fragment's companion expects; the companion BaseLauncher points at this class.
 */
package com.zalvalin.projects.core.task.list.global.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.task.filter.factory.SingleUserTasksArguments
import kotlin.reflect.KClass

class SingleUserTasksActivity : BaseProjectsNavigationActivity() {

  override fun createRootFragment(): Fragment = SingleUserTasksFragment.newFragment(getTypedArgumentsFromIntent())

  companion object : BaseLauncher<SingleUserTasksArguments>() {
    override val activityClass: KClass<SingleUserTasksActivity> = SingleUserTasksActivity::class
  }
}
