/*
 * Moshi adapter that turns a calendar event JSON object into CalendarEventIncludedResponse and
 * back. fromJson stores each known key in a nullable local, skips unknown keys, and builds the
 * object only after the whole JSON object is read, so key order in the input does not matter. One
 * String adapter serves title, startDate and endDate, while Long and Boolean adapters serve id and
 * allDay. toJson writes all five keys in a fixed order.
 */
package com.zalvalin.projects.data.calendar.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CalendarEventIncludedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalendarEventIncludedResponse>() {
  /**
   * Positions in this list are the indices selectName returns and the when branches match on;
   * reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "startDate",
      "endDate",
      "allDay"
  )

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "allDay")

  public override fun fromJson(reader: JsonReader): CalendarEventIncludedResponse {
    // Null in these locals means the key has not been seen yet; a key that appears twice keeps its
    // last value.
    var id: Long? = null
    var title: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var allDay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        2 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)

        3 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)

        4 -> allDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allDay",
            "allDay", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread; skipValue consumes it, including any nested
          // object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, whereas an explicit JSON null already threw
    // unexpectedNull inside the loop.
    return CalendarEventIncludedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        allDay = allDay ?: throw Util.missingProperty("allDay", "allDay", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CalendarEventIncludedResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("allDay")
    booleanAdapter.toJson(writer, value_.allDay)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CalendarEventIncludedResponse").append(')') }
}
