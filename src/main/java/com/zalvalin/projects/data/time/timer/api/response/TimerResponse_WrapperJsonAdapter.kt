/*
 * Converts TimerResponse.Wrapper, an object holding a "timer" section and an "included" section,
 * to and from JSON by handing each section to the adapter Moshi returns for its type. Both keys
 * are required and must be non-null: an explicit null fails through unexpectedNull while reading,
 * and an absent key fails through missingProperty after the object ends. Unknown keys are skipped.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TimerResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimerResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timer", "included")

  /**
   * Both delegates are looked up when this adapter is constructed, so the Moshi instance must
   * already be able to build adapters for TimerResponse and IncludedData.
   */
  private val timerResponseAdapter: JsonAdapter<TimerResponse> =
      moshi.adapter(TimerResponse::class.java, emptySet(), "timer")

  private val includedDataAdapter: JsonAdapter<TimerResponse.IncludedData> =
      moshi.adapter(TimerResponse.IncludedData::class.java, emptySet(), "included")

  override fun fromJson(reader: JsonReader): TimerResponse.Wrapper {
    var timer: TimerResponse? = null
    var included: TimerResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timer = timerResponseAdapter.fromJson(reader) ?: throw unexpectedNull("timer",
            "timer", reader)
        // The included section must be present even though both of its maps may be null, so an
        // empty object {} is enough to satisfy this check.
        1 -> included = includedDataAdapter.fromJson(reader) ?: throw unexpectedNull("included",
            "included", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // timer is checked before included, so when both keys are absent the error names timer.
    return TimerResponse.Wrapper(
        timer = timer ?: throw missingProperty("timer", "timer", reader),
        included = included ?: throw missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimerResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timer")
    timerResponseAdapter.toJson(writer, value_.timer)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }

  /**
   * 21 characters of prefix plus 21 for the type name plus 1 for the parenthesis give the capacity
   * of 43.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TimerResponse.Wrapper").append(')')
  }
}
