/*
 * Converts a JSON object keyed "time-totals" to and from TimeSummaryResponse, delegating the
 * nested object to the TimeTotalsSummaryResponse adapter obtained from Moshi. Error messages name
 * both the Kotlin property "totals" and the JSON name "time-totals". The transient key is neither
 * read nor written, so a parsed object still needs it assigned.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeSummaryResponse>() {
    /**
     * Matches only the JSON name "time-totals"; a field literally named "totals" is skipped as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time-totals")
    private val timeTotalsSummaryResponseAdapter: JsonAdapter<TimeTotalsSummaryResponse> =
        moshi.adapter(
                TimeTotalsSummaryResponse::class.java,
                emptySet(), "totals"
        )

    override fun fromJson(reader: JsonReader): TimeSummaryResponse {
        var totals: TimeTotalsSummaryResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "time-totals" value throws rather than leaving totals null.
                0 -> totals =
                    timeTotalsSummaryResponseAdapter.fromJson(
                            reader
                    ) ?: throw Util.unexpectedNull(
                            "totals", "time-totals", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "time-totals" fails even if other keys were present.
        return TimeSummaryResponse(
                totals ?: throw Util.missingProperty("totals", "time-totals", reader)
        )
    }

    /**
     * Throws on null, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TimeSummaryResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("time-totals")
        timeTotalsSummaryResponseAdapter.toJson(writer, value.totals)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("TimeSummaryResponse")
            append(')')
        }
}
