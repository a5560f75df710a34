/*
 * Converts PostQuickAddTasksRequest to and from JSON, mapping the taskListId property to the
 * "tasklistId" key. fromJson collects the four fields into local nullable variables. It rejects a
 * null or missing content and leaves the other three null when absent. It then calls the
 * constructor directly, since no field has a default value. toJson writes all four keys in a fixed
 * order.
 */
package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PostQuickAddTasksRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostQuickAddTasksRequest>() {
    /**
     * Positions here are the indices selectName returns, matching the 0 to 3 branches in fromJson;
     * reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "tasklistId",
        "notify",
        "private"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "content"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(), "taskListId"
    )

    /**
     * Used for both notify and private, since both are nullable Booleans.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "notify"
    )

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("PostQuickAddTasksRequest").append(')')
        }


    override fun fromJson(reader: JsonReader): PostQuickAddTasksRequest {
        var content: String? = null
        var taskListId: Long? = null
        var notify: Boolean? = null
        var private: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                // A JSON null and an absent key both leave taskListId null, so the two cases can't
                // be told apart afterwards.
                1 -> taskListId = nullableLongAdapter.fromJson(reader)
                2 -> notify = nullableBooleanAdapter.fromJson(reader)
                3 -> private = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"content":"milk","x":1} skips x and yields content "milk" with taskListId,
        // notify and private all null.
        return PostQuickAddTasksRequest(
            content = content ?: throw Util.missingProperty(
                "content", "content", reader
            ),
            taskListId = taskListId,
            notify = notify,
            private = private
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostQuickAddTasksRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        // Null values still get their key written; whether a null appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("tasklistId")
        nullableLongAdapter.toJson(writer, value_.taskListId)
        writer.name("notify")
        nullableBooleanAdapter.toJson(writer, value_.notify)
        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.private)
        writer.endObject()
    }
}
