/*
 * Converts between a notification's JSON object and NotificationResponse, handing each field to a
 * delegate adapter taken once from the Moshi instance at construction. fromJson reads keys in any
 * order into local nullable slots. Only after the object closes does it check that every required
 * field was seen and build the result. toJson writes all thirteen keys in one fixed order. How
 * Item, Privacy, User and Project look in JSON depends on whatever adapters the Moshi instance
 * returns for those types.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with branches 0 to 12 in fromJson. Inserting or moving a name without renumbering those
     * branches would send values into the wrong slot.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "event", "action", "item", "description", "extraDescription", "read", "date",
                "privacy", "user", "project", "link", "extraLink")

    /**
     * The third argument is only a label for diagnostics; this adapter serves every Long field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves event, action, description, extraDescription and date, though it
     * was requested under the name event.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

    private val itemAdapter: JsonAdapter<NotificationResponse.Item> =
        moshi.adapter(NotificationResponse.Item::class.java, emptySet(), "item")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "read")

    private val privacyAdapter: JsonAdapter<NotificationResponse.Privacy> =
        moshi.adapter(NotificationResponse.Privacy::class.java, emptySet(), "privacy")

    private val userAdapter: JsonAdapter<NotificationResponse.User> =
        moshi.adapter(NotificationResponse.User::class.java, emptySet(), "user")

    private val projectAdapter: JsonAdapter<NotificationResponse.Project> =
        moshi.adapter(NotificationResponse.Project::class.java, emptySet(), "project")

    /**
     * This separate adapter is kept for link and extraLink, the only fields allowed to be null or
     * absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): NotificationResponse {
        // Every slot starts null, so after the loop a null means the key never appeared or, for
        // link and extraLink, was JSON null.
        var id: Long? = null
        var event: String? = null
        var action: String? = null
        var item: NotificationResponse.Item? = null
        var description: String? = null
        var extraDescription: String? = null
        var read: Boolean? = null
        var date: String? = null
        var privacy: NotificationResponse.Privacy? = null
        var user: NotificationResponse.User? = null
        var project: NotificationResponse.Project? = null
        var link: String? = null
        var extraLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index into options, or -1 for an unknown key. If a key
            // is repeated, it is read again and the later value wins.
            when (reader.selectName(options)) {
                // For required fields, an explicit JSON null fails the read at this point rather
                // than passing as an absent key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                3 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                5 -> extraDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraDescription", "extraDescription", reader)
                6 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read", reader)
                7 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                8 -> privacy = privacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                9 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                10 -> project = projectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project", "project", reader)
                // A JSON null is stored as is here, so null and a missing key end the same way.
                11 -> link = nullableStringAdapter.fromJson(reader)
                12 -> extraLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped name first, then its value, so extra fields in the
                    // payload don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence checks run only after endObject has consumed the whole object. For example, an
        // object with every key except date throws missingProperty for date.
        return NotificationResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                event = event ?: throw Util.missingProperty("event", "event", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                item = item ?: throw Util.missingProperty("item", "item", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                extraDescription = extraDescription ?: throw Util.missingProperty("extraDescription", "extraDescription", reader),
                read = read ?: throw Util.missingProperty("read", "read", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                project = project ?: throw Util.missingProperty("project", "project", reader),
                link = link,
                extraLink = extraLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
        if (value_ == null) {
            // A nullable NotificationResponse can only be written through a nullSafe wrapper
            // around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("extraDescription")
        stringAdapter.toJson(writer, value_.extraDescription)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("privacy")
        privacyAdapter.toJson(writer, value_.privacy)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("project")
        projectAdapter.toJson(writer, value_.project)
        // A null link or extraLink is passed to the writer as a null value. With Moshi's
        // JsonWriter this key then appears only if the writer is set to serialize nulls.
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("extraLink")
        nullableStringAdapter.toJson(writer, value_.extraLink)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of type name
        // and one closing parenthesis.
        return StringBuilder(42)
                .append("GeneratedJsonAdapter(")
                .append("NotificationResponse")
                .append(')')
                .toString()
    }
}
