/*
 * Converts between PutTimeLogResponse and a JSON object keyed STATUS. fromJson reads STATUS
 * through nullableStringAdapter, skips other keys with their values, and builds the result after
 * endObject. toJson writes the STATUS key back.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PutTimeLogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTimeLogResponse>() {
    /**
     * The JSON key is upper-case STATUS while the property is status, so matching uses the
     * upper-case name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("STATUS")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * No key is required here: a missing or null STATUS leaves status null, and a repeated key
     * keeps the last value.
     */
    override fun fromJson(reader: JsonReader): PutTimeLogResponse {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutTimeLogResponse(
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutTimeLogResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("STATUS")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exact: 21 prefix characters, 18 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PutTimeLogResponse").append(')')
    }
}
