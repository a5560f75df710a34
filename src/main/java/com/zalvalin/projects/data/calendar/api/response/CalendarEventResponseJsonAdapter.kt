/*
 * Converts calendar events between JSON objects and CalendarEventResponse values with Moshi. The
 * constructor gets one delegate adapter per value type from the Moshi instance, and the reading
 * and writing code share them. fromJson matches each incoming key against a fixed name table and
 * stores the decoded value in a nullable local. It then builds the response and throws if any
 * required field was never seen. toJson writes all 23 keys in table order, using the same JSON
 * spellings (such as "where" and "all-day") that the reader expects.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the adapter fields are initialized; the adapter keeps no
 * other state, so each call is independent.
 */
class CalendarEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalendarEventResponse>() {
    /**
     * Position in this list is the index that selectName returns and that the when branches in
     * fromJson switch on. Adding, removing or reordering a name means renumbering those branches
     * to match. The writer's key strings must also be kept identical to these.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "status", "type", "owner", "title", "description",
            "where", "attending-user-ids", "notify-user-ids", "createdAt",
            "last-changed-on", "all-day", "start", "end", "utc",
            "is-unavailable", "show-as-busy", "sequenceId", "repeat", "privacy",
            "canEdit", "attendees-can-edit", "project-users-can-edit")

    /**
     * Each delegate is shared by every field of its type, so the third argument names only the
     * first field that uses it. stringAdapter, for example, also reads title, description, start
     * and end.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val typeAdapter: JsonAdapter<CalendarEventResponse.Type> =
        moshi.adapter(CalendarEventResponse.Type::class.java, emptySet(), "type")

    private val ownerAdapter: JsonAdapter<CalendarEventResponse.Owner> =
        moshi.adapter(CalendarEventResponse.Owner::class.java, emptySet(), "owner")

    /**
     * Same String class as stringAdapter, but typed as nullable so that attending-user-ids and
     * notify-user-ids may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "attendingUserIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "allDay")

    /**
     * javaObjectType requests the boxed Boolean and Long types, so these two delegates can produce
     * null for is-unavailable and sequenceId.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUnavailable")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "sequenceId")

    private val repeatAdapter: JsonAdapter<CalendarEventResponse.Repeat> =
        moshi.adapter(CalendarEventResponse.Repeat::class.java, emptySet(), "repeat")

    private val privacyAdapter: JsonAdapter<CalendarEventResponse.Privacy> =
        moshi.adapter(CalendarEventResponse.Privacy::class.java, emptySet(), "privacy")

    override fun fromJson(reader: JsonReader): CalendarEventResponse {
        // Every local starts as null, which stands for "not seen yet". If a key appears twice, the
        // later value overwrites the earlier one.
        var id: Long? = null
        var status: String? = null
        var type: CalendarEventResponse.Type? = null
        var owner: CalendarEventResponse.Owner? = null
        var title: String? = null
        var description: String? = null
        var happeningWhere: String? = null
        var attendingUserIds: String? = null
        var notifyUserIds: String? = null
        var createdAt: String? = null
        var lastChangedOn: String? = null
        var allDay: Boolean? = null
        var start: String? = null
        var end: String? = null
        var utc: Boolean? = null
        var isUnavailable: Boolean? = null
        var showAsBusy: Boolean? = null
        var sequenceId: Long? = null
        var repeat: CalendarEventResponse.Repeat? = null
        var privacy: CalendarEventResponse.Privacy? = null
        var canEdit: Boolean? = null
        var attendeesCanEdit: Boolean? = null
        var projectUsersCanEdit: Boolean? = null
        // The input must be a JSON object; the loop consumes one name/value pair per pass until
        // the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field that is present with an explicit null fails here through
                // unexpectedNull. One that is absent fails later through missingProperty. Both
                // report the Kotlin property name and the JSON key, for example happeningWhere and
                // "where".
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                3 -> owner = ownerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("owner", "owner", reader)
                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                6 -> happeningWhere = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("happeningWhere", "where", reader)
                // Optional fields have no null check. An explicit null and an absent key both
                // leave the local null, and it is passed through as is.
                7 -> attendingUserIds = nullableStringAdapter.fromJson(reader)
                8 -> notifyUserIds = nullableStringAdapter.fromJson(reader)
                9 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                10 -> lastChangedOn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastChangedOn", "last-changed-on", reader)
                11 -> allDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allDay",
                    "all-day", reader)
                12 -> start = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)
                13 -> end = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end", "end", reader)
                14 -> utc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utc", "utc",
                    reader)
                // is-unavailable and sequenceId are the only other optional fields, next to the
                // two user-id strings. All the remaining fields are required.
                15 -> isUnavailable = nullableBooleanAdapter.fromJson(reader)
                16 -> showAsBusy = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("showAsBusy", "show-as-busy", reader)
                17 -> sequenceId = nullableLongAdapter.fromJson(reader)
                18 -> repeat = repeatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("repeat", "repeat", reader)
                19 -> privacy = privacyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                20 -> canEdit = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canEdit", "canEdit", reader)
                21 -> attendeesCanEdit = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attendeesCanEdit", "attendees-can-edit", reader)
                22 -> projectUsersCanEdit = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("projectUsersCanEdit",
                    "project-users-can-edit", reader)
            }
        }
        // endObject is called only after the loop has drained every pair. Construction comes after
        // it, so a missing-field error is raised with the reader past the object.
        reader.endObject()
        // Each required local is checked here in the constructor's argument order, and the first
        // one still null produces the thrown error. A JSON object without "id" fails on id even if
        // other fields are also missing.
        return CalendarEventResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            happeningWhere = happeningWhere ?: throw Util.missingProperty("happeningWhere", "where",
                reader),
            attendingUserIds = attendingUserIds,
            notifyUserIds = notifyUserIds,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            lastChangedOn = lastChangedOn ?: throw Util.missingProperty("lastChangedOn",
                "last-changed-on", reader),
            allDay = allDay ?: throw Util.missingProperty("allDay", "all-day", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            utc = utc ?: throw Util.missingProperty("utc", "utc", reader),
            isUnavailable = isUnavailable,
            showAsBusy = showAsBusy ?: throw Util.missingProperty("showAsBusy", "show-as-busy",
                reader),
            sequenceId = sequenceId,
            repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
            attendeesCanEdit = attendeesCanEdit ?: throw Util.missingProperty("attendeesCanEdit",
                "attendees-can-edit", reader),
            projectUsersCanEdit = projectUsersCanEdit ?: throw
                    Util.missingProperty("projectUsersCanEdit", "project-users-can-edit", reader)
        )
    }

    /**
     * Top-level null is rejected rather than written. Callers that need nullable output wrap this
     * adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options table, each followed by its value
        // from the delegate of matching type. Optional fields are passed to the nullable
        // delegates, so null values reach the writer unchanged.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("owner")
        ownerAdapter.toJson(writer, value_.owner)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("where")
        stringAdapter.toJson(writer, value_.happeningWhere)
        writer.name("attending-user-ids")
        nullableStringAdapter.toJson(writer, value_.attendingUserIds)
        writer.name("notify-user-ids")
        nullableStringAdapter.toJson(writer, value_.notifyUserIds)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("last-changed-on")
        stringAdapter.toJson(writer, value_.lastChangedOn)
        writer.name("all-day")
        booleanAdapter.toJson(writer, value_.allDay)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("utc")
        booleanAdapter.toJson(writer, value_.utc)
        writer.name("is-unavailable")
        nullableBooleanAdapter.toJson(writer, value_.isUnavailable)
        writer.name("show-as-busy")
        booleanAdapter.toJson(writer, value_.showAsBusy)
        writer.name("sequenceId")
        nullableLongAdapter.toJson(writer, value_.sequenceId)
        writer.name("repeat")
        repeatAdapter.toJson(writer, value_.repeat)
        writer.name("privacy")
        privacyAdapter.toJson(writer, value_.privacy)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("attendees-can-edit")
        booleanAdapter.toJson(writer, value_.attendeesCanEdit)
        writer.name("project-users-can-edit")
        booleanAdapter.toJson(writer, value_.projectUsersCanEdit)
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the length of the appended text: 21 characters for the prefix and
     * opening parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CalendarEventResponse").append(')')
    }
}
