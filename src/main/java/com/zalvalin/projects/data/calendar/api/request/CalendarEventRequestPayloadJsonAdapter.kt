/*
 * Converts CalendarEventRequestPayload to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads members in any order into locals by matching each name against one options table,
 * and tracks in a bit mask whether the one defaulted member, notify, was seen. If it was, the
 * primary constructor is called; otherwise a reflected constructor that applies Kotlin defaults is
 * looked up, cached and given the mask. toJson writes all nineteen members back under the same
 * keys, passing every value to one of five per-type adapters built from the Moshi instance.
 */
package com.zalvalin.projects.data.calendar.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to obtain the delegate adapters at construction, so any adapters
 * registered there for the three CalendarEventResponse types apply here.
 */
class CalendarEventRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalendarEventRequestPayload>() {

    /**
     * Key order defines the indices selectName returns in fromJson, so adding, removing or
     * reordering a key requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "where",
            "type",
            "attending-user-ids",
            "all-day",
            "utc",
            "start",
            "end",
            "edit-recurring-option",
            "repeat",
            "privacy",
            "show-as-busy",
            "attendees-can-edit",
            "project-users-can-edit",
            "notify",
            "notify-current-user",
            "notify-user-ids",
            "email-user-ids",
        )

    /**
     * Shared by all nine String members; it returns null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "title")

    private val nullableTypeAdapter: JsonAdapter<CalendarEventResponse.Type?> =
        moshi.adapter(CalendarEventResponse.Type::class.java, setOf(), "type")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, which admits null where
     * the primitive one would reject it; it serves all seven Boolean members.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "allDay")

    private val nullableRepeatAdapter: JsonAdapter<CalendarEventResponse.Repeat?> =
        moshi.adapter(CalendarEventResponse.Repeat::class.java, setOf(), "repeat")

    private val nullablePrivacyAdapter: JsonAdapter<CalendarEventResponse.Privacy?> =
        moshi.adapter(CalendarEventResponse.Privacy::class.java, setOf(), "privacy")

    @Volatile
    private var constructorRef: Constructor<CalendarEventRequestPayload>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"CalendarEventRequestPayload"})"

    override fun fromJson(reader: JsonReader): CalendarEventRequestPayload {
        var title: String? = null
        var description: String? = null
        var where: String? = null
        var type: CalendarEventResponse.Type? = null
        var attendingUserIds: String? = null
        var allDay: Boolean? = null
        var utc: Boolean? = null
        var start: String? = null
        var end: String? = null
        var editRecurringOption: String? = null
        var repeat: CalendarEventResponse.Repeat? = null
        var privacy: CalendarEventResponse.Privacy? = null
        var showAsBusy: Boolean? = null
        var attendeesCanEdit: Boolean? = null
        var projectUsersCanEdit: Boolean? = null
        var notify: Boolean? = null
        var notifyCurrentUser: Boolean? = null
        var notifyUserIds: String? = null
        var emailUserIds: String? = null
        // A set bit tells the defaults constructor to use that parameter's default; -1 sets every
        // bit, and only bit 15, the position of notify among the nineteen parameters, is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name yields -1 and is skipped with its value; if a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> where = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableTypeAdapter.fromJson(reader)
                4 -> attendingUserIds = nullableStringAdapter.fromJson(reader)
                5 -> allDay = nullableBooleanAdapter.fromJson(reader)
                6 -> utc = nullableBooleanAdapter.fromJson(reader)
                7 -> start = nullableStringAdapter.fromJson(reader)
                8 -> end = nullableStringAdapter.fromJson(reader)
                9 -> editRecurringOption = nullableStringAdapter.fromJson(reader)
                10 -> repeat = nullableRepeatAdapter.fromJson(reader)
                11 -> privacy = nullablePrivacyAdapter.fromJson(reader)
                12 -> showAsBusy = nullableBooleanAdapter.fromJson(reader)
                13 -> attendeesCanEdit = nullableBooleanAdapter.fromJson(reader)
                14 -> projectUsersCanEdit = nullableBooleanAdapter.fromJson(reader)
                15 -> {
                    notify = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 15 whenever the key is present, even with a JSON null value: -1
                    // and 0xFFFF7FFF gives 0xFFFF7FFF, which is -32769.
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> notifyCurrentUser = nullableBooleanAdapter.fromJson(reader)
                17 -> notifyUserIds = nullableStringAdapter.fromJson(reader)
                18 -> emailUserIds = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when notify was read, so no parameter needs its default and the ordinary
        // constructor takes every value as read.
        if (mask0 == 0xFFFF7FFF.toInt()) {
            return CalendarEventRequestPayload(
                title = title,
                description = description,
                where = where,
                type = type,
                attendingUserIds = attendingUserIds,
                allDay = allDay,
                utc = utc,
                start = start,
                end = end,
                editRecurringOption = editRecurringOption,
                repeat = repeat,
                privacy = privacy,
                showAsBusy = showAsBusy,
                attendeesCanEdit = attendeesCanEdit,
                projectUsersCanEdit = projectUsersCanEdit,
                notify = notify,
                notifyCurrentUser = notifyCurrentUser,
                notifyUserIds = notifyUserIds,
                emailUserIds = emailUserIds,
            )
        } else {
            // The parameter list mirrors the data class in order and types, then adds the Int mask
            // and the marker type that identify the defaults constructor; any change to the
            // class's properties must be repeated here and in the arguments below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CalendarEventRequestPayload::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CalendarEventResponse.Type::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CalendarEventResponse.Repeat::class.java,
                    CalendarEventResponse.Privacy::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // With bit 15 set, the constructor substitutes notify's declared default of null,
            // which equals the local's own value here; the final null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                description,
                where,
                type,
                attendingUserIds,
                allDay,
                utc,
                start,
                end,
                editRecurringOption,
                repeat,
                privacy,
                showAsBusy,
                attendeesCanEdit,
                projectUsersCanEdit,
                notify,
                notifyCurrentUser,
                notifyUserIds,
                emailUserIds,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null payload outright; a caller that may hold null wraps the adapter with
     * nullSafe, which writes a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: CalendarEventRequestPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every member is written even when null; Moshi drops a name followed by a null unless the
        // writer has serializeNulls set, so that setting decides whether null members appear.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("where")
        nullableStringAdapter.toJson(writer, value.where)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("attending-user-ids")
        nullableStringAdapter.toJson(writer, value.attendingUserIds)
        writer.name("all-day")
        nullableBooleanAdapter.toJson(writer, value.allDay)
        writer.name("utc")
        nullableBooleanAdapter.toJson(writer, value.utc)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.name("edit-recurring-option")
        nullableStringAdapter.toJson(writer, value.editRecurringOption)
        writer.name("repeat")
        nullableRepeatAdapter.toJson(writer, value.repeat)
        writer.name("privacy")
        nullablePrivacyAdapter.toJson(writer, value.privacy)
        writer.name("show-as-busy")
        nullableBooleanAdapter.toJson(writer, value.showAsBusy)
        writer.name("attendees-can-edit")
        nullableBooleanAdapter.toJson(writer, value.attendeesCanEdit)
        writer.name("project-users-can-edit")
        nullableBooleanAdapter.toJson(writer, value.projectUsersCanEdit)
        writer.name("notify")
        nullableBooleanAdapter.toJson(writer, value.notify)
        writer.name("notify-current-user")
        nullableBooleanAdapter.toJson(writer, value.notifyCurrentUser)
        writer.name("notify-user-ids")
        nullableStringAdapter.toJson(writer, value.notifyUserIds)
        writer.name("email-user-ids")
        nullableStringAdapter.toJson(writer, value.emailUserIds)
        // The nineteen names written above are the same keys as in options, so the output uses
        // exactly the names fromJson recognizes.
        writer.endObject()
    }
}
