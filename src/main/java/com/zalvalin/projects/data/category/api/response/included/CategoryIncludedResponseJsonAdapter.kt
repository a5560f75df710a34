/*
 * Converts CategoryIncludedResponse to and from a JSON object whose keys are the camelCase
 * property names, unlike the hyphenated keys of the category response. All five properties are
 * required: a JSON null fails as soon as it is read, and a missing key fails when the result is
 * assembled after endObject. Unknown keys are skipped, and toJson writes the five keys in
 * declaration order.
 */
package com.zalvalin.projects.data.category.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryIncludedResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CategoryIncludedResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId", "name",
      "color", "elementsCount")

  /**
   * Used for both id and projectId; the last argument names the property reported in error
   * messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by name and color, and neither accepts null, unlike color in the category response.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "elementsCount")

  override fun fromJson(reader: JsonReader): CategoryIncludedResponse {
    var id: Long? = null
    var projectId: Long? = null
    var name: String? = null
    var color: String? = null
    var elementsCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Input {"projectId": null} throws here, reporting "projectId" as both the property and
        // the JSON key.
        1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        4 -> elementsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "elementsCount", "elementsCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"projectId":2,"name":"a","color":"b"} reaches this point with elementsCount
    // still null, so it throws a missing-property error.
    return CategoryIncludedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        elementsCount = elementsCount ?: throw Util.missingProperty("elementsCount",
            "elementsCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryIncludedResponse?) {
    // A null outer value is rejected; wrap this adapter with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("elementsCount")
    intAdapter.toJson(writer, value_.elementsCount)
    writer.endObject()
  }

  override fun toString(): String {
    // 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("CategoryIncludedResponse").append(')')
    }
  }
}
