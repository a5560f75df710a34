/*
 * Converts a project's JSON object, with keys "id" and "name", to NotificationResponse.Project and
 * back. fromJson walks the object's members and matches each name against options. It keeps the
 * last value seen for each key and skips unknown members, then builds the project. toJson always
 * writes both keys in the same order. Both value adapters come from the Moshi instance passed in
 * and are looked up once, when the adapter is constructed.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponse_ProjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationResponse.Project>() {

    /**
     * selectName returns the index of the matched name in this list, so the order must match the
     * when branches: 0 is "id" and 1 is "name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.Project)"

    override fun fromJson(reader: JsonReader): NotificationResponse.Project {
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing "id" both leave id null.
                0 -> id = nullableLongAdapter.fromJson(reader)
                // A "name" that is present but JSON null fails here with the reader's path. A
                // missing "name" fails only after the whole object has been read.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationResponse.Project(
            id = id,
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse.Project?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
