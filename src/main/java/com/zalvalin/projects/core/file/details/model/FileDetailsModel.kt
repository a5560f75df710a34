/*
 * Summary row of the file details screen. It holds the file's title, description, privacy flag,
 * date, version, size and owner, and turns them into a visible label and an accessibility
 * description. bindContext must run before getLabel or getContentDescription, because both read
 * the context or resources it stores; isReady reports only the date formatter's readiness.
 * Tracking compares every stored field but not the locale or the time used as now.
 */
package com.zalvalin.projects.core.file.details.model

import android.content.Context
import android.content.res.Resources
import android.text.format.Formatter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.callback.state.CollapsibleEntry
import com.zalvalin.projects.core.callback.state.DateSummaryText
import app.observable.isModelEqual
import app.concurrent.threadLocalProperty
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileDetailsModel(
    private val title: CharSequence,
    private val description: CharSequence,
    private val isPrivate: Boolean,
    private val date: Date,
    private val versionNumber: Long,
    private val fileSize: Long,
    private val personInfo: PersonBaseModel,
    locale: Locale,
    now: Date = Date()
) : FileDetailsBase(DetailSection.SUMMARY), CollapsibleEntry {

    /**
     * Assigned only in bindContext; reading it earlier throws
     * UninitializedPropertyAccessException, which reaches formatFileSize and so both getLabel and
     * getContentDescription.
     */
    private lateinit var context: Context
    private lateinit var resources: Resources

    /**
     * Receives this model along with the locale, the label resource and now, and supplies the
     * relative date label, the hint, the private wording and the readiness check.
     */
    private val relativeDateFormatter = DateSummaryText(locale, this, R.string.file_details_date_label, now)

    /** Full date, with the weekday and the month name written out. */
    private val fullDateFormat: DateFormat by threadLocalProperty {
        // The pattern gives the weekday name, the full month name, an unpadded day and a
        // four-digit year in the given locale; it is used only by getContentDescription.
        SimpleDateFormat("EEEE, MMMM d, yyyy", locale)
    }

    override fun getTitle(): CharSequence = title

    override fun getDescription(): CharSequence = description

    override fun isPrivate(): Boolean = isPrivate

    override fun getDate(): Date = date

    override fun getPerson(): PersonBaseModel = personInfo

    /**
     * The summary row's own model id; the file itself is not carried here.
     */
    override fun getEntityId(): Long = id

    override fun getVersionNumber(): Long = versionNumber

    private fun formatFileSize(): String {
        return Formatter.formatFileSize(context, fileSize)
    }

    private fun formatDate(): String {
        return fullDateFormat.format(date)
    }

    private fun getOwnerName(): CharSequence {
        return personInfo.name
    }

    /** Compare [this] to [other] for observable changes. */
    override fun isTracked(other: Any) = when {
        other !is FileDetailsModel ->
            false

        !super.isTracked(other) ->
            false

        title != other.title ->
            false

        description != other.description ->
            false

        isPrivate != other.isPrivate ->
            false

        date != other.date ->
            false

        versionNumber != other.versionNumber ->
            false

        fileSize != other.fileSize ->
            false

        !personInfo.isModelEqual(other.personInfo) ->
            false

        else ->
            true
    }

    override fun getLabel(): CharSequence {
        // The relative date label is followed directly by the formatted size, with no separator
        // added here.
        return "${relativeDateFormatter.getLabel()}${formatFileSize()}"
    }

    override fun getContentDescription(): CharSequence {
        val ownerName = getOwnerName()
        val formattedDate = formatDate()
        val formattedFileSize = formatFileSize()

        // The format arguments are owner name, full date, version number and formatted size, in
        // that order, to fill the placeholders of the resource string.
        val description = resources.getString(
            R.string.file_details_summary_content_description,
            ownerName,
            formattedDate,
            versionNumber,
            formattedFileSize
        )

        return relativeDateFormatter.describeWithPrivatePart(description, R.string.file_details_private_content_description)
    }

    override fun getHint() = relativeDateFormatter.getHint()

    override fun bindContext(context: Context) {
        this.context = context

        resources = context.resources

        relativeDateFormatter.bindContext(context)
    }

    override fun isReady(): Boolean {
        return relativeDateFormatter.isReady()
    }
}
