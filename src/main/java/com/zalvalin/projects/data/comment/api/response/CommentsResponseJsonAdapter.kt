/*
 * Converts between a JSON object with a "comments" array and CommentsResponse. Reading loops over
 * the object's keys and uses the options table to pick out "comments". That array is parsed
 * through a List<CommentResponse> adapter obtained from Moshi, and every other key is skipped.
 * Writing emits the list under the same key.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comments")

    /**
     * The type is built as a parameterized List<CommentResponse>, so Moshi's collection adapter
     * hands each array element to the CommentResponse adapter.
     */
    private val listOfCommentResponseAdapter: JsonAdapter<List<CommentResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommentResponse::class.java
            ), emptySet(), "comments"
        )

    override fun fromJson(reader: JsonReader): CommentsResponse {
        reader.beginObject()
        var comments: List<CommentResponse>? = null
        while (reader.hasNext()) {
            // Index 0 is "comments"; -1 means an unrecognised key, and both its name and its value
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null in place of the array is rejected here, while an empty array is
                // accepted and gives an empty list.
                0 -> comments = listOfCommentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "comments", "comments", reader
                )
            }
        }
        reader.endObject()
        // A payload without "comments" fails here; if the key is repeated, the last occurrence is
        // kept.
        return CommentsResponse(
            comments ?: throw Util.missingProperty("comments", "comments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentsResponse?) {
        // Writing null is refused; wrapping the adapter with nullSafe() is required for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        listOfCommentResponseAdapter.toJson(writer, value_.comments)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentsResponse").append(')')
    }
}
