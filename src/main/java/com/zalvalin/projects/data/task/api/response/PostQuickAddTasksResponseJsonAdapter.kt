/*
 * Converts PostQuickAddTasksResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each one against options, and the match index picks the field to fill.
 * Both fields are required, so an explicit null or a missing key ends in an exception. toJson
 * writes both keys in a fixed order and refuses a null value.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostQuickAddTasksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostQuickAddTasksResponse>() {
    /**
     * Index order here is the contract with the when branches below: "tasklistId" is 0 and
     * "taskIds" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tasklistId",
        "taskIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "taskListId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "taskIds")

    override fun fromJson(reader: JsonReader): PostQuickAddTasksResponse {
        var taskListId: Long? = null
        var taskIds: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, including "taskListId" with a
            // capital L, and that key is then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    taskListId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("taskListId", "tasklistId", reader)
                }
                1 -> {
                    taskIds = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("taskIds", "taskIds", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate key keeps the last value read. A key never seen leaves its local null, which
        // missingProperty turns into an exception.
        return PostQuickAddTasksResponse(
                taskListId = taskListId ?: throw Util.missingProperty("taskListId",
                    "tasklistId", reader),
                taskIds = taskIds ?: throw Util.missingProperty("taskIds", "taskIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostQuickAddTasksResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tasklistId")
        longAdapter.toJson(writer, value_.taskListId)
        writer.name("taskIds")
        stringAdapter.toJson(writer, value_.taskIds)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PostQuickAddTasksResponse").append(')')
    }
}
