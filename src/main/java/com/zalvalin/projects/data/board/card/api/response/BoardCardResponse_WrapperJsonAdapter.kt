/*
 * Converts BoardCardResponse.Wrapper to and from a JSON object with the keys "card" and "people"
 * using Moshi. fromJson checks each key against options by index and passes the value to the
 * matching delegate adapter built in the constructor. Unknown keys are skipped. card is required
 * and must be non-null, while people may be missing or null. toJson always writes both keys, in
 * that order.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.task.api.response.TaskResponse

class BoardCardResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoardCardResponse.Wrapper>() {
  /**
   * The index order must match the when branches in fromJson: 0 is "card" and 1 is "people".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card",
      "people")

  private val boardCardResponseAdapter: JsonAdapter<BoardCardResponse> =
      moshi.adapter(BoardCardResponse::class.java, emptySet(), "card")

  /**
   * Long::class.javaObjectType gives the boxed java.lang.Long, which is needed as a type argument
   * of the parameterized Map type.
   */
  private val nullableMapOfLongTaskPersonInfoAdapter:
      JsonAdapter<Map<Long, TaskResponse.TaskPersonInfo>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType,
      TaskResponse.TaskPersonInfo::class.java), emptySet(), "people")

  override fun fromJson(reader: JsonReader): BoardCardResponse.Wrapper {
    var card: BoardCardResponse? = null
    var people: Map<Long, TaskResponse.TaskPersonInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for card fails here with unexpectedNull. A missing key is caught
        // only after the loop.
        0 -> card =
            this.boardCardResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("card", "card", reader)
        // If a key repeats, the last value read wins, for both card and people.
        1 -> people = this.nullableMapOfLongTaskPersonInfoAdapter.fromJson(reader)
        -1 -> {
          // selectName returned -1, so the whole name/value pair is dropped. For
          // {"card":{...},"x":1}, only card is read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing card is reported here, after the whole object has been consumed.
    return BoardCardResponse.Wrapper(
        card = card ?: throw Util.missingProperty("card", "card", reader),
        people = people
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoardCardResponse.Wrapper?) {
    // A null value is rejected. Callers that want null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card")
    this.boardCardResponseAdapter.toJson(writer, value_.card)
    writer.name("people")
    this.nullableMapOfLongTaskPersonInfoAdapter.toJson(writer, value_.people)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result "GeneratedJsonAdapter(BoardCardResponse.Wrapper)".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BoardCardResponse.Wrapper").append(')') }
}
