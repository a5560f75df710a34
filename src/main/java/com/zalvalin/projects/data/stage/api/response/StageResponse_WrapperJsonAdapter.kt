/*
 * Converts between a JSON object holding one "stage" key and StageResponse.Wrapper, passing the
 * nested value to the StageResponse adapter that the Moshi instance supplies. Reading walks the
 * object's keys once, keeps the stage value and skips every other key. Writing emits only that
 * single key.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class StageResponse_WrapperJsonAdapter(moshi: Moshi) :
  JsonAdapter<StageResponse.Wrapper>() {
  /**
   * selectName below returns 0 for "stage" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stage")

  private val stageResponseAdapter: JsonAdapter<StageResponse> =
      moshi.adapter(StageResponse::class.java, emptySet(), "stage")

  override fun fromJson(reader: JsonReader): StageResponse.Wrapper {
    var stage: StageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed as name and then value, so the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated "stage" key overwrites the earlier value, and an explicit JSON null throws
          // at once.
          stage = stageResponseAdapter.fromJson(reader)
          if (stage == null) {
            throw Util.unexpectedNull("stage", "stage", reader)
          }
        }
      }
    }
    reader.endObject()
    // If the key never appeared, stage is still null here, which is reported as a missing property
    // rather than as an unexpected null.
    return StageResponse.Wrapper(
        stage = stage ?: throw Util.missingProperty("stage", "stage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StageResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stage")
    stageResponseAdapter.toJson(writer, value_.stage)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 prefix characters, plus 21 for StageResponse.Wrapper, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StageResponse.Wrapper").append(')') }
}
