/*
 * Reads and writes ClockInSummaryResponse.Wrapper, the JSON object whose stats key holds a
 * clock-in summary. Decoding of the nested object is handed to the adapter Moshi returns for
 * ClockInSummaryResponse, so the summary's field rules live there. Other top-level keys are
 * skipped.
 */
package com.zalvalin.projects.data.clockin.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClockInSummaryResponse_WrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClockInSummaryResponse.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stats")

    /**
     * This adapter is fetched once at construction and reused for every read and write of the
     * nested stats value.
     */
    private val clockInSummaryResponseAdapter: JsonAdapter<ClockInSummaryResponse> =
        moshi.adapter(ClockInSummaryResponse::class.java, emptySet(), "stats")

    override fun toString(): String =
        "GeneratedJsonAdapter(ClockInSummaryResponse.Wrapper)"

    override fun fromJson(reader: JsonReader): ClockInSummaryResponse.Wrapper {
        var stats: ClockInSummaryResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A stats key whose value is JSON null fails here at once. If the key is missing
                // altogether, the check below fails instead.
                0 -> stats = clockInSummaryResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stats", "stats", reader)
            }
        }
        reader.endObject()
        return ClockInSummaryResponse.Wrapper(
            stats = stats ?: throw Util.missingProperty("stats", "stats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClockInSummaryResponse.Wrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stats")
        clockInSummaryResponseAdapter.toJson(writer, value_.stats)
        writer.endObject()
    }
}
