/*
 * Converts PostMessageReplyRequest to and from a JSON object with the keys objectId, objectType
 * and messageReply. Each field is read and written by its own adapter, which is fetched from the
 * Moshi instance when this adapter is built. fromJson accepts the keys in any order and skips
 * unknown keys. It throws if any field is null or never appears. toJson writes the three fields in
 * a fixed order and refuses a null value.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessageReplyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostMessageReplyRequest>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branches in fromJson: 0 is objectId, 1 is objectType and 2 is messageReply.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "objectType",
      "messageReply")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectType")

  private val messageReplyRequestPayloadAdapter:
      JsonAdapter<MessageReplyRequestPayload> = moshi.adapter(MessageReplyRequestPayload::class.java,
      emptySet(), "messageReply")

  override fun fromJson(reader: JsonReader): PostMessageReplyRequest {
    // These nullable locals show which keys have been seen so far; if a key appears twice, the
    // later value overwrites the earlier one.
    var objectId: Long? = null
    var objectType: String? = null
    var messageReply: MessageReplyRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here instead of being treated as a missing key.
        0 -> objectId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectId", "objectId", reader)
        1 -> objectType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectType", "objectType", reader)
        2 -> messageReply = messageReplyRequestPayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("messageReply", "messageReply", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the value of the unmatched key, so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen is reported as missing; for example, {"objectId":1,"objectType":"x"}
    // fails on messageReply.
    return PostMessageReplyRequest(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
        messageReply = messageReply ?: throw Util.missingProperty("messageReply", "messageReply",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMessageReplyRequest?) {
    // Callers who need to write null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    longAdapter.toJson(writer, value_.objectId)
    writer.name("objectType")
    stringAdapter.toJson(writer, value_.objectType)
    writer.name("messageReply")
    messageReplyRequestPayloadAdapter.toJson(writer, value_.messageReply)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostMessageReplyRequest").append(')') }
}
