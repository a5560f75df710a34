/*
 * Converts CompanyIncludedResponse to and from a JSON object with keys id and name. fromJson reads
 * each key in one pass and skips unknown keys. It rejects explicit nulls at once and missing keys
 * after the object closes, then builds the response. toJson writes id, then name. The Moshi
 * instance supplies the Long and String adapters used in both directions.
 */
package com.zalvalin.projects.data.company.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyIncludedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanyIncludedResponse>() {
    /**
     * Index 0 is id and index 1 is name, and the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "companyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "companyName")

    override fun fromJson(reader: JsonReader): CompanyIncludedResponse {
        reader.beginObject()
        // Nullable locals record whether each key was seen, since zero or empty values are still
        // valid.
        var companyId: Long? = null
        var companyName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "id", reader)
                1 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName", "name", reader)
            }
        }
        reader.endObject()
        // For {"name":"A"}, companyId stays null and this throws, naming both the Kotlin property
        // and the JSON key.
        if (companyId == null) {
            throw Util.missingProperty("companyId", "id", reader)
        }
        if (companyName == null) {
            throw Util.missingProperty("companyName", "name", reader)
        }
        return CompanyIncludedResponse(
            companyId = companyId,
            companyName = companyName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CompanyIncludedResponse?,
    ) {
        // Null input is refused outright, so callers writing nullable values need the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.companyName)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("CompanyIncludedResponse").append(')')
        }
}
