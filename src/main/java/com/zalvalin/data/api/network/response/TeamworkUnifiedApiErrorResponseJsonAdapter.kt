/*
 * Reads and writes a TeamworkUnifiedApiErrorResponse as a JSON object whose id, title and detail
 * are all required strings, with one shared String adapter serving every field. fromJson accepts
 * the keys in any order, keeps the last value of a repeated key and skips unknown keys. It checks
 * that all three keys were present only after endObject. toJson writes the three fields in a fixed
 * order.
 */
package com.zalvalin.data.api.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamworkUnifiedApiErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeamworkUnifiedApiErrorResponse>() {
    /**
     * These positions are the indexes that selectName returns, so the cases 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("TeamworkUnifiedApiErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamworkUnifiedApiErrorResponse {
        var id: String? = null
        var title: String? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once. An absent key is reported
                // after the loop as missingProperty; for example, {"id":"1","title":"t"} fails on
                // detail.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamworkUnifiedApiErrorResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader))
    }

    override fun toJson(writer: JsonWriter, value: TeamworkUnifiedApiErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
