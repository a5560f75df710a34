/*
 * Maps a JSON category object with hyphenated keys such as "parent-id" and "elements-count" onto
 * CategoryResponse and back. fromJson walks the object's keys once and matches each against the
 * options table by position. It fills one local nullable per property, then checks that every
 * required property arrived before building the result. toJson writes all eight keys in a fixed
 * order through the same per-type adapters, which are obtained from Moshi once at construction and
 * reused on every call.
 */
package com.zalvalin.projects.data.category.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CategoryResponse>() {

  /**
   * Order matters: selectName returns the index into this list, so the branches 0 to 7 in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "parent-id",
      "project-id", "type", "name", "color", "count", "elements-count")

  /**
   * The last argument is the property name Moshi reports in error messages for this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by parent-id and project-id; a JSON null here becomes a Kotlin null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "color")

  /**
   * Shared by count and elements-count, both of which are required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun fromJson(reader: JsonReader): CategoryResponse {
    // Every local starts as null so that a key absent from the input can still be detected after
    // the loop.
    var id: Long? = null
    var parentId: Long? = null
    var projectId: Long? = null
    var type: String? = null
    var name: String? = null
    var color: String? = null
    var count: Int? = null
    var elementsCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once, while a missing key is caught only when
        // the result is built; if a key repeats, the later value overwrites the earlier one.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> parentId = nullableLongAdapter.fromJson(reader)
        2 -> projectId = nullableLongAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> color = nullableStringAdapter.fromJson(reader)
        6 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        7 -> elementsCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("elementsCount", "elements-count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          // On -1 selectName has not consumed the name, so nextName must come first; skipValue
          // then discards the whole value, e.g. for {"id":1,"extra":{"a":[1]}} it moves past the
          // entire extra object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key never appeared, e.g. input without "count"
    // throws a missing-property error naming both count and its JSON key.
    return CategoryResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        parentId = parentId,
        projectId = projectId,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        color = color,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        elementsCount = elementsCount ?: throw Util.missingProperty("elementsCount",
            "elements-count", reader)
    )
  }

  /**
   * A null outer value is rejected; callers that need null support wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("parent-id")
    // A null parentId is written through nullValue, so whether the key appears as null or is
    // dropped follows the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.parentId)
    writer.name("project-id")
    nullableLongAdapter.toJson(writer, value_.projectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("elements-count")
    intAdapter.toJson(writer, value_.elementsCount)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 38 is the exact result length: 21 characters for the prefix, 16 for the class name
    // and 1 for the closing parenthesis.
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
    }
  }
}
