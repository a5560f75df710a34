/*
 * Moshi adapter for PostTaskResponse. Keys are matched by their index in options. id is required
 * and affectedTaskIds may be null or absent, so only id can make fromJson throw. toJson always
 * writes both keys and throws when handed a null object.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "affectedTaskIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A separate nullable adapter lets an explicit JSON null for affectedTaskIds through instead
     * of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "affectedTaskIds")

    override fun fromJson(reader: JsonReader): PostTaskResponse {
        var id: String? = null
        var affectedTaskIds: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    // There is no null check here: {"id":"7","affectedTaskIds":null} gives
                    // affectedTaskIds = null, the same as leaving the key out.
                    affectedTaskIds = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostTaskResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                affectedTaskIds = affectedTaskIds
        )
    }

    /**
     * Throws rather than writing JSON null; callers that need null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PostTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("affectedTaskIds")
        nullableStringAdapter.toJson(writer, value_.affectedTaskIds)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for "PostTaskResponse" + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostTaskResponse").append(')')
    }
}
