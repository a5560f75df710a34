/*
 * Converts between JSON objects and TaskSearchResultResponse using Moshi. Reading walks the object
 * once, matches each key to an options index, and keeps decoded values in nullable locals; the
 * response is built only after the object closes, so missing-field checks come last. Writing emits
 * every property in a fixed order through the same per-type adapters. The delegate adapters are
 * fetched from Moshi once, at construction, and are shared by both directions and by every field
 * of the same type.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskSearchResultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskSearchResultResponse>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns a matched
   * key's position (0 for taskListId through 11 for dueDate). Reordering these names without
   * renumbering the branches would send values into the wrong variables.
   */
  private val options = JsonReader.Options.of("taskListId",
      "projectId",
      "companyId",
      "taskListName",
      "projectName",
      "companyName",
      "assignees",
      "id",
      "name",
      "completed",
      "startDate",
      "dueDate")

  /**
   * Reused for all four Long properties, not just taskListId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskListId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "taskListName")

  /**
   * Asks for a parameterized List<Assignee> type, so Moshi supplies a list adapter that decodes
   * each element with its Assignee adapter.
   */
  private val listOfAssigneeAdapter =
      moshi.adapter<List<TaskSearchResultResponse.Assignee>>(Types.newParameterizedType(List::class.java,
      TaskSearchResultResponse.Assignee::class.java), emptySet(), "assignees")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "completed")

  /**
   * Serves startDate and dueDate, the only properties allowed to be null or absent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startDate")

  override fun fromJson(reader: JsonReader): TaskSearchResultResponse {
    // Null here means the key was never seen; a repeated key overwrites the earlier value.
    var taskListId: Long? = null
    var projectId: Long? = null
    var companyId: Long? = null
    var taskListName: String? = null
    var projectName: String? = null
    var companyName: String? = null
    var assignees: List<TaskSearchResultResponse.Assignee>? = null
    var id: Long? = null
    var name: String? = null
    var completed: Boolean? = null
    var startDate: String? = null
    var dueDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // On -1 no name has been consumed, which is why the unknown branch skips the name before the
      // value; unknown keys are ignored, not rejected.
      when (reader.selectName(options)) {
        // A key sent with an explicit null fails here at once, whereas an absent key is only
        // caught after the loop.
        0 -> taskListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskListId",
            "taskListId", reader)
        1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        3 -> taskListName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskListName",
            "taskListName", reader)
        4 -> projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName",
            "projectName", reader)
        5 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
            "companyName", reader)
        6 -> assignees = listOfAssigneeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignees",
            "assignees", reader)
        7 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        8 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        9 -> completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        // No check: both an explicit null and an absent key leave null.
        10 -> startDate = nullableStringAdapter.fromJson(reader)
        11 -> dueDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked here, in argument order. For example, an object lacking "id"
    // parses completely, then throws missingProperty for id.
    return TaskSearchResultResponse(
        taskListId = taskListId ?: throw Util.missingProperty("taskListId", "taskListId", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        taskListName = taskListName ?: throw Util.missingProperty("taskListName", "taskListName",
            reader),
        projectName = projectName ?: throw Util.missingProperty("projectName", "projectName",
            reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "companyName",
            reader),
        assignees = assignees ?: throw Util.missingProperty("assignees", "assignees", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        startDate = startDate,
        dueDate = dueDate
    )
  }

  /**
   * Keys are written in options order; a null startDate or dueDate reaches the writer as JSON
   * null, and the writer's serializeNulls setting decides whether it appears.
   */
  override fun toJson(writer: JsonWriter, value_: TaskSearchResultResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taskListId")
    longAdapter.toJson(writer, value_.taskListId)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("taskListName")
    stringAdapter.toJson(writer, value_.taskListName)
    writer.name("projectName")
    stringAdapter.toJson(writer, value_.projectName)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("assignees")
    listOfAssigneeAdapter.toJson(writer, value_.assignees)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value_.dueDate)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TaskSearchResultResponse").append(')') }
}
