/*
 * Converts JSON objects to and from LinkResponse values using Moshi. fromJson reads the object's
 * keys one at a time and matches each against a fixed name table by index. It hands each value to
 * one of six shared type adapters and keeps the result in a local variable. Required keys that are
 * null or absent raise an error. A bit mask records whether "tags" was present: if it was, the
 * primary constructor is called directly; otherwise a constructor that takes the mask is looked up
 * once by reflection, cached, and used so that LinkResponse applies its own default for tags.
 * toJson writes every property back under the same JSON names.
 */
package com.zalvalin.projects.data.link.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.business.entity.tag.Tag
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to resolve the member adapters once, at construction. After that,
 * the same adapter instance serves every call.
 */
public class LinkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkResponse>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are keyed
   * by those positions. Inserting or reordering a name shifts every later branch. The JSON keys
   * mix hyphenated and camelCase forms and differ from the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "code", "tags", "category-name", "category-id", "project-id", "projectName", "created-date",
      "created-by-userId", "created-by-userfirstname", "created-by-userlastname",
      "updated-by-userfirstname", "updated-by-userId", "updated-by-userlastname", "updated-date",
      "user-display-created-date", "user-display-created-time", "user-display-updated-time",
      "user-display-updated-date", "userFollowingComments", "changeFollowerIds",
      "numberOfComments", "commentFollowerIds", "commentsUnread", "width", "height", "canEdit",
      "private", "provider", "userFollowingChanges", "lockdownId", "open-in-new-window")

  /**
   * Long::class.java is the primitive long type. This adapter is shared by id, categoryId,
   * projectId and createdByUserId, all of which must be non-null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(),
      "id")

  /**
   * Shared by name, categoryName and createdDate. When a null comes back, the caller turns it into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  /**
   * Shared by every optional text property, so an absent or null key simply leaves the property
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "description")

  /**
   * Built from the parameterized type List<Tag>, so each element is converted by whatever adapter
   * Moshi resolves for Tag.
   */
  private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), setOf(), "tags")

  /**
   * javaObjectType gives the boxed Long, which can carry null. Only updatedByUserId uses it,
   * unlike the primitive adapter used for createdByUserId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      setOf(), "updatedByUserId")

  /**
   * Shared by userFollowingComments, canEdit and userFollowingChanges, the only properties read as
   * JSON booleans.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "userFollowingComments")

  @Volatile
  private var constructorRef: Constructor<LinkResponse>? = null

  public override fun fromJson(reader: JsonReader): LinkResponse {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var code: String? = null
    var tags: List<Tag>? = null
    var categoryName: String? = null
    var categoryId: Long? = null
    var projectId: Long? = null
    var projectName: String? = null
    var createdDate: String? = null
    var createdByUserId: Long? = null
    var createdByUserFirstName: String? = null
    var createdByUserLastName: String? = null
    var updatedByUserFirstName: String? = null
    var updatedByUserId: Long? = null
    var updatedByUserLastName: String? = null
    var updatedDate: String? = null
    var userDisplayCreatedDate: String? = null
    var userDisplayCreatedTime: String? = null
    var userDisplayUpdatedTime: String? = null
    var userDisplayUpdatedDate: String? = null
    var userFollowingComments: Boolean? = null
    var changeFollowerIds: String? = null
    var numberOfComments: String? = null
    var commentFollowerIds: String? = null
    var commentsUnread: String? = null
    var width: String? = null
    var height: String? = null
    var canEdit: Boolean? = null
    var isPrivate: String? = null
    var provider: String? = null
    var userFollowingChanges: Boolean? = null
    var lockdownId: String? = null
    var openInNewWindow: String? = null
    // Every bit starts set, and a set bit tells the defaulting constructor to use the parameter's
    // default. Bit 4 (value 16) belongs to tags, the fifth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index, or -1 for an unknown key. If a key appears twice,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, and the message names both the
        // property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> code = nullableStringAdapter.fromJson(reader)
        // Even an explicit null clears the bit, so "tags": null yields a null list rather than the
        // default. Example: -1 and -17 gives -17.
        4 -> {
          tags = nullableListOfTagAdapter.fromJson(reader)
          // Marks "tags" as present so the default value is not applied
          mask0 = mask0 and -17
        }
        5 -> categoryName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryName",
            "category-name", reader)
        6 -> categoryId = longAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "category-id", reader)
        7 -> projectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("projectId",
            "project-id", reader)
        8 -> projectName = nullableStringAdapter.fromJson(reader)
        9 -> createdDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdDate",
            "created-date", reader)
        10 -> createdByUserId = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdByUserId",
            "created-by-userId", reader)
        11 -> createdByUserFirstName = nullableStringAdapter.fromJson(reader)
        12 -> createdByUserLastName = nullableStringAdapter.fromJson(reader)
        13 -> updatedByUserFirstName = nullableStringAdapter.fromJson(reader)
        // Unlike createdByUserId, this id may be null or absent.
        14 -> updatedByUserId = nullableLongAdapter.fromJson(reader)
        15 -> updatedByUserLastName = nullableStringAdapter.fromJson(reader)
        16 -> updatedDate = nullableStringAdapter.fromJson(reader)
        17 -> userDisplayCreatedDate = nullableStringAdapter.fromJson(reader)
        18 -> userDisplayCreatedTime = nullableStringAdapter.fromJson(reader)
        19 -> userDisplayUpdatedTime = nullableStringAdapter.fromJson(reader)
        20 -> userDisplayUpdatedDate = nullableStringAdapter.fromJson(reader)
        21 -> userFollowingComments = nullableBooleanAdapter.fromJson(reader)
        22 -> changeFollowerIds = nullableStringAdapter.fromJson(reader)
        23 -> numberOfComments = nullableStringAdapter.fromJson(reader)
        24 -> commentFollowerIds = nullableStringAdapter.fromJson(reader)
        25 -> commentsUnread = nullableStringAdapter.fromJson(reader)
        26 -> width = nullableStringAdapter.fromJson(reader)
        27 -> height = nullableStringAdapter.fromJson(reader)
        28 -> canEdit = nullableBooleanAdapter.fromJson(reader)
        // "private" is read with the string adapter, so a JSON boolean under this key is rejected.
        29 -> isPrivate = nullableStringAdapter.fromJson(reader)
        30 -> provider = nullableStringAdapter.fromJson(reader)
        31 -> userFollowingChanges = nullableBooleanAdapter.fromJson(reader)
        32 -> lockdownId = nullableStringAdapter.fromJson(reader)
        33 -> openInNewWindow = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals -17 only when tags was seen. In that case every value is known and the primary
    // constructor can be called without reflection.
    if (mask0 == -17) {
      // A required key that never appeared fails here with missingProperty, which is distinct from
      // the unexpectedNull raised for an explicit null.
      @Suppress("UNCHECKED_CAST") return LinkResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        description = description,
        code = code,
        tags = tags,
        categoryName = categoryName ?: throw missingProperty("categoryName", "category-name",
            reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "category-id", reader),
        projectId = projectId ?: throw missingProperty("projectId", "project-id", reader),
        projectName = projectName,
        createdDate = createdDate ?: throw missingProperty("createdDate", "created-date", reader),
        createdByUserId = createdByUserId ?: throw missingProperty("createdByUserId",
            "created-by-userId", reader),
        createdByUserFirstName = createdByUserFirstName,
        createdByUserLastName = createdByUserLastName,
        updatedByUserFirstName = updatedByUserFirstName,
        updatedByUserId = updatedByUserId,
        updatedByUserLastName = updatedByUserLastName,
        updatedDate = updatedDate,
        userDisplayCreatedDate = userDisplayCreatedDate,
        userDisplayCreatedTime = userDisplayCreatedTime,
        userDisplayUpdatedTime = userDisplayUpdatedTime,
        userDisplayUpdatedDate = userDisplayUpdatedDate,
        userFollowingComments = userFollowingComments,
        changeFollowerIds = changeFollowerIds,
        numberOfComments = numberOfComments,
        commentFollowerIds = commentFollowerIds,
        commentsUnread = commentsUnread,
        width = width,
        height = height,
        canEdit = canEdit,
        isPrivate = isPrivate,
        provider = provider,
        userFollowingChanges = userFollowingChanges,
        lockdownId = lockdownId,
        openInNewWindow = openInNewWindow
      )
    }
    // The parameter types must match the constructor exactly: the 34 property types in declaration
    // order, then two Int masks and the marker type. For example, id is primitive long while
    // updatedByUserId is boxed Long. Any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LinkResponse> =
        this.constructorRef ?:
        LinkResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
        String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reached only when tags was absent, so mask0 still has bit 4 set. LinkResponse then
    // substitutes its default for the null passed as tags. Required values are checked again here
    // in the same way as in the direct path.
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        name ?: throw missingProperty("name", "name", reader),
        description,
        code,
        tags,
        categoryName ?: throw missingProperty("categoryName", "category-name", reader),
        categoryId ?: throw missingProperty("categoryId", "category-id", reader),
        projectId ?: throw missingProperty("projectId", "project-id", reader),
        projectName,
        createdDate ?: throw missingProperty("createdDate", "created-date", reader),
        createdByUserId ?: throw missingProperty("createdByUserId", "created-by-userId", reader),
        createdByUserFirstName,
        createdByUserLastName,
        updatedByUserFirstName,
        updatedByUserId,
        updatedByUserLastName,
        updatedDate,
        userDisplayCreatedDate,
        userDisplayCreatedTime,
        userDisplayUpdatedTime,
        userDisplayUpdatedDate,
        userFollowingComments,
        changeFollowerIds,
        numberOfComments,
        commentFollowerIds,
        commentsUnread,
        width,
        height,
        canEdit,
        isPrivate,
        provider,
        userFollowingChanges,
        lockdownId,
        openInNewWindow,
        mask0,
        -1,
        null // Constructor marker param
    )
  }

  /**
   * A null value is rejected. Callers that must write null wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes keys in the same order and under the same names as the options table, so output from
    // here reads back through fromJson.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("tags")
    // Nullable properties hand null to their adapter. Whether a null pair then appears in the
    // output depends on the writer's serializeNulls setting.
    nullableListOfTagAdapter.toJson(writer, value_.tags)
    writer.name("category-name")
    // categoryName, createdDate and the required ids are non-null properties, so these writes
    // always produce a value.
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("category-id")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("project-id")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("projectName")
    nullableStringAdapter.toJson(writer, value_.projectName)
    writer.name("created-date")
    stringAdapter.toJson(writer, value_.createdDate)
    writer.name("created-by-userId")
    longAdapter.toJson(writer, value_.createdByUserId)
    writer.name("created-by-userfirstname")
    nullableStringAdapter.toJson(writer, value_.createdByUserFirstName)
    writer.name("created-by-userlastname")
    nullableStringAdapter.toJson(writer, value_.createdByUserLastName)
    writer.name("updated-by-userfirstname")
    nullableStringAdapter.toJson(writer, value_.updatedByUserFirstName)
    writer.name("updated-by-userId")
    nullableLongAdapter.toJson(writer, value_.updatedByUserId)
    writer.name("updated-by-userlastname")
    nullableStringAdapter.toJson(writer, value_.updatedByUserLastName)
    writer.name("updated-date")
    nullableStringAdapter.toJson(writer, value_.updatedDate)
    writer.name("user-display-created-date")
    nullableStringAdapter.toJson(writer, value_.userDisplayCreatedDate)
    writer.name("user-display-created-time")
    nullableStringAdapter.toJson(writer, value_.userDisplayCreatedTime)
    writer.name("user-display-updated-time")
    nullableStringAdapter.toJson(writer, value_.userDisplayUpdatedTime)
    writer.name("user-display-updated-date")
    nullableStringAdapter.toJson(writer, value_.userDisplayUpdatedDate)
    writer.name("userFollowingComments")
    nullableBooleanAdapter.toJson(writer, value_.userFollowingComments)
    writer.name("changeFollowerIds")
    nullableStringAdapter.toJson(writer, value_.changeFollowerIds)
    writer.name("numberOfComments")
    nullableStringAdapter.toJson(writer, value_.numberOfComments)
    writer.name("commentFollowerIds")
    nullableStringAdapter.toJson(writer, value_.commentFollowerIds)
    writer.name("commentsUnread")
    nullableStringAdapter.toJson(writer, value_.commentsUnread)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value_.height)
    writer.name("canEdit")
    nullableBooleanAdapter.toJson(writer, value_.canEdit)
    writer.name("private")
    // The isPrivate property goes out under the key "private", matching the name fromJson reads.
    nullableStringAdapter.toJson(writer, value_.isPrivate)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("userFollowingChanges")
    nullableBooleanAdapter.toJson(writer, value_.userFollowingChanges)
    writer.name("lockdownId")
    nullableStringAdapter.toJson(writer, value_.lockdownId)
    writer.name("open-in-new-window")
    nullableStringAdapter.toJson(writer, value_.openInNewWindow)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the exact length of the label: 21 characters for the prefix, 12 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LinkResponse").append(')') }
}
