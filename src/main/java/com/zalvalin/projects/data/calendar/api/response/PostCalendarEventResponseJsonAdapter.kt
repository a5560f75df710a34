/*
 * Converts PostCalendarEventResponse to and from a JSON object holding one string field "id".
 * fromJson ignores other names and throws if id is null or absent; toJson writes only id.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PostCalendarEventResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostCalendarEventResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): PostCalendarEventResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, as in {"id": null}, while {"other": 1, "id": "x"} skips "other"
        // and reads "x".
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so {} is read fully and then fails with a missing-property
    // error.
    return PostCalendarEventResponse(
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostCalendarEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 47 = 21 characters of "GeneratedJsonAdapter(" + 25 of the type name + one ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostCalendarEventResponse").append(')')
  }
}
