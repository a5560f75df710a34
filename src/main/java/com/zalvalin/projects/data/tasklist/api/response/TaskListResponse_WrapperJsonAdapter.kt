package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskListResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskListResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("todo-list")

  private val taskListResponseAdapter: JsonAdapter<TaskListResponse> =
      moshi.adapter(TaskListResponse::class.java, emptySet(), "taskList")

  override fun fromJson(reader: JsonReader): TaskListResponse.Wrapper {
    var taskList: TaskListResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull; an absent key fails after the loop with
        // missingProperty.
        0 -> taskList = taskListResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskList",
            "todo-list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskListResponse.Wrapper(
        taskList = taskList ?: throw Util.missingProperty("taskList", "todo-list", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: TaskListResponse.Wrapper?) {
    // Null wrappers are rejected; use nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("todo-list")
    taskListResponseAdapter.toJson(writer, value_.taskList)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("TaskListResponse.Wrapper").append(')')
  }
}
