/*
 * Converts MilestoneStats to and from a JSON object whose five keys are all integers. fromJson
 * reads the keys in any order into nullable locals and skips unknown names. It builds the object
 * only once every key has appeared. A JSON null or a missing key throws. toJson writes all five
 * keys in a fixed order through one shared Int adapter.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MilestoneStatsJsonAdapter(moshi: Moshi) : JsonAdapter<MilestoneStats>() {
  /**
   * The positions 0 to 4 here are the indexes that selectName returns, so reordering these keys
   * requires reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "complete", "late",
      "today", "upcoming")

  /**
   * A single Int adapter handles all five fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "active")

  override fun fromJson(reader: JsonReader): MilestoneStats {
    var active: Int? = null
    var complete: Int? = null
    var late: Int? = null
    var today: Int? = null
    var upcoming: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For any key not in options, selectName returns -1. Skipping both the name and the value
      // keeps the reader aligned on the next key.
      when (reader.selectName(options)) {
        0 -> active = intAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active",
            reader)
        1 -> complete = intAdapter.fromJson(reader) ?: throw unexpectedNull("complete", "complete",
            reader)
        2 -> late = intAdapter.fromJson(reader) ?: throw unexpectedNull("late", "late", reader)
        3 -> today = intAdapter.fromJson(reader) ?: throw unexpectedNull("today", "today", reader)
        4 -> upcoming = intAdapter.fromJson(reader) ?: throw unexpectedNull("upcoming", "upcoming",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order. For example, {"active":2,"late":0} throws missingProperty
    // for complete, because it is the first absent field checked.
    return MilestoneStats(
        active = active ?: throw missingProperty("active", "active", reader),
        complete = complete ?: throw missingProperty("complete", "complete", reader),
        late = late ?: throw missingProperty("late", "late", reader),
        today = today ?: throw missingProperty("today", "today", reader),
        upcoming = upcoming ?: throw missingProperty("upcoming", "upcoming", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MilestoneStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    intAdapter.toJson(writer, value_.active)
    writer.name("complete")
    intAdapter.toJson(writer, value_.complete)
    writer.name("late")
    intAdapter.toJson(writer, value_.late)
    writer.name("today")
    intAdapter.toJson(writer, value_.today)
    writer.name("upcoming")
    intAdapter.toJson(writer, value_.upcoming)
    writer.endObject()
  }

  /**
   * 36 matches the label length, 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MilestoneStats").append(')')
  }
}
