/*
 * Converts the BetaFeatures JSON object, which holds a single optional clockInOut integer, to and
 * from its Kotlin type; any other keys are skipped.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProjectsAccountInfoResponse_BetaFeaturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectsAccountInfoResponse.BetaFeatures>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clockInOut")

  /**
   * The boxed Integer type is requested and the value is stored as Int?, so the object still
   * builds when clockInOut is null or absent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "clockInOut")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse.BetaFeatures")
      .append(')') }

  /**
   * An empty object {} parses to BetaFeatures with clockInOut null, since nothing here is
   * required.
   */
  override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse.BetaFeatures {
    var clockInOut: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clockInOut = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ProjectsAccountInfoResponse.BetaFeatures(
        clockInOut = clockInOut
    )
  }

  /**
   * clockInOut is written even when it is null; a null BetaFeatures itself needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ProjectsAccountInfoResponse.BetaFeatures?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("clockInOut")
    nullableIntAdapter.toJson(writer, value.clockInOut)

    writer.endObject()
  }
}
