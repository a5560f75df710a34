/*
 * Reads and writes PutTimerErrorResponse JSON with Moshi, sharing one String adapter for all three
 * fields. fromJson matches each key against a fixed options table by index, skips unknown keys,
 * and builds the object only after the closing brace, so a missing or null field ends in an
 * exception. toJson writes the fields in the order id, title, detail and rejects a null value.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PutTimerErrorResponseJsonAdapter(moshi: Moshi): JsonAdapter<PutTimerErrorResponse>() {
    /**
     * selectName returns indices 0, 1 and 2 for id, title and detail, so reordering these names
     * would break the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id","title","detail")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): PutTimerErrorResponse {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var detail: String? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // An unknown key yields -1, and both its name and value must be skipped so the
                    // reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, and a key never seen raises a
        // missing-property error that names it.
        return PutTimerErrorResponse(id = id ?: throw Util.missingProperty("id", "id", reader),title
                = title ?: throw Util.missingProperty("title", "title", reader),detail = detail ?:
                throw Util.missingProperty("detail", "detail", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PutTimerErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PutTimerErrorResponse").append(')')
    }
}
