/*
 * Reads and writes the JSON object for BoardColumnResponse.Stats, whose three integer fields
 * total, completed and active are all required. fromJson walks the object's keys once, matches
 * each against the options table by index and reads matches through the shared Int adapter, while
 * toJson writes the same three keys in fixed order.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BoardColumnResponse_StatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoardColumnResponse.Stats>() {
  /**
   * selectName returns 0, 1 and 2 for total, completed and active in this order, so the when
   * branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "completed", "active")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  public override fun fromJson(reader: JsonReader): BoardColumnResponse.Stats {
    var total: Int? = null
    var completed: Int? = null
    var active: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)

        1 -> completed = intAdapter.fromJson(reader) ?: throw unexpectedNull("completed",
            "completed", reader)

        2 -> active = intAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here, checked in the order total, completed, active.
    return BoardColumnResponse.Stats(
        total = total ?: throw missingProperty("total", "total", reader),
        completed = completed ?: throw missingProperty("completed", "completed", reader),
        active = active ?: throw missingProperty("active", "active", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BoardColumnResponse.Stats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("completed")
    intAdapter.toJson(writer, value_.completed)
    writer.name("active")
    intAdapter.toJson(writer, value_.active)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("BoardColumnResponse.Stats").append(')') }
}
