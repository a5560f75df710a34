package com.zalvalin.projects.data.tasklist.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PutTaskListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutTaskListRequest>() {
  /**
   * With a single name, selectName can only yield 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("todo-list")

  private val taskListRequestPayloadAdapter: JsonAdapter<TaskListRequestPayload> =
      moshi.adapter(TaskListRequestPayload::class.java, emptySet(), "taskList")

  /**
   * 40 = "GeneratedJsonAdapter(" (21) + "PutTaskListRequest" (18) + ")" (1).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PutTaskListRequest").append(')') }

  override fun fromJson(reader: JsonReader): PutTaskListRequest {
    var taskList: TaskListRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          taskList = taskListRequestPayloadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("taskList", "todo-list", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PutTaskListRequest(
        taskList = taskList ?: throw Util.missingProperty("taskList", "todo-list", reader)
    )
  }

  /**
   * Null is rejected; wrap with .nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: PutTaskListRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("todo-list")
    taskListRequestPayloadAdapter.toJson(writer, value_.taskList)
    writer.endObject()
  }
}
