/*
 * Reads and writes the JSON object that holds the "notifications" array, as NotificationsResponse.
 * Each element goes to whatever adapter the Moshi instance resolves for NotificationResponse.
 * fromJson skips unknown keys and requires the list to be present. toJson writes the list back
 * under the same key.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    /**
     * The List type parameterized with NotificationResponse lets Moshi build a collection adapter
     * with a typed element adapter, rather than one for an untyped list.
     */
    private val listOfNotificationResponseAdapter:
            JsonAdapter<List<NotificationResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationResponse::class.java),
            emptySet(), "notifications")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsResponse)"

    override fun fromJson(reader: JsonReader): NotificationsResponse {
        var notifications: List<NotificationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array fails at once with the reader's path. If the key appears more
                // than once, the last array read wins.
                0 -> notifications = listOfNotificationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifications", "notifications", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails only here, after endObject, so an empty object {} is rejected at
        // this point.
        return NotificationsResponse(
            notifications = notifications
                ?: throw Util.missingProperty("notifications", "notifications", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NotificationsResponse?) {
        // Null values are rejected here, so callers that need to write a null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        listOfNotificationResponseAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
