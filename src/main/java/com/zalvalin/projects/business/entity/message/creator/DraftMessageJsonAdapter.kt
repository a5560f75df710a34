/*
 * Converts DraftMessage to and from a JSON object with one key per constructor parameter. Reading
 * matches keys against a fixed name table, decodes each value through one of the per-type adapters
 * built from the Moshi instance, and records which keys were present in a bit mask; writing emits
 * all ten keys in constructor order. When any key was absent, reading falls back to the Kotlin
 * defaults constructor, found by reflection once and cached for later calls.
 */
package com.zalvalin.projects.business.entity.message.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DraftMessage>() {
  @Volatile
  private var constructorRef: Constructor<DraftMessage>? = null

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("subject", "body", "peopleToNotifyIds", "peopleInPrivacyIds",
      "isPrivate", "notifyCurrentUser", "categoryId", "tagIds", "attachmentUri",
      "pendingAttachmentsRefs")

  private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
      moshi.adapter(CharSequence::class.java, setOf<Annotation>(), "subject")

  /**
   * One instance decodes peopleToNotifyIds, peopleInPrivacyIds and tagIds; a null result from it
   * is rejected at each use.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      setOf<Annotation>(), "peopleToNotifyIds")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf<Annotation>(), "isPrivate")

  /**
   * Boxed Long so categoryId may stay null.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf<Annotation>(), "categoryId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf<Annotation>(), "attachmentUri")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf<Annotation>(), "pendingAttachmentsRefs")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DraftMessage").append(')')
  }

  /**
   * Starts every local from a placeholder; a key's value replaces it only when that key appears,
   * and the last occurrence wins if a key repeats.
   */
  override fun fromJson(reader: JsonReader): DraftMessage {
    var subject: CharSequence? = null

    var body: CharSequence? = null

    var peopleToNotifyIds: List<Long> = emptyList()

    var peopleInPrivacyIds: List<Long> = emptyList()

    var isPrivate = false

    var notifyCurrentUser = false

    var categoryId: Long? = null

    var tagIds: List<Long> = emptyList()

    var attachmentUri: String? = null

    var pendingAttachmentsRefs: List<String> = emptyList()

    // A set bit means the parameter was absent and takes its default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        0 -> {
            subject = nullableCharSequenceAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
            body = nullableCharSequenceAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
            // A JSON null for a non-null list field throws via Util.unexpectedNull instead of
            // falling back to the default.
            peopleToNotifyIds = listOfLongAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("peopleToNotifyIds",
                "peopleToNotifyIds", reader)
            mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
            peopleInPrivacyIds = listOfLongAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("peopleInPrivacyIds",
                "peopleInPrivacyIds", reader)
            mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
            isPrivate = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("isPrivate", "isPrivate", reader)
            mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
            notifyCurrentUser = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("notifyCurrentUser", "notifyCurrentUser", reader)
            mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
            // categoryId accepts null, so a JSON null clears bit 6 just as a number does.
            categoryId = longAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 6).inv()
        }

        7 -> {
            tagIds = listOfLongAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("tagIds", "tagIds", reader)
            mask0 = mask0 and (1 shl 7).inv()
        }

        8 -> {
            attachmentUri = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 8).inv()
        }

        9 -> {
            pendingAttachmentsRefs = listOfStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pendingAttachmentsRefs",
                "pendingAttachmentsRefs", reader)
            mask0 = mask0 and (1 shl 9).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The ten low bits are all cleared only when all ten keys appeared; for example, if only
    // subject was missing, mask0 is 0xfffffc01 and the reflective path below runs.
    if (mask0 == 0xfffffc00.toInt()) {
      // Every parameter was read, so the constructor can be called directly.
      return DraftMessage(
          subject = subject,
          body = body,
          peopleToNotifyIds = peopleToNotifyIds,
          peopleInPrivacyIds = peopleInPrivacyIds,
          isPrivate = isPrivate,
          notifyCurrentUser = notifyCurrentUser,
          categoryId = categoryId,
          tagIds = tagIds,
          attachmentUri = attachmentUri,
          pendingAttachmentsRefs = pendingAttachmentsRefs
      )
    }
    // Some parameters are missing: go through the synthetic defaults constructor.
    val localConstructor: Constructor<DraftMessage> = this.constructorRef
        ?: DraftMessage::class.java.getDeclaredConstructor(
            CharSequence::class.java, CharSequence::class.java, List::class.java, List::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType, List::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The extra int is the mask: for each set bit the synthetic constructor ignores the passed
    // placeholder and evaluates the declared default, so a missing list becomes listOf() rather
    // than the local emptyList(); the trailing null fills the marker slot.
    return localConstructor.newInstance(
        subject,
        body,
        peopleToNotifyIds,
        peopleInPrivacyIds,
        isPrivate,
        notifyCurrentUser,
        categoryId,
        tagIds,
        attachmentUri,
        pendingAttachmentsRefs,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Sends all ten keys in constructor order; projectId is not among them, so a draft read back
   * through fromJson always has projectId -1.
   */
  override fun toJson(writer: JsonWriter, value_: DraftMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    nullableCharSequenceAdapter.toJson(writer, value_.subject)
    writer.name("body")
    nullableCharSequenceAdapter.toJson(writer, value_.body)
    writer.name("peopleToNotifyIds")
    listOfLongAdapter.toJson(writer, value_.peopleToNotifyIds)
    writer.name("peopleInPrivacyIds")
    listOfLongAdapter.toJson(writer, value_.peopleInPrivacyIds)
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("notifyCurrentUser")
    booleanAdapter.toJson(writer, value_.notifyCurrentUser)
    writer.name("categoryId")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("tagIds")
    listOfLongAdapter.toJson(writer, value_.tagIds)
    writer.name("attachmentUri")
    nullableStringAdapter.toJson(writer, value_.attachmentUri)
    writer.name("pendingAttachmentsRefs")
    listOfStringAdapter.toJson(writer, value_.pendingAttachmentsRefs)
    writer.endObject()
  }
}
