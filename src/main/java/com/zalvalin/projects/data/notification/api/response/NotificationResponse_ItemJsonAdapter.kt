/*
 * Reads and writes the two-field JSON object behind NotificationResponse.Item, in which id may be
 * null or missing but type is required. fromJson takes both keys in any order and checks type only
 * after the object closes. toJson emits both names in a fixed order.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponse_ItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationResponse.Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    /**
     * javaObjectType requests the adapter for the boxed Long, which lets a JSON null for id come
     * through as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): NotificationResponse.Item {
        var id: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                // An explicit null for type fails at once, and an absent type fails below with
                // missingProperty.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NotificationResponse.Item(
                id = id,
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null id reaches the writer as a null value, so whether the key appears depends on the
        // writer's null setting.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is 21 + 25 + 1, the exact length of the finished label.
        return StringBuilder(47)
                .append("GeneratedJsonAdapter(")
                .append("NotificationResponse.Item")
                .append(')')
                .toString()
    }
}
