/*
 * Reads and writes ProjectsAccountResponseData.WorkingDay as a JSON object holding three optional
 * strings and an optional float. The JSON key "taskHours" maps to the hours property in both
 * directions. One string adapter serves startTime, endTime and timezone. Since every field is
 * nullable, absent keys and unknown keys never fail the read.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProjectsAccountResponseData_WorkingDayJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProjectsAccountResponseData.WorkingDay>() {
  /**
   * The order fixes the indexes that selectName returns: "taskHours" is 3, so its value lands in
   * hours.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("startTime", "endTime", "timezone", "taskHours")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "startTime")

  /**
   * The boxed Float type lets a missing or null value stay null instead of needing a primitive
   * default.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
    moshi.adapter(Float::class.javaObjectType, Util.NO_ANNOTATIONS, "hours")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountResponseData.WorkingDay").append(')') }

  override fun fromJson(reader: JsonReader): ProjectsAccountResponseData.WorkingDay {
    reader.beginObject()
    var startTime: String? = null
    var endTime: String? = null
    var timezone: String? = null
    var hours: Float? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognized key is consumed together with its value, so the next loop pass starts
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> startTime = nullableStringAdapter.fromJson(reader)
        1 -> endTime = nullableStringAdapter.fromJson(reader)
        2 -> timezone = nullableStringAdapter.fromJson(reader)
        // A duplicated key overwrites the earlier value here, as it does in every branch.
        3 -> hours = nullableFloatAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProjectsAccountResponseData.WorkingDay(
      startTime = startTime,
      endTime = endTime,
      timezone = timezone,
      hours = hours
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectsAccountResponseData.WorkingDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTime")
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    // The value is written under "taskHours" rather than "hours", so the output reads back through
    // fromJson.
    writer.name("taskHours")
    nullableFloatAdapter.toJson(writer, value_.hours)
    writer.endObject()
  }
}
