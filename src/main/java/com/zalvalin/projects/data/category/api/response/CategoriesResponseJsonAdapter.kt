/*
 * Converts a CategoriesResponse to and from a JSON object with one required key, categories,
 * delegating the list itself to an adapter Moshi looks up for List<CategoryResponse>. Reading
 * loops over the object's names, so keys may come in any order and extra keys are skipped; the
 * required check runs only once the object has ended.
 */
package com.zalvalin.projects.data.category.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryResponseAdapter: JsonAdapter<List<CategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryResponse::class.java),
      emptySet(), "categories")

  override fun fromJson(reader: JsonReader): CategoriesResponse {
    var categories: List<CategoryResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null categories value throws with the JSON path from reader.
          categories = listOfCategoryResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, keeping the reader aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoriesResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryResponseAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append(
      "CategoriesResponse").append(')') }
}
