/*
 * Converts BoardCardsResponse to and from a JSON object with the keys "column", "cards" and
 * "people" using Moshi. Each key is matched by its index in options and decoded by a delegate
 * adapter created once in the constructor. column and cards are required and non-null, while
 * people may be missing or null. Unknown keys are skipped. toJson writes all three keys in a fixed
 * order, and a null top-level value is refused.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse

class BoardCardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoardCardsResponse>() {
  /**
   * The positions here (0 column, 1 cards, 2 people) must stay in step with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("column", "cards",
      "people")

  private val boardColumnInfoResponseAdapter: JsonAdapter<BoardColumnInfoResponse> =
      moshi.adapter(BoardColumnInfoResponse::class.java, emptySet(), "column")

  /**
   * The parameterized List type lets Moshi build a list adapter that decodes each element with the
   * BoardCardResponse adapter.
   */
  private val listOfBoardCardResponseAdapter: JsonAdapter<List<BoardCardResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BoardCardResponse::class.java), emptySet(), "cards")

  private val nullableMapOfLongTaskPersonInfoAdapter:
      JsonAdapter<Map<Long, TaskResponse.TaskPersonInfo>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType,
      TaskResponse.TaskPersonInfo::class.java), emptySet(), "people")

  override fun fromJson(reader: JsonReader): BoardCardsResponse {
    var column: BoardColumnInfoResponse? = null
    var cards: List<BoardCardResponse>? = null
    var people: Map<Long, TaskResponse.TaskPersonInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that repeats overwrites the earlier value. selectName returns -1 for any name not in
      // options.
      when (reader.selectName(this.options)) {
        // A JSON null for column or cards throws unexpectedNull at once. An empty array for cards
        // is accepted as an empty list.
        0 -> column =
            this.boardColumnInfoResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("column", "column", reader)
        1 -> cards =
            this.listOfBoardCardResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("cards", "cards", reader)
        2 -> people = this.nullableMapOfLongTaskPersonInfoAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its value must be skipped so that the reader lands on the next key.
          // For {"column":{...},"cards":[],"extra":true}, extra is ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is reported here via missingProperty, with column checked
    // before cards.
    return BoardCardsResponse(
        column = column ?: throw Util.missingProperty("column", "column", reader),
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
        people = people
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoardCardsResponse?) {
    // A null value throws instead of writing JSON null. Use nullSafe() for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("column")
    this.boardColumnInfoResponseAdapter.toJson(writer, value_.column)
    writer.name("cards")
    this.listOfBoardCardResponseAdapter.toJson(writer, value_.cards)
    writer.name("people")
    this.nullableMapOfLongTaskPersonInfoAdapter.toJson(writer, value_.people)
    writer.endObject()
  }

  /**
   * 40 is the exact length of "GeneratedJsonAdapter(BoardCardsResponse)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BoardCardsResponse").append(')') }
}
