/*
 * Converts ProjectsV3SendDataError to and from a JSON object with string keys id, title and
 * detail. fromJson collects each key into a nullable local and skips any others. It constructs the
 * error only when all three were present and non-null. toJson writes them back in id, title,
 * detail order, and the code property is neither read nor written.
 */
package com.zalvalin.projects.data.common.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProjectsV3SendDataErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProjectsV3SendDataError>() {

    /**
     * selectName returns 0, 1 or 2 in this order, and -1 for other keys.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "detail",
    )

    /**
     * One String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): ProjectsV3SendDataError {
        var id: String? = null
        var title: String? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                // A null detail fails here, and a duplicate key keeps its last value.
                2 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "detail",
                    "detail",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is checked in turn, so an object holding only detail fails on id first.
        return ProjectsV3SendDataError(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
        )
    }

    /**
     * Null input throws, while wrapping the adapter with nullSafe lets nulls pass as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectsV3SendDataError?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ProjectsV3SendDataError)"
}
