/*
 * Converts DraftComment to and from a JSON object with Moshi, building the field adapters once
 * from the given Moshi and reusing them. Reading stores each known name in a local and tracks
 * which names were seen in a bitmask. It then builds the draft through the primary constructor
 * when every field was present, or otherwise through Kotlin's defaults constructor, found by
 * reflection and cached. Writing emits the nine constructor properties in a fixed order. parentId
 * and parentType are never written, so a draft read back holds their initial values until withPath
 * sets them.
 */
package com.zalvalin.projects.business.entity.comment.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftCommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DraftComment>() {
  /**
   * Name order fixes the index selectName returns, so each position must match its branch in
   * fromJson, from 0 for comment to 8 for attachmentsUri.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "comment",
      "contentType",
      "notifyCurrentUser",
      "skipNotifications",
      "isPrivate",
      "peopleInPrivacyIds",
      "notifiedPeopleIds",
      "pendingAttachmentsRefs",
      "attachmentsUri",
    )

  /**
   * Shared by comment and contentType.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "comment",
    )

  /**
   * Shared by the three nullable Boolean fields, so a JSON null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "notifyCurrentUser",
    )

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        Long::class.javaObjectType,
      ),
      emptySet(),
      "peopleInPrivacyIds",
    )

  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "pendingAttachmentsRefs",
    )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "attachmentsUri",
    )

  /**
   * Reflective lookup of the defaults constructor, filled on first use in fromJson and reused
   * afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<DraftComment>? = null

  override fun fromJson(reader: JsonReader): DraftComment {
    var comment: String? = null
    var contentType: String? = null
    var notifyCurrentUser: Boolean? = null
    var skipNotifications: Boolean? = null
    var isPrivate: Boolean? = null
    var peopleInPrivacyIds: List<Long>? = null
    var notifiedPeopleIds: List<Long>? = null
    var pendingAttachmentsRefs: List<String>? = null
    var attachmentsUri: String? = null
    // Keeps one bit per constructor parameter, with all bits set at the start. Bit i is cleared
    // once the field at index i is read, and any bits still set later tell the defaults
    // constructor which parameters take their declared defaults.
    var mask0: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws here rather than falling back to the
          // default.
          comment =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("comment", "comment", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contentType =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("contentType", "contentType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null read here still clears the bit, so the given null is kept.
          notifyCurrentUser = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          skipNotifications = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isPrivate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          peopleInPrivacyIds =
            listOfLongAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("peopleInPrivacyIds", "peopleInPrivacyIds", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          notifiedPeopleIds =
            listOfLongAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("notifiedPeopleIds", "notifiedPeopleIds", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pendingAttachmentsRefs =
            listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                "pendingAttachmentsRefs",
                "pendingAttachmentsRefs",
                reader,
              )
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          attachmentsUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 8 are all cleared, meaning every field appeared. In that case the
    // non-null fields were assigned non-null values, so the casts below hold.
    if (mask0 == 0xfffffe00.toInt()) {
      return DraftComment(
          comment = comment as String,
          contentType = contentType as String,
          notifyCurrentUser = notifyCurrentUser,
          skipNotifications = skipNotifications,
          isPrivate = isPrivate,
          peopleInPrivacyIds = peopleInPrivacyIds as List<Long>,
          notifiedPeopleIds = notifiedPeopleIds as List<Long>,
          pendingAttachmentsRefs = pendingAttachmentsRefs as List<String>,
          attachmentsUri = attachmentsUri,
        )
    } else {
      // Suppose the input holds only comment. Then mask0 ends as 0xfffffffe: bit 0 is cleared and
      // bits 1 to 8 stay set, so contentType becomes TEXT, the lists become empty and the rest
      // stay null. The trailing Int and marker parameters match the synthetic constructor Kotlin
      // generates for default arguments, and the marker is passed as null.
      val localConstructor: Constructor<DraftComment> =
        this.constructorRef ?: DraftComment::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          List::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      return localConstructor
        .newInstance(
          comment,
          contentType,
          notifyCurrentUser,
          skipNotifications,
          isPrivate,
          peopleInPrivacyIds,
          notifiedPeopleIds,
          pendingAttachmentsRefs,
          attachmentsUri,
          mask0,
          null,
        )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: DraftComment?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all nine fields in constructor order, handing nullable ones to their adapter even
    // when null.
    writer.beginObject()
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("notifyCurrentUser")
    nullableBooleanAdapter.toJson(writer, value_.notifyCurrentUser)
    writer.name("skipNotifications")
    nullableBooleanAdapter.toJson(writer, value_.skipNotifications)
    writer.name("isPrivate")
    nullableBooleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("peopleInPrivacyIds")
    listOfLongAdapter.toJson(writer, value_.peopleInPrivacyIds)
    writer.name("notifiedPeopleIds")
    listOfLongAdapter.toJson(writer, value_.notifiedPeopleIds)
    writer.name("pendingAttachmentsRefs")
    listOfStringAdapter.toJson(writer, value_.pendingAttachmentsRefs)
    writer.name("attachmentsUri")
    nullableStringAdapter.toJson(writer, value_.attachmentsUri)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"DraftComment"})"
}
