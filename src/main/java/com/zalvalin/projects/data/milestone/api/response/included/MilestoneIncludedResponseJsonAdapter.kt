/*
 * Reads and writes the JSON object for MilestoneIncludedResponse with Moshi, mapping the keys "id"
 * and "name" to a Long and a String through two delegate adapters. fromJson walks the object once
 * and collects values into locals. It builds the response only after the object is closed. toJson
 * writes the same two keys in a fixed order.
 */
package com.zalvalin.projects.data.milestone.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MilestoneIncludedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneIncludedResponse>() {

    /**
     * The position of each key is the index selectName returns, so 0 means id and 1 means name;
     * reordering this list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): MilestoneIncludedResponse {
        var id: Long? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the local null; if a key
                // repeats, the last value wins.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                -1 -> {
                    // Any other key yields -1, and both its name and its value are skipped, so
                    // extra fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, and that surfaces here as
        // missingProperty.
        return MilestoneIncludedResponse(
            id = id ?: throw missingProperty(
                "id",
                "id",
                reader
            ),
            name = name ?: throw missingProperty(
                "name",
                "name",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MilestoneIncludedResponse?
    ) {
        // This adapter does not accept null values; callers must wrap it with nullSafe to write
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(MilestoneIncludedResponse)")
        }
    }
}
