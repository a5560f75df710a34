/*
 * Converts PostMessageResponse to and from a JSON object that holds one string field, "messageId".
 * Decoding walks the object's names, keeps only messageId and passes it to the PostMessageResponse
 * constructor after the object closes, and encoding writes that single field back.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PostMessageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<com.zalvalin.projects.data.message.api.response.PostMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageId")

    public override fun fromJson(reader: JsonReader):
            com.zalvalin.projects.data.message.api.response.PostMessageResponse {
        var messageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means "messageId"; -1 covers every other name, and its name and value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The value must be a non-null string: null throws, and a repeated key
                    // overwrites the earlier value.
                    messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId",
                            reader)
                }
            }
        }
        reader.endObject()
        // Input such as {} or {"other": 1} reaches this point with messageId still null and fails
        // here with a missing-property error.
        return com.zalvalin.projects.data.message.api.response.PostMessageResponse(messageId ?:
                throw Util.missingProperty("messageId", "messageId", reader))
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.zalvalin.projects.data.message.api.response.PostMessageResponse?) {
        // Writing null throws, so callers that need null output must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostMessageResponse").append(')')
    }
}
