/*
 * Reads and writes PersonIncludedResponse as a JSON object with four required keys. fromJson
 * collects each known key into a nullable local and skips unknown keys. It then builds the object,
 * throwing if any key was absent or held null. toJson always writes all four keys in a fixed
 * order. Both directions share the long and string adapters taken from the Moshi instance at
 * construction.
 */
package com.zalvalin.projects.data.people.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonIncludedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonIncludedResponse>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
        "avatarUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * Shared by all three string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    override fun fromJson(reader: JsonReader): PersonIncludedResponse {
        var id: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, rather than at the missing-property
                // check below.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "lastName", reader)
                3 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "avatarUrl", "avatarUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the object cannot be built and an
        // error naming the property is thrown.
        return PersonIncludedResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            avatarUrl = avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatarUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonIncludedResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 characters of "GeneratedJsonAdapter(", 22 of the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonIncludedResponse").append(')')
    }
}
