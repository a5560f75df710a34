/*
 * Models the title row of a notebook's details screen from fixed values served through
 * CollapsibleEntry getters. The label, hint, content description, readiness and resources all come
 * from one DateSummaryText built with this entry, and bindContext hands it its Context. Every
 * instance has the same id, DetailsSection.SUMMARY.idBase, so isTracked decides whether two of
 * them show the same content.
 */
package com.zalvalin.projects.core.notebook.model

import android.content.Context
import app.observable.ObservableModel
import app.observable.isModelEqual
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.callback.state.CollapsibleEntry
import com.zalvalin.projects.core.callback.state.DateSummaryText
import java.util.Date
import java.util.Locale

/**
 * The title row of a notebook's details screen (the title adapter lays it out as a custom entity): its name,
 * description, privacy, last update and who made it.
 */
class NotebookSummary(
    private val title: CharSequence,
    private val description: CharSequence,
    private val isPrivate: Boolean,
    private val date: Date,
    private val versionNumber: Long,
    private val person: PersonBaseModel,
    locale: Locale
) : ObservableModel(DetailsSection.SUMMARY.idBase), CollapsibleEntry {

    private val dateText = DateSummaryText(locale, this, R.string.notebook_details_date_label)

    override fun getTitle(): CharSequence = title

    override fun getDescription(): CharSequence = description

    override fun isPrivate(): Boolean = isPrivate

    override fun getDate(): Date = date

    override fun getPerson(): PersonBaseModel = person

    override fun getEntityId(): Long = id

    override fun getVersionNumber(): Long = versionNumber

    override fun getLabel(): CharSequence = dateText.getLabel()

    override fun getHint(): CharSequence = dateText.getHint()

    /**
     * The content description string is filled with the person's name and an empty second
     * argument. That text and the private-content string id then go to describeWithPrivatePart.
     */
    override fun getContentDescription(): CharSequence = dateText.describeWithPrivatePart(
        dateText.getResources().getString(R.string.notebook_content_description, person.name, ""), R.string.notebook_details_private_content_description)

    override fun bindContext(context: Context) = dateText.bindContext(context)

    override fun isReady(): Boolean = dateText.isReady()

    /**
     * Compares every shown field, using isModelEqual for the person. The locale is left out; it
     * only feeds dateText.
     */
    override fun isTracked(other: Any) = other is NotebookSummary && title == other.title &&
        description == other.description && isPrivate == other.isPrivate && date == other.date &&
        versionNumber == other.versionNumber && person.isModelEqual(other.person)
}
