/*
 * Converts a JSON object with a single "loggedMinutes" number to and from
 * TimeSummaryIncludedResponse. Reading collects the value into a nullable local, skips every other
 * name, and after endObject turns an absent value into an error, so a half-read object never
 * yields a result. Writing always emits the one key.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeSummaryIncludedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeSummaryIncludedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loggedMinutes")
    /**
     * Built for the primitive int type, so the number goes through Moshi's built-in int reading
     * and writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
                Int::class.javaPrimitiveType,
                emptySet(), "loggedMinutes"
        )

    override fun fromJson(reader: JsonReader): TimeSummaryIncludedResponse {
        var loggedMinutes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, so loggedMinutes is only ever null here when the key
                // was never seen.
                0 -> loggedMinutes =
                    intAdapter.fromJson(
                            reader
                    ) ?: throw Util.unexpectedNull(
                            "loggedMinutes", "loggedMinutes", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"other":1} skips "other", leaves loggedMinutes null and throws
        // missingProperty.
        return TimeSummaryIncludedResponse(
                loggedMinutes ?: throw Util.missingProperty(
                        "loggedMinutes",
                        "loggedMinutes",
                        reader
                )
        )
    }

    /**
     * Throws on null, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TimeSummaryIncludedResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("loggedMinutes")
        intAdapter.toJson(writer, value.loggedMinutes)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("TimeSummaryIncludedResponse")
            append(')')
        }
}
