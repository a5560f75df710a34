/*
 * Converts ActivitiesResponse to and from JSON, passing each field to its own adapter, which is
 * taken from Moshi when the adapter is built. fromJson accepts the keys in any order. It requires
 * activities and included, and lets meta be absent or null. toJson writes the three keys in a
 * fixed order and rejects a null value.
 */
package com.zalvalin.projects.data.activity.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse

internal class ActivitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitiesResponse>() {
  /**
   * The order of these names sets the indexes that selectName returns: 0 is activities, 1 is meta,
   * 2 is included. If the order changes, the when branches must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activities",
      "meta",
      "included")

  private val listOfActivityResponseAdapter: JsonAdapter<List<ActivityResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityResponse::class.java),
      emptySet(), "activities")

  private val nullableMetaAdapter: JsonAdapter<PaginatedResponse.Meta?> =
      moshi.adapter(PaginatedResponse.Meta::class.java, emptySet(),
      "meta")

  private val includedDataAdapter: JsonAdapter<ActivityResponse.IncludedData> =
      moshi.adapter(ActivityResponse.IncludedData::class.java,
      emptySet(), "included")

  override fun fromJson(reader: JsonReader): ActivitiesResponse {
    // These locals start as null so that a key missing from the JSON can be detected after the
    // loop. If a key appears twice, the later value wins.
    var activities: List<ActivityResponse>? = null
    var meta: PaginatedResponse.Meta? = null
    var included: ActivityResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // An explicit JSON null fails here, while a missing key fails only when the response is
           // built.
           val value_ = listOfActivityResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("activities", "activities", reader)

           activities = value_
        }
        1 -> meta = nullableMetaAdapter.fromJson(reader)
        2 -> {
           val value_ = includedDataAdapter.fromJson(reader) ?: throw
               Util.unexpectedNull("included", "included", reader)

           included = value_
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the reader stops at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON that has only activities and included gives a null meta, while leaving out
    // either required key throws.
    return ActivitiesResponse(
        activities = activities ?: throw Util.missingProperty("activities", "activities", reader),
        meta = meta,
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivitiesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activities")
    listOfActivityResponseAdapter.toJson(writer, value_.activities)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ActivitiesResponse").append(')')
  }
}
