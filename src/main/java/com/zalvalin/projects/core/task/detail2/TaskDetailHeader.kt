package com.zalvalin.projects.core.task.detail2

import android.content.res.Resources
import android.text.TextUtils
import app.observable.isModelEqual
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.item.TaskCheckState
import com.zalvalin.projects.core.field.detail.TypedField

/**
 * Model for the top section of the task information.
 */
class TaskDetailHeader constructor(
    /**
     * Name of the task that this header contains.
     */
    val name: CharSequence,
    /**
     * Task path detail information.
     */
    val pathUiModel: TaskDetailPath,
    state: TaskCheckState,
    /**
     * Raw description, used as the initial [renderedDescription].
     */
    val rawDescription: String,
    /**
     * Start / due date information.
     */
    taskDates: DatesUiModel,
    val index: Int,
    /**
     * Determine whether this task is private or not.
     */
    val isPrivate: Boolean,
    resources: Resources
) : TypedField(TaskSection.HEADER) {

  /**
   * Task state display.
   */
  val state: TaskCheckState by createModelProperty(state)

  /**
   * Start and due date information for a task.
   */
  val taskDates: DatesUiModel by createModelProperty(taskDates)

  /**
   * Rendered description.
   *
   * @see rawDescription for unrendered description.
   */
  var renderedDescription: String by createSingleProperty(rawDescription)

  /**
   * A model for information regarding the assignees of this task.
   */
  var assignees: PeopleBadgeModel? by createSingleProperty(null) { release() }


  /**
   * Check of this header is equal to another header.
   */
  override fun isTracked(other: Any): Boolean {
    // Header checks run first, then every field, including the rendered description, so a
    // re-render alone makes headers differ.
    return super.isTracked(other) && other is TaskDetailHeader
        && name == other.name
        && index == other.index
        && isPrivate == other.isPrivate
        && rawDescription == other.rawDescription
        && renderedDescription == other.renderedDescription
        && isModelEqual(state, other.state)
        && isModelEqual(taskDates, other.taskDates)
        && isModelEqual(assignees, other.assignees)
        && isModelEqual(pathUiModel, other.pathUiModel)
  }

  /**
   * The header counts as empty whenever its state is empty, even when the base field is not.
   */
  override fun isEmpty(): Boolean {
    val stateEmpty = state.isEmpty()
    return super.isEmpty() || stateEmpty
  }

  /**
   * Check if the model has a non-empty description.
   * @return boolean stating if the description is empty
   */
  fun hasDescription(): Boolean {
    // A null or zero-length raw description counts as absent. A whitespace-only one still counts
    // as present.
    return !TextUtils.isEmpty(rawDescription)
  }
}
