/*
 * Converts the Integrations JSON object to and from its Kotlin type. Its one key, clockInOut,
 * holds a nested object that the ClockInOut adapter obtained from Moshi reads and writes. Unlike
 * in BetaFeatures, clockInOut is required here, so parsing fails when the key is absent or its
 * adapter returns null.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountInfoResponse_IntegrationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectsAccountInfoResponse.Integrations>() {
  /**
   * Index 0 is the only branch fromJson handles besides unknown keys, which come back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clockInOut")

  private val clockInOutAdapter: JsonAdapter<ProjectsAccountInfoResponse.Integrations.ClockInOut> =
      moshi.adapter(ProjectsAccountInfoResponse.Integrations.ClockInOut::class.java, emptySet(),
      "clockInOut")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse.Integrations")
      .append(')') }

  /**
   * For example, {"clockInOut":{...}} yields Integrations wrapping the parsed ClockInOut, while {}
   * passes endObject cleanly and then throws a missing-property error for clockInOut.
   */
  override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse.Integrations {
    var clockInOut: ProjectsAccountInfoResponse.Integrations.ClockInOut? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clockInOut = clockInOutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "clockInOut", "clockInOut", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ProjectsAccountInfoResponse.Integrations(
        clockInOut = clockInOut ?: throw Util.missingProperty("clockInOut", "clockInOut", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProjectsAccountInfoResponse.Integrations?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("clockInOut")
    clockInOutAdapter.toJson(writer, value.clockInOut)

    writer.endObject()
  }
}
