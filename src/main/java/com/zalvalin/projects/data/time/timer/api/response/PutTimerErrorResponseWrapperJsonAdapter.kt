/*
 * Reads and writes PutTimerErrorResponseWrapper JSON with Moshi, for an object whose only known
 * key is errors. fromJson skips any other key and hands the array to a list adapter for
 * PutTimerErrorResponse elements. toJson writes just the errors key.
 */
package com.zalvalin.projects.data.time.timer.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PutTimerErrorResponseWrapperJsonAdapter(moshi: Moshi): JsonAdapter<PutTimerErrorResponseWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")
    /**
     * The parameterized List type lets Moshi return a collection adapter that reads each element
     * with the PutTimerErrorResponse adapter.
     */
    private val listOfPutTimerErrorResponseAdapter: JsonAdapter<List<PutTimerErrorResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PutTimerErrorResponse::class.java), emptySet(), "errors")
    override fun fromJson(reader: JsonReader): PutTimerErrorResponseWrapper {
        reader.beginObject()
        var errors: List<PutTimerErrorResponse>? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null errors value fails here, while an empty array is accepted
                    // and yields a wrapper with no entries.
                    errors = listOfPutTimerErrorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                }
            }
        }
        reader.endObject()
        // A body without the errors key fails here instead of producing a wrapper.
        return PutTimerErrorResponseWrapper(errors = errors ?: throw Util.missingProperty("errors", "errors", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PutTimerErrorResponseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfPutTimerErrorResponseAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PutTimerErrorResponseWrapper").append(')')
    }
}
