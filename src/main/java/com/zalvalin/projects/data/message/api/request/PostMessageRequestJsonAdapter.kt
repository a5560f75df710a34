/*
 * Reads and writes PostMessageRequest as a JSON object with a single "post" key. The payload
 * itself is handled by the MessageRequestPayload adapter obtained from Moshi. fromJson skips
 * unknown keys and throws when "post" is null or absent.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessageRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostMessageRequest>() {
  /**
   * Index 0 from selectName maps to the post branch in fromJson; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val messageRequestPayloadAdapter: JsonAdapter<MessageRequestPayload> =
      moshi.adapter(MessageRequestPayload::class.java, emptySet(), "post")

  override fun fromJson(reader: JsonReader): PostMessageRequest {
    var post: MessageRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for post fails at once with an unexpected-null error.
        0 -> post = messageRequestPayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("post", "post", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without post, such as {}, throws a missing-property error here.
    return PostMessageRequest(
        post = post ?: throw Util.missingProperty("post", "post", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMessageRequest?) {
    // A null value is refused; wrap the adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    messageRequestPayloadAdapter.toJson(writer, value_.post)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PostMessageRequest").append(')') }
}
