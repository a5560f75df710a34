/*
 * Converts TimerResponse.IncludedData, an object with two optional string-keyed maps under
 * "projects" and "tasks", to and from JSON. Each map is handled by the adapter Moshi returns for
 * the matching parameterized Map type, which delegates the map values to the adapters for
 * ProjectIncludedResponse and TaskIncludedResponse. Neither key is required, so a missing key
 * leaves its field null, and unknown keys are skipped.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

public class TimerResponse_IncludedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimerResponse.IncludedData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("projects", "tasks")

  /**
   * Because class literals cannot carry type arguments, Types.newParameterizedType builds the
   * Map<String, ProjectIncludedResponse> type at runtime for the lookup.
   */
  private val nullableMapOfStringProjectIncludedResponseAdapter:
      JsonAdapter<Map<String, ProjectIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ProjectIncludedResponse::class.java), emptySet(), "projects")

  private val nullableMapOfStringTaskIncludedResponseAdapter:
      JsonAdapter<Map<String, TaskIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TaskIncludedResponse::class.java), emptySet(), "tasks")

  override fun fromJson(reader: JsonReader): TimerResponse.IncludedData {
    // There is no missing-property check after the loop, so an empty object yields IncludedData
    // with both maps null.
    var projects: Map<String, ProjectIncludedResponse>? = null
    var tasks: Map<String, TaskIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is assigned without a null check, so a JSON null for "projects" is accepted
        // and stored as null.
        0 -> projects = nullableMapOfStringProjectIncludedResponseAdapter.fromJson(reader)
        1 -> tasks = nullableMapOfStringTaskIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards an unknown key and its entire value, so other included sections in the
          // response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimerResponse.IncludedData(
        projects = projects,
        tasks = tasks
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimerResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projects")
    nullableMapOfStringProjectIncludedResponseAdapter.toJson(writer, value_.projects)
    writer.name("tasks")
    nullableMapOfStringTaskIncludedResponseAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }

  /**
   * 21 characters of prefix plus 26 for the type name plus 1 for the parenthesis give the capacity
   * of 48.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TimerResponse.IncludedData").append(')')
  }
}
