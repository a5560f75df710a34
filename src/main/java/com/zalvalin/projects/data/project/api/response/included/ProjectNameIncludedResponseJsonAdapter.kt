/*
 * Converts ProjectNameIncludedResponse to and from a JSON object with Moshi. Reading walks the
 * object's keys and matches "id" and "name" against a prebuilt options table. Each value goes to
 * the Long or String adapter taken from the Moshi instance, and the response is built only after
 * the object closes. Writing emits both keys in a fixed order.
 */
package com.zalvalin.projects.data.project.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectNameIncludedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectNameIncludedResponse>() {
    /**
     * Index order here decides the branches in fromJson: 0 is "id" and 1 is "name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "projectId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "projectName")

    override fun toString(): String {
        return StringBuilder(49).apply { append("GeneratedJsonAdapter(").append("ProjectNameIncludedResponse")
            .append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): ProjectNameIncludedResponse {
        reader.beginObject()
        var projectId: Long? = null
        var projectName: String? = null
        // A repeated key overwrites the earlier value, so the last one wins, and a JSON null for
        // either key fails at once.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "id", reader)
                1 -> projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName", "name", reader)
            }
        }
        reader.endObject()
        // A key missing from the object leaves its variable null, which fails here instead of
        // producing a partial response.
        return ProjectNameIncludedResponse(projectId = projectId ?: throw Util.missingProperty("projectId", "id", reader), projectName
        = projectName ?: throw Util.missingProperty("projectName", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProjectNameIncludedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.projectName)
        writer.endObject()
    }
}
