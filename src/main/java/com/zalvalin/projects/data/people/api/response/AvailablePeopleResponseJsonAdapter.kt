/*
 * Reads and writes AvailablePeopleResponse as a JSON object with a single "people" array, handing
 * the list itself to a Moshi adapter obtained for List<AvailablePersonResponse>. fromJson walks
 * the object's names, keeps the "people" value, skips every unknown name with its value, and
 * throws if "people" is null or absent. toJson writes the same one-field shape.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AvailablePeopleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailablePeopleResponse>() {
    /**
     * selectName returns index 0 of this option set for "people" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("people")

    private val listOfAvailablePersonResponseAdapter:
        JsonAdapter<List<AvailablePersonResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            AvailablePersonResponse::class.java), emptySet(), "people")

    public override fun fromJson(reader: JsonReader): AvailablePeopleResponse {
        var _reader: JsonReader = reader
        var people: List<AvailablePersonResponse>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A JSON null for people throws at once rather than being stored, and a repeated
                // key overwrites the earlier list.
                0 -> people = listOfAvailablePersonResponseAdapter.fromJson(_reader) ?: throw
                    Util.unexpectedNull("people", "people", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing "people" key throws here, only after the whole object has been consumed.
        return AvailablePeopleResponse(
            people = people ?: throw Util.missingProperty("people", "people", _reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AvailablePeopleResponse?) {
        // Null values are rejected, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("people")
        listOfAvailablePersonResponseAdapter.toJson(writer, value_.people)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AvailablePeopleResponse").append(')')
    }
}
