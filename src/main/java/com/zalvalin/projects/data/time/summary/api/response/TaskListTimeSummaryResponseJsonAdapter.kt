/*
 * Converts between TaskListTimeSummaryResponse and a JSON object whose task key holds a nested
 * object. fromJson passes that nested value to timeSummaryResponseAdapter, skips every other key,
 * and builds the result once endObject is reached. toJson writes task back through the same
 * adapter.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskListTimeSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskListTimeSummaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task")
    private val timeSummaryResponseAdapter: JsonAdapter<TimeSummaryResponse> =
        moshi.adapter(TimeSummaryResponse::class.java, emptySet(), "task")

    /**
     * Fails with JsonDataException when task is absent or read as null. A repeated task key keeps
     * the last value.
     */
    override fun fromJson(reader: JsonReader): TaskListTimeSummaryResponse {
        var task: TimeSummaryResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> task =
                    timeSummaryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task",
                        "task", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaskListTimeSummaryResponse(task
                ?: throw Util.missingProperty("task", "task", reader)
        )
    }

    /**
     * A null value throws, so nullSafe() is needed for writing nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: TaskListTimeSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task")
        timeSummaryResponseAdapter.toJson(writer, value_.task)
        writer.endObject()
    }

    /**
     * 49 = 21 prefix characters + 27 for the class name + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TaskListTimeSummaryResponse").append(')')
    }
}
