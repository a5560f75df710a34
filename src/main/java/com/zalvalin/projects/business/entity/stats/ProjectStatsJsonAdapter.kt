/*
 * Converts JSON objects to and from ProjectStats with Moshi, using seven required integer fields.
 * fromJson matches each name to its index in the options table, reads the value with the shared
 * int adapter, skips names it does not know, and builds the instance once the object is closed.
 * toJson writes the same seven names in the same order. A missing or null field causes an
 * exception rather than a default of zero.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for parsing an incoming [ProjectStats] Json object, or a new instance that
 * should be transformed in a new [ProjectStats] Json object.
 */
class ProjectStatsJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectStats>() {
  /**
   * The Json reader/writer options that this adapter will support.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archived", "completed",
      "count", "current", "late", "starred", "upcoming")

  /**
   * The Json reader adapter that will parse each value obtained from the Json.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "archived")

  override fun fromJson(reader: JsonReader): ProjectStats {
    // A local that is still null after the loop means its key never appeared, because a JSON null
    // that is present throws straight away.
    var archived: Int? = null
    var completed: Int? = null
    var count: Int? = null
    var current: Int? = null
    var late: Int? = null
    var starred: Int? = null
    var upcoming: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index in options, from 0 for "archived" to 6 for "upcoming", or -1
      // for any other name, so the branch numbers must follow the order of options.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> archived = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("archived", "archived", reader)
        1 -> completed = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("completed", "completed", reader)
        2 -> count = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("count", "count", reader)
        3 -> current = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("current", "current", reader)
        4 -> late = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("late", "late", reader)
        5 -> starred = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("starred", "starred", reader)
        6 -> upcoming = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("upcoming", "upcoming", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed, so for {"id":5,"late":2} the loop goes on at
          // "late".
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If any key is absent, missingProperty is thrown; for example, an object lacking only "late"
    // fails here.
    return ProjectStats(archived = archived ?: throw Util.missingProperty("archived", "archived",
        reader), completed = completed ?: throw Util.missingProperty("completed", "completed",
        reader), count = count ?: throw Util.missingProperty("count", "count", reader), current =
        current ?: throw Util.missingProperty("current", "current", reader), late = late ?: throw
        Util.missingProperty("late", "late", reader), starred = starred ?: throw
        Util.missingProperty("starred", "starred", reader), upcoming = upcoming ?: throw
        Util.missingProperty("upcoming", "upcoming", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ProjectStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, so the output parses back through fromJson.
    writer.beginObject()
    writer.name("archived")
    intAdapter.toJson(writer, value_.archived)
    writer.name("completed")
    intAdapter.toJson(writer, value_.completed)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current")
    intAdapter.toJson(writer, value_.current)
    writer.name("late")
    intAdapter.toJson(writer, value_.late)
    writer.name("starred")
    intAdapter.toJson(writer, value_.starred)
    writer.name("upcoming")
    intAdapter.toJson(writer, value_.upcoming)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 characters for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = StringBuilder(34)
      .append("GeneratedJsonAdapter(").append("ProjectStats").append(')')
      .toString()
}
