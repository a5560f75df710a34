/*
 * Converts between JSON objects and StatusResponse. fromJson matches each key against the fixed
 * options list and stores its value in a nullable local. After the object ends, it checks those
 * locals and builds the record. toJson writes the same keys back in that same order. Four delegate
 * adapters are fetched once from the Moshi instance when the adapter is built, and they read and
 * write the single values. Every field except avatarUrl must be present and non-null, or reading
 * throws.
 */
package com.zalvalin.projects.data.status.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class StatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusResponse>() {

    /**
     * Each name's position here is its case number in fromJson's when, so avatar-url at index 10
     * is matched by case 10. Inserting or reordering a name shifts every later case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "status",
            "statusHTML",
            "reset",
            "isDeleted",
            "posted-on",
            "last-changed-on",
            "userId",
            "first-name",
            "last-name",
            "avatar-url"
        )

    /**
     * The final string is a field name Moshi can use in its error message if the lookup fails.
     * This one adapter reads both id and userId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "id")

    /**
     * This adapter is shared by every non-null text field: status, statusHTML, both timestamps and
     * both name parts.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "status")

    /**
     * This adapter is shared by reset and isDeleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "reset")

    /**
     * This adapter is kept apart from stringAdapter so that a JSON null for avatar-url is accepted
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "avatarUrl")

    /**
     * Keys may arrive in any order. If a key repeats, its last value wins, and keys not in options
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): StatusResponse {
        // Each local stays null until its key is read, which lets the checks after the loop tell a
        // missing key from a present one.
        var id: Long? = null
        var status: String? = null
        var statusHTML: String? = null
        var reset: Boolean? = null
        var isDeleted: Boolean? = null
        var postedOn: String? = null
        var lastChangedOn: String? = null
        var userId: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
            when (reader.selectName(this.options)) {
                // A JSON null for a required field fails at once, and the error names both the
                // Kotlin property and the JSON key.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)

                1 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader)

                2 -> statusHTML = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusHTML", "statusHTML", reader)

                3 -> reset = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reset", "reset", reader)

                4 -> isDeleted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isDeleted", "isDeleted", reader)

                5 -> postedOn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "postedOn", "posted-on", reader)

                6 -> lastChangedOn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastChangedOn", "last-changed-on", reader)

                7 -> userId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "userId", reader)

                8 -> firstName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "first-name", reader)

                9 -> lastName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "last-name", reader)

                // There is no null check here, so a JSON null and an absent key both leave
                // avatarUrl null.
                10 -> avatarUrl = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name must be skipped before the value, and skipValue consumes a value of
                    // any shape, so the reader stops at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was never seen throws missingProperty. For example, a body lacking
        // last-name fails on lastName even if all other keys are present.
        return StatusResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            statusHTML = statusHTML ?: throw Util.missingProperty("statusHTML", "statusHTML", reader),
            reset = reset ?: throw Util.missingProperty("reset", "reset", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            postedOn = postedOn ?: throw Util.missingProperty("postedOn", "posted-on", reader),
            lastChangedOn = lastChangedOn ?: throw Util.missingProperty("lastChangedOn", "last-changed-on", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "first-name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last-name", reader),
            avatarUrl = avatarUrl
        )
    }

    /**
     * Writes every property under the same JSON keys that fromJson reads, in options order, so the
     * output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value: StatusResponse?) {
        // A null value throws here, before beginObject, so nothing is written to the writer.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // The !! cannot fail after the requireNonNull above; it only narrows the nullable type for
        // the later lines.
        this.longAdapter.toJson(writer, value!!.id)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("statusHTML")
        this.stringAdapter.toJson(writer, value.statusHTML)
        writer.name("reset")
        this.booleanAdapter.toJson(writer, value.reset)
        writer.name("isDeleted")
        this.booleanAdapter.toJson(writer, value.isDeleted)
        writer.name("posted-on")
        this.stringAdapter.toJson(writer, value.postedOn)
        writer.name("last-changed-on")
        this.stringAdapter.toJson(writer, value.lastChangedOn)
        writer.name("userId")
        this.longAdapter.toJson(writer, value.userId)
        writer.name("first-name")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("last-name")
        this.stringAdapter.toJson(writer, value.lastName)
        writer.name("avatar-url")
        this.nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 characters for the prefix, 14 for StatusResponse and 1 for the
        // closing parenthesis, 36 in all.
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("StatusResponse").append(')')
        return builder.toString()
    }

}
