/*
 * Converts ProjectResponse.Integrations.Sharepoint to and from a JSON object with one required
 * boolean, enabled. fromJson reads names until the object ends, keeps the last enabled value seen
 * and skips other names with their values. Only after endObject does it check that enabled was
 * found, and toJson writes enabled alone.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_Integrations_SharepointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectResponse.Integrations.Sharepoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * 61 = 21 for the prefix + 39 for ProjectResponse.Integrations.Sharepoint + 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.Integrations.Sharepoint")
        .append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectResponse.Integrations.Sharepoint {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for enabled fails here at once, before the rest of the object is read.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectResponse.Integrations.Sharepoint(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectResponse.Integrations.Sharepoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
