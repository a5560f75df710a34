/*
 * Converts AvailablePersonResponse to and from a JSON object holding one numeric "id", handing the
 * number itself to Moshi's Long adapter. fromJson matches names against a one-entry option set,
 * skips every other name with its value, and requires a non-null id. toJson writes only that
 * field.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AvailablePersonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailablePersonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): AvailablePersonResponse {
        var _reader: JsonReader = reader
        var id: Long? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A null id throws immediately, and with a repeated id key the last value wins.
                0 -> id = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id",
                    _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An object with no id key, such as {}, throws a missing-property error here.
        return AvailablePersonResponse(
            id = id ?: throw Util.missingProperty("id", "id", _reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AvailablePersonResponse?) {
        // Null values are rejected, so callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AvailablePersonResponse").append(')')
    }
}
