/*
 * Converts TimersResponse to and from JSON with Moshi. The constructor fetches one child adapter
 * per property from the given Moshi instance. fromJson walks the object key by key, sends each
 * known key to its child adapter, skips the rest, and then builds the response. toJson writes the
 * three keys in a fixed order.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.time.timer.api.response.TimerResponse.IncludedData

class TimersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimersResponse>() {
  /**
   * The positions here are the indices that selectName returns, so the when branches 0, 1 and 2
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timers", "meta", "included")

  private val listOfTimerResponseAdapter: JsonAdapter<List<TimerResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimerResponse::class.java),
      emptySet(), "timers")

  private val nullableMetaAdapter: JsonAdapter<PaginatedResponse.Meta?> =
      moshi.adapter(PaginatedResponse.Meta::class.java, emptySet(), "meta")

  private val includedDataAdapter: JsonAdapter<IncludedData> =
      moshi.adapter(IncludedData::class.java, emptySet(), "included")

  /**
   * The capacity of 36 is the exact length: 21 for the prefix, 14 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TimersResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TimersResponse {
    var timers: List<TimerResponse>? = null
    var meta: PaginatedResponse.Meta? = null
    var included: IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit null for timers or included
      // throws, while only meta accepts null.
      when (reader.selectName(options)) {
        0 -> timers = listOfTimerResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timers", "timers", reader)
        1 -> meta = nullableMetaAdapter.fromJson(reader)
        2 -> included = includedDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("included", "included", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only meta may stay unset. If timers or included is absent, parsing ends with a
    // missing-property error.
    return TimersResponse(
        timers = timers ?: throw Util.missingProperty("timers", "timers", reader),
        meta = meta,
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timers")
    listOfTimerResponseAdapter.toJson(writer, value_.timers)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
