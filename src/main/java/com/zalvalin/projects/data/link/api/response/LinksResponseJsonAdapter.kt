/*
 * Converts LinksResponse to and from a JSON object holding one "links" array, passing the array to
 * an adapter for List of LinkResponse that Moshi supplies. Reading skips unknown keys and throws
 * if "links" is missing or null. Writing rejects a null value unless the adapter is wrapped with
 * nullSafe.
 */
package com.zalvalin.projects.data.link.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("links")

  /**
   * The parameterized type keeps the element type, so Moshi can pick the LinkResponse adapter for
   * each item.
   */
  private val listOfLinkResponseAdapter: JsonAdapter<List<LinkResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkResponse::class.java),
          emptySet(), "links")

  override fun fromJson(reader: JsonReader): LinksResponse {
    var links: List<LinkResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> links = listOfLinkResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so the reader moves past the unknown value before the next
          // hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinksResponse(
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    listOfLinkResponseAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LinksResponse").append(')')
  }
}
