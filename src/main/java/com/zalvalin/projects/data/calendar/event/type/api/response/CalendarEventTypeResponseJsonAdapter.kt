/*
 * Converts CalendarEventTypeResponse to and from a JSON object with a numeric id and string name
 * and color. fromJson accepts the three names in any order and skips unknown ones. It builds the
 * response only once all three have been read. toJson writes them as id, name, color.
 */
package com.zalvalin.projects.data.calendar.event.type.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CalendarEventTypeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalendarEventTypeResponse>() {
  /**
   * selectName returns 0 for "id", 1 for "name", 2 for "color" and -1 otherwise, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * One string adapter serves both name and color.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): CalendarEventTypeResponse {
    var id: Long? = null
    var name: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in the order id, name, color, so an object lacking both name and
    // color reports name.
    return CalendarEventTypeResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        color = color ?: throw missingProperty("color", "color", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CalendarEventTypeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * 47 = 21 characters of "GeneratedJsonAdapter(" + 25 of the type name + one ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CalendarEventTypeResponse").append(')')
  }
}
