/*
 * Converts JSON objects to and from PostFileResponse with Moshi's streaming reader and writer,
 * passing the single "id" string to an adapter taken from the given Moshi instance. fromJson
 * matches each name against the options table, skips any other name and its value, and fails if id
 * is null or absent. toJson rejects a null value and writes an object holding only id.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostFileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostFileResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("PostFileResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): PostFileResponse {
    reader.beginObject()
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and a repeated id keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent id is reported only after endObject has consumed the whole object.
    return PostFileResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostFileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
