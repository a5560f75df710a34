/*
 * Forwards every TaskCreatorNavigator call to a target supplied later through setNavigator, so
 * this object can be handed out before the real navigator exists. Every call throws
 * IllegalStateException while no target is set, including after setNavigator(null).
 */
package com.zalvalin.projects.core.navigation.activity

import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments

class DelegatingNavigator : TaskCreatorNavigator {

  private var navigator: TaskCreatorNavigator? = null

  /**
   * The field is copied into a local so the smart cast to non-null works, and so a setNavigator
   * call between the check and the return cannot make it null.
   */
  private fun requireNavigator(): TaskCreatorNavigator {
    val navigator = navigator
    if (null == navigator) {
      throw IllegalStateException("GlobalNavigatorView not set")
    }
    return navigator
  }

  override fun moveTask(itemId: Long, projectId: Long) {
    requireNavigator().moveTask(itemId, projectId)
  }

  override fun deleteTask(taskId: Long) {
    requireNavigator().deleteTask(taskId)
  }

  override fun editTask(projectId: Long) {
    requireNavigator().editTask(projectId)
  }

  override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
    requireNavigator().navigateToTaskCreator(requestCode, args)
  }

  override fun openTaskTab(requestCode: Int) {
    requireNavigator().openTaskTab(requestCode)
  }

  override fun moveTaskToList(projectId: Long, listId: Long) {
    requireNavigator().moveTaskToList(projectId, listId)
  }

  override fun selectTab(requestCode: Int) {
    requireNavigator().selectTab(requestCode)
  }

  /**
   * Null detaches the target, after which calls throw until a new one is set. A non-null value
   * redirects all later calls.
   */
  fun setNavigator(navigator: TaskCreatorNavigator?) {
    this.navigator = navigator
  }

  override fun setTabPosition(requestCode: Int) {
    requireNavigator().setTabPosition(requestCode)
  }

  override fun linkTasks(itemId: Long, reminderId: Long) {
    requireNavigator().linkTasks(itemId, reminderId)
  }

  override fun showTabCount(requestCode: Int) {
    requireNavigator().showTabCount(requestCode)
  }

  override fun hideTab(requestCode: Int) {
    requireNavigator().hideTab(requestCode)
  }
}
