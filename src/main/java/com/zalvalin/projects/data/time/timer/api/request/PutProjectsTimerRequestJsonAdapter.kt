/*
 * Reads and writes PutProjectsTimerRequest as a JSON object with a single "timer" key. The nested
 * object goes to a Payload adapter taken from the given Moshi. fromJson scans every key, keeps the
 * last "timer" value and skips all others, while toJson writes only that key.
 */
package com.zalvalin.projects.data.time.timer.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PutProjectsTimerRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutProjectsTimerRequest>() {
  /**
   * selectName returns index 0 for "timer" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timer")

  private val payloadAdapter: JsonAdapter<PutProjectsTimerRequest.Payload> =
      moshi.adapter<PutProjectsTimerRequest.Payload>(PutProjectsTimerRequest.Payload::class.java,
      emptySet(), "timer")

  override fun fromJson(reader: JsonReader): PutProjectsTimerRequest {
    var timer: PutProjectsTimerRequest.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for timer fails at once, and a repeated key overwrites the earlier
        // value.
        0 -> timer = payloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timer", "timer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // timer is still null here only when the key never appeared, which raises a missing-property
    // error.
    return PutProjectsTimerRequest(
        timer = timer ?: throw Util.missingProperty("timer", "timer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutProjectsTimerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timer")
    payloadAdapter.toJson(writer, value_.timer)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PutProjectsTimerRequest").append(')')
  }
}
