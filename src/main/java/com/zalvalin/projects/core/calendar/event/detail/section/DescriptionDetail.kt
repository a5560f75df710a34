/*
 * Description section item that keeps the raw text and a settable rendered body that starts empty,
 * and picks its display text and colour by whether the raw text is empty, e.g. an empty
 * description gives nullColor and the no-description string, never renderedBody.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.content.res.Resources
import com.zalvalin.projects.core.R

class DescriptionDetail(
    val rawDescription: String,
    color: Int,
    nullColor: Int
) : DetailItem(EventDetailSection.DESCRIPTION) {
    var renderedBody by createSingleProperty("")
    private val isEmpty = rawDescription.isEmpty()
    val color = if (isEmpty) nullColor else color

    override fun isTracked(other: Any): Boolean {
        if (other !is DescriptionDetail) return false
        // Only the raw text is compared, so a different renderedBody or colour alone still
        // matches.
        return rawDescription == other.rawDescription
    }

    fun getDisplayDescription(resources: Resources): String {
        return if (isEmpty) {
            resources.getString(R.string.general_no_description)
        } else {
            renderedBody
        }

    }

}
