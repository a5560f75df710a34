package com.zalvalin.projects.core.task.detail2

import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.callback.state.CollapsibleItem
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.detail.container.DetailsContainer
import com.zalvalin.projects.core.detail.container.FilesContainer
import com.zalvalin.projects.core.detail.container.SubtasksContainer
import com.zalvalin.projects.core.detail.container.TimeLogsContainer
import com.zalvalin.projects.core.field.detail.PriorityField

/**
 * View Model for some of the main containers in the view.
 *
 * @param header [TaskDetailHeader] model representing header details of a task detail.
 * @param taskTags [TagFilter] model representing the tags of a task.
 * @param taskDetailsSection [DetailsContainer] model for details of this task.
 * @param subtasksSection [SubtasksContainer] model describing the subtasks state on this task.
 * @param filesSection [FilesContainer] model describing the files state on this task.
 * @param timeLogsSection [TimeLogsContainer] model describing the time logs state on this task.
 * @param commentsContainer [CommentsSectionUiModel] model describing the comments state on this task.
 * @param availablePeople [List<PersonEntity>] of people available to the comments.
 *
 * @constructor Base holder of all the sections of the view.
 */
class TaskDetailItems(
    /** Visual header of the view. */
    val header: TaskDetailHeader,
    /** Tags of the task. */
    private val taskTags: TagFilter,
    /** Details section of the task. */
    val taskDetailsSection: DetailsContainer,
    /** Subtasks section of the task. */
    val subtasksSection: SubtasksContainer,
    /** Files section of the task. */
    val filesSection: FilesContainer,
    /** Time logs section of the task. */
    val timeLogsSection: TimeLogsContainer,
    commentsContainer: CommentsSectionUiModel,
    availablePeople: List<PersonEntity>,
) : CommentUiModel(-0x4f685L, commentsContainer, availablePeople), CollapsibleItem {

  /**
   * Flag describing if the current user can view tracked time.
   */
  var canViewLoggedTime by createSingleProperty(true)

  /**
   * Flag describing if the current user can view files in the task.
   */
  var canViewFiles: Boolean by createSingleProperty(true)

  /**
   * This order is what isTracked compares, and subtasks come before details here. Hidden sections
   * stay in the list as null entries, so there are always seven entries at fixed positions.
   */
  override fun getItems(): List<Identifiable?> {
    return listOf(
        header,
        taskTags,
        subtasksSection,
        taskDetailsSection,
        visibleFilesSection,
        visibleTimeLogsSection,
        commentsContainer
    )
  }

  /**
   * Get the visible file section model depending on the user permissions.
   */
  private val visibleFilesSection: FilesContainer?
    get() = if (canViewFiles) filesSection else null

  /**
   * Get the visible time logs section model depending on the user permissions.
   */
  private val visibleTimeLogsSection: TimeLogsContainer?
    get() = if (canViewLoggedTime) timeLogsSection else null

  /**
   * Get the model describing the priority detail field in the task details.
   *
   * @throws NullPointerException if there is no priority detail field.
   */
  val priorityDetail: PriorityField
    get() = taskDetailsSection.getDetail(TaskSection.DETAIL_PRIORITY) as PriorityField

  /**
   * Check if other task views are equal to this one.
   */
  override fun isTracked(other: Any): Boolean {
    // The type check runs first so the remaining checks only see task detail items. Children are
    // built from the current permission flags, so toggling canViewFiles or canViewLoggedTime
    // changes the comparison even when the sections themselves are unchanged.
    return other is TaskDetailItems
        && super.isTracked(other)
        && isCollectionEqual(getItems().filterNotNull(), other.getItems().filterNotNull())
  }

  /**
   * The base notification runs first, and only then are header stats logged.
   */
  override fun notifyChanged() {
    super.notifyChanged()
    header.logStats()
  }

}
