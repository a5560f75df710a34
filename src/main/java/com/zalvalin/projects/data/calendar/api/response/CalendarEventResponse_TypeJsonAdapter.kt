/*
 * Converts the event type object, with its optional id, name and color, between JSON and Type.
 * fromJson reads known keys in any order and skips the rest. Missing or null values stay null, so
 * no key is required. toJson writes id, name and color in that order.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalendarEventResponse_TypeJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse.Type>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

    /**
     * The boxed Long type means a JSON null id decodes to null rather than failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This adapter also reads "color", because adapters are chosen by type, not by key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CalendarEventResponse.Type)"
    }

    override fun fromJson(reader: JsonReader): CalendarEventResponse.Type {
        var id: Long? = null
        var name: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0, 1 and 2 follow the order of keys in options; for example, "color"
            // selects 2.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    color = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CalendarEventResponse.Type(id = id, name = name, color = color)
    }

    /**
     * A null value throws NullPointerException here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse.Type?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
