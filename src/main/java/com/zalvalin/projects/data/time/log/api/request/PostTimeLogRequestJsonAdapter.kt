/*
 * Converts PostTimeLogRequest to and from JSON with Moshi's streaming reader and writer. Reading
 * walks the object, hands the "time-entry" value to the payload adapter, and skips every other
 * key. Writing emits that one key. The payload adapter is looked up from the Moshi instance once
 * at construction, so both directions share it.
 */
package com.zalvalin.projects.data.time.log.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTimeLogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostTimeLogRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("time-entry")
    private val timeLogRequestPayloadAdapter: JsonAdapter<TimeLogRequestPayload> =
        moshi.adapter(TimeLogRequestPayload::class.java, emptySet(), "timeLog")

    override fun fromJson(reader: JsonReader): PostTimeLogRequest {
        var timeLog: TimeLogRequestPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "time-entry" and -1 for any key not listed in options.
            when (reader.selectName(options)) {
                0 -> {
                    timeLog = timeLogRequestPayloadAdapter.fromJson(reader)
                    if (timeLog == null) {
                        throw Util.unexpectedNull("timeLog", "time-entry", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key and an explicit null both fail: the null is rejected inside the loop, and
        // absence is caught here after the object closes.
        if (timeLog == null) {
            throw Util.missingProperty("timeLog", "time-entry", reader)
        }
        return PostTimeLogRequest(timeLog)
    }

    override fun toJson(writer: JsonWriter, value_: PostTimeLogRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time-entry")
        timeLogRequestPayloadAdapter.toJson(writer, value_.timeLog)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the length of the returned text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PostTimeLogRequest").append(')')
    }
}
