/*
 * Converts CommentSummaryIncludedResponse.Wrapper to and from a JSON object whose single
 * commentStats key holds the nested total and read object. Parsing the nested value is handed to
 * the Moshi adapter for CommentSummaryIncludedResponse, so its missing or null fields fail inside
 * that call.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CommentSummaryIncludedResponse_WrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentSummaryIncludedResponse.Wrapper>() {

    private val options = JsonReader.Options.of(
        "commentStats",
    )

    /**
     * Obtained from the Moshi instance once at construction and reused for every nested read and
     * write.
     */
    private val commentSummaryIncludedResponseAdapter:
        JsonAdapter<CommentSummaryIncludedResponse> = moshi.adapter(
        CommentSummaryIncludedResponse::class.java,
        emptySet(),
        "commentStats",
    )

    override fun fromJson(reader: JsonReader): CommentSummaryIncludedResponse.Wrapper {
        var commentStats: CommentSummaryIncludedResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null commentStats fails immediately, and a repeated key replaces the earlier
                // nested object.
                0 -> commentStats = commentSummaryIncludedResponseAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "commentStats",
                    "commentStats",
                    reader,
                )

                -1 -> {
                    // Any other key is skipped along with its whole value, even a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without commentStats, such as {}, fails here.
        return CommentSummaryIncludedResponse.Wrapper(
            commentStats = commentStats ?: throw Util.missingProperty(
                "commentStats",
                "commentStats",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentSummaryIncludedResponse.Wrapper?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentStats")
        commentSummaryIncludedResponseAdapter.toJson(writer, value_.commentStats)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CommentSummaryIncludedResponse.Wrapper)"
}
