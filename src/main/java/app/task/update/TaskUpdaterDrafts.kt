package app.task.update

import java.util.Date

// The task creator's draft has no task yet: its calls leave the id out and send -1, as TaskUpdaterDefaults does.
fun TaskUpdater.setDescription(description: CharSequence?) = setDescription(-1L, description)

fun TaskUpdater.setStartDueDates(startDate: Date?, dueDate: Date?, updateType: String) = setStartDueDates(-1L, startDate, dueDate, updateType)

fun TaskUpdater.setAssignees(assigneeIds: List<Long>) = setAssignees(-1L, assigneeIds)

fun TaskUpdater.setTags(tagIds: List<Long>): Boolean = setTags(-1L, tagIds)

fun TaskUpdater.setTitle(title: CharSequence) = setTitle(-1L, title)

fun TaskUpdater.setBoardColumn(columnId: Long) = setBoardColumn(-1L, columnId)

fun TaskUpdater.setPriority(priority: String) = setPriority(-1L, priority)

fun TaskUpdater.setPeopleToNotifyIds(ids: List<Long>) = setPeopleToNotifyIds(-1L, ids)

fun TaskUpdater.setPeopleInPrivacyIds(ids: List<Long>) = setPeopleInPrivacyIds(-1L, ids)
