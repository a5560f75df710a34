/*
 * Reads and writes CalendarEventSearchResultResponse as a JSON object, using per-type adapters
 * taken from the supplied Moshi. fromJson matches each key against a fixed name table and fills
 * nullable locals. Only after the object closes does it build the response, throwing when a
 * required value is null or absent. toJson always writes all eight names in declaration order.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarEventSearchResultResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalendarEventSearchResultResponse>() {
  /**
   * The selection indices follow this order, so the branches in fromJson depend on it: index 3 is
   * id and 7 is isAllDay.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId",
      "projectName", "projectCompanyName", "id", "title", "startDateTime", "endDateTime", "isAllDay")

  /**
   * javaObjectType gives the boxed Long, so projectId can hold Kotlin null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "projectId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "projectName")

  /**
   * The required id and isAllDay use primitive-type adapters, unlike the optional projectId above.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAllDay")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CalendarEventSearchResultResponse").append(')') }

  /**
   * Locals start as null, so a key that never appeared can be told apart after the loop, where the
   * required ones are checked.
   */
  override fun fromJson(reader: JsonReader): CalendarEventSearchResultResponse {
    var projectId: Long? = null
    var projectName: String? = null
    var projectCompanyName: String? = null
    var id: Long? = null
    var title: String? = null
    var startDateTime: String? = null
    var endDateTime: String? = null
    var isAllDay: Boolean? = null
    reader.beginObject()

    // Duplicate keys are not rejected; each branch overwrites its local, so the last value read
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> projectId = nullableLongAdapter.fromJson(reader)
        1 -> projectName = nullableStringAdapter.fromJson(reader)
        2 -> projectCompanyName = nullableStringAdapter.fromJson(reader)
        // A key that is present but holds null fails here with unexpectedNull; a key that never
        // appears fails later with missingProperty.
        3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        5 -> startDateTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startDateTime", "startDateTime", reader)
        6 -> endDateTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("endDateTime", "endDateTime", reader)
        7 -> isAllDay = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAllDay", "isAllDay", reader)
      }
    }
    reader.endObject()
    return CalendarEventSearchResultResponse(
        projectId = projectId,
        projectName = projectName,
        projectCompanyName = projectCompanyName,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        startDateTime = startDateTime ?: throw Util.missingProperty("startDateTime", "startDateTime",
            reader),
        endDateTime = endDateTime ?: throw Util.missingProperty("endDateTime", "endDateTime", reader),
        isAllDay = isAllDay ?: throw Util.missingProperty("isAllDay", "isAllDay", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarEventSearchResultResponse?) {
    // This adapter rejects null; callers that need null output must wrap it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projectId")
    nullableLongAdapter.toJson(writer, value_.projectId)
    writer.name("projectName")
    nullableStringAdapter.toJson(writer, value_.projectName)
    writer.name("projectCompanyName")
    nullableStringAdapter.toJson(writer, value_.projectCompanyName)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("startDateTime")
    stringAdapter.toJson(writer, value_.startDateTime)
    writer.name("endDateTime")
    stringAdapter.toJson(writer, value_.endDateTime)
    writer.name("isAllDay")
    booleanAdapter.toJson(writer, value_.isAllDay)
    writer.endObject()
  }
}
