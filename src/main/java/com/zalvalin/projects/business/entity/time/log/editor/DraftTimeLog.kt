/*
 * Holds an editable draft of a time log entry: the person, description, billable flag, optional
 * start and end times, tag ids and whether to mark the task complete. When a time is missing, it
 * falls back to a time based on "now": the end becomes now and the start becomes one hour before
 * now. `canSave` and `minutesDuration` both work on these fallback values. `isEmpty` compares the
 * draft with an instance built from all the defaults.
 */
package com.zalvalin.projects.business.entity.time.log.editor

import androidx.annotation.Keep
import app.dates.ProjectsDateUtils
import app.dates.addCalendarField
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.time.common.editor.DraftTime
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
@Keep
data class DraftTimeLog(
    val personId: Long = -1,
    override val description: String? = null,
    override val isBillable: Boolean = false,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val tagIds: List<Long> = emptyList(),
    val markTaskComplete: Boolean = false
) : DraftTime() {

    companion object {
        /**
         * Data class equality only covers primary-constructor properties, so `testNowDate` and
         * `nowDate` never affect `isEmpty`.
         */
        private val EMPTY = DraftTimeLog()

        private fun Date.ensureDate(): Date = this

        // Default start time is one hour before the given date
        private fun Date.defaultStartTime(): Date {
            ensureDate()
            return addCalendarField(Calendar.HOUR_OF_DAY, -1)
        }
    }

    /**
     * When set, this replaces the captured creation time in `now`, so defaults are predictable. It
     * sits outside the constructor, so `copy()` and `equals` ignore it.
     */
    internal var testNowDate: Date? = null

    /**
     * Captured once per instance, so every default computed from one draft uses the same moment.
     */
    @Transient
    private val nowDate = Date()

    /**
     * Strict comparison, so equal start and end count as invalid; with both times null the
     * defaults give now minus one hour before now, which is valid.
     */
    private val areDatesValid: Boolean
        get() = currentStartTimeOrDefault.before(currentEndTimeOrDefault)
    //helper property that returns nowDate or the test date
    private val now: Date
        get() = testNowDate ?: nowDate


    override fun canSave(): Boolean =
            super.canSave() && areDatesValid

    val currentEndTimeOrDefault: Date
        get() = if (endTime == null) ProjectsDateUtils.copyOf(now.ensureDate()) else ProjectsDateUtils.copyOf(endTime)

    val currentStartTimeOrDefault: Date
        get() = if (startTime == null) now.defaultStartTime() else ProjectsDateUtils.copyOf(startTime)

    /**
     * Truncates toward zero. For example, 10:00:00 to 11:30:45 is 5,445,000 ms, which gives 90.
     * Check `areDatesValid` via `canSave` first, because otherwise this throws.
     */
    val minutesDuration: Int
        get() = if (areDatesValid) {
            val start = currentStartTimeOrDefault.time
            val end = currentEndTimeOrDefault.time
            TimeUnit.MILLISECONDS.toMinutes(end - start).toInt()
        } else throw IllegalStateException("Invalid start or end time.")

    override fun isEmpty(): Boolean = this == EMPTY
}
