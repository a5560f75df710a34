/*
 * Converts TimerResponse to and from a JSON object using delegate adapters that the given Moshi
 * instance supplies when this adapter is constructed. fromJson accepts keys in any order:
 * selectName maps each key to its index in the options table, the value is decoded into a local
 * variable, and the TimerResponse is built only after endObject. Eleven properties are required
 * and must be non-null, while taskId and description may be absent or null. toJson writes all
 * thirteen keys in one fixed order.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TimerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimerResponse>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson are keyed by that index, so "duration" must stay at index 6; inserting a name shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "projectId",
      "running", "billable", "deleted", "duration", "createdAt", "updatedAt", "lastStartedAt",
      "serverTime", "taskId", "description")

  /**
   * Shared by id, userId, projectId and duration, so all four are decoded as primitive longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "running")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * Uses the boxed Long type so that a JSON null is accepted for taskId instead of being rejected.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "taskId")

  /**
   * Built from the same String class as stringAdapter; only the nullable Kotlin type differs, and
   * fromJson skips the null check for description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): TimerResponse {
    // Each slot stays null until its key is read, so null after the loop means the key was absent;
    // a repeated key overwrites the earlier value.
    var id: Long? = null
    var userId: Long? = null
    var projectId: Long? = null
    var running: Boolean? = null
    var billable: Boolean? = null
    var deleted: Boolean? = null
    var duration: Long? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var lastStartedAt: String? = null
    var serverTime: String? = null
    var taskId: Long? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull reports an explicit JSON null for a required key, while missingProperty
        // below reports a key that never appeared.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> userId = longAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
            reader)
        2 -> projectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("projectId",
            "projectId", reader)
        3 -> running = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("running",
            "running", reader)
        4 -> billable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("billable",
            "billable", reader)
        5 -> deleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("deleted",
            "deleted", reader)
        6 -> duration = longAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
            "duration", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "createdAt", reader)
        8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
            "updatedAt", reader)
        9 -> lastStartedAt = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("lastStartedAt", "lastStartedAt", reader)
        10 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        // There is no null check here, so an explicit null and an absent key both leave taskId
        // null.
        11 -> taskId = nullableLongAdapter.fromJson(reader)
        12 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue discard an unrecognised key together with its whole value,
          // including nested objects or arrays, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked in this order and the first missing one throws; JSON lacking
    // both "userId" and "duration" fails naming userId.
    return TimerResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        userId = userId ?: throw missingProperty("userId", "userId", reader),
        projectId = projectId ?: throw missingProperty("projectId", "projectId", reader),
        running = running ?: throw missingProperty("running", "running", reader),
        billable = billable ?: throw missingProperty("billable", "billable", reader),
        deleted = deleted ?: throw missingProperty("deleted", "deleted", reader),
        duration = duration ?: throw missingProperty("duration", "duration", reader),
        createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
        lastStartedAt = lastStartedAt ?: throw missingProperty("lastStartedAt",
            "lastStartedAt", reader),
        serverTime = serverTime ?: throw missingProperty("serverTime", "serverTime", reader),
        taskId = taskId,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimerResponse?) {
    // A null value is rejected rather than written as JSON null; a caller that needs null support
    // wraps the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("running")
    booleanAdapter.toJson(writer, value_.running)
    writer.name("billable")
    booleanAdapter.toJson(writer, value_.billable)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("lastStartedAt")
    stringAdapter.toJson(writer, value_.lastStartedAt)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("taskId")
    nullableLongAdapter.toJson(writer, value_.taskId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The capacity is an exact fit: a 21-character prefix, 13 characters for the type name and 1 for
   * the closing parenthesis give 35.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TimerResponse").append(')')
  }
}
