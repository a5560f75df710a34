/*
 * Reads and writes ProjectsV0SendDataError as a JSON object whose upper-case keys MESSAGE and
 * STATUS map to message and status. fromJson walks the object once, storing each known field and
 * skipping any other key, then checks that both were present before building the value. toJson
 * writes the two keys back in fixed order.
 */
package com.zalvalin.projects.data.common.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsV0SendDataErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProjectsV0SendDataError>() {
    /**
     * selectName returns 0 for MESSAGE, 1 for STATUS and -1 for any other name, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MESSAGE", "STATUS")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ProjectsV0SendDataError {
        reader.beginObject()
        var message: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while a key absent altogether is caught after
                // endObject.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "MESSAGE", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "STATUS", reader)
            }
        }
        reader.endObject()
        // For {"MESSAGE":"Bad","x":1}, x is skipped, message becomes "Bad", and the STATUS check
        // below throws.
        if (message == null) {
            throw Util.missingProperty("message", "MESSAGE", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "STATUS", reader)
        }
        return ProjectsV0SendDataError(
            message = message,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProjectsV0SendDataError?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MESSAGE")
        stringAdapter.toJson(writer, value_.message)
        writer.name("STATUS")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ProjectsV0SendDataError").append(')')
        }
}
