/*
 * Observable list of TaskItems under one id. Tracking compares the id and the collection contents.
 * The helpers find, remove and refocus tasks in place.
 */
package com.zalvalin.projects.core.tasklists

import app.observable.ObservableModel
import app.observable.isCollectionEqual

class TaskList2(
    id: Long,
    tasks: List<TaskItem>
) : ObservableModel(id) {

  val tasks: MutableList<TaskItem> by createCollectionModelProperty(tasks.toMutableList())

  override fun isTracked(other: Any): Boolean {
    other as? TaskList2 ?: return false
    return id == other.id && tasks.isCollectionEqual(other.tasks)
  }

  fun indexOfTask(task: TaskItem): Int {
    return tasks.indexOf(task)
  }

  // Moves the focus flag to the task that follows the given one
  fun markNextAsLast(item: TaskItem) {
    val index = indexOfTask(item)
    // An item not in the list leaves every flag untouched.
    if (index < 0) { return }
    // All flags are cleared first, so only the following task keeps takeFocus. For example, with
    // four tasks and the item at index 2, only index 3 ends up true.
    clearLastFlags()
    tasks[index+1].takeFocus = true
  }

  fun removeTask(task : TaskItem){
    // Removes only the first match found by equals.
    tasks.remove(task)
  }

  fun clearLastFlags() {
    tasks.forEach {
      it.takeFocus = false
    }
  }
}
