package com.zalvalin.projects.core.task.detail2

import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.TypedField

/**
 * Base for task detail rows. The section goes to TypedField and the index is kept here.
 */
abstract class TaskDetailItem
/**
 * Constructor for an item that belongs to the task detail instance.
 * @param type section that this item represents
 * @param index index of this item
 */(type: TaskSection, val index: Int) : TypedField(type)
