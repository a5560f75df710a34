package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for parsing an incoming [TaskStats] Json object, or a new instance that should
 * be transformed in a new [TaskStats] Json object.
 */
class TaskStatsJsonAdapter(moshi: Moshi) : JsonAdapter<TaskStats>() {
  /**
   * The Json reader/writer options that this adapter will support.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "complete", "late",
      "today", "upcoming", "nodate")

  /**
   * The Json reader adapter that will parse an nullable [Int] value obtained from the Json.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "active")

  /**
   * The Json reader adapter that will parse an [Int] value obtained from the Json.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "late")

  override fun fromJson(reader: JsonReader): TaskStats {
    var active: Int? = null
    var complete: Int? = null
    var late: Int? = null
    var today: Int? = null
    var upcoming: Int? = null
    var nodate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options: active 0 through nodate 5.
      when (reader.selectName(options)) {
        // active, complete and nodate accept an explicit null or an absent key, and stay null
        // either way.
        0 -> active = nullableIntAdapter.fromJson(reader)
        1 -> complete = nullableIntAdapter.fromJson(reader)
        // late, today and upcoming are non-null Ints, so an explicit null throws here.
        2 -> late = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("late", "late",
            reader)
        3 -> today = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("today", "today",
            reader)
        4 -> upcoming = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcoming",
            "upcoming", reader)
        5 -> nodate = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only late, today and upcoming are required. A missing one throws missingProperty, while the
    // nullable ones pass through as read.
    return TaskStats(active = active, complete = complete, late = late ?: throw
        Util.missingProperty("late", "late", reader), today = today ?: throw
        Util.missingProperty("today", "today", reader), upcoming = upcoming ?: throw
        Util.missingProperty("upcoming", "upcoming", reader), nodate = nodate)
  }

  override fun toJson(writer: JsonWriter, value_: TaskStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    // Whether a null value appears in the output depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.active)
    writer.name("complete")
    nullableIntAdapter.toJson(writer, value_.complete)
    writer.name("late")
    intAdapter.toJson(writer, value_.late)
    writer.name("today")
    intAdapter.toJson(writer, value_.today)
    writer.name("upcoming")
    intAdapter.toJson(writer, value_.upcoming)
    writer.name("nodate")
    nullableIntAdapter.toJson(writer, value_.nodate)
    writer.endObject()
  }

  /**
   * Capacity 31 is 21 for the prefix, 9 for "TaskStats", 1 for the parenthesis.
   */
  override fun toString(): String = StringBuilder(31)
      .append("GeneratedJsonAdapter(").append("TaskStats").append(')')
      .toString()
}
