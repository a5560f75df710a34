/*
 * Derives what an inbox row shows from a notification model. The title string is chosen by the
 * part of itemType before the first underscore, so "task_created" and "task" both map to the task
 * title, and a value with no underscore is matched whole. Four of the helpers switch on isRead:
 * unread rows get the unread icon colour, an unread label, a badge and a single mark-read option,
 * while read rows get none of these.
 */
package com.zalvalin.projects.core.inbox.list.view

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import components.InboxEntryOption

/*
 * What a notification's inbox row shows.
 */

internal fun ProductNotificationUiModel.titleRes(): Int = when (itemType.substringBefore('_')) {
    "task", "taskList" -> R.string.inbox_entry_task
    "milestone" -> R.string.inbox_entry_milestone
    "message", "comment" -> R.string.inbox_entry_message
    "notebook" -> R.string.inbox_entry_notebook
    "file", "fileVersion" -> R.string.inbox_entry_file
    "event" -> R.string.inbox_entry_event
    else -> R.string.inbox_entry_other
}

internal fun ProductNotificationUiModel.iconColorRes(): Int = if (isRead) R.color.blue_40 else R.color.notificationUnread

internal fun ProductNotificationUiModel.iconBackgroundColorRes(): Int = R.color.empty_background

/** Who did what, from the string named after the action and the item's type. */
internal fun ProductNotificationUiModel.badgeLabel(resources: Resources, packageName: String): String =
    getSummary(resources, packageName)

internal fun ProductNotificationUiModel.comment(): CharSequence = description

internal fun ProductNotificationUiModel.threadLine(resources: Resources): String =
    notificationContext.getSecondaryText().toString()

internal fun ProductNotificationUiModel.projectLabel(resources: Resources, packageName: String): String =
    notificationContext.joinWithSeparator(resources.getString(StringIds.contextSeparator)).toString()

/**
 * Returns an empty string rather than null for read rows, so callers can set the text without a
 * null check.
 */
internal fun ProductNotificationUiModel.taskLabel(resources: Resources): String =
    if (isRead) "" else resources.getString(R.string.inbox_entry_unread)

internal fun ProductNotificationUiModel.hasBadge(): Boolean = !isRead

internal fun ProductNotificationUiModel.options(resources: Resources): List<InboxEntryOption> =
    if (isRead) emptyList() else listOf(InboxEntryOption(R.id.inbox_option_mark_read, resources.getString(R.string.inbox_mark_read)))
