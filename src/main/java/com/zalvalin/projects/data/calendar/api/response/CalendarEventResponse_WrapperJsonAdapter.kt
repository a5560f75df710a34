/*
 * Unwraps the single "event" object of an event response and wraps it again for output. Decoding
 * of the event itself is delegated to the adapter Moshi supplies for CalendarEventResponse. This
 * class only checks that the key is present and non-null.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarEventResponse_WrapperJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val calendarEventResponseAdapter: JsonAdapter<CalendarEventResponse> = moshi.adapter(CalendarEventResponse::class.java, emptySet(), "event")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CalendarEventResponse.Wrapper)"
    }

    override fun fromJson(reader: JsonReader): CalendarEventResponse.Wrapper {
        var event: CalendarEventResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than "event" are skipped. If "event" repeats, the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    event = calendarEventResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                }
            }
        }
        reader.endObject()
        // Both {} and {"event":null} fail. The first throws a missing-property error here. The
        // second, when the delegate returns null, throws an unexpected-null error earlier in the
        // loop.
        return CalendarEventResponse.Wrapper(
            event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse.Wrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        // The nested event's fields are written entirely by the delegate adapter.
        calendarEventResponseAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
