/*
 * Reads and writes FileResponse.IncludedData, the object that groups related people, tags and
 * permissions, each keyed by a string. Each of the three maps gets its own Moshi adapter, because
 * its value type differs. Those adapters hand every entry to the adapter Moshi holds for
 * PersonIncludedResponse, TagResponse or FileResponse.PermissionResponse. fromJson fills the maps
 * from whichever keys are present, and toJson writes all three back under the same names.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

class FileResponse_IncludedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileResponse.IncludedData>() {

    /**
     * selectName maps "users" to 0, "tags" to 1 and "permissions" to 2, and these indexes must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "users", "tags", "permissions"
    )
    /**
     * The adapter is built once at construction, so later reads reuse it instead of asking Moshi
     * again.
     */
    private val nullableMapOfStringPersonIncludedResponseAdapter:
            JsonAdapter<Map<String, PersonIncludedResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java, PersonIncludedResponse::class.java
        ), emptySet(), "users"
    )

    private val nullableMapOfStringTagResponseAdapter:
            JsonAdapter<Map<String, TagResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java, TagResponse::class.java
        ), emptySet(), "tags"
    )

    /**
     * Every permissions value is decoded by the PermissionResponse adapter, which throws when any
     * of its three flags is null or missing, and that failure ends this whole read.
     */
    private val nullableMapOfStringPermissionResponseAdapter:
            JsonAdapter<Map<String, FileResponse.PermissionResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java, FileResponse.PermissionResponse::class.java
        ),
        emptySet(), "permissions"
    )

    override fun fromJson(reader: JsonReader): FileResponse.IncludedData {
        reader.beginObject()
        var users: Map<String, PersonIncludedResponse>? = null
        var tags: Map<String, TagResponse>? = null
        var permissions: Map<String, FileResponse.PermissionResponse>? = null
        // An absent key leaves its map null rather than empty, and a repeated key keeps only its
        // last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped in full, name and value, so extra fields from the
                    // server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> users = nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
                1 -> tags = nullableMapOfStringTagResponseAdapter.fromJson(reader)
                2 -> permissions = nullableMapOfStringPermissionResponseAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return FileResponse.IncludedData(
            users = users,
            tags = tags,
            permissions = permissions
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileResponse.IncludedData?) {

        // A null top-level value is refused with a NullPointerException, whose message names
        // nullSafe() as the way to allow null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }

        // The names are written in the same order as options; each map, null or not, is passed to
        // its own adapter.
        writer.beginObject()
        writer.name("users")
        nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
        writer.name("tags")
        nullableMapOfStringTagResponseAdapter.toJson(writer, value_.tags)
        writer.name("permissions")
        nullableMapOfStringPermissionResponseAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 25 for "FileResponse.IncludedData" and 1 for ')'
     * give the capacity of 47.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("FileResponse.IncludedData")
            append(')')
        }
}
