/*
 * Holds one person's details for a message detail list item, built from a person model plus job
 * title, company, locale and clock setting. The posting date and privacy flag are observable
 * properties set after construction. The date text is formatted once, on first read, with a
 * formatter built from the locale and the 12/24-hour choice. isTracked decides whether two
 * instances show the same content, and getSubtitle joins the title and company.
 */
package com.zalvalin.projects.core.message.detail.person

import android.content.res.Resources
import app.observable.ObservableModel
import app.observable.isModelEqual
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.formatting.lazyDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PersonUiModel(
    override val id: Long,
    private val locale: Locale,
    private val use24Hour: Boolean,
    private val personInfo: PersonBaseModel,
    private var jobTitle: String = "",
    private var companyName: String = ""
) : ObservableModel(id) {

    val viewType: Int = ResourceIds.item_message_person_details

    /**
     * Computed on the first read and kept after that; it is null if postedOn is still null at that
     * moment.
     */
    val dateString: String?
            by lazy {
                 // Reads dateFormatter, so this runs only after construction, once
                 // dateFormatPattern has been set.
                 postedOn?.let {
                      dateFormatter.format(it)
                 }
            }

    var postedOn: Date? by createSingleProperty(null)

    var isPrivate: Boolean by createSingleProperty(false)

    /**
     * A date part followed by the time pattern that TimePatterns gives for use24Hour, so only the
     * time part changes with the clock setting.
     */
    private val dateFormatPattern: String =
        "dd/MM/yyyy, ${TimePatterns.instance.getTimePattern(use24Hour)}"

    private val dateFormatter: SimpleDateFormat by lazyDateFormat(dateFormatPattern, locale)

    val personName: String
        get() = personInfo.name

    val profileImageUrl: String
        get() = personInfo.avatarUrl.orEmpty()

    /**
     * Every constructor value plus postedOn and isPrivate must match; personInfo is compared
     * through isModelEqual rather than by reference.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is PersonUiModel) return false
        return id == other.id && use24Hour == other.use24Hour && postedOn == other.postedOn &&
            isPrivate == other.isPrivate && jobTitle == other.jobTitle && companyName == other.companyName &&
            locale == other.locale && isModelEqual(personInfo, other.personInfo)
    }

    /**
     * For jobTitle "Engineer" and an empty companyName this returns "Engineer"; if both are empty,
     * the jobTitle branch returns the empty jobTitle.
     */
    fun getSubtitle(resources: Resources): String {
        return if(jobTitle.isNotEmpty() && companyName.isNotEmpty()) {
              // Used only when both parts are present, so the string resource receives two
              // non-empty arguments.
              resources.getString(StringIds.job_title_company, jobTitle, companyName)
           } else if (companyName.isEmpty()) jobTitle else if (jobTitle.isEmpty()) companyName else ""
    }
}
