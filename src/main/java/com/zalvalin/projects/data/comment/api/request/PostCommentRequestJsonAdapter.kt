/*
 * Converts PostCommentRequest to and from a JSON object with keys objectId, objectType and
 * comment. The nested comment is delegated to the CommentRequestPayload adapter from Moshi.
 * Reading skips unknown keys and rejects a null value as soon as it is read. Once the object
 * closes, any required key still absent raises a missing-property error. Writing emits the three
 * keys in that same order.
 */
package com.zalvalin.projects.data.comment.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostCommentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentRequest>() {

    private val options = JsonReader.Options.of("objectId", "objectType", "comment")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "objectId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objectType")

    private val commentRequestPayloadAdapter: JsonAdapter<CommentRequestPayload> =
        moshi.adapter(CommentRequestPayload::class.java, emptySet(), "comment")

    /**
     * No field has a default, so all three keys are required. The nullable locals only record
     * whether each key has been seen.
     */
    override fun fromJson(reader: JsonReader): PostCommentRequest {
        var objectId: Long? = null
        var objectType: String? = null
        var comment: CommentRequestPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    objectId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "objectId",
                            "objectId",
                            reader
                        )
                }
                1 -> {
                    objectType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "objectType",
                            "objectType",
                            reader
                        )
                }
                // The nested object goes through the full comment adapter, so its own rules apply
                // here: required body and content-type, and mask-based defaults for optional keys.
                2 -> {
                    comment = commentRequestPayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "comment",
                            "comment",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Checks run in argument order, so when several keys are missing, the error names objectId
        // first.
        return PostCommentRequest(
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    /**
     * All three fields are non-null, so each key is always written with a value.
     */
    override fun toJson(writer: JsonWriter, value_: PostCommentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        longAdapter.toJson(writer, value_.objectId)
        writer.name("objectType")
        stringAdapter.toJson(writer, value_.objectType)
        writer.name("comment")
        commentRequestPayloadAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PostCommentRequest" + ")"
    }
}
