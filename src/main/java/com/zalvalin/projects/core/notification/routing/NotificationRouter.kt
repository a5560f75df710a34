/*
 * NotificationRouter maps a notification inbox item to one navigation call on a view that is both
 * AggregateView and DialogController. dispatch matches itemType and chooses which of itemId,
 * parentId and projectId to pass. Any type it does not list falls back to opening the item's link,
 * built through urlProvider. Required ids that are null surface as NullPointerException from !!,
 * which is caught so the item is logged and a content error is shown instead of being thrown.
 */
package com.zalvalin.projects.core.notification.routing

import app.url.UrlBuilder
import timber.log.Timber
import view.callback.DialogController
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.listitem.time.RelativeTimeItem

/**
 * A component that is used to handle navigation to a specific item from the notification
 * inbox.
 */
class NotificationRouter(
    private val urlProvider: UrlBuilder
) {

    /**
     * Opens the screen that matches the item's type, or the item's link for any other type.
     */
    fun <T> dispatch(view: T, item: RelativeTimeItem)
            where T : AggregateView, T : DialogController {
        // The try covers every branch, including the link fallback, so a NullPointerException from
        // a !! or from inside a called view method ends in reportDetailsError.
        try {
            // For the comment types, parentId is the entity to open and itemId is the comment to
            // highlight: "task_comment" with parentId 7, projectId 3 and itemId 42 calls
            // onTaskMoved(7, 3, 42). "file" also opens parentId rather than itemId.
            when (item.itemType) {
                "milestone" -> view.onRangeChanged(
                    item.itemId,
                    item.projectId!!
                )

                "milestone_comment" -> view.onDateRangeSelected(
                    item.parentId!!,
                    item.projectId!!,
                    item.itemId
                )

                "task" -> view.onTaskSelected(
                    item.itemId,
                    item.projectId!!
                )

                "task_comment" -> view.onTaskMoved(
                    item.parentId!!,
                    item.projectId!!,
                    item.itemId
                )

                "notebook" -> view.onTaskOpened(item.itemId)

                "notebook_comment" -> view.onTaskMoved(
                    item.parentId!!,
                    item.itemId
                )

                "message" -> view.onMessageMoved(
                    item.itemId,
                    item.projectId!!
                )

                "comment" -> view.onMessageSent(
                    item.parentId!!,
                    item.projectId!!,
                    item.itemId
                )

                "file" -> view.onFileMoved(item.parentId!!, -1L)

                "file_comment" -> view.onFileCopied(
                    item.parentId!!,
                    -1L,
                    item.itemId
                )

                else -> handleLinkItem(view, item)
            }
        } catch (e: NullPointerException) {
            // Turns the missing-id case into a logged error plus a CONTENT dialog instead of an
            // exception.
            reportDetailsError(view, item, e)
        }
    }

    /**
     * Opens the item's link, or shows a content error when the item has no link.
     */
    private fun <T> handleLinkItem(navigationView: T, activityItem: RelativeTimeItem)
            where T : AggregateView, T : DialogController {
        // The let block yields openUri's Unit, which is non-null, so the run branch below executes
        // only when link is null.
        activityItem.link?.let {
            navigationView.openUri(urlProvider.buildUrl(it))
        }
            ?: run {
                // The IllegalStateException is only logged as a warning, never thrown, and it
                // carries the item type and id.
                Timber.w(
                    IllegalStateException(
                        "Empty link for itemType: ${activityItem.itemType} in the " +
                                "notification with id=${activityItem.itemId}"
                    )
                )
                // Uses the same CONTENT category and message as reportDetailsError, so a missing
                // link and a missing id look the same to the user.
                navigationView.setCategory(DialogController.ErrorCategory.CONTENT, StringIds.entityDetailsError)
            }
    }

    /**
     * Logs every field of the item with the exception before showing the content error, so the
     * failing route can be traced from the log.
     */
    private fun <T> reportDetailsError(navigationView: T, activityItem: RelativeTimeItem, e: Exception)
            where T : AggregateView, T : DialogController {
        Timber.e(
            e, "Exception when trying to show entity details for the TeamworkActivity: id: ${activityItem.id}, " +
                    "itemId: ${activityItem.itemId}, parentId: ${activityItem.parentId}, " +
                    "projectId: ${activityItem.projectId}, itemType: ${activityItem.itemType}, " +
                    "userId: ${activityItem.userId}, date: ${activityItem.date}, link: ${activityItem.link}"
        )
        navigationView.setCategory(DialogController.ErrorCategory.CONTENT, StringIds.entityDetailsError)
    }
}
