/*
 * Reads and writes TaskListsResponse as a JSON object whose single key "tasklists" holds an array.
 * Each element of that array is handled by the TaskListResponse adapter that Moshi supplies.
 * fromJson keeps the last "tasklists" value it sees and skips every other key, while toJson always
 * writes just that one key.
 */
package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TaskListsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskListsResponse>() {
  /**
   * selectName returns 0 for "tasklists" and -1 for any other key, and the when below branches on
   * that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tasklists")

  private val listOfTaskListResponseAdapter: JsonAdapter<List<TaskListResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaskListResponse::class.java),
      emptySet(), "tasklists")

  override fun fromJson(reader: JsonReader): TaskListsResponse {
    var tasklists: List<TaskListResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails only after the loop,
        // as a missing property.
        0 -> tasklists = listOfTaskListResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasklists", "tasklists", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskListsResponse(
        tasklists = tasklists ?: throw Util.missingProperty("tasklists", "tasklists", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaskListsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasklists")
    listOfTaskListResponseAdapter.toJson(writer, value_.tasklists)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length of the result: 21 characters of prefix, 17 of type name
   * and 1 closing paren.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TaskListsResponse").append(')')
      }
}
