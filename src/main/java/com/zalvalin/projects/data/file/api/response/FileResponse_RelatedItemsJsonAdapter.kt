/*
 * Maps the JSON object of related comment, message and task ids to FileResponse.RelatedItems and
 * back with Moshi. All three keys hold lists of Long, so one adapter reads and writes each of
 * them. fromJson uses a prebuilt options table to match keys, and toJson writes the keys in that
 * same order.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FileResponse_RelatedItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileResponse.RelatedItems>() {

    /**
     * Indexes follow this order: 0 is comments, 1 is messages, 2 is tasks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comments", "messages", "tasks"
    )
    /**
     * The List<Long> adapter is shared by all three fields, since their types are the same.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "comments"
    )

    override fun fromJson(reader: JsonReader): FileResponse.RelatedItems {
        reader.beginObject()
        var comments: List<Long>? = null
        var messages: List<Long>? = null
        var tasks: List<Long>? = null
        // A list stays null when its key is absent, and a later duplicate key replaces the earlier
        // list.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, the unmatched name and its whole value are skipped, however deeply
                    // nested the value is.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> comments = nullableListOfLongAdapter.fromJson(reader)
                1 -> messages = nullableListOfLongAdapter.fromJson(reader)
                2 -> tasks = nullableListOfLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FileResponse.RelatedItems(
            comments = comments,
            messages = messages,
            tasks = tasks
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileResponse.RelatedItems?) {
        // A null value is rejected with a message that points to nullSafe() for writing nullable
        // values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }
        // The three names are written in a fixed order, and each list, including a null one, goes
        // through the shared adapter.
        writer.beginObject()
        writer.name("comments")
        nullableListOfLongAdapter.toJson(writer, value_.comments)
        writer.name("messages")
        nullableListOfLongAdapter.toJson(writer, value_.messages)
        writer.name("tasks")
        nullableListOfLongAdapter.toJson(writer, value_.tasks)
        writer.endObject()
    }

    /**
     * The capacity of 47 is 21 for the prefix, 25 for "FileResponse.RelatedItems" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("FileResponse.RelatedItems")
            append(')')
        }
}
