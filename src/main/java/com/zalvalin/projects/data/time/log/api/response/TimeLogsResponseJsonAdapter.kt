/*
 * Converts {"timeEntries": [...]} to and from TimeLogsResponse. The array is delegated to a List
 * adapter that Moshi builds for TimeLogResponse elements. fromJson scans the names, skips unknown
 * ones, and requires timeEntries to be present and non-null. toJson writes the single field.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimeLogsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeLogsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeEntries")

  /**
   * The list type is built as a parameterized type, so Moshi picks a collection adapter that
   * converts each element with the TimeLogResponse adapter. An empty JSON array yields an empty
   * list.
   */
  private val listOfTimeLogResponseAdapter: JsonAdapter<List<TimeLogResponse>> =
      moshi.adapter<List<TimeLogResponse>>(Types.newParameterizedType(MutableList::class.java,
      TimeLogResponse::class.java), emptySet(), "timeEntries")

  public override fun fromJson(reader: JsonReader): TimeLogsResponse {
    var timeEntries: List<TimeLogResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array fails here, and a repeated key replaces the earlier list.
        0 -> timeEntries = listOfTimeLogResponseAdapter.fromJson(reader) ?:
            throw unexpectedNull("timeEntries", "timeEntries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a missing key is only known once every name has been read.
    return TimeLogsResponse(
        timeEntries = timeEntries ?: throw missingProperty("timeEntries", "timeEntries", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeLogsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeEntries")
    listOfTimeLogResponseAdapter.toJson(writer, value_.timeEntries)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TimeLogsResponse").append(')')
    }
}
