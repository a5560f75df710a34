/*
 * Attendees section item holding a nullable people model, initially null; isTracked matches only
 * another AttendeesDetail whose model passes isModelEqual.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import app.observable.isModelEqual
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel

class AttendeesDetail : DetailItem(EventDetailSection.ATTENDEES) {
    var attendees by createSingleProperty<SelectedPeopleModel?>(null)

    override fun isTracked(other: Any): Boolean {
        if (other !is AttendeesDetail) return false
        return attendees.isModelEqual(other.attendees)
    }
}
