/*
 * Converts TaskReminderRequestPayload to and from a JSON object with keys such as "date-time-utc",
 * "people-assigned" and "isRelative". Reading hands each value to a Moshi adapter chosen through
 * the options table, keeps the values in locals, and builds the payload only after the object is
 * closed. isRelative is the only property treated as optional: a bitmask records whether it was
 * read and picks either the plain constructor or a reflective defaults constructor, which is
 * cached in a shared field. Writing always emits all eight keys in one fixed order.
 */
package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskReminderRequestPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskReminderRequestPayload>() {
  /**
   * selectName in fromJson returns a name's index in this list, so the order here must match the
   * when branches: 0 is "date-time-utc" and 7 is "note".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date-time-utc",
      "user-id", "type", "people-assigned", "isRelative", "relative-number-days",
      "usingOffSetDueDate", "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "peopleAssigned")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "relativeNumberDays")

  /**
   * note is the only property that accepts an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  /**
   * Looked up on the first read that lacks isRelative and reused afterwards. Volatile makes the
   * stored reference visible to other threads; two first reads running at once may each look it up
   * and store it.
   */
  @Volatile
  private var constructorRef: Constructor<TaskReminderRequestPayload>? = null

  override fun fromJson(reader: JsonReader): TaskReminderRequestPayload {
    var dateTime: String? = null
    var userId: Long? = null
    var type: String? = null
    var peopleAssigned: Boolean? = null
    var isRelative: Boolean = false
    var relativeNumberDays: Int? = null
    var usingOffSetDueDate: Boolean? = null
    var note: String? = null
    // A set bit means "use the parameter's default". Only bit 4 (value 16), matching isRelative's
    // position in the constructor, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here at once, while an absent key fails only after the object
          // ends, through missingProperty.
          dateTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
              "date-time-utc", reader)
        }
        1 -> {
          userId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user-id", reader)
        }
        2 -> {
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        3 -> {
          peopleAssigned = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("peopleAssigned", "people-assigned", reader)
        }
        4 -> {
          isRelative = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRelative", "isRelative", reader)
          // Clear the bit for the defaulted isRelative parameter.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          relativeNumberDays = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("relativeNumberDays", "relative-number-days", reader)
        }
        6 -> {
          usingOffSetDueDate = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usingOffSetDueDate", "usingOffSetDueDate", reader)
        }
        7 -> {
          note = this.nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // True only when isRelative was read, so every argument is known and the plain constructor is
    // enough.
    if (mask0 == 0xffffffef.toInt()) {
      return TaskReminderRequestPayload(
          dateTime = dateTime ?: throw Util.missingProperty("dateTime", "date-time-utc", reader),
          userId = userId ?: throw Util.missingProperty("userId", "user-id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          peopleAssigned = peopleAssigned ?: throw Util.missingProperty("peopleAssigned",
              "people-assigned", reader),
          isRelative = isRelative,
          relativeNumberDays = relativeNumberDays ?: throw
              Util.missingProperty("relativeNumberDays", "relative-number-days", reader),
          usingOffSetDueDate = usingOffSetDueDate ?: throw
              Util.missingProperty("usingOffSetDueDate", "usingOffSetDueDate", reader),
          note = note
      )
    } else {
      // The defaults constructor takes the eight properties, then the Int mask, then a marker
      // parameter; the null passed last fills that marker slot.
      val localConstructorRef = this.constructorRef
          ?: (TaskReminderRequestPayload::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // With mask0 still -1, Kotlin uses isRelative's declared default and ignores the false
      // passed in that position.
      return localConstructorRef.newInstance(
          dateTime ?: throw Util.missingProperty("dateTime", "date-time-utc", reader),
          userId ?: throw Util.missingProperty("userId", "user-id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          peopleAssigned ?: throw Util.missingProperty("peopleAssigned", "people-assigned", reader),
          isRelative,
          relativeNumberDays ?: throw Util.missingProperty("relativeNumberDays",
              "relative-number-days", reader),
          usingOffSetDueDate ?: throw Util.missingProperty("usingOffSetDueDate",
              "usingOffSetDueDate", reader),
          note,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskReminderRequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, isRelative included, so this output read back takes the
    // plain-constructor path.
    writer.beginObject()
    writer.name("date-time-utc")
    this.stringAdapter.toJson(writer, value_.dateTime)
    writer.name("user-id")
    this.longAdapter.toJson(writer, value_.userId)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("people-assigned")
    this.booleanAdapter.toJson(writer, value_.peopleAssigned)
    writer.name("isRelative")
    this.booleanAdapter.toJson(writer, value_.isRelative)
    writer.name("relative-number-days")
    this.intAdapter.toJson(writer, value_.relativeNumberDays)
    writer.name("usingOffSetDueDate")
    this.booleanAdapter.toJson(writer, value_.usingOffSetDueDate)
    writer.name("note")
    this.nullableStringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TaskReminderRequestPayload").append(')') }
}
