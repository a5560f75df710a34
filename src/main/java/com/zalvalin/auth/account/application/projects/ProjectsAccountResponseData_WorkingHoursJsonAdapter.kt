/*
 * Maps ProjectsAccountResponseData.WorkingHours to and from a JSON object keyed by the seven
 * weekday names, from sunday to saturday, each holding an optional WorkingDay. A single nullable
 * WorkingDay adapter from Moshi parses and writes every day, so that adapter alone defines the
 * format of a day. Reading starts every day as null and fills in only the days present. Writing
 * emits all seven names in the same fixed order.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProjectsAccountResponseData_WorkingHoursJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProjectsAccountResponseData.WorkingHours>() {
  /**
   * The position in this list is the index selectName returns, so "sunday" is 0 and "saturday" is
   * 6. The when branches below rely on this order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "sunday", "monday", "tuesday", "wednesday",
      "thursday", "friday", "saturday"
    )

  /**
   * This one adapter is shared by all seven days. A day whose key is missing from the input simply
   * stays null.
   */
  private val nullableWorkingDayAdapter: JsonAdapter<ProjectsAccountResponseData.WorkingDay?> =
    moshi.adapter(ProjectsAccountResponseData.WorkingDay::class.java, Util.NO_ANNOTATIONS, "sunday")

  /**
   * The capacity of 62 is the exact length: 21 characters for the prefix, 40 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountResponseData.WorkingHours").append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectsAccountResponseData.WorkingHours {
    reader.beginObject()
    var sunday: ProjectsAccountResponseData.WorkingDay? = null
    var monday: ProjectsAccountResponseData.WorkingDay? = null
    var tuesday: ProjectsAccountResponseData.WorkingDay? = null
    var wednesday: ProjectsAccountResponseData.WorkingDay? = null
    var thursday: ProjectsAccountResponseData.WorkingDay? = null
    var friday: ProjectsAccountResponseData.WorkingDay? = null
    var saturday: ProjectsAccountResponseData.WorkingDay? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key, including a misspelled day, is skipped along with its value instead of
          // being rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> sunday = nullableWorkingDayAdapter.fromJson(reader)
        1 -> monday = nullableWorkingDayAdapter.fromJson(reader)
        2 -> tuesday = nullableWorkingDayAdapter.fromJson(reader)
        3 -> wednesday = nullableWorkingDayAdapter.fromJson(reader)
        4 -> thursday = nullableWorkingDayAdapter.fromJson(reader)
        5 -> friday = nullableWorkingDayAdapter.fromJson(reader)
        6 -> saturday = nullableWorkingDayAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProjectsAccountResponseData.WorkingHours(
      sunday = sunday,
      monday = monday,
      tuesday = tuesday,
      wednesday = wednesday,
      thursday = thursday,
      friday = friday,
      saturday = saturday
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectsAccountResponseData.WorkingHours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each null day is still passed to the adapter after its name. How it appears in the output
    // depends on that adapter and on the writer.
    writer.beginObject()
    writer.name("sunday")
    nullableWorkingDayAdapter.toJson(writer, value_.sunday)
    writer.name("monday")
    nullableWorkingDayAdapter.toJson(writer, value_.monday)
    writer.name("tuesday")
    nullableWorkingDayAdapter.toJson(writer, value_.tuesday)
    writer.name("wednesday")
    nullableWorkingDayAdapter.toJson(writer, value_.wednesday)
    writer.name("thursday")
    nullableWorkingDayAdapter.toJson(writer, value_.thursday)
    writer.name("friday")
    nullableWorkingDayAdapter.toJson(writer, value_.friday)
    writer.name("saturday")
    nullableWorkingDayAdapter.toJson(writer, value_.saturday)
    writer.endObject()
  }
}
