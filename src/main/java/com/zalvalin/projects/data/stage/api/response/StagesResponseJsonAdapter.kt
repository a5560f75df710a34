/*
 * Converts between a JSON object with a "stages" array and StagesResponse, passing the array to a
 * List<StageResponse> adapter obtained from Moshi. fromJson scans the keys, keeps "stages", skips
 * the rest and then requires that "stages" was seen. toJson writes that one key.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class StagesResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<StagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stages")

  /**
   * Types.newParameterizedType lets Moshi resolve StageResponse as the element type instead of a
   * raw List.
   */
  private val listOfStageResponseAdapter: JsonAdapter<List<StageResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StageResponse::class.java), emptySet(), "stages")

  override fun fromJson(reader: JsonReader): StagesResponse {
    var stages: List<StageResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An empty array is accepted as an empty list; only an explicit null throws here.
          stages = listOfStageResponseAdapter.fromJson(reader)
          if (stages == null) {
            throw Util.unexpectedNull("stages", "stages", reader)
          }
        }
      }
    }
    reader.endObject()
    // An absent key leaves stages null, so missingProperty is thrown.
    return StagesResponse(
        stages = stages ?: throw Util.missingProperty("stages", "stages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stages")
    listOfStageResponseAdapter.toJson(writer, value_.stages)
    writer.endObject()
  }

  /**
   * 36 is 21 prefix characters, plus 14 for StagesResponse, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StagesResponse").append(')') }
}
