/*
 * Supplies the calendar-event specifics for the generic entity-delete presenter: the event-deleted
 * string, the error notifier, haptics and a true flag go to the base constructor. The event title
 * serves as the description, and a reported deletion forwards the event id to the screen
 * presenter.
 */
package com.zalvalin.projects.core.calendar.event.detail.factory

import app.cache.entity.DeletedEntityInfo
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter
import com.zalvalin.projects.core.paging.EntityDeletePresenter
import com.zalvalin.projects.core.notification.InAppErrorNotifier
import com.zalvalin.projects.core.util.HapticFeedbackController

class CalendarEventDeleteHandler(
    inAppNotificationDelegate: ScreenPresenter,
    deleteEntityFeedbackDelegate: InAppErrorNotifier,
    hapticFeedbackManager: HapticFeedbackController
) : EntityDeletePresenter<Long, CalendarEvent>(
    hapticFeedbackManager,
    StringIds.calendarEventDeleted,
    deleteEntityFeedbackDelegate,
    true
) {
    private val notificationDelegate = inAppNotificationDelegate

    /**
     * Yields null when either the entity or its details are missing.
     */
    override fun describeEntity(entityInfo: DeletedEntityInfo<Long, CalendarEvent>) =
        entityInfo.entity?.details?.title

    override fun onEntityDeleted(entityInfo: DeletedEntityInfo<Long, CalendarEvent>) {
        // Falls back to the info's identifier when the entity is null, so a deletion without a
        // loaded event still notifies with an id.
        val eventId = entityInfo.entity?.id ?: entityInfo.identifier
        notificationDelegate.onEventDeleted(eventId)
    }
}
