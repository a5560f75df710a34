/*
 * Converts {"timer": {...}} to and from PostProjectsTimerRequest, passing the nested object to the
 * Payload adapter taken from Moshi. fromJson consumes the whole object, ignoring unknown names,
 * and only then insists that timer was seen. toJson writes timer back through the same Payload
 * adapter.
 */
package com.zalvalin.projects.data.time.timer.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PostProjectsTimerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostProjectsTimerRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timer")

  private val payloadAdapter: JsonAdapter<PostProjectsTimerRequest.Payload> =
      moshi.adapter<PostProjectsTimerRequest.Payload>(PostProjectsTimerRequest.Payload::class.java,
      emptySet(), "timer")

  public override fun fromJson(reader: JsonReader): PostProjectsTimerRequest {
    var timer: PostProjectsTimerRequest.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for timer is rejected here, and a later duplicate timer key replaces
        // the earlier payload.
        0 -> timer = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("timer", "timer",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so the check sees every key wherever timer appears in the object.
    return PostProjectsTimerRequest(
        timer = timer ?: throw missingProperty("timer", "timer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostProjectsTimerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timer")
    payloadAdapter.toJson(writer, value_.timer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostProjectsTimerRequest").append(')')
    }
}
