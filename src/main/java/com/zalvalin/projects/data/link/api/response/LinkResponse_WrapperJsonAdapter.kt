/*
 * Reads and writes a LinkResponse.Wrapper as a JSON object with one "link" key, passing the nested
 * value to the LinkResponse adapter that Moshi supplies. Decoding ignores other keys and fails
 * when "link" is absent or null.
 */
package com.zalvalin.projects.data.link.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkResponse_WrapperJsonAdapter(moshi: Moshi) : JsonAdapter<LinkResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val linkResponseAdapter: JsonAdapter<LinkResponse> =
      moshi.adapter(LinkResponse::class.java, emptySet(), "link")

  override fun fromJson(reader: JsonReader): LinkResponse.Wrapper {
    var link: LinkResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 when the name matches "link" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> link = linkResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so a missing-property error is thrown instead of
    // building a wrapper without a link.
    return LinkResponse.Wrapper(
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    linkResponseAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("LinkResponse.Wrapper").append(')')
  }
}
