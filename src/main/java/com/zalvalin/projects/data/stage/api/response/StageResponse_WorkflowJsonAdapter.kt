/*
 * Converts the nested StageResponse.Workflow to and from JSON the same way as the stage adapter.
 * fromJson matches id and type by index and skips unknown members. It requires both fields. toJson
 * writes both in a fixed order.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StageResponse_WorkflowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StageResponse.Workflow>() {
  /**
   * The positions 0 and 1 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StageResponse.Workflow").append(')')
  }

  override fun fromJson(reader: JsonReader): StageResponse.Workflow {
      var id: Long? = null
      var type: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit null throws at once; if a key repeats, the last value wins.
              0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                  reader)
              1 -> type = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("type", "type", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Absent keys fail only here; for example, {"id":5} throws for type.
      id ?: throw Util.missingProperty("id", "id", reader)
      type ?: throw Util.missingProperty("type", "type", reader)
      return StageResponse.Workflow(
          id = id,
          type = type
          )
  }

  /**
   * Null input is rejected rather than written, so a nullable workflow value needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: StageResponse.Workflow?) {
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
}
