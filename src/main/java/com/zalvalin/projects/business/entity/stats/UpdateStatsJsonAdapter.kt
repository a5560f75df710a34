/*
 * Reads and writes UpdateStats as a JSON object with two integer fields, statuses and activity.
 * fromJson matches each name against a fixed option list and reads both values through one shared
 * Int adapter. It skips unknown names and fails if either value is null or absent. toJson writes
 * both fields in the same order.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateStatsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateStats>() {
  /**
   * Option indexes 0 and 1 map to statuses and activity in the when below, and selectName returns
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statuses", "activity")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuses")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UpdateStats").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateStats {
    // A JSON null for either field throws at once, while a field that never appears throws only
    // after the whole object has been read.
    var statuses: Int? = null
    var activity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statuses = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuses",
            "statuses", reader)
        1 -> activity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity",
            "activity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateStats(
        statuses = statuses ?: throw Util.missingProperty("statuses", "statuses", reader),
        activity = activity ?: throw Util.missingProperty("activity", "activity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuses")
    intAdapter.toJson(writer, value_.statuses)
    writer.name("activity")
    intAdapter.toJson(writer, value_.activity)
    writer.endObject()
  }
}
