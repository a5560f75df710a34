/*
 * Converts ProjectResponse.ProjectCategory to and from a JSON object with an optional parentId and
 * four required fields: id, name, color and count. Five adapters are resolved from Moshi once per
 * instance, and name and color share stringAdapter. fromJson collects values into nullable locals
 * and rejects an explicit null on any required field as soon as it is read. It reports a missing
 * required field only after the whole object is consumed, and toJson writes all five fields in
 * declaration order.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_ProjectCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectResponse.ProjectCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parentId", "id", "name", "color",
      "count")

  /**
   * javaObjectType gives the boxed Long adapter, so a JSON null is accepted and becomes a null
   * parentId instead of an error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parentId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  /**
   * 53 = 21 for the prefix + 31 for ProjectResponse.ProjectCategory + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.ProjectCategory").append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectResponse.ProjectCategory {
    var parentId: Long? = null
    var id: Long? = null
    var name: String? = null
    var color: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> parentId = nullableLongAdapter.fromJson(reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
            )
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
            "color", reader)
        4 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count"
            , reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so an object lacking both id and name reports
    // only id.
    return ProjectResponse.ProjectCategory(
        parentId = parentId,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectResponse.ProjectCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null parentId still has its name written, and whether the null itself is emitted depends
    // on the writer.
    writer.name("parentId")
    nullableLongAdapter.toJson(writer, value_.parentId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
