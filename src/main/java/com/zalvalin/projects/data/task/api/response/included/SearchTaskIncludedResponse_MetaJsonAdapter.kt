/*
 * Reads and writes the Meta object, whose only known field is projectId. Unlike the other adapters
 * here it has no required field, so any JSON object parses, even an empty one.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchTaskIncludedResponse_MetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchTaskIncludedResponse.Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of(ModelFields.FIELD_PROJECT_ID)

    /**
     * The boxed java.lang.Long type makes Moshi return an adapter that maps a JSON null to null
     * instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), ModelFields.FIELD_PROJECT_ID)

    /**
     * 53 is 21 characters for the prefix, 31 for SearchTaskIncludedResponse.Meta and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 53) {
        append("GeneratedJsonAdapter(").append("SearchTaskIncludedResponse.Meta").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchTaskIncludedResponse.Meta {
        var projectId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent, null or repeated projectId key resolves without error, and the last
                // value read wins.
                0 -> projectId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchTaskIncludedResponse.Meta(projectId = projectId)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SearchTaskIncludedResponse.Meta?,
    ) {
        // A null Meta must be handled by a nullSafe() wrapper before it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(ModelFields.FIELD_PROJECT_ID)
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.endObject()
    }

    private object ModelFields {
        const val FIELD_PROJECT_ID: String = "projectId"
    }
}
