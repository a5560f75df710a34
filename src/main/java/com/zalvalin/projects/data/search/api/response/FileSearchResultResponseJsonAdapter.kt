/*
 * Converts between JSON objects and FileSearchResultResponse values through Moshi. fromJson reads
 * keys one by one, matches each against a fixed name table, passes the value to a shared Long or
 * String adapter, and builds the result after the object closes. toJson writes the same eight keys
 * back in a fixed order. Only thumbURL may be null or absent.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileSearchResultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileSearchResultResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches below rely
     * on this order; the JSON key thumbURL feeds the thumbnailUrl property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyId", "projectId", "companyName", "projectName", "id", "name", "displayName",
            "thumbURL")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "companyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "companyName")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")

    /**
     * Locals start null so that, after the loop, null marks an absent key; a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): FileSearchResultResponse {
        var companyId: Long? = null
        var projectId: Long? = null
        var companyName: String? = null
        var projectName: String? = null
        var id: Long? = null
        var name: String? = null
        var displayName: String? = null
        var thumbnailUrlNullable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails here at once, before the rest of the
                // object is read.
                0 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId", reader)
                2 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName", "companyName", reader)
                3 -> projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName", "projectName", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                // No null check here, so a JSON null and an absent thumbURL key both leave the
                // value null.
                7 -> thumbnailUrlNullable = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments go by position and must match the constructor's parameter order; a required
        // local still null means its key never appeared and raises a missing-property error.
        return FileSearchResultResponse(companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                projectId ?: throw Util.missingProperty("projectId", "projectId", reader), companyName
                ?: throw Util.missingProperty("companyName", "companyName", reader), projectName
                ?: throw Util.missingProperty("projectName", "projectName", reader), id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader), displayName
                ?: throw Util.missingProperty("displayName", "displayName", reader), thumbnailUrlNullable)
    }

    override fun toJson(writer: JsonWriter, value_: FileSearchResultResponse?) {
        // Null input is rejected rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("projectName")
        stringAdapter.toJson(writer, value_.projectName)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("thumbURL")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 24 of the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(46).append("GeneratedJsonAdapter(").append("FileSearchResultResponse").append(')').toString()
}
