/*
 * Converts PutMessageRequest to and from a JSON object holding one nested payload under post. The
 * nested object is read and written by the adapter Moshi supplies for MessageRequestPayload, so
 * the payload's own field rules live there. This layer only requires post to be present and
 * non-null.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class PutMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutMessageRequest>() {
    /**
     * Only post is matched; every other name falls to the -1 branch and is skipped along with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("post")

    private val messageRequestPayloadAdapter: JsonAdapter<MessageRequestPayload> =
            moshi.adapter(MessageRequestPayload::class.java, emptySet(), "post")

    public override fun fromJson(reader: JsonReader): PutMessageRequest {
      var post: MessageRequestPayload? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null for post throws here. An object that never names post passes the loop and
          // only throws at construction, after endObject has consumed it.
          0 -> post = messageRequestPayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("post", "post", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return PutMessageRequest(
          post = post ?: throw Util.missingProperty("post", "post", reader)
      )
    }

    public override fun toJson(writer: JsonWriter, value: PutMessageRequest?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("post")
      messageRequestPayloadAdapter.toJson(writer, value.post)
      writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PutMessageRequest").append(')') }
}
