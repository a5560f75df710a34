/*
 * Reads and writes MoveMessageRequest as a one-field JSON object whose projectId is required and
 * must be a non-null number. Reading fails on a JSON null value or an absent key, and writing
 * always emits the field.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MoveMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoveMessageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("projectId")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "projectId")

    public override fun fromJson(reader: JsonReader): MoveMessageRequest {
      var projectId: Long? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null fails here at once, whereas a missing key is only caught after
          // endObject below. A repeated key keeps the last value.
          0 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return MoveMessageRequest(
          projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader)
      )
    }

    public override fun toJson(writer: JsonWriter, value: MoveMessageRequest?) {
      // A null request is rejected rather than written as JSON null, so callers that need null
      // output must wrap this adapter with nullSafe().
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("projectId")
      longAdapter.toJson(writer, value.projectId)
      writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MoveMessageRequest").append(')') }
}
