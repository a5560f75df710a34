/*
 * Converts a CalendarEventTypesResponse to and from a JSON object whose one required key,
 * eventtypes, holds a list read by a list adapter that Moshi resolves once at construction.
 * fromJson walks the object's names, skips unknown ones and builds the response after the object
 * closes; toJson writes the same single key back.
 */
package com.zalvalin.projects.data.calendar.event.type.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CalendarEventTypesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalendarEventTypesResponse>() {
  /**
   * selectName returns the index of the matched name, so 0 stands for eventtypes and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventtypes")

  private val listOfCalendarEventTypeResponseAdapter:
      JsonAdapter<List<CalendarEventTypeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CalendarEventTypeResponse::class.java), emptySet(), "eventtypes")

  override fun fromJson(reader: JsonReader): CalendarEventTypesResponse {
    var eventtypes: List<CalendarEventTypeResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for eventtypes fails at once instead of being stored.
          eventtypes = listOfCalendarEventTypeResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eventtypes", "eventtypes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only here, after endObject; a repeated key keeps its last value.
    return CalendarEventTypesResponse(
        eventtypes = eventtypes ?: throw Util.missingProperty("eventtypes", "eventtypes",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarEventTypesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventtypes")
    listOfCalendarEventTypeResponseAdapter.toJson(writer, value_.eventtypes)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CalendarEventTypesResponse").append(')') }
}
