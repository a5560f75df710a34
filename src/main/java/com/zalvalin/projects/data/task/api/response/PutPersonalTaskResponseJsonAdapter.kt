/*
 * Reads and writes PutPersonalTaskResponse as a JSON object with one required key, "MESSAGE",
 * bound to the message property. fromJson ignores every other key and throws if MESSAGE is null or
 * never appears. toJson writes only that key.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutPersonalTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutPersonalTaskResponse>() {
    /**
     * Matching is exact, so a body such as {"message":"ok"} finds no matching key, skips it, and
     * then fails with a missing-property error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MESSAGE")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): PutPersonalTaskResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here, before the object is finished, and the
                    // error carries the reader's path.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "MESSAGE", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutPersonalTaskResponse(
                message = message ?: throw Util.missingProperty("message", "MESSAGE", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutPersonalTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MESSAGE")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 45 = 21 + 23 for "PutPersonalTaskResponse" + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PutPersonalTaskResponse").append(')')
    }
}
