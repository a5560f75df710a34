/*
 * Maps DefaultBoardColumnResponse to and from a JSON object with the single required integer key
 * count. fromJson scans the keys, reads count through Moshi's Int adapter and skips anything else,
 * and toJson writes only count.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DefaultBoardColumnResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultBoardColumnResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "count")

  override fun fromJson(reader: JsonReader): DefaultBoardColumnResponse {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"count": 3, "extra": true}, count gets index 0 and is set to 3, while extra gets -1
      // and is skipped, giving DefaultBoardColumnResponse(3).
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "count", "count", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultBoardColumnResponse(
        count = count ?: throw missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DefaultBoardColumnResponse?) {
    // Writing null is refused; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 for the prefix, 26 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("DefaultBoardColumnResponse").append(')') }
}
