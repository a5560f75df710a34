/*
 * Converts CalendarEventsResponse to and from a JSON object whose single "events" field holds an
 * array, handled by a list adapter taken from the supplied Moshi. fromJson keeps the events value,
 * skips every other name and builds the response only after the object closes; toJson writes that
 * one field back.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CalendarEventsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalendarEventsResponse>() {
  /**
   * selectName returns 0 for "events" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  private val listOfCalendarEventResponseAdapter: JsonAdapter<List<CalendarEventResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CalendarEventResponse::class.java), emptySet(), "events")

  public override fun fromJson(reader: JsonReader): CalendarEventsResponse {
    var events: List<CalendarEventResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws instead of being stored, and a repeated key keeps the last array.
        0 -> events = listOfCalendarEventResponseAdapter.fromJson(reader) ?:
            throw unexpectedNull("events", "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key, as in {}, throws a missing-property error.
    return CalendarEventsResponse(
        events = events ?: throw missingProperty("events", "events", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CalendarEventsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfCalendarEventResponseAdapter.toJson(writer, value_.events)
    writer.endObject()
  }

  /**
   * 44 = 21 characters of "GeneratedJsonAdapter(" + 22 of the type name + one ')'.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CalendarEventsResponse").append(')')
  }
}
