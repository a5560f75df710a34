/*
 * Converts between PostTimeLogResponse and a JSON object with a single timeLogId number. fromJson
 * checks each key against options, reads a match through longAdapter, skips every other key, and
 * builds the result only after endObject. toJson writes the one key back.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTimeLogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTimeLogResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeLogId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timeLogId")

    /**
     * A missing timeLogId, or a null read for it, fails with a JsonDataException. A repeated key
     * keeps the last value.
     */
    override fun fromJson(reader: JsonReader): PostTimeLogResponse {
        var timeLogId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timeLogId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLogId",
                    "timeLogId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostTimeLogResponse(
                timeLogId = timeLogId ?: throw Util.missingProperty("timeLogId", "timeLogId",
                reader)
        )
    }

    /**
     * A null value throws here, so callers must wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PostTimeLogResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeLogId")
        longAdapter.toJson(writer, value_.timeLogId)
        writer.endObject()
    }

    /**
     * The capacity of 41 is exact: 21 prefix characters, 19 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostTimeLogResponse").append(')')
    }
}
