/*
 * Maps a CalendarEvent entity into the full CalendarEventUiModel: relative-time block, header, an
 * attendees row with no arguments, description with theme colours, a collapsible section header,
 * the detail rows and the creator model. Locale and the settings toggle are read from the settings
 * provider on every map call, so a change shows up on the next mapping. setTheme must run before
 * the first map, because the description colours are read from the lateinit theme.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.content.res.Resources
import app.locale.ExtendedContract
import app.ui.feedback.ThemeHolder
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.calendar.detail.date.DateDetail
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail
import com.zalvalin.projects.core.calendar.detail.date.EventTypeItem
import com.zalvalin.projects.core.calendar.detail.date.LocationDetail
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail
import com.zalvalin.projects.core.calendar.view2.CalendarEventConverter
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel
import converter.EntityMapper
import java.util.Date

class CalendarEventUiMapper(
        private val calendarEventUiConverter: CalendarEventConverter,
        private val personInfoUiModelConverter: PersonInfoConverter,
        private val systemSettingsProvider: ExtendedContract
) : EntityMapper<CalendarEvent, CalendarEventUiModel> {

    /**
     * Volatile makes a theme set on one thread visible to map calls on another; reading it before
     * setTheme throws UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var theme: Resources.Theme

    override fun map(entity: CalendarEvent): CalendarEventUiModel {
        // Arguments follow the model's constructor order; attendees are added later through
        // setAttendees and the project name through setPrivacyName.
        return CalendarEventUiModel(
                entity.id,
                createDatesUiModel(entity),
                CalendarEventHeaderUiModel(entity.details.title, entity.isPrivateForCurrentUser()),
                AttendeesDetail(),
                createDescriptionUiModel(entity),
                createDetailsSectionHeader(),
                createDetails(entity),
                createEventCreator(entity)
        )
    }

    private fun createDatesUiModel(event: CalendarEvent): RelativeTimeDetail {
        // Date() captures the time of this map call, so the relative-time data is only as fresh as
        // the last mapping.
        return RelativeTimeDetail(
                calendarEventUiConverter.map(event),
                event.minutesFromEvent,
                event.isSameDay,
                event.isOver,
                Date()
        )
    }

    private fun createDescriptionUiModel(event: CalendarEvent): DescriptionDetail {
        return DescriptionDetail(
                event.details.description.orEmpty(),
                theme.getColorFromAttr(ThemeAttrs.descriptionColorPrimary),
                theme.getColorFromAttr(ThemeAttrs.descriptionColorSecondary)
        )
    }

    private fun createDetailsSectionHeader(): CollapsibleListItem {
        return CollapsibleListItem(EventDetailSection.DETAILS_SECTION_HEADER.id(), StringIds.detailsSectionTitle)
    }

    fun createDetails(entity: CalendarEvent): List<DetailUiModel<EventDetailSection>> {
        // isToggled is passed as withTime to every date row, so one setting decides for all of
        // them.
        val isPretty = systemSettingsProvider.isToggled
        val locale = systemSettingsProvider.locale
        // Only createDateUpdatedDetail can return null, so at most one row is dropped: an event
        // that was never edited yields seven rows, an edited one yields eight.
        return listOfNotNull(
                LocationDetail(entity.details.location),
                StartDateDetail(locale, !entity.isTimedEvent, isPretty, entity.startTime),
                EndDateDetail(locale, !entity.isTimedEvent, isPretty, entity.endTime),
                EventTypeItem(entity.type?.id, entity.type?.name),
                CalendarEventPrivacyUiModel(entity.permissions.privacy.type),
                DetailUiModel(EventDetailSection.DETAIL_ADDED_BY, StringIds.addedByLabel, null, ResourceIds.addedByIcon),
                DateDetail(locale, EventDetailSection.DETAIL_DATE_ADDED, StringIds.dateAddedLabel, false, withTime = isPretty,
                        date = entity.createdAtTime, stringId = ResourceIds.dateAddedIcon),
                createDateUpdatedDetail(entity, isPretty)
        )
    }

    // No update row when the event was never changed after creation.
    private fun createDateUpdatedDetail(event: CalendarEvent, isPretty: Boolean): DetailUiModel<EventDetailSection>? {
        return if (event.createdAtTime == event.lastChangedOnTime) {
            null
        } else {
            DateDetail(
                    systemSettingsProvider.locale,
                    EventDetailSection.DETAIL_DATE_UPDATED,
                    StringIds.dateUpdatedLabel,
                    false,
                    withTime = isPretty,
                    date = event.lastChangedOnTime,
                    stringId = ResourceIds.dateUpdatedIcon
            )
        }
    }

    private fun createEventCreator(event: CalendarEvent): PersonBaseModel {
        return personInfoUiModelConverter.map(event.eventCreator)
    }

    fun setTheme(themeWrapper: ThemeHolder) {
        theme = themeWrapper.theme
    }
}
