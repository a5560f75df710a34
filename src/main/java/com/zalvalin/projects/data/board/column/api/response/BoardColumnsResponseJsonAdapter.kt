/*
 * Reads and writes BoardColumnsResponse as an object with one required columns array. The array
 * goes through a Moshi list adapter built for MutableList<BoardColumnResponse>, which handles each
 * element. fromJson assigns the resulting list to the List property, and toJson copies the list
 * into a MutableList before writing.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BoardColumnsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoardColumnsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("columns")

  /**
   * The parameterized type makes Moshi supply a collection adapter whose elements use the
   * BoardColumnResponse adapter.
   */
  private val mutableListOfBoardColumnResponseAdapter: JsonAdapter<MutableList<BoardColumnResponse>>
      = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      BoardColumnResponse::class.java), emptySet(), "columns")

  public override fun fromJson(reader: JsonReader): BoardColumnsResponse {
    var columns: MutableList<BoardColumnResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted; only a null or absent columns fails.
        0 -> columns = mutableListOfBoardColumnResponseAdapter.fromJson(reader) ?:
            throw unexpectedNull("columns", "columns", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoardColumnsResponse(
        columns = columns ?: throw missingProperty("columns", "columns", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BoardColumnsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("columns")
    // toMutableList makes a copy that matches the adapter's declared MutableList type.
    mutableListOfBoardColumnResponseAdapter.toJson(writer, value_.columns.toMutableList())
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BoardColumnsResponse").append(')') }
}
