/*
 * Converts a DraftTask to and from a JSON object with eighteen named properties, using one Moshi
 * adapter per property type, each obtained once when the adapter is built. fromJson reads names in
 * any order by matching them against the options table, and records in a bitmask which properties
 * were present. If all of them were present it calls the DraftTask constructor directly; otherwise
 * it calls a cached reflective constructor, and the Kotlin defaults fill the absent ones. toJson
 * writes every property in the same fixed order, and the cached constructor is the only state that
 * changes after construction.
 */
package com.zalvalin.projects.business.entity.task.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.business.entity.task.reminder.DraftTaskReminder
import java.io.IOException
import java.lang.reflect.Constructor

public class DraftTaskJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DraftTask>() {
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DraftTask").append(')')
    }

  /**
   * A name's position in this list is the index selectName returns, which the when branches and
   * mask bits rely on; a new property must be appended here and get its own branch, bit and
   * constructor slot.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("useParentDefaults", "title",
      "description", "startDate", "dueDate", "private", "priority", "progress", "tagIds",
      "peopleInPrivacyIds", "assigneesIds", "followersIds", "commentFollowersIds",
      "pendingAttachmentsRefs", "attachmentsUri", "reminders", "columnId", "isPersonal")

  /**
   * The last argument only names the property in Moshi error messages; this one adapter also
   * serves private and isPersonal.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "useParentDefaults")

  /**
   * Shared by title and description; it may yield null, which fromJson keeps.
   */
  private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
      moshi.adapter(CharSequence::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "startDate")

  /**
   * Used only for priority, which must not be null, so fromJson rejects a JSON null for it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "priority")

  /**
   * javaObjectType gives the boxed Integer type, so a JSON null can reach progress.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "progress")

  /**
   * Shared by the five Long id lists; none of them accepts a JSON null.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "tagIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pendingAttachmentsRefs")

  private val listOfDraftTaskReminderAdapter: JsonAdapter<List<DraftTaskReminder>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DraftTaskReminder::class.java),
      emptySet(), "reminders")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "columnId")

  /**
   * Looked up on the first call that needs defaults and reused after that; Volatile makes a lookup
   * by one thread visible to others, and racing threads each store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DraftTask>? = null

  /**
   * Throws the error built by Util.unexpectedNull when a non-nullable property is given a JSON
   * null.
   */
  public override fun fromJson(reader: JsonReader): DraftTask {
    // Every bit starts at 1, meaning "use the default"; each branch clears bit i for option i. For
    // a body holding only title, mask0 ends as 0xfffffffd, so the reflective path runs.
    var mask0 = -1
    var useParentDefaults: Boolean = false
    var title: CharSequence? = null
    var description: CharSequence? = null
    var startDate: String? = null
    var dueDate: String? = null
    var `private`: Boolean = false
    var priority: String? = null
    var progress: Int? = null
    var tagIds: List<Long>? = null
    var peopleInPrivacyIds: List<Long>? = null
    var assigneesIds: List<Long>? = null
    var followersIds: List<Long>? = null
    var commentFollowersIds: List<Long>? = null
    var pendingAttachmentsRefs: List<String>? = null
    var attachmentsUri: String? = null
    var reminders: List<DraftTaskReminder>? = null
    // The placeholders of primitive type are ignored by the defaults constructor whenever their
    // bit is still set.
    var columnId: Long = 0
    var isPersonal: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws at once and leaves the bit set.
          useParentDefaults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "useParentDefaults", "useParentDefaults", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears the bit, so "title": null yields a null title,
          // while an absent key yields the default.
          title = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dueDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // The first argument is the Kotlin property name and the second the JSON key, so the
          // error message can name both.
          `private` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("private_",
              "private", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
              "priority", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          progress = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tagIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
              "tagIds", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          peopleInPrivacyIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "peopleInPrivacyIds", "peopleInPrivacyIds", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          assigneesIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "assigneesIds", "assigneesIds", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          followersIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "followersIds", "followersIds", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          commentFollowersIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "commentFollowersIds", "commentFollowersIds", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          pendingAttachmentsRefs = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pendingAttachmentsRefs", "pendingAttachmentsRefs", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          attachmentsUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          reminders = listOfDraftTaskReminderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reminders", "reminders", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          columnId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnId",
              "columnId", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isPersonal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPersonal",
              "isPersonal", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 has its low 18 bits clear, so it matches only when all 18 branches ran. A
    // repeated key keeps its last value. The !! below cannot fail: each non-null branch throws on
    // null before it clears its bit.
    if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DraftTask(
          useParentDefaults = useParentDefaults,
          title = title,
          description = description,
          startDate = startDate,
          dueDate = dueDate,
          `private` = `private`,
          priority = priority!!,
          progress = progress,
          tagIds = tagIds!!,
          peopleInPrivacyIds = peopleInPrivacyIds!!,
          assigneesIds = assigneesIds!!,
          followersIds = followersIds!!,
          commentFollowersIds = commentFollowersIds!!,
          pendingAttachmentsRefs = pendingAttachmentsRefs!!,
          attachmentsUri = attachmentsUri,
          reminders = reminders!!,
          columnId = columnId,
          isPersonal = isPersonal
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (defaults arrive as a trailing Int param + DefaultConstructorMarker)
      val localConstructor: Constructor<DraftTask> = this.constructorRef ?:
          DraftTask::class.java.getDeclaredConstructor(Boolean::class.java, CharSequence::class.java,
          CharSequence::class.java, String::class.java, String::class.java, Boolean::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, String::class.java,
          List::class.java, Long::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must match the getDeclaredConstructor parameter order, with mask0 and a null
      // marker last. A missing tagIds leaves bit 8 (0x100) set, so its null is replaced by the
      // default.
      return localConstructor.newInstance(
          useParentDefaults,
          title, 
          description, 
          startDate, 
          dueDate, 
          `private`,
          priority, 
          progress, 
          tagIds, 
          peopleInPrivacyIds, 
          assigneesIds, 
          followersIds, 
          commentFollowersIds, 
          pendingAttachmentsRefs, 
          attachmentsUri, 
          reminders, 
          columnId,
          isPersonal,
          mask0,
          null
      )
    }
  }

  /**
   * Only a non-null DraftTask can be written.
   */
  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: DraftTask?) {
    if (value == null) {
      // Callers with nullable values must wrap this adapter in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table, whatever values they hold.
    writer.beginObject()
    writer.name("useParentDefaults")
    booleanAdapter.toJson(writer, value.useParentDefaults)
    writer.name("title")
    nullableCharSequenceAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableCharSequenceAdapter.toJson(writer, value.description)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value.dueDate)
    writer.name("private")
    booleanAdapter.toJson(writer, value.`private`)
    writer.name("priority")
    stringAdapter.toJson(writer, value.priority)
    writer.name("progress")
    nullableIntAdapter.toJson(writer, value.progress)
    writer.name("tagIds")
    listOfLongAdapter.toJson(writer, value.tagIds)
    writer.name("peopleInPrivacyIds")
    listOfLongAdapter.toJson(writer, value.peopleInPrivacyIds)
    writer.name("assigneesIds")
    listOfLongAdapter.toJson(writer, value.assigneesIds)
    writer.name("followersIds")
    listOfLongAdapter.toJson(writer, value.followersIds)
    // commentFollowersIds is written with the same Long list adapter used for the other id lists.
    writer.name("commentFollowersIds")
    listOfLongAdapter.toJson(writer, value.commentFollowersIds)
    writer.name("pendingAttachmentsRefs")
    listOfStringAdapter.toJson(writer, value.pendingAttachmentsRefs)
    writer.name("attachmentsUri")
    nullableStringAdapter.toJson(writer, value.attachmentsUri)
    writer.name("reminders")
    // The element adapter for DraftTaskReminder, found through Moshi, writes each reminder.
    listOfDraftTaskReminderAdapter.toJson(writer, value.reminders)
    writer.name("columnId")
    longAdapter.toJson(writer, value.columnId)
    writer.name("isPersonal")
    booleanAdapter.toJson(writer, value.isPersonal)
    // Closing the object completes the write; toJson returns nothing and leaves the writer open
    // for any enclosing value.
    writer.endObject()
  }
}
