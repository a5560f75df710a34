/*
 * Converts NotebookResponse.Followers to and from a JSON object holding one optional userIds list
 * of longs. fromJson skips every other key and yields a Followers with null userIds when that key
 * is absent or null. toJson rejects a null Followers and always writes the single key.
 */
package com.zalvalin.projects.data.notebook.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotebookResponse_FollowersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotebookResponse.Followers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userIds")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "userIds")

  override fun toString(): String = "GeneratedJsonAdapter(${"NotebookResponse.Followers"})"

  override fun fromJson(reader: JsonReader): NotebookResponse.Followers {
    var userIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is userIds, the only entry in options; any other key returns -1.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If userIds appears twice, the list read last is kept.
        0 -> userIds = nullableListOfLongAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NotebookResponse.Followers(
        userIds = userIds
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotebookResponse.Followers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userIds")
    nullableListOfLongAdapter.toJson(writer, value_.userIds)
    writer.endObject()
  }
}
