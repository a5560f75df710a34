/*
 * Reads and writes ProjectUpdateRequestPayload as a JSON object with the keys "text" and "health".
 * Text goes through Moshi's String adapter, and health goes through its Int adapter, which reads a
 * JSON number into an Int.
 */
package com.zalvalin.projects.data.project.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectUpdateRequestPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectUpdateRequestPayload>() {
  /**
   * Positions 0 and 1 are the selectName results matched by the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "health")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "health")

  override fun fromJson(reader: JsonReader): ProjectUpdateRequestPayload {
    var text: String? = null
    var health: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            text = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("text", "text", reader)
        // A JSON null health is rejected here rather than mapped to a default, since the
        // constructor takes a non-null Int.
        1 ->
            health = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("health", "health", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra fields in the input
          // do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectUpdateRequestPayload(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        health = health ?: throw Util.missingProperty("health", "health", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectUpdateRequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("health")
    // Health is written as a JSON number; for example, 3 gives "health":3.
    intAdapter.toJson(writer, value_.health)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProjectUpdateRequestPayload").append(')') }
}
