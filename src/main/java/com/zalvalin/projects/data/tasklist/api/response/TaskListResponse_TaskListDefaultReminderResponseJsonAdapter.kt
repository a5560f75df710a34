/*
 * Converts between JSON objects with hyphenated keys and
 * TaskListResponse.TaskListDefaultReminderResponse values using Moshi. Reading matches each key to
 * an index in a fixed name list and decodes its value with a delegate adapter for that type. The
 * object is built only after the whole JSON object has been read, so each of the ten properties
 * must be present and non-null. Writing emits all ten properties in a fixed order under the same
 * keys. The delegates are fetched from Moshi once, at construction, and both directions share
 * them.
 */
package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskListResponse_TaskListDefaultReminderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskListResponse.TaskListDefaultReminderResponse>() {
  /**
   * The position of each name here is the index that fromJson branches on: "id" is 0 and
   * "created-date-time" is 9. Reordering this list means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "user-id", "tasklist-id", "note", "time", "type", "isRelative",
      "relative-number-of-days", "created-by-user-id", "created-date-time")

  /**
   * This one adapter decodes and encodes all four Long properties: id, userId, taskListId and
   * createdByUserId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRelative")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "relativeNumberOfDays")

  override fun toString(): String =
      "GeneratedJsonAdapter(TaskListResponse.TaskListDefaultReminderResponse)"

  override fun fromJson(reader: JsonReader): TaskListResponse.TaskListDefaultReminderResponse {
    // Each local starts as null, so a null after the loop means the key never appeared. An
    // explicit JSON null is rejected as soon as it is read, through unexpectedNull.
    var id: Long? = null
    var userId: Long? = null
    var taskListId: Long? = null
    var note: String? = null
    var time: String? = null
    var type: String? = null
    var isRelative: Boolean? = null
    var relativeNumberOfDays: Int? = null
    var createdByUserId: Long? = null
    var createdDateTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key. If a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user-id",
            reader)
        2 -> taskListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "taskListId", "tasklist-id", reader)
        3 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note",
            reader)
        4 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> isRelative = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRelative",
            "isRelative", reader)
        7 -> relativeNumberOfDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "relativeNumberOfDays", "relative-number-of-days", reader)
        8 -> createdByUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdByUserId", "created-by-user-id", reader)
        9 -> createdDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdDateTime", "created-date-time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed. Skipping only the name would leave the value to be read where
          // the next name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here, after endObject. For example, the input {"id": 1} fails
    // with missingProperty for userId, the first absent property in argument order.
    return TaskListResponse.TaskListDefaultReminderResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user-id", reader),
        taskListId = taskListId ?: throw Util.missingProperty("taskListId", "tasklist-id", reader),
        note = note ?: throw Util.missingProperty("note", "note", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isRelative = isRelative ?: throw Util.missingProperty("isRelative", "isRelative", reader),
        relativeNumberOfDays = relativeNumberOfDays ?: throw
        Util.missingProperty("relativeNumberOfDays", "relative-number-of-days", reader),
        createdByUserId = createdByUserId ?: throw Util.missingProperty("createdByUserId",
            "created-by-user-id", reader),
        createdDateTime = createdDateTime ?: throw
        Util.missingProperty("createdDateTime", "created-date-time", reader))
  }

  override fun toJson(writer: JsonWriter,
      value_: TaskListResponse.TaskListDefaultReminderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, under the same names the reader matches, so the output of
    // toJson reads back through fromJson.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("user-id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("tasklist-id")
    longAdapter.toJson(writer, value_.taskListId)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("isRelative")
    booleanAdapter.toJson(writer, value_.isRelative)
    writer.name("relative-number-of-days")
    intAdapter.toJson(writer, value_.relativeNumberOfDays)
    writer.name("created-by-user-id")
    longAdapter.toJson(writer, value_.createdByUserId)
    writer.name("created-date-time")
    stringAdapter.toJson(writer, value_.createdDateTime)
    writer.endObject()
  }
}
