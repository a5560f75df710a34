/*
 * Converts FileResponse objects to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per value type, and several fields share each delegate. fromJson matches each incoming
 * key against the options table by index and stores the value in a local holder. After the object
 * closes, it checks the required holders and builds FileResponse. toJson writes the same keys in
 * the same order. Four JSON keys ("downloadURL", "previewURL", "thumbURL", "uploadedByUserID")
 * differ in capitalisation from their Kotlin properties, and both directions use the JSON
 * spelling.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * The moshi instance is used only while the fields below are initialised to look up delegate
 * adapters, and the class does not keep it.
 */
public class FileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileResponse>() {
  /**
   * selectName returns the position of the matched key in this list, so the when branches in
   * fromJson depend on this exact order. Inserting or removing a name shifts every later index and
   * means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "projectId", "versionId", "description", "originalName", "displayName", "downloadURL",
      "previewURL", "thumbURL", "fileSource", "latestFileVersionNo", "size", "status",
      "commentsCount", "commentsCountRead", "isLocked", "isPrivate", "lockdownId", "lockedByUserId",
      "lockedDate", "reactions", "versions", "changeFollowers", "commentFollowers", "relatedItems",
      "uploadedByUserID", "uploadedDate", "updatedAt", "deletedAt", "deletedBy", "tagIds")

  /**
   * The third argument only labels the lookup. This one adapter also serves projectId, versionId,
   * latestFileVersionNo, size and uploadedByUserId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * This adapter is shared by downloadUrl, previewUrl, thumbUrl, lockedDate and deletedAt, and it
   * lets a JSON null through as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "downloadUrl")

  /**
   * javaObjectType asks for the boxed Integer type so the adapter can represent JSON null, which
   * the primitive Int adapter below cannot.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentsCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLocked")

  /**
   * isPrivate is read as a number, not a boolean, so a JSON true or false here fails to parse.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isPrivate")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lockdownId")

  private val nullableReactionsDataAdapter: JsonAdapter<ReactionsData?> =
      moshi.adapter(ReactionsData::class.java, emptySet(), "reactions")

  /**
   * Types.newParameterizedType builds the List<Version> type so Moshi can find an element adapter
   * for Version. A null list is rejected separately in fromJson.
   */
  private val listOfVersionAdapter: JsonAdapter<List<FileResponse.Version>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileResponse.Version::class.java),
      emptySet(), "versions")

  /**
   * The same adapter reads both changeFollowers and commentFollowers.
   */
  private val followersAdapter: JsonAdapter<FileResponse.Followers> =
      moshi.adapter(FileResponse.Followers::class.java, emptySet(), "changeFollowers")

  private val nullableRelatedItemsAdapter: JsonAdapter<FileResponse.RelatedItems?> =
      moshi.adapter(FileResponse.RelatedItems::class.java, emptySet(), "relatedItems")

  /**
   * Elements use the boxed Long type because a Java List cannot hold primitives.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "tagIds")

  /**
   * Every holder starts as null, and the loop fills the holders in whatever order the keys arrive.
   * A repeated key overwrites the earlier value, even with null for optional fields. A required
   * key that is present but null throws unexpectedNull at once. A required key that is absent
   * throws missingProperty only after the whole object is read. For example, {"id":null} fails
   * inside the loop, while {} fails when the constructor arguments are evaluated.
   */
  public override fun fromJson(reader: JsonReader): FileResponse {
    var id: Long? = null
    var projectId: Long? = null
    var versionId: Long? = null
    var description: String? = null
    var originalName: String? = null
    var displayName: String? = null
    var downloadUrl: String? = null
    var previewUrl: String? = null
    var thumbUrl: String? = null
    var fileSource: String? = null
    var latestFileVersionNo: Long? = null
    var size: Long? = null
    var status: String? = null
    var commentsCount: Int? = null
    var commentsCountRead: Int? = null
    var isLocked: Boolean? = null
    var isPrivate: Int? = null
    var lockdownId: Long? = null
    var lockedByUserId: Long? = null
    var lockedDate: String? = null
    var reactions: ReactionsData? = null
    var versions: List<FileResponse.Version>? = null
    var changeFollowers: FileResponse.Followers? = null
    var commentFollowers: FileResponse.Followers? = null
    var relatedItems: FileResponse.RelatedItems? = null
    var uploadedByUserId: Long? = null
    var uploadedDate: String? = null
    var updatedAt: String? = null
    var deletedAt: String? = null
    var deletedBy: Long? = null
    var tagIds: List<Long>? = null
    // beginObject requires the next token to be an object start, so a JSON array or primitive
    // fails here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The first argument is the Kotlin property name and the second is the JSON key. The
        // reader supplies the current path for the error message.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        2 -> versionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
            "versionId", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        4 -> originalName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("originalName", "originalName", reader)
        5 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        // Optional fields take whatever the delegate returns, so an explicit null and a missing
        // key both leave them null.
        6 -> downloadUrl = nullableStringAdapter.fromJson(reader)
        7 -> previewUrl = nullableStringAdapter.fromJson(reader)
        8 -> thumbUrl = nullableStringAdapter.fromJson(reader)
        9 -> fileSource = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fileSource", "fileSource", reader)
        10 -> latestFileVersionNo = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("latestFileVersionNo", "latestFileVersionNo", reader)
        11 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        12 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        13 -> commentsCount = nullableIntAdapter.fromJson(reader)
        14 -> commentsCountRead = nullableIntAdapter.fromJson(reader)
        15 -> isLocked = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isLocked", "isLocked", reader)
        16 -> isPrivate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
            "isPrivate", reader)
        17 -> lockdownId = nullableLongAdapter.fromJson(reader)
        18 -> lockedByUserId = nullableLongAdapter.fromJson(reader)
        19 -> lockedDate = nullableStringAdapter.fromJson(reader)
        20 -> reactions = nullableReactionsDataAdapter.fromJson(reader)
        21 -> versions = listOfVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions",
            "versions", reader)
        22 -> changeFollowers = followersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("changeFollowers", "changeFollowers", reader)
        23 -> commentFollowers = followersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commentFollowers", "commentFollowers", reader)
        24 -> relatedItems = nullableRelatedItemsAdapter.fromJson(reader)
        // Here the property name and the JSON key differ only in the capital ID, which the error
        // message reports separately.
        25 -> uploadedByUserId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uploadedByUserId", "uploadedByUserID", reader)
        26 -> uploadedDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uploadedDate", "uploadedDate", reader)
        27 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        28 -> deletedAt = nullableStringAdapter.fromJson(reader)
        29 -> deletedBy = nullableLongAdapter.fromJson(reader)
        30 -> tagIds = nullableListOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, including nested objects, so
          // extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before the result is built. Otherwise the reader would be
    // left inside the object for the caller.
    reader.endObject()
    // Required values are checked in argument order, so when several are missing only the first
    // one in this list is reported.
    return FileResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        originalName = originalName ?: throw Util.missingProperty("originalName", "originalName",
            reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        downloadUrl = downloadUrl,
        previewUrl = previewUrl,
        thumbUrl = thumbUrl,
        fileSource = fileSource ?: throw Util.missingProperty("fileSource", "fileSource", reader),
        latestFileVersionNo = latestFileVersionNo ?: throw
            Util.missingProperty("latestFileVersionNo", "latestFileVersionNo", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        commentsCount = commentsCount,
        commentsCountRead = commentsCountRead,
        isLocked = isLocked ?: throw Util.missingProperty("isLocked", "isLocked", reader),
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
        lockdownId = lockdownId,
        lockedByUserId = lockedByUserId,
        lockedDate = lockedDate,
        reactions = reactions,
        versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
        changeFollowers = changeFollowers ?: throw Util.missingProperty("changeFollowers",
            "changeFollowers", reader),
        commentFollowers = commentFollowers ?: throw Util.missingProperty("commentFollowers",
            "commentFollowers", reader),
        relatedItems = relatedItems,
        uploadedByUserId = uploadedByUserId ?: throw Util.missingProperty("uploadedByUserId",
            "uploadedByUserID", reader),
        uploadedDate = uploadedDate ?: throw Util.missingProperty("uploadedDate", "uploadedDate",
            reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        tagIds = tagIds
    )
  }

  /**
   * A null value is rejected instead of written. Wrapping this adapter with nullSafe() makes it
   * write a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: FileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, optional ones included. Whether a null optional value appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("versionId")
    longAdapter.toJson(writer, value_.versionId)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("originalName")
    stringAdapter.toJson(writer, value_.originalName)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    // The capitalised key matches options entry 6, so output written here parses back into the
    // same property.
    writer.name("downloadURL")
    nullableStringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("previewURL")
    nullableStringAdapter.toJson(writer, value_.previewUrl)
    writer.name("thumbURL")
    nullableStringAdapter.toJson(writer, value_.thumbUrl)
    writer.name("fileSource")
    stringAdapter.toJson(writer, value_.fileSource)
    writer.name("latestFileVersionNo")
    longAdapter.toJson(writer, value_.latestFileVersionNo)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("commentsCount")
    nullableIntAdapter.toJson(writer, value_.commentsCount)
    writer.name("commentsCountRead")
    nullableIntAdapter.toJson(writer, value_.commentsCountRead)
    writer.name("isLocked")
    booleanAdapter.toJson(writer, value_.isLocked)
    writer.name("isPrivate")
    intAdapter.toJson(writer, value_.isPrivate)
    writer.name("lockdownId")
    nullableLongAdapter.toJson(writer, value_.lockdownId)
    writer.name("lockedByUserId")
    nullableLongAdapter.toJson(writer, value_.lockedByUserId)
    writer.name("lockedDate")
    nullableStringAdapter.toJson(writer, value_.lockedDate)
    writer.name("reactions")
    nullableReactionsDataAdapter.toJson(writer, value_.reactions)
    writer.name("versions")
    // The versions list is always non-null here, so it is always written as an array, possibly
    // empty.
    listOfVersionAdapter.toJson(writer, value_.versions)
    writer.name("changeFollowers")
    followersAdapter.toJson(writer, value_.changeFollowers)
    writer.name("commentFollowers")
    followersAdapter.toJson(writer, value_.commentFollowers)
    writer.name("relatedItems")
    nullableRelatedItemsAdapter.toJson(writer, value_.relatedItems)
    // The key ends in capital ID to match what fromJson reads, unlike lockedByUserId above.
    writer.name("uploadedByUserID")
    longAdapter.toJson(writer, value_.uploadedByUserId)
    writer.name("uploadedDate")
    stringAdapter.toJson(writer, value_.uploadedDate)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("deletedBy")
    nullableLongAdapter.toJson(writer, value_.deletedBy)
    writer.name("tagIds")
    nullableListOfLongAdapter.toJson(writer, value_.tagIds)
    // endObject closes the object opened at the start of toJson, so a caller can write several
    // FileResponse values in sequence on one writer.
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "FileResponse" is 12 and ")" is 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FileResponse").append(')') }
}
