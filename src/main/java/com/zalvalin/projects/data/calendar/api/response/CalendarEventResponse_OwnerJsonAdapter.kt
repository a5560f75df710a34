/*
 * Reads and writes a calendar event owner as a JSON object. fromJson matches each key against
 * options, decodes its value with the matching field adapter into a local, and builds Owner once
 * the object ends. toJson writes the five keys back in a fixed order. The field adapters are
 * fetched from the Moshi instance once, at construction, and serve both directions.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean

class CalendarEventResponse_OwnerJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse.Owner>() {
    /**
     * Key order sets the index that selectName returns, so "first-name" is 2 and "avatarURL" is 4.
     * Reordering these keys means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user-is-active", "first-name", "last-name", "avatarURL")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * The qualifier is looked up by field name through Types.getFieldJsonQualifierAnnotations, so
     * renaming this field without changing the string breaks the lookup. Construction also fails
     * unless Moshi has a Boolean adapter for that qualifier.
     */
    @field:StringBoolean
    private val booleanAtStringBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, Types.getFieldJsonQualifierAnnotations(CalendarEventResponse_OwnerJsonAdapter::class.java, "booleanAtStringBooleanAdapter"), "userIsActive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarURL")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CalendarEventResponse.Owner)"
    }

    override fun fromJson(reader: JsonReader): CalendarEventResponse.Owner {
        var id: Long? = null
        var userIsActive: Boolean? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their whole value. A repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    userIsActive = booleanAtStringBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userIsActive", "user-is-active", reader)
                }

                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstName", "first-name", reader)
                }

                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastName", "last-name", reader)
                }

                // This is the only optional field: a missing key and an explicit null both leave
                // it null.
                4 -> avatarURL = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that is absent throws here. For example,
        // {"id":1,"first-name":"A","last-name":"B"} fails on user-is-active. A key that is present
        // with a null value has already failed in the loop.
        return CalendarEventResponse.Owner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userIsActive = userIsActive ?: throw Util.missingProperty("userIsActive", "user-is-active", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "first-name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last-name", reader),
            avatarURL = avatarURL
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse.Owner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("user-is-active")
        booleanAtStringBooleanAdapter.toJson(writer, value_.userIsActive)
        writer.name("first-name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last-name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("avatarURL")
        nullableStringAdapter.toJson(writer, value_.avatarURL)
        writer.endObject()
    }
}
