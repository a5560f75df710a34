package com.zalvalin.projects.data.tasklist.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

internal class PostTaskListRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostTaskListRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("todo-list")

    private val taskListRequestPayloadAdapter: JsonAdapter<TaskListRequestPayload> =
        moshi.adapter(
            TaskListRequestPayload::class.java,
            emptySet(),
            "taskList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PostTaskListRequest)"

    override fun fromJson(reader: JsonReader): PostTaskListRequest {
        var taskList1: TaskListRequestPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    taskList1 =
                        taskListRequestPayloadAdapter.fromJson(
                            reader,
                        ) ?: throw unexpectedNull(
                            "taskList",
                            "todo-list",
                            reader,
                        )
                }
                -1 -> {
                    // Both name and value of an unrecognised key are consumed so the loop can
                    // continue with the next key.
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return PostTaskListRequest(
            taskList =
                taskList1 ?: throw missingProperty(
                    "taskList",
                    "todo-list",
                    reader,
                ),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PostTaskListRequest?,
    ) {
        // Null is rejected because the generated adapter is not null-safe by itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("todo-list")
        taskListRequestPayloadAdapter.toJson(writer, value_.taskList)
        writer.endObject()
    }
}
