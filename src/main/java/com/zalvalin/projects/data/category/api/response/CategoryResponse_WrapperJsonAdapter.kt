/*
 * Reads and writes the JSON envelope {"category": {...}} as CategoryResponse.Wrapper, handing the
 * inner object to the CategoryResponse adapter obtained from Moshi. fromJson requires the category
 * key and skips any sibling keys, while toJson writes exactly that one key.
 */
package com.zalvalin.projects.data.category.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryResponse_WrapperJsonAdapter(moshi: Moshi) :
  JsonAdapter<CategoryResponse.Wrapper>() {

  private val options: JsonReader.Options = JsonReader.Options.of("category")

  /**
   * Resolved through Moshi, so whichever adapter is registered for CategoryResponse parses the
   * nested object.
   */
  private val categoryResponseAdapter: JsonAdapter<CategoryResponse> =
      moshi.adapter(CategoryResponse::class.java, emptySet(), "category")

  override fun fromJson(reader: JsonReader): CategoryResponse.Wrapper {
    var category: CategoryResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "category": null fails here; an absent key fails later, when the wrapper is
        // constructed.
        0 -> category = categoryResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryResponse.Wrapper(
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    categoryResponseAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  override fun toString(): String {
    // 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the parenthesis.
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("CategoryResponse.Wrapper").append(')')
    }
  }
}
