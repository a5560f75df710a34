/*
 * Implements TaskCreatorNavigator by turning each call into either an Intent started through the
 * ActivityStarter or a callback on one of two listeners. Intents are built with the held context
 * through each activity's createIntent. Calls that take a requestCode use startActivityForResult,
 * so the result returns under that code, and the others use startActivity. Where a method leads is
 * set by the activity it builds, not by its name; for example, moveTask opens
 * MessageDetailsActivity.
 */
package com.zalvalin.projects.core.navigation.activity

import android.content.Context
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventArguments
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorActivity
import com.zalvalin.projects.core.calendar.event.view.CalendarEventActivity
import com.zalvalin.projects.core.message.creator.view.MessageCreatorActivity
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.convert.MessageDetailsArguments
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.project.creator.view.ProjectCreatorActivity
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.quickadd.view.QuickAddTasksActivity
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.creator.view.TaskCreatorActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.ui.components.view.host.ActivityStarter

/**
 * The context is used only to build intents, and activityStartingComponent does all the starting.
 */
class ActivityNavigator(
  private val activityStartingComponent: ActivityStarter,
  private val showTasksListener: TaskNavigator,
  private val showProjectHubListener: ProjectRemovalListener,
  private val context: Context
) : TaskCreatorNavigator {

  /**
   * Packs itemId and projectId into MessageDetailsArguments and starts the activity without
   * waiting for a result.
   */
  override fun moveTask(itemId: Long, projectId: Long) {
    val args = MessageDetailsArguments(itemId, projectId)
    activityStartingComponent.startActivity(
      MessageDetailsActivity.createIntent(
        context,
        args
      )
    )
  }

  /**
   * The taskId becomes the only value in the CalendarEventArguments for CalendarEventActivity.
   */
  override fun deleteTask(taskId: Long) {
    val intent = CalendarEventActivity.createIntent(
      context,
      CalendarEventArguments(
        taskId
      )
    )
    activityStartingComponent.startActivity(intent)
  }

  /**
   * Starts no activity and only passes projectId to onProjectRemoved.
   */
  override fun editTask(projectId: Long) {
    showProjectHubListener.onProjectRemoved(projectId)
  }

  /**
   * The requestCode is passed on unchanged so the caller's result handler can match it.
   */
  override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
    activityStartingComponent.startActivityForResult(
      TaskCreatorActivity.Companion.createIntent(context, args),
      requestCode
    )
  }

  override fun openTaskTab(requestCode: Int) {
    val intent = CalendarEventCreatorActivity.createIntent(context)
    activityStartingComponent.startActivityForResult(intent, requestCode)
  }

  /**
   * Starts no activity and calls showTasks with false as its third argument.
   */
  override fun moveTaskToList(projectId: Long, listId: Long) {
    showTasksListener.showTasks(projectId, listId, false)
  }

  override fun selectTab(requestCode: Int) {
    activityStartingComponent.startActivityForResult(
      QuickAddTasksActivity.Companion.createIntent(context),
      requestCode
    )
  }

  override fun setTabPosition(requestCode: Int) {
    activityStartingComponent.startActivityForResult(
      ProjectCreatorActivity.createIntent(context),
      requestCode
    )
  }

  /**
   * The reminderId goes into TaskDetailsArguments as the second value, after itemId.
   */
  override fun linkTasks(itemId: Long, reminderId: Long) {
    val args = TaskDetailsArguments(itemId, reminderId)
    activityStartingComponent.startActivity(TaskDetailsActivity.createIntent(context, args))
  }

  override fun showTabCount(requestCode: Int) {
    activityStartingComponent.startActivityForResult(
      MessageCreatorActivity.Companion.createIntent(context),
      requestCode
    )
  }

  /**
   * Starts TimeEditorActivity for a result under the given requestCode.
   */
  override fun hideTab(requestCode: Int) {
    activityStartingComponent.startActivityForResult(TimeEditorActivity.Companion.createIntent(context), requestCode)
  }
}
