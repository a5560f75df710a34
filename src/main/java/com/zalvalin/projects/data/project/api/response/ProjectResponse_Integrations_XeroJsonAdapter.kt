/*
 * Converts ProjectResponse.Integrations.Xero to and from a JSON object whose only recognised field
 * is the required boolean enabled. Its reading and writing steps follow the same order as the
 * Sharepoint adapter and differ only in the type it constructs.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_Integrations_XeroJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectResponse.Integrations.Xero>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * 55 = 21 for the prefix + 33 for ProjectResponse.Integrations.Xero + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.Integrations.Xero").append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectResponse.Integrations.Xero {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // An object such as {"other": 1} passes through the loop with enabled still null, so
    // missingProperty throws here.
    return ProjectResponse.Integrations.Xero(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectResponse.Integrations.Xero?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
