/*
 * Converts PostShortcutResponse to and from a JSON object with a single "id" field. fromJson scans
 * the object's names against options, reads id through the primitive Long adapter and skips every
 * other key. It throws if id is null or absent. toJson writes the id back and refuses a null
 * value.
 */
package com.zalvalin.projects.data.shortcut.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostShortcutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostShortcutResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostShortcutResponse").append(')') }

  override fun fromJson(reader: JsonReader): PostShortcutResponse {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails here, before the object is built.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is still null only if its key never appeared, which throws JsonDataException; a repeated
    // id key keeps the last value read.
    return PostShortcutResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostShortcutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
