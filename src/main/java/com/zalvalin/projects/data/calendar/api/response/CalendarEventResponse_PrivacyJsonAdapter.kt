/*
 * Converts the privacy block of a calendar event between JSON and Privacy, where "type" is
 * required and "project-id" is optional. Decoding collects values by key and checks the required
 * one after the object ends. Encoding writes both keys in a fixed order.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarEventResponse_PrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse.Privacy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "project-id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The boxed Long type means a JSON null reads as null instead of failing, which matches the
     * nullable projectId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "projectId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CalendarEventResponse.Privacy)"
    }

    override fun fromJson(reader: JsonReader): CalendarEventResponse.Privacy {
        var type: String? = null
        var projectId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An object like {"project-id":5} with no "type" throws a missing-property error here. An
        // object like {"type":"x"} yields a projectId of null.
        return CalendarEventResponse.Privacy(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            projectId = projectId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse.Privacy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Whether a null projectId appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("project-id")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.endObject()
    }
}
