/*
 * Aggregate observable model for one event detail screen, holding five fixed rows and a variable
 * list of detail rows. getAllDetails flattens them in a fixed order: dates, header, attendees,
 * description and section header, followed by the detail rows. After mapping, the processor sets
 * the privacy project name and the binder sets the attendees, and both change child models in
 * place.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel

class CalendarEventUiModel(override val id: Long,
                           datesUiModel: RelativeTimeDetail,
                           headerUiModel: CalendarEventHeaderUiModel,
                           attendeesUiModel: AttendeesDetail,
                           descriptionUiModel: DescriptionDetail,
                           private val detailsSectionHeaderUiModel: CollapsibleListItem,
                           private val details: List<DetailUiModel<EventDetailSection>>,
                           eventCreatorUiModel: PersonBaseModel) : ObservableModel(id) {

    /**
     * Title and description are copied once at construction and are not observable properties.
     */
    val title = headerUiModel.title
    val description = descriptionUiModel.rawDescription
    val datesUiModel by createModelProperty(datesUiModel)
    val descriptionUiModel by createModelProperty(descriptionUiModel)
    private val headerUiModel by createModelProperty(headerUiModel)
    private val attendeesUiModel by createModelProperty(attendeesUiModel)

    init {
        // Runs after details is assigned, since details is a constructor property, so the added-by
        // row can be found here.
        applyEventCreator(eventCreatorUiModel)
    }

    override fun isTracked(other: Any): Boolean {
        // The id and the creator are not compared directly; the creator only shows up through the
        // added-by row inside details.
        return other is CalendarEventUiModel
                && isModelEqual(datesUiModel, other.datesUiModel)
                && isModelEqual(headerUiModel, other.headerUiModel)
                && isModelEqual(attendeesUiModel, other.attendeesUiModel)
                && isModelEqual(descriptionUiModel, other.descriptionUiModel)
                && isModelEqual(detailsSectionHeaderUiModel, other.detailsSectionHeaderUiModel)
                && isCollectionEqual(details, other.details)
    }

    fun getAllDetails(): List<*> {
        return listOfNotNull(datesUiModel, headerUiModel, attendeesUiModel, descriptionUiModel, detailsSectionHeaderUiModel) + details
    }

    fun setAttendees(attendees: SelectedPeopleModel) {
        attendeesUiModel.attendees = attendees
    }

    /**
     * Requires a privacy row of type CalendarEventPrivacyUiModel in details; createDetails always
     * adds one, and without it the cast throws.
     */
    fun setPrivacyName(privacyName: String?) {
        (findDetail(EventDetailSection.DETAIL_PRIVACY) as CalendarEventPrivacyUiModel).projectName = privacyName
    }

    private fun applyEventCreator(creator: PersonBaseModel?) {
        // Does nothing if there is no added-by row; a null creator sets the value to null.
        findDetail(EventDetailSection.DETAIL_ADDED_BY)?.let {
            it.value = creator?.name
        }
    }

    private fun findDetail(section: EventDetailSection): DetailUiModel<EventDetailSection>? {
        // Returns the first row with a matching type, so with duplicate types only the earliest is
        // affected.
        return details.firstOrNull { it.detailType == section }
    }

}
