/*
 * Converts CalendarEventStats to and from a JSON object with the keys count, hasEvents and today.
 * Reading goes through the object once, stores each known key in a nullable local and skips any
 * other key. Only after the closing brace does it check that all three keys were seen, so key
 * order in the input does not matter. Writing puts out the three keys in a fixed order through the
 * shared Int and Boolean adapters.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CalendarEventStatsJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventStats>() {
  /**
   * selectName returns the position of a key in this list, so 0, 1 and 2 must stay in step with
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "hasEvents", "today")

  /**
   * One Int adapter serves both count and today.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasEvents")

  override fun fromJson(reader: JsonReader): CalendarEventStats {
    var count: Int? = null
    var hasEvents: Boolean? = null
    var today: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of leaving the field unset, while a duplicate key
        // just overwrites the earlier value.
        0 -> count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        1 -> hasEvents = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasEvents",
            "hasEvents", reader)
        2 -> today = intAdapter.fromJson(reader) ?: throw unexpectedNull("today", "today", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after the whole object is consumed; for example,
    // {"count":3,"today":1} throws missingProperty for hasEvents.
    return CalendarEventStats(
        count = count ?: throw missingProperty("count", "count", reader),
        hasEvents = hasEvents ?: throw missingProperty("hasEvents", "hasEvents", reader),
        today = today ?: throw missingProperty("today", "today", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarEventStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("hasEvents")
    booleanAdapter.toJson(writer, value_.hasEvents)
    writer.name("today")
    intAdapter.toJson(writer, value_.today)
    writer.endObject()
  }

  /**
   * 40 is the exact label length, 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CalendarEventStats").append(')')
  }
}
