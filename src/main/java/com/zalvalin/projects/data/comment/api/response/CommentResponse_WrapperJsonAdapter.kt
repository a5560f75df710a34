/*
 * Reads and writes a JSON object that holds a single "comment" field, turning it into a
 * CommentResponse.Wrapper and back. Parsing walks the object's keys and matches each one against a
 * one-entry options table. The matching value goes to the CommentResponse adapter taken from the
 * supplied Moshi, and all other keys are skipped. Writing emits the same one-key object through
 * that same delegate adapter.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentResponse_WrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentResponse.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val commentResponseAdapter: JsonAdapter<CommentResponse> =
        moshi.adapter(CommentResponse::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): CommentResponse.Wrapper {
        reader.beginObject()
        var comment: CommentResponse? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "comment" and -1 for any other key, so unknown keys are
            // skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "comment" raises a JsonDataException instead of
                // leaving the field null.
                0 -> comment = commentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "comment", "comment", reader
                )
            }
        }
        reader.endObject()
        // If the key never appeared, comment is still null and parsing fails with a
        // missing-property error; if the key appears twice, the last value wins.
        return CommentResponse.Wrapper(
            comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentResponse.Wrapper?) {
        // Null values are rejected, so callers that need null support must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        commentResponseAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CommentResponse.Wrapper").append(')')
    }
}
