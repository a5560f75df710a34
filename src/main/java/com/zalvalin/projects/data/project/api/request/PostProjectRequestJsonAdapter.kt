/*
 * Converts PostProjectRequest to and from a JSON object whose one required key, "project", is
 * handed to the ProjectRequestPayload adapter; other keys are skipped when reading.
 */
package com.zalvalin.projects.data.project.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostProjectRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostProjectRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("project")

    /**
     * Reading and writing of the nested object are delegated to this adapter.
     */
    private val projectRequestPayloadAdapter: JsonAdapter<ProjectRequestPayload> =
        moshi.adapter(ProjectRequestPayload::class.java, emptySet(), "project")

    override fun fromJson(reader: JsonReader): PostProjectRequest {
        var project: ProjectRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "project": null value is rejected here; an absent key is rejected after the
                // loop.
                0 -> project = projectRequestPayloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("project", "project", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If several "project" keys appear, the last one read wins because each overwrites the
        // local.
        return PostProjectRequest(
            project = project ?: throw Util.missingProperty("project", "project", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostProjectRequest?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("project")
        projectRequestPayloadAdapter.toJson(writer, value_.project)
        writer.endObject()
    }

    /**
     * 40 is 21 characters of the prefix, 18 of "PostProjectRequest" and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PostProjectRequest").append(')')
    }
}
