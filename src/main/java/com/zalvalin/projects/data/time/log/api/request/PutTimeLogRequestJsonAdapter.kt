/*
 * Reads and writes PutTimeLogRequest as a JSON object with one required "timelog" member. The
 * member's value is passed both ways to a TimeLogV3RequestPayload adapter obtained from Moshi, so
 * nested fields follow that adapter's rules. Unknown names are skipped, and the request is built
 * only after endObject.
 */
package com.zalvalin.projects.data.time.log.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier", "UseExpressionBody", "unused", "DEPRECATION")
public class PutTimeLogRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutTimeLogRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timelog")

  private val timeLogV3RequestPayloadAdapter: JsonAdapter<TimeLogV3RequestPayload> =
      moshi.adapter(TimeLogV3RequestPayload::class.java, emptySet(), "timeLog")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PutTimeLogRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): PutTimeLogRequest {
    var timeLog: TimeLogV3RequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A "timelog" given as JSON null is rejected at once rather than left for the
          // missing-key check below.
          timeLog = timeLogV3RequestPayloadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timeLog", "timelog", reader)
        }
      }
    }
    reader.endObject()
    return PutTimeLogRequest(
      timeLog = timeLog ?: throw Util.missingProperty("timeLog", "timelog", reader)
    )
  }

  /**
   * Null input throws instead of writing a JSON null; callers that need null output wrap this
   * adapter with nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: PutTimeLogRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timelog")
    timeLogV3RequestPayloadAdapter.toJson(writer, value_.timeLog)
    writer.endObject()
  }
}
