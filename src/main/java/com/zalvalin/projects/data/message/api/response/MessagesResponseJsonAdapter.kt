/*
 * Reads and writes MessagesResponse as a JSON object whose only recognised field, "posts", is
 * handled by a list adapter. Decoding collects that list, then builds the result through the
 * MessagesResponse constructor, so its init runs and sets each post's bodyPreview to its body.
 * Encoding writes just the posts key through the same list adapter.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class MessagesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<com.zalvalin.projects.data.message.api.response.MessagesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("posts")

    /**
     * The parameterized List type lets Moshi supply a collection adapter that decodes each array
     * element with the MessageResponse adapter.
     */
    private val listOfMessageResponseAdapter:
            JsonAdapter<List<com.zalvalin.projects.data.message.api.response.MessageResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, com.zalvalin.projects.data.message.api.response.MessageResponse::class.java),
                emptySet(), "posts")

    public override fun fromJson(reader: JsonReader):
            com.zalvalin.projects.data.message.api.response.MessagesResponse {
        var posts: List<com.zalvalin.projects.data.message.api.response.MessageResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws, while an empty array gives an empty list, so the
                    // init loop then has nothing to fill.
                    posts =
                        listOfMessageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
                                "posts", reader)
                }
            }
        }
        reader.endObject()
        // If "posts" is missing this throws before any MessagesResponse is constructed, so no
        // bodyPreview is set.
        return com.zalvalin.projects.data.message.api.response.MessagesResponse(
                posts ?: throw Util.missingProperty("posts", "posts", reader))
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.zalvalin.projects.data.message.api.response.MessagesResponse?) {
        // Null is refused; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts")
        listOfMessageResponseAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessagesResponse").append(')')
    }
}
