/*
 * Converts the JSON object of follower ids to FileResponse.Followers and back with Moshi. One
 * List<Long> adapter, built once from the Moshi instance, serves all three keys. fromJson matches
 * each key against a prebuilt options table, and toJson writes the same three keys in a fixed
 * order.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FileResponse_FollowersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileResponse.Followers>() {

    /**
     * The key order fixes the indexes selectName returns: 0 is companyIds, 1 is teamIds, 2 is
     * userIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyIds", "teamIds", "userIds"
    )
    /**
     * All three fields share the List<Long> type, so this one adapter is reused for every key.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ), emptySet(), "companyIds"
    )

    override fun fromJson(reader: JsonReader): FileResponse.Followers {
        reader.beginObject()
        var companyIds: List<Long>? = null
        var teamIds: List<Long>? = null
        var userIds: List<Long>? = null
        // Keys may come in any order, a repeated key overwrites the earlier value, and an absent
        // key leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key outside options, so its name and its value
                    // are both consumed to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> companyIds = nullableListOfLongAdapter.fromJson(reader)
                1 -> teamIds = nullableListOfLongAdapter.fromJson(reader)
                2 -> userIds = nullableListOfLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FileResponse.Followers(
            companyIds = companyIds,
            teamIds = teamIds,
            userIds = userIds
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FileResponse.Followers?
    ) {
        // This adapter accepts only a non-null value; to write a nullable one, callers must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }
        // All three names are always written, in the same order as options, whether or not their
        // lists are null.
        writer.beginObject()
        writer.name("companyIds")
        nullableListOfLongAdapter.toJson(writer, value_.companyIds)
        writer.name("teamIds")
        nullableListOfLongAdapter.toJson(writer, value_.teamIds)
        writer.name("userIds")
        nullableListOfLongAdapter.toJson(writer, value_.userIds)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for
     * "FileResponse.Followers" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("FileResponse.Followers")
            append(')')
        }
}
