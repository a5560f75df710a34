/*
 * Reads and writes a ProductShortcutRequest as a JSON object with one "shortcut" field, and hands
 * the nested value to the payload adapter it gets from Moshi. fromJson walks the object's names,
 * keeps the last "shortcut" value it sees and skips unknown keys. toJson always writes the single
 * field.
 */
package com.zalvalin.projects.data.shortcut.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductShortcutRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductShortcutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shortcut")

  private val productShortcutRequestPayloadAdapter:
      JsonAdapter<ProductShortcutRequestPayload> =
      moshi.adapter(ProductShortcutRequestPayload::class.java, emptySet(), "shortcut")

  override fun fromJson(reader: JsonReader): ProductShortcutRequest {
    // This stays null until the key is read, so a missing key can be detected after the loop.
    var shortcut: ProductShortcutRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, while an absent key throws
          // missingProperty when the request is built below.
          shortcut = productShortcutRequestPayloadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortcut", "shortcut", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductShortcutRequest(
        shortcut = shortcut ?: throw Util.missingProperty("shortcut", "shortcut", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductShortcutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("shortcut")
    productShortcutRequestPayloadAdapter.toJson(writer, value_.shortcut)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProductShortcutRequest").append(')') }
}
