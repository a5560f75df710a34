/*
 * Converts PostTaskListResponse to and from a JSON object with the single key TASKLISTID. fromJson
 * reads the object name by name, matching against a prebuilt options table and skipping unknown
 * keys. It builds the result only after the whole object is consumed. toJson writes the one key
 * back. Both hand the number itself to a Long adapter taken from the Moshi instance at
 * construction.
 */
package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTaskListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTaskListResponse>() {
    /**
     * selectName returns index 0 for TASKLISTID and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TASKLISTID")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "taskListId")

    override fun fromJson(reader: JsonReader): PostTaskListResponse {
        var taskListId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key is reported after the
                // loop. If the key repeats, the last value wins.
                0 -> taskListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskListId",
                        "TASKLISTID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostTaskListResponse(
            taskListId = taskListId ?: throw Util.missingProperty("taskListId", "TASKLISTID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTaskListResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TASKLISTID")
        longAdapter.toJson(writer, value_.taskListId)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PostTaskListResponse").append(')') }
}
