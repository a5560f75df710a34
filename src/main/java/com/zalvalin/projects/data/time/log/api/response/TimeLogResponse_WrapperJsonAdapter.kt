/*
 * Converts the JSON object {"timeEntry": {...}} to and from TimeLogResponse.Wrapper. The inner
 * object goes to the TimeLogResponse adapter that Moshi supplies at construction. fromJson walks
 * the object's names, keeps only timeEntry, and checks after endObject that it appeared. toJson
 * writes that single field back.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimeLogResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeLogResponse.Wrapper>() {
  /**
   * selectName returns 0 for timeEntry and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeEntry")

  private val timeLogResponseAdapter: JsonAdapter<TimeLogResponse> =
      moshi.adapter<TimeLogResponse>(TimeLogResponse::class.java, emptySet(), "timeEntry")

  public override fun fromJson(reader: JsonReader): TimeLogResponse.Wrapper {
    var timeEntry: TimeLogResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated timeEntry key overwrites the earlier value. An explicit JSON null fails here
        // at once instead of being treated as absent.
        0 -> timeEntry = timeLogResponseAdapter.fromJson(reader) ?: throw unexpectedNull("timeEntry",
            "timeEntry", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence check runs only after the whole object is consumed, since the key may come
    // anywhere in it.
    return TimeLogResponse.Wrapper(
        timeEntry = timeEntry ?: throw missingProperty("timeEntry", "timeEntry", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeLogResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeEntry")
    timeLogResponseAdapter.toJson(writer, value_.timeEntry)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(45) {
        append("GeneratedJsonAdapter(").append("TimeLogResponse.Wrapper").append(')')
      }
}
