/*
 * Converts between a JSON object with a single boolean "enabled" key and
 * ProjectsAccountInfoResponse.Integrations.ClockInOut, using a Boolean adapter obtained once from
 * the supplied Moshi instance. fromJson matches each key against the precomputed options and skips
 * unrecognised keys together with their values. It fails if "enabled" is null or absent. toJson
 * writes that same single key back.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProjectsAccountInfoResponse_Integrations_ClockInOutJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectsAccountInfoResponse.Integrations.ClockInOut>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse.Integrations.ClockInOut")
      append(')') }

  public override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse.Integrations.ClockInOut {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while an absent key only fails after the whole object
          // is read, at construction; a repeated key overwrites the earlier value.
          enabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("enabled", "enabled", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectsAccountInfoResponse.Integrations.ClockInOut(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ProjectsAccountInfoResponse.Integrations.ClockInOut?) {
    // Null values are rejected rather than written, so callers that need null output must wrap
    // this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
