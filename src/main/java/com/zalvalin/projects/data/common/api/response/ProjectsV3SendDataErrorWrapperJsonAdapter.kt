/*
 * Converts ProjectsV3SendDataErrorWrapper to and from a JSON object with one errors array. Each
 * array element is parsed by the Moshi adapter for a List of ProjectsV3SendDataError, so an
 * element lacking id, title or detail fails the whole read. An absent or null errors key fails
 * too, but an empty array is accepted.
 */
package com.zalvalin.projects.data.common.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ProjectsV3SendDataErrorWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProjectsV3SendDataErrorWrapper>() {

    private val options = JsonReader.Options.of(
        "errors",
    )

    /**
     * Types.newParameterizedType builds List<ProjectsV3SendDataError>, so Moshi supplies a list
     * adapter that handles each element.
     */
    private val listOfProjectsV3SendDataErrorAdapter:
        JsonAdapter<List<ProjectsV3SendDataError>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProjectsV3SendDataError::class.java,
        ),
        emptySet(),
        "errors",
    )

    override fun fromJson(reader: JsonReader): ProjectsV3SendDataErrorWrapper {
        var errors: List<ProjectsV3SendDataError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = listOfProjectsV3SendDataErrorAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "errors",
                    "errors",
                    reader,
                )

                -1 -> {
                    // Keys other than errors are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"errors":[]} the wrapper is built from an empty list, and its DataSourceError
        // members fall back to the default error.
        return ProjectsV3SendDataErrorWrapper(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProjectsV3SendDataErrorWrapper?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfProjectsV3SendDataErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProjectsV3SendDataErrorWrapper)"
}
