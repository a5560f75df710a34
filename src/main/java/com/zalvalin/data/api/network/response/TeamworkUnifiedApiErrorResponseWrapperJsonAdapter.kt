/*
 * Reads and writes TeamworkUnifiedApiErrorResponseWrapper as an object with one required errors
 * array, decoding each element through a list adapter obtained from Moshi. Other keys are skipped.
 * A null errors value throws unexpectedNull, and an absent one throws missingProperty after
 * endObject.
 */
package com.zalvalin.data.api.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamworkUnifiedApiErrorResponseWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<TeamworkUnifiedApiErrorResponseWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The list type is built with Types.newParameterizedType because the List class alone carries
     * no element type, and Moshi needs the element type to choose the adapter for each entry.
     */
    private val listOfTeamworkUnifiedApiErrorResponseAdapter: JsonAdapter<List<TeamworkUnifiedApiErrorResponse>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TeamworkUnifiedApiErrorResponse::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("TeamworkUnifiedApiErrorResponseWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamworkUnifiedApiErrorResponseWrapper {
        var errors: List<TeamworkUnifiedApiErrorResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = listOfTeamworkUnifiedApiErrorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes this check, so {"errors":[]} gives a wrapper whose DataSourceError
        // falls back to DefaultDataSourceError.
        return TeamworkUnifiedApiErrorResponseWrapper(errors = errors ?: throw Util.missingProperty("errors", "errors", reader))
    }

    /**
     * Only the errors array is written; the DataSourceError values taken from the first entry are
     * not written separately.
     */
    override fun toJson(writer: JsonWriter, value: TeamworkUnifiedApiErrorResponseWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfTeamworkUnifiedApiErrorResponseAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
