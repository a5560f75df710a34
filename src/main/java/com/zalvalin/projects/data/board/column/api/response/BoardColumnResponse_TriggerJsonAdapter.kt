/*
 * Converts BoardColumnResponse.Trigger to and from a JSON object with a required Long id and a
 * required String type. Each field has its own delegate adapter from Moshi. fromJson collects both
 * keys in any order, skips unknown ones and builds the Trigger only after the object is closed.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BoardColumnResponse_TriggerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoardColumnResponse.Trigger>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): BoardColumnResponse.Trigger {
    var id: Long? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or type throws here with the field name, before the missing-property
        // check below is reached.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run id first, then type, so an object lacking both reports id.
    return BoardColumnResponse.Trigger(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BoardColumnResponse.Trigger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("BoardColumnResponse.Trigger").append(')') }
}
