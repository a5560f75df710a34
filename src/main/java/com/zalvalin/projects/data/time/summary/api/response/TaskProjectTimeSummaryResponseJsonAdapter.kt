/*
 * Converts between TaskProjectTimeSummaryResponse and a JSON object holding a tasklist object,
 * which in turn holds task. fromJson hands the tasklist value to
 * taskListTimeSummaryResponseAdapter, skips other keys, and builds the result after endObject.
 * toJson writes the same nesting back.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskProjectTimeSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskProjectTimeSummaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tasklist")
    private val taskListTimeSummaryResponseAdapter: JsonAdapter<TaskListTimeSummaryResponse> =
        moshi.adapter(TaskListTimeSummaryResponse::class.java, emptySet(), "tasklist")

    /**
     * An absent or null tasklist fails with JsonDataException. Errors inside the nested object
     * come from the delegate adapter.
     */
    override fun fromJson(reader: JsonReader): TaskProjectTimeSummaryResponse {
        var tasklist: TaskListTimeSummaryResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tasklist =
                    taskListTimeSummaryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasklist",
                        "tasklist", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaskProjectTimeSummaryResponse(tasklist
                ?: throw Util.missingProperty("tasklist", "tasklist",
                reader)
        )
    }

    /**
     * A null value throws NullPointerException unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TaskProjectTimeSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tasklist")
        taskListTimeSummaryResponseAdapter.toJson(writer, value_.tasklist)
        writer.endObject()
    }

    /**
     * 52 = 21 prefix characters + 30 for the class name + 1.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TaskProjectTimeSummaryResponse").append(')')
    }
}
