/*
 * Converts a DraftCalendarEvent to and from a JSON object with sixteen named fields, handing each
 * field's value to a Moshi adapter fetched once in the constructor. fromJson reads names in any
 * order, keeps each value in a local variable and records in a bit mask which fields appeared. If
 * all sixteen appeared it calls the primary constructor; otherwise it calls a reflective defaults
 * constructor so that absent fields take their Kotlin defaults. toJson writes all sixteen fields
 * in a fixed order, and the only mutable state shared between calls is the cached constructor
 * reference.
 */
package com.zalvalin.projects.business.entity.calendar.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import java.lang.reflect.Constructor
import java.util.Date

public class DraftCalendarEventJsonAdapter(moshi: Moshi) : JsonAdapter<DraftCalendarEvent>() {
  /**
   * A name's position in this list is the index that selectName returns, and both the when
   * branches in fromJson and the bit cleared for each field depend on it, so reordering names
   * means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "location", "typeId", "attendeesIds", "isAllDay", "startDate", "endDate", "privacy",
      "showUserAsBusy", "attendeesCanEdit", "projectUsersCanEdit", "notify", "notifyCurrentUser",
      "peopleToRemindIds", "peopleToNotifyIds")

  /**
   * One adapter serves title, description and location, though it was requested under the name
   * title.
   */
  private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
      moshi.adapter(CharSequence::class.java, emptySet(), "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "typeId")

  /**
   * Shared by attendeesIds, peopleToRemindIds and peopleToNotifyIds; the element type is boxed
   * Long because a generic List cannot hold primitive longs.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "attendeesIds")

  /**
   * Shared by all six boolean fields: isAllDay, showUserAsBusy, attendeesCanEdit,
   * projectUsersCanEdit, notify and notifyCurrentUser.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAllDay")

  /**
   * Shared by startDate and endDate; its results are stored without a null check, so an explicit
   * JSON null is kept as null.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startDate")

  private val eventPrivacyAdapter: JsonAdapter<EventPrivacy> =
      moshi.adapter(EventPrivacy::class.java, emptySet(), "privacy")

  @Volatile
  private var constructorRef: Constructor<DraftCalendarEvent>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DraftCalendarEvent").append(')')
  }

  public override fun fromJson(reader: JsonReader): DraftCalendarEvent {
    var title: CharSequence? = null
    var description: CharSequence? = null
    var location: CharSequence? = null
    // Zero is only a placeholder: if typeId is absent its mask bit stays set and the defaults
    // constructor ignores this value.
    var typeId: Long = 0L
    var attendeesIds: List<Long>? = null
    var isAllDay: Boolean = false
    var startDate: Date? = null
    var endDate: Date? = null
    var privacy: EventPrivacy? = null
    var showUserAsBusy: Boolean = false
    var attendeesCanEdit: Boolean = false
    var projectUsersCanEdit: Boolean = false
    var notify: Boolean = false
    var notifyCurrentUser: Boolean = false
    var peopleToRemindIds: List<Long>? = null
    var peopleToNotifyIds: List<Long>? = null
    // Each read property clears its bit; bits still set fall back to the constructor's defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, otherwise the index of the matched name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableCharSequenceAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is null, so an explicit null overrides
          // title's default; a repeated name overwrites the earlier value and clears the same bit
          // again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          location = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Non-nullable fields reject a JSON null with unexpectedNull instead of falling back to
          // the local placeholder.
          typeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          attendeesIds = listOfLongAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attendeesIds", "attendeesIds", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isAllDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllDay",
              "isAllDay", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          privacy = eventPrivacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
              "privacy", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          showUserAsBusy = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showUserAsBusy", "showUserAsBusy", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          attendeesCanEdit = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attendeesCanEdit", "attendeesCanEdit", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          projectUsersCanEdit = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("projectUsersCanEdit", "projectUsersCanEdit", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          notify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notify",
              "notify", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          notifyCurrentUser = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notifyCurrentUser", "notifyCurrentUser", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          peopleToRemindIds = listOfLongAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("peopleToRemindIds", "peopleToRemindIds", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          peopleToNotifyIds = listOfLongAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("peopleToNotifyIds", "peopleToNotifyIds", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The low sixteen bits are all zero only when every field was read. Example: reading only
    // title (bit 0) and typeId (bit 3) leaves mask0 at 0xfffffff6, so the defaults branch runs.
    if (mask0 == 0xffff0000.toInt()) {
      // All properties were present, the primary constructor can be used directly.
      return DraftCalendarEvent(
          title = title,
          description = description,
          location = location,
          typeId = typeId,
          attendeesIds = attendeesIds as List<Long>,
          isAllDay = isAllDay,
          startDate = startDate,
          endDate = endDate,
          privacy = privacy as EventPrivacy,
          showUserAsBusy = showUserAsBusy,
          attendeesCanEdit = attendeesCanEdit,
          projectUsersCanEdit = projectUsersCanEdit,
          notify = notify,
          notifyCurrentUser = notifyCurrentUser,
          peopleToRemindIds = peopleToRemindIds as List<Long>,
          peopleToNotifyIds = peopleToNotifyIds as List<Long>
      )
    } else {
      // Some properties are missing, use the synthetic defaults constructor with the mask.
      val localConstructor: Constructor<DraftCalendarEvent> = this.constructorRef
          ?: DraftCalendarEvent::class.java.getDeclaredConstructor(CharSequence::class.java,
          CharSequence::class.java, CharSequence::class.java, Long::class.javaPrimitiveType,
          List::class.java, Boolean::class.javaPrimitiveType, Date::class.java, Date::class.java,
          EventPrivacy::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          List::class.java, Date::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order. The extra Date slot is passed null, and its
      // bit 16 is never cleared, so the constructor supplies its default; every other set bit
      // likewise makes the constructor ignore the matching placeholder argument.
      return localConstructor.newInstance(
          title,
          description,
          location,
          typeId,
          attendeesIds,
          isAllDay,
          startDate,
          endDate,
          privacy,
          showUserAsBusy,
          attendeesCanEdit,
          projectUsersCanEdit,
          notify,
          notifyCurrentUser,
          peopleToRemindIds,
          peopleToNotifyIds,
          null,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every field under the same names that options recognises, so output from this method
   * can be read back by fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: DraftCalendarEvent?) {
    // A null event is refused here; nullSafe() must wrap this adapter to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableCharSequenceAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableCharSequenceAdapter.toJson(writer, value_.description)
    writer.name("location")
    nullableCharSequenceAdapter.toJson(writer, value_.location)
    writer.name("typeId")
    longAdapter.toJson(writer, value_.typeId)
    writer.name("attendeesIds")
    listOfLongAdapter.toJson(writer, value_.attendeesIds)
    writer.name("isAllDay")
    booleanAdapter.toJson(writer, value_.isAllDay)
    writer.name("startDate")
    nullableDateAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableDateAdapter.toJson(writer, value_.endDate)
    writer.name("privacy")
    eventPrivacyAdapter.toJson(writer, value_.privacy)
    writer.name("showUserAsBusy")
    booleanAdapter.toJson(writer, value_.showUserAsBusy)
    writer.name("attendeesCanEdit")
    booleanAdapter.toJson(writer, value_.attendeesCanEdit)
    writer.name("projectUsersCanEdit")
    booleanAdapter.toJson(writer, value_.projectUsersCanEdit)
    writer.name("notify")
    booleanAdapter.toJson(writer, value_.notify)
    writer.name("notifyCurrentUser")
    booleanAdapter.toJson(writer, value_.notifyCurrentUser)
    writer.name("peopleToRemindIds")
    listOfLongAdapter.toJson(writer, value_.peopleToRemindIds)
    writer.name("peopleToNotifyIds")
    listOfLongAdapter.toJson(writer, value_.peopleToNotifyIds)
    // Fields are written in declaration order, but fromJson does not depend on that order.
    writer.endObject()
  }
}
