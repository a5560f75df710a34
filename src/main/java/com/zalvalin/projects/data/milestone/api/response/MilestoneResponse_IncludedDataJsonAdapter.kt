/*
 * Converts between the JSON object holding a milestone's included data and
 * MilestoneResponse.IncludedData. Both keys, "tasklists" and "tags", map string keys to nested
 * responses, and each is decoded by a map adapter looked up from Moshi at construction. A missing
 * or null key is accepted, and unknown keys are skipped.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.tag.api.response.TagResponse
import com.zalvalin.projects.data.tasklist.api.response.included.TaskListIncludedResponse

class MilestoneResponse_IncludedDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MilestoneResponse.IncludedData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("tasklists", "tags")

  private val nullableMapOfStringTaskListIncludedResponseAdapter:
      JsonAdapter<Map<String, TaskListIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TaskListIncludedResponse::class.java), emptySet(), "tasklists")
 
  private val nullableMapOfStringTagResponseAdapter: JsonAdapter<Map<String, TagResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TagResponse::class.java), emptySet(), "tags")

  /**
   * Both maps start null and stay null if their key is missing or explicitly null. A repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MilestoneResponse.IncludedData {
    var tasklists: Map<String, TaskListIncludedResponse>? = null
    var tags: Map<String, TagResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
         0 -> tasklists = nullableMapOfStringTaskListIncludedResponseAdapter.fromJson(reader)
         1 -> tags = nullableMapOfStringTagResponseAdapter.fromJson(reader)
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the value with all its nesting, so unlisted keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MilestoneResponse.IncludedData(
        tasklists = tasklists,
        tags = tags
    )
  }

  /**
   * Refuses null; wrapping with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: MilestoneResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasklists")
    nullableMapOfStringTaskListIncludedResponseAdapter.toJson(writer, value_.tasklists)
    writer.name("tags")
    nullableMapOfStringTagResponseAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 52 is the exact length: 21 characters for "GeneratedJsonAdapter(", 30 for
   * "MilestoneResponse.IncludedData" and 1 for ')'.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MilestoneResponse.IncludedData").append(')')
    }
}
