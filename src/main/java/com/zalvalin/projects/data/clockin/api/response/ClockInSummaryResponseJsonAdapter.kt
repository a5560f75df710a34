/*
 * Converts ClockInSummaryResponse to and from a JSON object with Moshi. The constructor fetches
 * one adapter per field type from the Moshi instance, and these are reused on every call. fromJson
 * reads keys in any order into nullable locals, then checks that the three required values
 * arrived. toJson writes all four keys in a fixed order.
 */
package com.zalvalin.projects.data.clockin.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ClockInSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClockInSummaryResponse>() {
    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 3 in fromJson
     * must follow this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clockedIn", "finalizedMins", "totalMins",
        "lastClockedIn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "clockedIn")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "finalizedMins")

    /**
     * Moshi has no built-in Date support, so how the date is read and written depends on the Date
     * adapter this Moshi instance supplies.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "lastClockedIn")

    override fun toString(): String = "GeneratedJsonAdapter(ClockInSummaryResponse)"

    override fun fromJson(reader: JsonReader): ClockInSummaryResponse {
        var clockedIn: Boolean? = null
        var finalizedMins: Long? = null
        var totalMins: Long? = null
        var lastClockedIn: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not listed in options give -1 and are skipped together with their values, so
            // extra fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here at once, rather than at
                // the missing-property check after the loop.
                0 -> clockedIn = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("clockedIn", "clockedIn", reader)
                1 -> finalizedMins = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("finalizedMins", "finalizedMins", reader)
                2 -> totalMins = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalMins", "totalMins", reader)
                // lastClockedIn may be null, and it stays null when the key is absent.
                3 -> lastClockedIn = nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null and throws here, and a repeated
        // key keeps its last value. For example, {"clockedIn":true,"totalMins":5} fails on
        // finalizedMins.
        return ClockInSummaryResponse(
            clockedIn = clockedIn ?: throw Util.missingProperty("clockedIn", "clockedIn", reader),
            finalizedMins = finalizedMins ?: throw Util.missingProperty("finalizedMins", "finalizedMins", reader),
            totalMins = totalMins ?: throw Util.missingProperty("totalMins", "totalMins", reader),
            lastClockedIn = lastClockedIn
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClockInSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clockedIn")
        booleanAdapter.toJson(writer, value_.clockedIn)
        writer.name("finalizedMins")
        longAdapter.toJson(writer, value_.finalizedMins)
        writer.name("totalMins")
        longAdapter.toJson(writer, value_.totalMins)
        writer.name("lastClockedIn")
        nullableDateAdapter.toJson(writer, value_.lastClockedIn)
        writer.endObject()
    }
}
