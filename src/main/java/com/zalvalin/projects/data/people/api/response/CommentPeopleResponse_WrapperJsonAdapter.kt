/*
 * Converts a JSON object holding a people array into CommentPeopleResponse.Wrapper and back.
 * fromJson skips any other key and hands the array to a list adapter that Moshi builds from the
 * element type, so each element goes through Moshi's adapter for CommentPeopleResponse.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CommentPeopleResponse_WrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentPeopleResponse.Wrapper>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("people")

    private val listOfCommentPeopleResponseAdapter: JsonAdapter<List<CommentPeopleResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CommentPeopleResponse::class.java), emptySet(), "people")

    override fun fromJson(reader: JsonReader): CommentPeopleResponse.Wrapper {
        reader.beginObject()
        // Stays null unless a people key is read, so an object without it fails with
        // missingProperty; an empty array gives an empty list and passes.
        var people: List<CommentPeopleResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for people throws unexpectedNull instead of leaving the list null.
                0 -> people = listOfCommentPeopleResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("people", "people", reader)
            }
        }
        reader.endObject()
        return CommentPeopleResponse.Wrapper(
            people = people ?: throw missingProperty("people", "people", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentPeopleResponse.Wrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("people")
        // The list adapter writes elements in list order.
        listOfCommentPeopleResponseAdapter.toJson(writer, value_.people)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CommentPeopleResponse.Wrapper")
        append(')')
    }
}
