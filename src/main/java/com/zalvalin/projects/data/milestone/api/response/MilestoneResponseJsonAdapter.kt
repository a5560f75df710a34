/*
 * Converts between a milestone's JSON object and MilestoneResponse using Moshi's streaming reader
 * and writer. Reading walks the object's keys once and matches each against the options table. It
 * hands each value to a typed adapter held in a field and keeps the result in a local variable.
 * After the object closes, any required property that never appeared raises an error, and the rest
 * build the response. Writing emits every property in a fixed order through the same adapters. The
 * four id lists, completedOn and commentsCount are optional, and the other seventeen properties
 * are required and non-null.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only at construction, to look up the value adapters below. Its fields
 * are all read-only and fromJson keeps its state in local variables, so one instance can serve
 * repeated reads and writes.
 */
class MilestoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MilestoneResponse>() {

  /**
   * The key order here fixes the indices that selectName returns in fromJson: "id" is 0 and
   * "tagIds" is 22, so inserting or reordering a key shifts every later branch. The JSON key
   * "private" at index 12 fills the Kotlin property isPrivate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
         "id", "projectId", "creatorUserId", "name", "description", "status", "deadline",
         "responsiblePartyIds", "changeFollowerIds", "completed", "percentageComplete",
         "completedOn", "private", "canComplete", "canEdit", "createdOn", "lastChangedOn",
         "reminder", "userFollowingComments", "userFollowingChanges", "commentsCount",
         "tasklistIds", "tagIds")

  /**
   * One adapter per value type is shared by every property of that type, and the last argument
   * names only the first such property. Long::class.java is the primitive long type here.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
 
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
 
  /**
   * The element type uses Long's boxed Java class because a generic List argument cannot be
   * primitive. This one adapter serves all four id lists.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "responsiblePartyIds")
 
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "completed")
 
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "percentageComplete")
 
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "completedOn")
 
  /**
   * Uses boxed Int, unlike intAdapter, so commentsCount may be absent or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "commentsCount")

  /**
   * Expects the reader at the start of an object. Every property starts as null, meaning not yet
   * seen, so a required property that is still null after the loop means its key never appeared.
   */
  override fun fromJson(reader: JsonReader): MilestoneResponse {
    var id: Long? = null
    var projectId: Long? = null
    var creatorUserId: Long? = null
    var name: String? = null
    var description: String? = null
    var status: String? = null
    var deadline: String? = null
    var responsiblePartyIds: List<Long>? = null
    var changeFollowerIds: List<Long>? = null
    var completed: Boolean? = null
    var percentageComplete: Int? = null
    var completedOn: String? = null
    var isPrivate: Boolean? = null
    var canComplete: Boolean? = null
    var canEdit: Boolean? = null
    var createdOn: String? = null
    var lastChangedOn: String? = null
    var reminder: Boolean? = null
    var userFollowingComments: Boolean? = null
    var userFollowingChanges: Boolean? = null
    var commentsCount: Int? = null
    var tasklistIds: List<Long>? = null
    var tagIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key. A key repeated
      // in the input overwrites the earlier value.
      when (reader.selectName(options)) {
         // A required property rejects an explicit JSON null at once, with an error naming both
         // the Kotlin property and the JSON key.
         0 -> id = longAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("id", "id", reader)
         1 -> projectId = longAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("projectId", "projectId", reader)
         2 -> creatorUserId = longAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("creatorUserId", "creatorUserId", reader)
         3 -> name = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("name", "name", reader)
         4 -> description = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("description", "description", reader)
         5 -> status = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("status", "status", reader)
         6 -> deadline = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("deadline", "deadline", reader)
         // An optional list stays null both for an explicit null and for a key that never appears.
         7 -> responsiblePartyIds = nullableListOfLongAdapter.fromJson(reader)
         8 -> changeFollowerIds = nullableListOfLongAdapter.fromJson(reader)
         9 -> completed = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("completed", "completed", reader)
         10 -> percentageComplete = intAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("percentageComplete", "percentageComplete", reader)
         11 -> completedOn = nullableStringAdapter.fromJson(reader)
         // Here the names differ: the error names property isPrivate and JSON key private.
         12 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("isPrivate", "private", reader)
         13 -> canComplete = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("canComplete", "canComplete", reader)
         14 -> canEdit = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("canEdit", "canEdit", reader)
         15 -> createdOn = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("createdOn", "createdOn", reader)
         16 -> lastChangedOn = stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("lastChangedOn", "lastChangedOn", reader)
         17 -> reminder = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("reminder", "reminder", reader)
         18 -> userFollowingComments = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("userFollowingComments", "userFollowingComments", reader)
         19 -> userFollowingChanges = booleanAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("userFollowingChanges", "userFollowingChanges", reader)
         20 -> commentsCount = nullableIntAdapter.fromJson(reader)
         21 -> tasklistIds = nullableListOfLongAdapter.fromJson(reader)
         22 -> tagIds = nullableListOfLongAdapter.fromJson(reader)
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested objects or arrays, so unknown
          // keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned just after this object for the
    // caller.
    reader.endObject()
    // Missing required keys are checked here in argument order, and only the first one is reported
    // because its throw stops construction. For example, JSON lacking both "name" and "status"
    // fails naming name.
    return MilestoneResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        creatorUserId = creatorUserId ?: throw Util.missingProperty("creatorUserId",
        "creatorUserId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
        reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        deadline = deadline ?: throw Util.missingProperty("deadline", "deadline", reader),
        responsiblePartyIds = responsiblePartyIds,
        changeFollowerIds = changeFollowerIds,
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        percentageComplete = percentageComplete ?: throw
            Util.missingProperty("percentageComplete", "percentageComplete", reader),
        completedOn = completedOn,
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
        canComplete = canComplete ?: throw Util.missingProperty("canComplete", "canComplete",
        reader),
        canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
        createdOn = createdOn ?: throw Util.missingProperty("createdOn", "createdOn", reader),
        lastChangedOn = lastChangedOn ?: throw Util.missingProperty("lastChangedOn",
        "lastChangedOn", reader),
        reminder = reminder ?: throw Util.missingProperty("reminder", "reminder", reader),
        userFollowingComments = userFollowingComments ?: throw
            Util.missingProperty("userFollowingComments", "userFollowingComments", reader),
        userFollowingChanges = userFollowingChanges ?: throw
            Util.missingProperty("userFollowingChanges", "userFollowingChanges", reader),
        commentsCount = commentsCount,
        tasklistIds = tasklistIds,
        tagIds = tagIds
    )
  }

  /**
   * A null value is refused rather than written as JSON null; wrapping this adapter with
   * nullSafe() handles null before it reaches this method.
   */
  override fun toJson(writer: JsonWriter, value_: MilestoneResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Null optional values still go to their
    // nullable adapters, and whether their names appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("creatorUserId")
    longAdapter.toJson(writer, value_.creatorUserId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("deadline")
    stringAdapter.toJson(writer, value_.deadline)
    writer.name("responsiblePartyIds")
    nullableListOfLongAdapter.toJson(writer, value_.responsiblePartyIds)
    writer.name("changeFollowerIds")
    nullableListOfLongAdapter.toJson(writer, value_.changeFollowerIds)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("percentageComplete")
    intAdapter.toJson(writer, value_.percentageComplete)
    writer.name("completedOn")
    nullableStringAdapter.toJson(writer, value_.completedOn)
    // Uses the JSON key "private", mirroring the read side, so the output can be read back by
    // fromJson.
    writer.name("private")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("canComplete")
    booleanAdapter.toJson(writer, value_.canComplete)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("createdOn")
    stringAdapter.toJson(writer, value_.createdOn)
    writer.name("lastChangedOn")
    stringAdapter.toJson(writer, value_.lastChangedOn)
    writer.name("reminder")
    booleanAdapter.toJson(writer, value_.reminder)
    writer.name("userFollowingComments")
    booleanAdapter.toJson(writer, value_.userFollowingComments)
    writer.name("userFollowingChanges")
    booleanAdapter.toJson(writer, value_.userFollowingChanges)
    writer.name("commentsCount")
    nullableIntAdapter.toJson(writer, value_.commentsCount)
    writer.name("tasklistIds")
    nullableListOfLongAdapter.toJson(writer, value_.tasklistIds)
    writer.name("tagIds")
    nullableListOfLongAdapter.toJson(writer, value_.tagIds)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 17 for "MilestoneResponse" and 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MilestoneResponse").append(')')
    }
}
