/*
 * Turns a JSON object of the form {"shortcut": {...}} into ProductShortcutResponse.Wrapper and
 * writes it back the same way. The nested object goes to whatever adapter the Moshi instance
 * supplies for ProductShortcutResponse, so that type's required-field rules apply inside. Keys
 * next to "shortcut" are skipped.
 */
package com.zalvalin.projects.data.shortcut.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductShortcutResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductShortcutResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shortcut")
  /**
   * Looked up once when the adapter is built and reused for every read and write.
   */
  private val productShortcutResponseAdapter: JsonAdapter<ProductShortcutResponse> =
      moshi.adapter(ProductShortcutResponse::class.java, emptySet(), "shortcut")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProductShortcutResponse.Wrapper").append(')') }

  override fun fromJson(reader: JsonReader): ProductShortcutResponse.Wrapper {
    var shortcut: ProductShortcutResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shortcut =
              productShortcutResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortcut", "shortcut", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing shortcut key throws here; an explicit null already threw inside the loop.
    return ProductShortcutResponse.Wrapper(
        shortcut = shortcut ?: throw Util.missingProperty("shortcut", "shortcut", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductShortcutResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortcut")
    productShortcutResponseAdapter.toJson(writer, value_.shortcut)
    writer.endObject()
  }
}
