/*
 * Converts between JSON objects and TaskCustomFieldResponse with Moshi. fromJson matches keys in
 * any order against a prebuilt options table, holds the values in nullable locals, and builds the
 * response only after the closing brace, so a missing field is found only at the end. id,
 * customfieldId and taskId are required non-null longs, while value and urlTextToDisplay may be
 * absent or null. toJson always writes all five names in a fixed order.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.zalvalin.projects.data.task.api.response.TaskResponse.TaskCustomFieldResponse

internal class TaskResponse_TaskCustomFieldResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskCustomFieldResponse>() {
  /**
   * selectName returns a name's index in this list, so the order here decides which when branch
   * handles each key. Reordering the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "customfieldId", "taskId",
      "value", "urlTextToDisplay")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * value is read as Any?, so the JSON decides its runtime type: with Moshi's standard handling a
   * number becomes a Double, an object a Map and an array a List.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "urlTextToDisplay")

  /**
   * The capacity 58 equals the 21 + 36 + 1 characters of the three appended pieces, so the builder
   * never has to grow.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TaskResponse.TaskCustomFieldResponse")
      append(')')
      }

  public override fun fromJson(reader: JsonReader): TaskCustomFieldResponse {
    var id: Long? = null
    var customfieldId: Long? = null
    var taskId: Long? = null
    var value: Any? = null
    var urlTextToDisplay: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields from the server do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null in a required field throws at once and names the field. If a key
        // appears twice, the later value overwrites the earlier one.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> customfieldId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customfieldId", "customfieldId", reader)
        2 -> taskId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("taskId", "taskId", reader)
        // A null value and an absent value both leave value null, and the two cases cannot be told
        // apart afterwards.
        3 -> value = nullableAnyAdapter.fromJson(reader)
        4 -> urlTextToDisplay = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":1,"taskId":2} passes the loop but throws missingProperty here for
    // customfieldId, because that field was never set.
    return TaskCustomFieldResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        customfieldId = customfieldId ?: throw Util.missingProperty("customfieldId",
            "customfieldId", reader),
        taskId = taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
        value = value,
        urlTextToDisplay = urlTextToDisplay
    )
  }

  /**
   * A null argument throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: TaskCustomFieldResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("customfieldId")
    longAdapter.toJson(writer, value_.customfieldId)
    writer.name("taskId")
    longAdapter.toJson(writer, value_.taskId)
    // When value is null, Moshi writes an explicit null only if the writer's serializeNulls is on.
    // Otherwise the name is dropped together with the value.
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.name("urlTextToDisplay")
    nullableStringAdapter.toJson(writer, value_.urlTextToDisplay)
    writer.endObject()
  }
}
