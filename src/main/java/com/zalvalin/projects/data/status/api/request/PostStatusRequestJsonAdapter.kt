/*
 * Reads and writes PostStatusRequest as a JSON object whose single key userStatus holds the nested
 * content, handing that value to the adapter Moshi supplies for UserStatusContent. fromJson scans
 * every key, keeps the last userStatus value, and fails if it is missing or null; toJson writes
 * back the same one-key shape.
 */
package com.zalvalin.projects.data.status.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused", "NullableBooleanElvis")
internal class PostStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostStatusRequest>() {
    /**
     * selectName returns 0 for userStatus and -1 for any other key, which is then skipped along
     * with its value.
     */
    private val options = JsonReader.Options.of("userStatus")

    private val userStatusContentAdapter:
            JsonAdapter<PostStatusRequest.UserStatusContent> = moshi.adapter(
        PostStatusRequest.UserStatusContent::class.java, emptySet(), "userStatus")

    override fun fromJson(reader: JsonReader): PostStatusRequest {
        var _userStatus: PostStatusRequest.UserStatusContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here instead of being stored, and a repeated userStatus key
                // overwrites the earlier value.
                0 -> _userStatus = userStatusContentAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("userStatus", "userStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostStatusRequest(userStatus = _userStatus ?: throw
        Util.missingProperty("userStatus", "userStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userStatus")
        userStatusContentAdapter.toJson(writer, value_.userStatus)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the label's length: 21 characters for the prefix, 17 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PostStatusRequest").append(')') }
}
