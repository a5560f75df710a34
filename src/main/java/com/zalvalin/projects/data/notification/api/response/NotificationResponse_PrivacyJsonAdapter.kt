/*
 * Maps NotificationResponse.Privacy to a JSON object whose key private fills the isPrivate
 * property, with lockdownId optional. fromJson matches JSON names, not Kotlin names. So the names
 * in options and those written in toJson must stay the JSON ones, and error messages carry both.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponse_PrivacyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationResponse.Privacy>() {
    /**
     * Index 0 is the JSON key private, which is stored in isPrivate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("private", "lockdownId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPrivate")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lockdownId")

    override fun fromJson(reader: JsonReader): NotificationResponse.Privacy {
        var isPrivate: Boolean? = null
        var lockdownId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first name passed to unexpectedNull is the property and the second is the
                // JSON key, so the error names both isPrivate and private.
                0 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate", "private", reader)
                // lockdownId stays null both for a JSON null and for a missing key.
                1 -> lockdownId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NotificationResponse.Privacy(
                isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
                lockdownId = lockdownId
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse.Privacy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("lockdownId")
        nullableLongAdapter.toJson(writer, value_.lockdownId)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is 21 + 28 + 1, the exact length of the label.
        return StringBuilder(50)
                .append("GeneratedJsonAdapter(")
                .append("NotificationResponse.Privacy")
                .append(')')
                .toString()
    }
}
