/*
 * Converts CommentSummaryIncludedResponse to and from a JSON object with integer keys total and
 * read. fromJson gathers each known key into a nullable local and skips the rest, then builds the
 * object only when both were present and non-null. toJson writes both keys in a fixed order.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CommentSummaryIncludedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentSummaryIncludedResponse>() {

    /**
     * selectName returns indices in this order, 0 for total and 1 for read, and -1 for any other
     * key.
     */
    private val options = JsonReader.Options.of(
        "total",
        "read",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "total",
    )

    override fun fromJson(reader: JsonReader): CommentSummaryIncludedResponse {
        var total: Int? = null
        var read: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, and a repeated key overwrites, so total 1 followed by
                // total 4 keeps 4.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "total",
                    "total",
                    reader,
                )

                1 -> read = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "read",
                    "read",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared, such as read in {"total":5}, fails here.
        return CommentSummaryIncludedResponse(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            read = read ?: throw Util.missingProperty("read", "read", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentSummaryIncludedResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("read")
        intAdapter.toJson(writer, value_.read)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentSummaryIncludedResponse)"
}
