/*
 * Reads and writes the delete-task response as a JSON object with one required string key,
 * "affectedTaskIds". fromJson collects that value while skipping unknown keys, then builds the
 * response, and toJson writes the one key back. A null or absent value fails with a
 * JsonDataException instead of producing a response.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [DeleteTaskResponse].
 */
@Suppress("FunctionName")
public class DeleteTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteTaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("affectedTaskIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "affectedTaskIds")

    @ExperimentalStdlibApi
    override fun fromJson(reader: JsonReader): DeleteTaskResponse {
        var affectedTaskIds: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once through unexpectedNull, while a missing key
                // is caught only after the object ends, by missingProperty below. If the key
                // repeats, the last value wins.
                0 -> affectedTaskIds = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("affectedTaskIds", "affectedTaskIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteTaskResponse(
                affectedTaskIds = affectedTaskIds ?: throw Util.missingProperty("affectedTaskIds",
                        "affectedTaskIds", reader)
        )
    }

    @ExperimentalStdlibApi
    override fun toJson(writer: JsonWriter, value_: DeleteTaskResponse?) {
        // Null responses are rejected; wrap this adapter with nullSafe() to allow them.
        value_ ?:
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("affectedTaskIds")
        stringAdapter.toJson(writer, value_.affectedTaskIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeleteTaskResponse").append(')')
    }
}
