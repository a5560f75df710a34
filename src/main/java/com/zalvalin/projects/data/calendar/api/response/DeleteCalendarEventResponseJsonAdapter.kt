/*
 * Converts DeleteCalendarEventResponse to and from a JSON object with one string field "eventId",
 * read through an adapter taken from the supplied Moshi. Unknown names are skipped. The response
 * is built only after the whole object is read, so a missing or null eventId fails the parse
 * instead of yielding a partial value.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeleteCalendarEventResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteCalendarEventResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  public override fun fromJson(reader: JsonReader): DeleteCalendarEventResponse {
    var eventId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "eventId" appears twice, the later value overwrites the earlier one.
        0 -> eventId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventId",
            "eventId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteCalendarEventResponse(
        eventId = eventId ?: throw missingProperty("eventId", "eventId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteCalendarEventResponse?) {
    // Nulls are refused here; callers that need them use nullSafe(), which handles null before
    // this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.endObject()
  }

  /**
   * 49 = 21 characters of "GeneratedJsonAdapter(" + 27 of the type name + one ')'.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeleteCalendarEventResponse").append(')')
  }
}
