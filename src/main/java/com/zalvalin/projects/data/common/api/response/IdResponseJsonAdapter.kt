/*
 * Converts IdResponse to and from a JSON object with a numeric id and a string type. Both keys are
 * required. fromJson skips unknown keys and fails on a null or absent id or type, and toJson
 * writes id then type.
 */
package com.zalvalin.projects.data.common.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class IdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdResponse>() {

    /**
     * In selectName results, index 0 is id and index 1 is type.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(reader: JsonReader): IdResponse {
        var id: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null fails immediately rather than defaulting, and a duplicate id overwrites
                // the earlier one.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                -1 -> {
                    // Unknown keys are consumed, so {"id":7,"type":"x","meta":{}} still yields id
                    // 7 and type x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read, so {"type":"x"} fails here on
        // id.
        return IdResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdResponse)"
}
