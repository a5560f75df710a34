/*
 * Parses and writes SubtaskSummaryIncludedResponse objects, in which both counts are required.
 * fromJson gathers the counts in any key order, ignores other keys, and builds the instance only
 * once endObject confirms the object is closed. toJson writes complete first and then active.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SubtaskSummaryIncludedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubtaskSummaryIncludedResponse>() {

    /**
     * Indices 0 and 1 map to complete and active in fromJson, so keep this order aligned with the
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        ModelFields.FIELD_COMPLETE,
        ModelFields.FIELD_ACTIVE
    )

    /**
     * A single Int adapter serves both counts because they share a type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), ModelFields.FIELD_COMPLETE)

    /**
     * 52 is 21 characters for the prefix, 30 for SubtaskSummaryIncludedResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 52) {
        append("GeneratedJsonAdapter(").append("SubtaskSummaryIncludedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SubtaskSummaryIncludedResponse {
        var complete: Int? = null
        var active: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either count fails while reading, and a number that cannot be
                // read as an Int fails rather than being truncated.
                0 -> complete = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_COMPLETE, ModelFields.FIELD_COMPLETE, reader)
                1 -> active = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_ACTIVE, ModelFields.FIELD_ACTIVE, reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"complete": 2, "active": 3, "total": 5} gives complete 2 and active 3 with
        // total skipped, while {"complete": 2} fails because active is missing.
        return SubtaskSummaryIncludedResponse(
            complete = complete ?: throw Util.missingProperty(ModelFields.FIELD_COMPLETE, ModelFields.FIELD_COMPLETE, reader),
            active = active ?: throw Util.missingProperty(ModelFields.FIELD_ACTIVE, ModelFields.FIELD_ACTIVE, reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubtaskSummaryIncludedResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both counts are non-null Ints, so every written object carries both names.
        writer.beginObject()
        writer.name(ModelFields.FIELD_COMPLETE)
        intAdapter.toJson(writer, value_.complete)
        writer.name(ModelFields.FIELD_ACTIVE)
        intAdapter.toJson(writer, value_.active)
        writer.endObject()
    }

    private object ModelFields {
        const val FIELD_COMPLETE: String = "complete"
        const val FIELD_ACTIVE: String = "active"
    }
}
