/*
 * Converts between a JSON object with the keys "task", "taskLists" and "projects" and a
 * TaskResponse.Wrapper. Each value is handed to an adapter that is looked up from the Moshi
 * instance once, at construction. Reading makes a single pass over the object, matches names by
 * index against options and skips any other key. The wrapper is built only after the object is
 * closed. All three keys must be present and none may be null. Writing emits the same three names
 * in that fixed order.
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

public class TaskResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskResponse.Wrapper>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that selectName returns in fromJson, so
   * reordering them means updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task", "taskLists", "projects")

  /**
   * The last argument names the property in errors raised while resolving the adapter.
   */
  private val taskResponseAdapter: JsonAdapter<TaskResponse> =
      moshi.adapter<TaskResponse>(TaskResponse::class.java, emptySet(), "task")

  private val listOfTaskIncludedTaskListResponseAdapter:
      JsonAdapter<List<TaskIncludedTaskListResponse>> =
      moshi.adapter<List<TaskIncludedTaskListResponse>>(Types.newParameterizedType(List::class.java,
      TaskIncludedTaskListResponse::class.java), emptySet(), "taskLists")

  private val listOfProjectNameIncludedResponseAdapter:
      JsonAdapter<List<ProjectNameIncludedResponse>> =
      moshi.adapter<List<ProjectNameIncludedResponse>>(Types.newParameterizedType(List::class.java,
      ProjectNameIncludedResponse::class.java), emptySet(), "projects")

  public override fun fromJson(reader: JsonReader): TaskResponse.Wrapper {
    // Each local starts null, so a null after the loop means the key never appeared; a repeated
    // key overwrites the earlier value.
    var task: TaskResponse? = null
    var taskLists: List<TaskIncludedTaskListResponse>? = null
    var projects: List<ProjectNameIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key that is present fails here with unexpectedNull, which is
        // separate from the missingProperty failure for an absent key.
        0 -> task = taskResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("task", "task", reader)
        1 -> taskLists = listOfTaskIncludedTaskListResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("taskLists", "taskLists", reader)
        2 -> projects = listOfProjectNameIncludedResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("projects", "projects", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the next
          // loop pass starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked only after the object is closed, in the order task, taskLists,
    // projects; the first one missing is the one reported.
    return TaskResponse.Wrapper(
        task = task ?: throw missingProperty("task", "task", reader),
        taskLists = taskLists ?: throw missingProperty("taskLists", "taskLists", reader),
        projects = projects ?: throw missingProperty("projects", "projects", reader)
    )
  }

  /**
   * This method rejects null, so output that may be null has to go through nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: TaskResponse.Wrapper?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task")
    taskResponseAdapter.toJson(writer, `value`.task)
    writer.name("taskLists")
    listOfTaskIncludedTaskListResponseAdapter.toJson(writer, `value`.taskLists)
    writer.name("projects")
    listOfProjectNameIncludedResponseAdapter.toJson(writer, `value`.projects)
    writer.endObject()
  }

  /**
   * The capacity 42 equals the length of "GeneratedJsonAdapter(TaskResponse.Wrapper)": 21 + 20 +
   * 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TaskResponse.Wrapper").append(')')
    }
}
