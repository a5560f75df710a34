/*
 * Converts PeopleStats to and from a JSON object with two required integer keys, clockedIn and
 * count, sharing one Moshi int adapter. fromJson fills nullable locals while scanning keys and
 * builds the object only once both were seen; toJson writes the keys in a fixed order.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeopleStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PeopleStats>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is clockedIn, 1 is count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clockedIn", "count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "clockedIn")

  override fun fromJson(reader: JsonReader): PeopleStats {
    var clockedIn: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its last value wins; unmatched names return -1 without being consumed,
      // so skipName is needed.
      when (reader.selectName(options)) {
        0 -> clockedIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clockedIn",
            "clockedIn", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws here; for example, {"count": 3} fails on clockedIn.
    return PeopleStats(
        clockedIn = clockedIn ?: throw Util.missingProperty("clockedIn", "clockedIn", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PeopleStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clockedIn")
    intAdapter.toJson(writer, value_.clockedIn)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length: 21 characters of prefix, 11 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PeopleStats").append(')')
    }
}
