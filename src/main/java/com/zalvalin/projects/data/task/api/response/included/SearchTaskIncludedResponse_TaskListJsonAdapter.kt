/*
 * Converts the nested tasklist object, in which id is required and meta is optional. fromJson
 * collects both keys in any order, skips any others, and builds the TaskList only after endObject.
 * The contents of meta are handed to the adapter Moshi finds for Meta, which by the @JsonClass
 * naming convention is SearchTaskIncludedResponse_MetaJsonAdapter.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SearchTaskIncludedResponse_TaskListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchTaskIncludedResponse.TaskList>() {

    /**
     * Index 0 is id and index 1 is meta, matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        ModelFields.FIELD_ID,
        ModelFields.FIELD_META,
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), ModelFields.FIELD_ID)
    /**
     * Declared with a nullable type because a JSON null meta is accepted and stored as null.
     */
    private val nullableMetaAdapter: JsonAdapter<SearchTaskIncludedResponse.Meta?> = moshi.adapter(SearchTaskIncludedResponse.Meta::class.java, emptySet(), ModelFields.FIELD_META)

    /**
     * 57 is 21 characters for the prefix, 35 for SearchTaskIncludedResponse.TaskList and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 57) {
        append("GeneratedJsonAdapter(").append("SearchTaskIncludedResponse.TaskList").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchTaskIncludedResponse.TaskList {
        var id: Long? = null
        var meta: SearchTaskIncludedResponse.Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails while the object is being read, whereas an absent id
                // fails only after the whole object has been read.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_ID, ModelFields.FIELD_ID, reader)
                1 -> meta = nullableMetaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id": 7} yields TaskList(id = 7, meta = null), while {"meta": {}} throws
        // missingProperty for id.
        return SearchTaskIncludedResponse.TaskList(
            id = id ?: throw Util.missingProperty(ModelFields.FIELD_ID, ModelFields.FIELD_ID, reader),
            meta = meta,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SearchTaskIncludedResponse.TaskList?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(ModelFields.FIELD_ID)
        longAdapter.toJson(writer, value_.id)
        writer.name(ModelFields.FIELD_META)
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    private object ModelFields {
        const val FIELD_ID: String = "id"
        const val FIELD_META: String = "meta"
    }
}
