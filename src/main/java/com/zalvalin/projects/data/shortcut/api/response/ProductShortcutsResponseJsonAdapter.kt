/*
 * Parses and writes ProductShortcutsResponse, a JSON object that carries a "shortcuts" array.
 * Moshi builds a List adapter from the parameterized type, and it hands each element to the
 * ProductShortcutResponse adapter. One element lacking id, url or name therefore fails the whole
 * parse. Other top-level keys are skipped.
 */
package com.zalvalin.projects.data.shortcut.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProductShortcutsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductShortcutsResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("shortcuts")

  /**
   * Types.newParameterizedType keeps the element type, which Moshi needs to choose the element
   * adapter; List::class alone would not carry it.
   */
  private val listOfProductShortcutResponseAdapter: JsonAdapter<List<ProductShortcutResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductShortcutResponse::class.java),
      emptySet(), "shortcuts")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductShortcutsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductShortcutsResponse {
    var shortcuts: List<ProductShortcutResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shortcuts = listOfProductShortcutResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortcuts", "shortcuts", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array gives an empty list and is accepted; only a missing key throws here, while a
    // null value already threw in the loop.
    return ProductShortcutsResponse(
        shortcuts = shortcuts ?: throw Util.missingProperty("shortcuts", "shortcuts",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductShortcutsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortcuts")
    listOfProductShortcutResponseAdapter.toJson(writer, value_.shortcuts)
    writer.endObject()
  }
}
