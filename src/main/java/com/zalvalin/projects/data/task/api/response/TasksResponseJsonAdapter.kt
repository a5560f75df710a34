/*
 * Converts between a JSON object with the keys "tasks", "taskLists" and "projects" and a
 * TasksResponse. Each value goes to a list adapter that is resolved once from Moshi. Reading walks
 * the object once and skips unknown keys. Only "tasks" is required and may not be null. The two
 * included lists may be absent or null, and either way they stay null. Writing always emits all
 * three names.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

public class TasksResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TasksResponse>() {
  /**
   * The position of each name gives the index matched in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tasks", "taskLists", "projects")

  private val listOfTaskResponseAdapter: JsonAdapter<List<TaskResponse>> =
      moshi.adapter<List<TaskResponse>>(Types.newParameterizedType(List::class.java,
      TaskResponse::class.java), emptySet(), "tasks")

  /**
   * Unlike the tasks adapter, this adapter and the one below accept JSON null and return it.
   */
  private val nullableListOfTaskIncludedTaskListResponseAdapter:
      JsonAdapter<List<TaskIncludedTaskListResponse>?> =
      moshi.adapter<List<TaskIncludedTaskListResponse>?>(Types.newParameterizedType(List::class.java,
      TaskIncludedTaskListResponse::class.java), emptySet(), "taskLists")

  private val nullableListOfProjectNameIncludedResponseAdapter:
      JsonAdapter<List<ProjectNameIncludedResponse>?> =
      moshi.adapter<List<ProjectNameIncludedResponse>?>(Types.newParameterizedType(List::class.java,
      ProjectNameIncludedResponse::class.java), emptySet(), "projects")

  public override fun fromJson(reader: JsonReader): TasksResponse {
    // Each local starts null, and a repeated key overwrites the earlier value.
    var tasks: List<TaskResponse>? = null
    var taskLists: List<TaskIncludedTaskListResponse>? = null
    var projects: List<ProjectNameIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "tasks" fails here; an absent "tasks" fails after endObject.
        0 -> tasks = listOfTaskResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("tasks", "tasks", reader)
        // For {"tasks":[]}, taskLists and projects both stay null, and the response then builds
        // empty lookup maps.
        1 -> taskLists = nullableListOfTaskIncludedTaskListResponseAdapter.fromJson(reader)
        2 -> projects = nullableListOfProjectNameIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value, including any nested content, so reading resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing taskLists or projects is passed through as null and does not raise an error.
    return TasksResponse(
        tasks = tasks ?: throw missingProperty("tasks", "tasks", reader),
        taskLists = taskLists,
        projects = projects
    )
  }

  /**
   * This method rejects null; use nullSafe() when the value itself may be null.
   */
  public override fun toJson(writer: JsonWriter, `value`: TasksResponse?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasks")
    listOfTaskResponseAdapter.toJson(writer, `value`.tasks)
    writer.name("taskLists")
    // A null list is written as JSON null; the writer drops it along with its name unless
    // serializeNulls is enabled.
    nullableListOfTaskIncludedTaskListResponseAdapter.toJson(writer, `value`.taskLists)
    writer.name("projects")
    nullableListOfProjectNameIncludedResponseAdapter.toJson(writer, `value`.projects)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the length of "GeneratedJsonAdapter(TasksResponse)": 21 + 13 + 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TasksResponse").append(')')
    }
}
