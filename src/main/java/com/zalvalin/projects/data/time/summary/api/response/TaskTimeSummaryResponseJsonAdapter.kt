/*
 * Converts a JSON object holding one "projects" array to and from TaskTimeSummaryResponse with
 * Moshi. Reading walks the object's names, hands the array to a list adapter built once from the
 * given Moshi, skips any other name, and builds the response only after the object is closed.
 * Writing emits the same single key through the same list adapter.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskTimeSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaskTimeSummaryResponse>() {
    /**
     * selectName returns 0 for "projects" and -1 for any other name, which the when below relies
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("projects")
    private val listOfTaskProjectTimeSummaryResponseAdapter:
            JsonAdapter<List<TaskProjectTimeSummaryResponse>> =
        moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        TaskProjectTimeSummaryResponse::class.java
                ),
                emptySet(), "projects"
        )

    override fun fromJson(reader: JsonReader): TaskTimeSummaryResponse {
        var projects: List<TaskProjectTimeSummaryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of being stored; a repeated "projects" key
                // overwrites the earlier list.
                0 -> projects =
                    listOfTaskProjectTimeSummaryResponseAdapter.fromJson(
                            reader
                    ) ?: throw Util.unexpectedNull(
                            "projects", "projects", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "projects", such as {}, fails here with missingProperty.
        return TaskTimeSummaryResponse(
                projects ?: throw Util.missingProperty(
                        "projects", "projects", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskTimeSummaryResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("projects")
        listOfTaskProjectTimeSummaryResponseAdapter.toJson(writer, value.projects)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("TaskTimeSummaryResponse")
            append(')')
        }
}
