/*
 * Converts NotebookResponse to and from JSON objects through Moshi, reading keys in any order and
 * writing them in one fixed order. Each JSON key is looked up in the options table, and the index
 * it returns picks the branch in fromJson that decodes it. Each property is decoded by a delegate
 * adapter obtained once from the Moshi instance in the constructor and shared across calls.
 * Required properties throw on a JSON null or when absent, while description, changeFollowers,
 * categoryId and tagIds may be null or missing.
 */
package com.zalvalin.projects.data.notebook.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotebookResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotebookResponse>() {
  /**
   * Position in this list is the index selectName returns, so it must match the when-branch
   * numbers in fromJson; for example "type" is index 5 and is handled by branch 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId",
      "latestVersionNo", "name", "description", "type", "contents", "createdByUserID",
      "updatedByUserID", "dateUpdated", "dateCreated", "commentsCount", "readCommentsCount",
      "changeFollowers", "deleted", "isPrivate", "locked", "categoryId", "tagIds")

  /**
   * One non-null Long delegate serves id, projectId, latestVersionNo, createdByUserID and
   * updatedByUserID; the name argument is only the field name Moshi reports if it cannot find an
   * adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * Non-null String delegate shared by name, type, contents, dateUpdated and dateCreated.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used only for description, so a JSON null there decodes to null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Serves both commentsCount and readCommentsCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commentsCount")

  /**
   * Decoding of the Followers object itself is delegated to whatever adapter Moshi resolves for
   * that type.
   */
  private val nullableFollowersAdapter: JsonAdapter<NotebookResponse.Followers?> =
      moshi.adapter(NotebookResponse.Followers::class.java, emptySet(), "changeFollowers")

  /**
   * Serves deleted, isPrivate and locked.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deleted")

  /**
   * The boxed Long type lets this delegate return null; it is used only for categoryId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "categoryId")

  /**
   * List element type is boxed Long, as a Java generic argument cannot be a primitive.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "tagIds")

  override fun toString(): String = "GeneratedJsonAdapter(${"NotebookResponse"})"

  /**
   * Collects each property into a local variable while scanning the object, then checks the
   * required ones and builds the result.
   */
  override fun fromJson(reader: JsonReader): NotebookResponse {
    // A null local means the key has not been read yet; the required ones are checked only after
    // the whole object is consumed.
    var id: Long? = null
    var projectId: Long? = null
    var latestVersionNo: Long? = null
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var contents: String? = null
    var createdByUserID: Long? = null
    var updatedByUserID: Long? = null
    var dateUpdated: String? = null
    var dateCreated: String? = null
    var commentsCount: Int? = null
    var readCommentsCount: Int? = null
    var changeFollowers: NotebookResponse.Followers? = null
    var deleted: Boolean? = null
    var isPrivate: Boolean? = null
    var locked: Boolean? = null
    var categoryId: Long? = null
    var tagIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra fields sent by the server are ignored.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails at once; a key that appears twice keeps the value
        // read last.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        2 -> latestVersionNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "latestVersionNo", "latestVersionNo", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An explicit null and a missing key both leave description null.
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)
        7 -> createdByUserID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdByUserID", "createdByUserID", reader)
        8 -> updatedByUserID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedByUserID", "updatedByUserID", reader)
        9 -> dateUpdated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dateUpdated", "dateUpdated", reader)
        10 -> dateCreated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dateCreated", "dateCreated", reader)
        11 -> commentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commentsCount", "commentsCount", reader)
        12 -> readCommentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "readCommentsCount", "readCommentsCount", reader)
        13 -> changeFollowers = nullableFollowersAdapter.fromJson(reader)
        14 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
            "deleted", reader)
        15 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
            "isPrivate", reader)
        16 -> locked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked",
            "locked", reader)
        17 -> categoryId = nullableLongAdapter.fromJson(reader)
        18 -> tagIds = nullableListOfLongAdapter.fromJson(reader)
      }
    }
    // Fails if the reader is not positioned at the end of the object.
    reader.endObject()
    // Required properties are checked in argument order, so for input {"id":1} the error names
    // projectId first; optional properties are passed through as read.
    return NotebookResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        latestVersionNo = latestVersionNo ?: throw Util.missingProperty("latestVersionNo",
            "latestVersionNo", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        createdByUserID = createdByUserID ?: throw Util.missingProperty("createdByUserID",
            "createdByUserID", reader),
        updatedByUserID = updatedByUserID ?: throw Util.missingProperty("updatedByUserID",
            "updatedByUserID", reader),
        dateUpdated = dateUpdated ?: throw Util.missingProperty("dateUpdated", "dateUpdated",
            reader),
        dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated", "dateCreated",
            reader),
        commentsCount = commentsCount ?: throw Util.missingProperty("commentsCount",
            "commentsCount", reader),
        readCommentsCount = readCommentsCount ?: throw Util.missingProperty("readCommentsCount",
            "readCommentsCount", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
        locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
        description = description,
        changeFollowers = changeFollowers,
        categoryId = categoryId,
        tagIds = tagIds
    )
  }

  /**
   * Writes all nineteen keys in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: NotebookResponse?) {
    // A null NotebookResponse is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("latestVersionNo")
    longAdapter.toJson(writer, value_.latestVersionNo)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    // Null optional values go to the nullable delegates; whether the key appears then depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("contents")
    stringAdapter.toJson(writer, value_.contents)
    writer.name("createdByUserID")
    longAdapter.toJson(writer, value_.createdByUserID)
    writer.name("updatedByUserID")
    longAdapter.toJson(writer, value_.updatedByUserID)
    writer.name("dateUpdated")
    stringAdapter.toJson(writer, value_.dateUpdated)
    writer.name("dateCreated")
    stringAdapter.toJson(writer, value_.dateCreated)
    writer.name("commentsCount")
    intAdapter.toJson(writer, value_.commentsCount)
    writer.name("readCommentsCount")
    intAdapter.toJson(writer, value_.readCommentsCount)
    writer.name("changeFollowers")
    nullableFollowersAdapter.toJson(writer, value_.changeFollowers)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("locked")
    booleanAdapter.toJson(writer, value_.locked)
    writer.name("categoryId")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.name("tagIds")
    nullableListOfLongAdapter.toJson(writer, value_.tagIds)
    writer.endObject()
  }
}
