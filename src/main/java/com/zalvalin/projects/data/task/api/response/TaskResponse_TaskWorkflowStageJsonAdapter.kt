/*
 * Converts TaskWorkflowStage to and from a JSON object of two longs and one double with Moshi.
 * fromJson gathers the fields in any order into nullable locals, skips unknown keys, and checks
 * presence only after endObject. toJson writes workflowId, stageId and stageTaskDisplayOrder in
 * that order. All three fields are required and none may be null.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.zalvalin.projects.data.task.api.response.TaskResponse.TaskWorkflowStage

internal class TaskResponse_TaskWorkflowStageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskWorkflowStage>() {
  /**
   * Indices 0, 1 and 2 in this list match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workflowId", "stageId",
      "stageTaskDisplayOrder")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "workflowId")

  /**
   * stageTaskDisplayOrder is a Double, so an integer JSON value such as 3 is read as 3.0 and a
   * fractional order such as 1.5 is kept as it is.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "stageTaskDisplayOrder")

  /**
   * The capacity 52 equals 21 + 30 + 1 characters of the appended pieces.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TaskResponse.TaskWorkflowStage")
      append(')')
      }

  public override fun fromJson(reader: JsonReader): TaskWorkflowStage {
    var workflowId: Long? = null
    var stageId: Long? = null
    var stageTaskDisplayOrder: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // Explicit nulls fail at once with the field named. Absent fields are reported only when
        // the object is built.
        0 -> workflowId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("workflowId", "workflowId", reader)
        1 -> stageId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stageId", "stageId", reader)
        2 -> stageTaskDisplayOrder = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageTaskDisplayOrder", "stageTaskDisplayOrder", reader)
      }
    }
    reader.endObject()
    // Example: {"stageId":7,"workflowId":2} throws missingProperty here for stageTaskDisplayOrder,
    // even though both ids were read.
    return TaskWorkflowStage(
        workflowId = workflowId ?: throw Util.missingProperty("workflowId", "workflowId", reader),
        stageId = stageId ?:
            throw Util.missingProperty("stageId", "stageId", reader),
        stageTaskDisplayOrder = stageTaskDisplayOrder ?: throw Util.missingProperty("stageTaskDisplayOrder", "stageTaskDisplayOrder", reader)
    )
  }

  /**
   * A null argument throws rather than writing JSON null. Otherwise all three fields are always
   * written.
   */
  public override fun toJson(writer: JsonWriter, value_: TaskWorkflowStage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowId")
    longAdapter.toJson(writer, value_.workflowId)
    writer.name("stageId")
    longAdapter.toJson(writer, value_.stageId)
    writer.name("stageTaskDisplayOrder")
    doubleAdapter.toJson(writer, value_.stageTaskDisplayOrder)
    writer.endObject()
  }
}
