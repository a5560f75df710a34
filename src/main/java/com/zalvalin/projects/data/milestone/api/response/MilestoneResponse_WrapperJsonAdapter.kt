/*
 * Converts MilestoneResponse.Wrapper to and from a JSON object with the keys "milestone" and
 * "included", handing each nested value to an adapter taken from Moshi when the adapter is built.
 * fromJson reads every key once, looks it up by index in a fixed options table, keeps the value
 * and skips unknown keys. It checks that both values are present only after the object closes.
 * toJson always writes the two keys in the same order.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MilestoneResponse_WrapperJsonAdapter(moshi: Moshi) : JsonAdapter<MilestoneResponse.Wrapper>() {
    /**
     * The index order here must match the when branches in fromJson: "milestone" is 0 and
     * "included" is 1, so reordering this list without changing those branches would swap the
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("milestone", "included")

    private val milestoneResponseAdapter: JsonAdapter<MilestoneResponse> = moshi.adapter(MilestoneResponse::class.java, emptySet(), "milestone")

    private val includedDataAdapter: JsonAdapter<MilestoneResponse.IncludedData> = moshi.adapter(MilestoneResponse.IncludedData::class.java, emptySet(), "included")

    override fun fromJson(
        reader: JsonReader
    ): MilestoneResponse.Wrapper {
        var milestone: MilestoneResponse? = null
        var included: MilestoneResponse.IncludedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for milestone throws at once. A repeated key simply
                    // overwrites the value read earlier.
                    milestone = milestoneResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("milestone", "milestone", reader)
                }
                1 -> {
                    included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader lands on the next key; for
                    // example {"x":1,"milestone":{...}} still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is only detected here, after endObject, and throws
        // missingProperty, unlike an explicit null, which already failed with unexpectedNull.
        return MilestoneResponse.Wrapper(
            milestone = milestone ?: throw Util.missingProperty("milestone", "milestone", reader),
            included = included ?: throw Util.missingProperty("included", "included", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MilestoneResponse.Wrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("milestone")
        milestoneResponseAdapter.toJson(writer, value_.milestone)
        writer.name("included")
        includedDataAdapter.toJson(writer, value_.included)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MilestoneResponse.Wrapper").append(')')
    }
}
