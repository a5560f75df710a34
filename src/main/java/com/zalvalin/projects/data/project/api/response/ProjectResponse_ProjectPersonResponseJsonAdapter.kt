/*
 * Converts ProjectResponse.ProjectPersonResponse to and from a JSON object carrying one required
 * numeric id. fromJson matches names against options, decodes id through longAdapter and throws if
 * the value is null or never appears, ignoring any other fields. toJson writes only id.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_ProjectPersonResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectResponse.ProjectPersonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * 59 = 21 for the prefix + 37 for ProjectResponse.ProjectPersonResponse + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.ProjectPersonResponse")
        .append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectResponse.ProjectPersonResponse {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"id": 5, "id": 7} the second assignment wins and the result has id 7.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
            )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectResponse.ProjectPersonResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectResponse.ProjectPersonResponse?) {
    // nullSafe() is the adapter wrapper that turns a null value into JSON null before this method
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
