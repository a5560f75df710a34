/*
 * Reads and writes IncludedData, a JSON object whose only known key, users, holds a map from
 * string keys to PersonIncludedResponse values. The map is handled by a map adapter supplied by
 * Moshi. Nothing in it is required: a missing users key or a JSON null both leave users null
 * without an error.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse

class ProjectResponse_ProjectUpdate_IncludedDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProjectResponse.ProjectUpdate.IncludedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    /**
     * Types.newParameterizedType builds the full Map<String, PersonIncludedResponse> type, because
     * Map::class.java alone carries no key or value types for Moshi to choose element adapters by.
     */
    private val nullableMapOfStringPersonIncludedResponseAdapter:
            JsonAdapter<Map<String, PersonIncludedResponse>?> =
            moshi.adapter<Map<String, PersonIncludedResponse>?>(Types.newParameterizedType(Map::class.java,
                    String::class.java, PersonIncludedResponse::class.java), emptySet(), "users")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProjectResponse.ProjectUpdate.IncludedData"})"

    override fun fromJson(reader: JsonReader): ProjectResponse.ProjectUpdate.IncludedData {
        var users: Map<String, PersonIncludedResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If users appears twice, the later value replaces the earlier one.
                0 -> users = nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than users are skipped with their values, so an empty object {}
                    // yields IncludedData with users null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProjectResponse.ProjectUpdate.IncludedData(
                users = users
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProjectResponse.ProjectUpdate.IncludedData?) {
        if (value_ == null) {
            // Null input is rejected here, although a null users field inside a non-null value is
            // passed on to the map adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
