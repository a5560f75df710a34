/*
 * Converts PostCalendarEventRequest to and from a JSON object with one required key, event. The
 * value of that key is handled by the adapter Moshi supplies for CalendarEventRequestPayload.
 * Unknown keys are skipped while reading, and if event repeats, the last occurrence wins.
 */
package com.zalvalin.projects.data.calendar.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostCalendarEventRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PostCalendarEventRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val calendarEventRequestPayloadAdapter: JsonAdapter<CalendarEventRequestPayload> =
            moshi.adapter(CalendarEventRequestPayload::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): PostCalendarEventRequest {
        var event: CalendarEventRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for event fails here at once, before the check for a
                // missing key is reached.
                0 -> event = calendarEventRequestPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, as in {} or {"other":1}, and that case is
        // reported as a missing property.
        return PostCalendarEventRequest(
                event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostCalendarEventRequest?) {
        // Null input is rejected before anything is written, so the writer receives no partial
        // object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("event")
        calendarEventRequestPayloadAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String ="GeneratedJsonAdapter(PostCalendarEventRequest)"
}
