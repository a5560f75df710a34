/*
 * Reads and writes TimeLogResponse as a flat JSON object whose keys match the property names.
 * fromJson stores each field in a nullable local as its key turns up, in any order. When it builds
 * the object, it checks all eleven required fields at once, and the four optional ones stay null
 * when absent. toJson writes all fifteen keys in a fixed order, using one shared adapter per value
 * type.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeLogResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeLogResponse>() {
  /**
   * The position of each key in this list is the value selectName returns for it, so the when
   * branches below depend on this exact order. A new key needs both an appended entry here and a
   * matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "date",
      "hours", "minutes", "createdAt", "updatedDate", "status", "isBilled", "isBillable",
      "projectId", "taskId", "taskName", "userId", "canEdit")

  /**
   * One adapter serves every field of its type. For example, longAdapter reads id, projectId and
   * userId, and stringAdapter reads description, date and createdAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hours")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "updatedDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBilled")

  /**
   * Asks for the boxed Long, whose adapter lets a JSON null for taskId come back as null instead
   * of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "taskId")

  override fun fromJson(reader: JsonReader): TimeLogResponse {
    // Each local starts null, so after the loop a null means the key never appeared. A repeated
    // key simply overwrites the earlier value.
    var id: Long? = null
    var description: String? = null
    var date: String? = null
    var hours: Int? = null
    var minutes: Int? = null
    var createdAt: String? = null
    var updatedDate: String? = null
    var status: String? = null
    var isBilled: Boolean? = null
    var isBillable: Boolean? = null
    var projectId: Long? = null
    var taskId: Long? = null
    var taskName: String? = null
    var userId: Long? = null
    var canEdit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key hours selects index 3 and is read as an Int, while a key not in
      // options gives -1.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        }
        3 -> {
          hours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours", reader)
        }
        4 -> {
          minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes", "minutes",
              reader)
        }
        5 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        6 -> {
          // For an optional field, an absent key and an explicit null both end up as null, so
          // callers cannot tell them apart.
          updatedDate = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          status = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          isBilled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBilled",
              "isBilled", reader)
        }
        9 -> {
          isBillable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBillable",
              "isBillable", reader)
        }
        10 -> {
          projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
        }
        11 -> {
          taskId = nullableLongAdapter.fromJson(reader)
        }
        12 -> {
          taskName = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        14 -> {
          canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit",
              "canEdit", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key, so extra fields from the
          // server are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // The object must be fully consumed before validation starts, so that a missing field is
    // reported only after the whole object has been read.
    reader.endObject()
    // Required fields are checked in declaration order, so when several are missing the error
    // names the first one, for example id before userId.
    return TimeLogResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
        minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedDate = updatedDate,
        status = status,
        isBilled = isBilled ?: throw Util.missingProperty("isBilled", "isBilled", reader),
        isBillable = isBillable ?: throw Util.missingProperty("isBillable", "isBillable", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        taskId = taskId,
        taskName = taskName,
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader)
    )
  }

  /**
   * Only a non-null entry can be written; a caller that needs null output wraps this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TimeLogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and the optional fields go through the
    // nullable adapters.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("hours")
    intAdapter.toJson(writer, value_.hours)
    writer.name("minutes")
    intAdapter.toJson(writer, value_.minutes)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedDate")
    nullableStringAdapter.toJson(writer, value_.updatedDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("isBilled")
    booleanAdapter.toJson(writer, value_.isBilled)
    writer.name("isBillable")
    booleanAdapter.toJson(writer, value_.isBillable)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("taskId")
    nullableLongAdapter.toJson(writer, value_.taskId)
    writer.name("taskName")
    nullableStringAdapter.toJson(writer, value_.taskName)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.endObject()
  }

  /**
   * 37 is 21 characters for GeneratedJsonAdapter( plus 15 for TimeLogResponse plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TimeLogResponse").append(')') }
}
