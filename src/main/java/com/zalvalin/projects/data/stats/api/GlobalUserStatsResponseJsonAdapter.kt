/*
 * Converts GlobalUserStatsResponse to and from JSON with Moshi. It handles only the outer object
 * and passes the nested "stats" value to Moshi's adapter for StatsResponse. Reading needs a
 * non-null "stats" key, and any other keys are skipped. Writing always emits exactly that one key.
 */
package com.zalvalin.projects.data.stats.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GlobalUserStatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalUserStatsResponse>() {
    /**
     * selectName returns 0 for "stats" and -1 for any other key, which drives the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stats")

    private val statsResponseAdapter: JsonAdapter<GlobalUserStatsResponse.StatsResponse> =
        moshi.adapter(GlobalUserStatsResponse.StatsResponse::class.java, emptySet(), "stats")

    override fun fromJson(reader: JsonReader): GlobalUserStatsResponse {
        reader.beginObject()
        // Stays null until the key is read. If "stats" appears twice, the later value overwrites
        // the earlier one.
        var stats: GlobalUserStatsResponse.StatsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    stats = statsResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stats", "stats", reader)
                -1 -> {
                    // Unknown keys are consumed instead of rejected, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "stats" key throws missingProperty at this point.
        return GlobalUserStatsResponse(
            stats = stats ?: throw Util.missingProperty("stats", "stats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalUserStatsResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stats")
        statsResponseAdapter.toJson(writer, value_.stats)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GlobalUserStatsResponse").append(')')
    }
}
