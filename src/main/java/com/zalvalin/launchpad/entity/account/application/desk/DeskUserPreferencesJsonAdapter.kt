/*
 * Converts DeskUserPreferences to and from a one-key JSON object with the Moshi streaming API.
 * fromJson keeps the editMethod value in a nullable local while it scans, skips every other key,
 * and builds the object only after the closing brace. toJson writes that single key back.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeskUserPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeskUserPreferences>() {

    private val options: JsonReader.Options = JsonReader.Options.of("editMethod")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        Util.NO_ANNOTATIONS, "editMethod")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeskUserPreferences").append(')')
    }

    override fun fromJson(reader: JsonReader): DeskUserPreferences {
        var editMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName can only return -1 or 0, so these two branches
            // cover every case.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for editMethod throws right away, while an absent key throws only
                // after endObject; so {} fails with the missing-property error.
                0 -> editMethod =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editMethod",
                                                                           "editMethod", reader)
            }
        }
        reader.endObject()
        return DeskUserPreferences(editMethod = editMethod ?: throw Util.missingProperty("editMethod",
                                                                                    "editMethod",
                                                                                    reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeskUserPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editMethod")
        stringAdapter.toJson(writer, value_.editMethod)
        writer.endObject()
    }
}
