/*
 * Converts the entity part of an inbox item: a required numeric id, four required strings, and an
 * optional "extra" object read through the adapter Moshi supplies for ExtraInfo. The read path
 * collects values in locals, skips unknown keys and builds the response only after the object is
 * closed, so a null or absent required field fails the whole read. Writing emits the six keys in
 * table order.
 */
package com.zalvalin.projects.data.inbox.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemResponse_EntityInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InboxItemResponse.EntityInfoResponse>() {
  /**
   * Indices 0 to 5 follow this order and must match the branch numbers in fromJson, with "extra"
   * at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type", "action", "description", "link", "extra")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One string adapter serves type, action, description and link.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Typed as nullable ExtraInfo so the value is stored without the null check that the other
   * fields get.
   */
  private val nullableExtraInfoAdapter: JsonAdapter<InboxItemResponse.EntityInfoResponse.ExtraInfo?> =
      moshi.adapter(InboxItemResponse.EntityInfoResponse.ExtraInfo::class.java, emptySet(),
      "extra")

  public override fun fromJson(reader: JsonReader): InboxItemResponse.EntityInfoResponse {
    var id: Long? = null
    var type: String? = null
    var action: String? = null
    var description: String? = null
    var link: String? = null
    var extra: InboxItemResponse.EntityInfoResponse.ExtraInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        // extra is stored as returned, so an absent key leaves it null and a null from the adapter
        // is kept.
        5 -> extra = nullableExtraInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject. A missing "link" is therefore
    // reported once the whole object has been read, and extra has no such check.
    return InboxItemResponse.EntityInfoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        extra = extra
    )
  }

  /**
   * Writes id, type, action, description, link and extra in that order; a null value is rejected
   * instead of being written.
   */
  public override fun toJson(writer: JsonWriter, value: InboxItemResponse.EntityInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("extra")
    nullableExtraInfoAdapter.toJson(writer, value.extra)
    writer.endObject()
  }

  /**
   * 58 = 21 prefix characters + 36 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("InboxItemResponse.EntityInfoResponse").append(')') }
}
