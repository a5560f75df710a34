/*
 * Reads and writes the envelope object whose single key, messageReplies, holds a list of replies,
 * with each element handled by the MessageReplyResponse adapter that Moshi supplies. fromJson
 * skips every other key, and it throws if the list is null or missing. toJson writes the one key
 * back.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MessageReplyResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageReplyResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageReplies")

  /**
   * The parameterized List type makes Moshi build a list adapter that delegates each element to
   * the reply adapter.
   */
  private val listOfMessageReplyResponseAdapter: JsonAdapter<List<MessageReplyResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MessageReplyResponse::class.java), emptySet(), "messageReplies")

  override fun fromJson(reader: JsonReader): MessageReplyResponse.Wrapper {
    var messageReplies: List<MessageReplyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list, but a JSON null fails immediately.
          messageReplies = listOfMessageReplyResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("messageReplies", "messageReplies", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Building the wrapper requires that messageReplies was seen, otherwise it throws
    // missingProperty.
    return MessageReplyResponse.Wrapper(
        messageReplies = messageReplies ?: throw missingProperty("messageReplies",
            "messageReplies", reader)
    )
  }

  /**
   * A null wrapper throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: MessageReplyResponse.Wrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageReplies")
    listOfMessageReplyResponseAdapter.toJson(writer, value.messageReplies)
    writer.endObject()
  }

  /**
   * The 50 only presizes the builder.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MessageReplyResponse.Wrapper").append(')') }
}
