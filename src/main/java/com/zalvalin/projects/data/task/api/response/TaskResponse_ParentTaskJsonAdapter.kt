/*
 * Moshi adapter for the nested TaskResponse.ParentTask, made of a numeric id and a content string.
 * fromJson requires both keys, throws on an explicit null or a missing key, and skips any other
 * key. toJson writes id and then content, and rejects a null object.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskResponse_ParentTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskResponse.ParentTask>() {
    /**
     * Index 0 feeds id and index 1 feeds content in the when below, so reordering these names
     * means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    override fun fromJson(reader: JsonReader): TaskResponse.ParentTask {
        var id: Long? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id is rejected here rather than left for missingProperty,
                    // so the error tells null apart from absent.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"content":"Plan","x":1} skips x and builds ParentTask(id = 5, content =
        // "Plan").
        return TaskResponse.ParentTask(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResponse.ParentTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 45 = 21 + 23 for "TaskResponse.ParentTask" + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TaskResponse.ParentTask").append(')')
    }
}
