/*
 * Privacy row of the event detail list: it keeps the privacy type string and turns it into display
 * text for the resources given. The project name is not known at construction and is filled in
 * later through the event model's setPrivacyName, so a project-type row shows empty text until
 * that name is set.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.content.res.Resources
import com.zalvalin.projects.business.entity.calendar.CalendarHashes
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel
import timber.log.Timber

class CalendarEventPrivacyUiModel(
        val privacyType: String = "company",
        val privacyId: Long? = null
) : DetailUiModel<EventDetailSection>(EventDetailSection.DETAIL_PRIVACY, StringIds.privacyLabel, null, ResourceIds.privacyIcon, false) {

    var projectName : String? by createSingleProperty(null)

    val privacyValue
        get() = CalendarHashes.hashId(privacyType)

    /**
     * Besides the base checks, the privacy type must match; projectName is not compared here.
     */
    override fun isTracked(other: Any): Boolean {
        return other is CalendarEventPrivacyUiModel && super.isTracked(other) && privacyType == other.privacyType
    }

    override fun formatValue(resources: Resources): CharSequence? {
        return when(privacyType) {
            "personal" -> resources.getString(StringIds.privacyPersonal)
            "all" -> resources.getString(StringIds.privacyAll)
            "company" -> resources.getString(StringIds.privacyCompany)
            "project" -> if (projectName == null) "" else resources.getString(StringIds.privacyProject, projectName ?: "")
            else ->  {
                // An unknown type logs a warning and yields empty text instead of throwing, so the
                // row still renders.
                Timber.w(IllegalStateException("Unexpected privacy type ($privacyType) for event"))
                ""
            }
        }
    }

}
