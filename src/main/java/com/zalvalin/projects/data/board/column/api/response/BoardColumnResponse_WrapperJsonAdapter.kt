/*
 * Unwraps the single-key object {"column": ...} into BoardColumnResponse.Wrapper and writes it
 * back in the same shape. The nested column is handed whole to the BoardColumnResponse adapter
 * obtained from Moshi, so this class handles only the outer object and its one required key.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BoardColumnResponse_WrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoardColumnResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("column")

  private val boardColumnResponseAdapter: JsonAdapter<BoardColumnResponse> =
      moshi.adapter(BoardColumnResponse::class.java, emptySet(), "column")

  public override fun fromJson(reader: JsonReader): BoardColumnResponse.Wrapper {
    var column: BoardColumnResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A column that is present but null fails here, while an absent one fails only after
        // endObject, in the missingProperty check.
        0 -> column = boardColumnResponseAdapter.fromJson(reader) ?: throw unexpectedNull("column",
            "column", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested value, so extra keys of any shape around column are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoardColumnResponse.Wrapper(
        column = column ?: throw missingProperty("column", "column", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BoardColumnResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("column")
    boardColumnResponseAdapter.toJson(writer, value_.column)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("BoardColumnResponse.Wrapper").append(')') }
}
