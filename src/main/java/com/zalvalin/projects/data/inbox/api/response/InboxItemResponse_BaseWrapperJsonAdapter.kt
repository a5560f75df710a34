/*
 * Reads and writes the envelope object whose single "item" key holds an inbox item, passing that
 * value to the InboxItemResponse adapter obtained from Moshi. Reading skips any other key and
 * fails if "item" is null or missing. Writing emits just that one key.
 */
package com.zalvalin.projects.data.inbox.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemResponse_BaseWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InboxItemResponse.BaseWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item")

  private val inboxItemResponseAdapter: JsonAdapter<InboxItemResponse> =
      moshi.adapter(InboxItemResponse::class.java, emptySet(), "item")

  public override fun fromJson(reader: JsonReader): InboxItemResponse.BaseWrapper {
    var item: InboxItemResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null item fails at once, and if "item" appears twice, the later value wins.
        0 -> item = inboxItemResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "item" is detected only here, after the whole envelope has been consumed.
    return InboxItemResponse.BaseWrapper(
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InboxItemResponse.BaseWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    inboxItemResponseAdapter.toJson(writer, value.item)
    writer.endObject()
  }

  /**
   * 51 = 21 prefix characters + 29 for "InboxItemResponse.BaseWrapper" + 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("InboxItemResponse.BaseWrapper").append(')') }
}
