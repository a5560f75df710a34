/*
 * Converts between ProjectTimeSummaryResponse and a JSON object with a projects array. fromJson
 * reads that array through a list adapter for List<TimeSummaryResponse>, skips other keys, and
 * constructs the result after endObject. Constructing the result also computes summary from the
 * list. toJson writes only projects.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectTimeSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectTimeSummaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("projects")
    /**
     * Types.newParameterizedType keeps the element type, so each array element is read by the
     * adapter Moshi resolves for TimeSummaryResponse.
     */
    private val listOfTimeSummaryResponseAdapter: JsonAdapter<List<TimeSummaryResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimeSummaryResponse::class.java),
        emptySet(), "projects")

    override fun fromJson(reader: JsonReader): ProjectTimeSummaryResponse {
        var projects: List<TimeSummaryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> projects =
                    listOfTimeSummaryResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("projects", "projects", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent or null projects value fails with JsonDataException. An empty array passes
        // this check but makes the constructor throw NoSuchElementException when summary takes the
        // first element.
        return ProjectTimeSummaryResponse(
                projects = projects ?: throw Util.missingProperty("projects", "projects",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProjectTimeSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("projects")
        listOfTimeSummaryResponseAdapter.toJson(writer, value_.projects)
        writer.endObject()
    }

    /**
     * 48 = 21 prefix characters + 26 for the class name + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProjectTimeSummaryResponse").append(')')
    }
}
