/*
 * Reads and writes MessageResponse.Wrapper as a JSON object with the single field "post", handing
 * the post itself to the MessageResponse adapter from the same Moshi instance.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class MessageResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageResponse.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("post")

    private val messageResponseAdapter: JsonAdapter<MessageResponse> =
        moshi.adapter(MessageResponse::class.java, emptySet(), "post")

    public override fun fromJson(reader: JsonReader): MessageResponse.Wrapper {
        var post: MessageResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "post" and -1 for any other name; unknown names and their
            // values are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, and if "post" appears twice the later value
                    // replaces the earlier one.
                    post = messageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post", "post", reader)
                }
            }
        }
        reader.endObject()
        // If "post" never appeared, post is still null and decoding fails with a missing-property
        // error.
        return MessageResponse.Wrapper(post ?: throw Util.missingProperty("post", "post", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: MessageResponse.Wrapper?) {
        // Null is rejected here, so writing a nullable Wrapper needs this adapter wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post")
        messageResponseAdapter.toJson(writer, value_.post)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MessageResponse.Wrapper").append(')')
    }
}
