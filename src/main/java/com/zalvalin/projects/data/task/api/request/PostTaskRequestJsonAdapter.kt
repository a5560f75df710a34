package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PostTaskRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTaskRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("todo-item")

    private val taskRequestPayloadAdapter: JsonAdapter<TaskRequestPayload> = moshi.adapter<TaskRequestPayload>(
        TaskRequestPayload::class.java,
        emptySet(), "todoItem")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("PostTaskRequest").append(')')
        }


    override fun fromJson(reader: JsonReader): PostTaskRequest {
        var todoItem: TaskRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    todoItem = taskRequestPayloadAdapter.fromJson(reader)
                    // Error helpers get both names, so messages show the property and its JSON
                    // key.
                    if (todoItem == null) {
                        throw Util.unexpectedNull(
                            "todoItem", "todo-item", reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostTaskRequest(
            todoItem = todoItem ?: throw Util.missingProperty("todoItem",
                "todo-item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTaskRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key spelling must match the options entry so that a written request reads back.
        writer.name("todo-item")
            taskRequestPayloadAdapter.toJson(writer, value_.todoItem)
        writer.endObject()
    }
}
