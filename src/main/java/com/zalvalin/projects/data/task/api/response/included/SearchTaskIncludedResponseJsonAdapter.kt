/*
 * Converts between JSON objects and SearchTaskIncludedResponse. fromJson walks the object's keys
 * once and matches each one against options by index. It keeps the decoded values in local
 * variables and builds the instance only after endObject, so key order in the JSON does not
 * matter. The tasklist value is handed to the Moshi adapter for TaskList, which in turn hands meta
 * on to the Meta adapter. toJson writes the same seven names in a fixed order, and the options
 * list, the when indices and ModelFields must stay aligned.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SearchTaskIncludedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchTaskIncludedResponse>() {

    /**
     * Position in this list is the index that selectName returns: id is 0 and assigneeUserIds is
     * 6, so inserting a name shifts every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        ModelFields.FIELD_ID,
        ModelFields.FIELD_TASKLIST,
        ModelFields.FIELD_NAME,
        ModelFields.FIELD_START_DATE,
        ModelFields.FIELD_DUE_DATE,
        ModelFields.FIELD_STATUS,
        ModelFields.FIELD_ASSIGNEE_USER_IDS,
    )

    /**
     * The last argument only labels the field in Moshi's adapter-lookup error messages; each
     * adapter is resolved once here and reused for every read and write.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), ModelFields.FIELD_ID)
    private val taskListAdapter: JsonAdapter<SearchTaskIncludedResponse.TaskList> = moshi.adapter(SearchTaskIncludedResponse.TaskList::class.java, emptySet(), ModelFields.FIELD_TASKLIST)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), ModelFields.FIELD_NAME)
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), ModelFields.FIELD_START_DATE)
    /**
     * Long::class.javaObjectType gives List<java.lang.Long>, because a List needs the boxed
     * element type.
     */
    private val nullableListOfLongAdapter = moshi.adapter<List<Long>?>(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        ModelFields.FIELD_ASSIGNEE_USER_IDS,
    )

    /**
     * Capacity 48 is the exact length of the result: 21 characters for the prefix, 26 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("SearchTaskIncludedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchTaskIncludedResponse {
        var id: Long? = null
        var tasklist: SearchTaskIncludedResponse.TaskList? = null
        var name: String? = null
        var startDate: String? = null
        var dueDate: String? = null
        var status: String? = null
        var assigneeUserIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-null fields fail as soon as an explicit JSON null is read, and a repeated
                // key simply overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_ID, ModelFields.FIELD_ID, reader)
                1 -> tasklist = taskListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_TASKLIST, ModelFields.FIELD_TASKLIST, reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_NAME, ModelFields.FIELD_NAME, reader)
                // For the nullable fields, an explicit null and a missing key both end as null and
                // cannot be told apart afterwards.
                3 -> startDate = nullableStringAdapter.fromJson(reader)
                4 -> dueDate = nullableStringAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(ModelFields.FIELD_STATUS, ModelFields.FIELD_STATUS, reader)
                6 -> assigneeUserIds = nullableListOfLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here was never present, so it fails with
        // Util.missingProperty rather than with the explicit-null error.
        return SearchTaskIncludedResponse(
            id = id ?: throw Util.missingProperty(ModelFields.FIELD_ID, ModelFields.FIELD_ID, reader),
            tasklist = tasklist ?: throw Util.missingProperty(ModelFields.FIELD_TASKLIST, ModelFields.FIELD_TASKLIST, reader),
            name = name ?: throw Util.missingProperty(ModelFields.FIELD_NAME, ModelFields.FIELD_NAME, reader),
            startDate = startDate,
            dueDate = dueDate,
            status = status ?: throw Util.missingProperty(ModelFields.FIELD_STATUS, ModelFields.FIELD_STATUS, reader),
            assigneeUserIds = assigneeUserIds,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SearchTaskIncludedResponse?,
    ) {
        // Null is rejected rather than written, so callers that need nullable output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(ModelFields.FIELD_ID)
        longAdapter.toJson(writer, value_.id)
        writer.name(ModelFields.FIELD_TASKLIST)
        taskListAdapter.toJson(writer, value_.tasklist)
        writer.name(ModelFields.FIELD_NAME)
        stringAdapter.toJson(writer, value_.name)
        writer.name(ModelFields.FIELD_START_DATE)
        // Whether a null startDate, dueDate or assigneeUserIds shows up as null or is dropped
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name(ModelFields.FIELD_DUE_DATE)
        nullableStringAdapter.toJson(writer, value_.dueDate)
        writer.name(ModelFields.FIELD_STATUS)
        stringAdapter.toJson(writer, value_.status)
        writer.name(ModelFields.FIELD_ASSIGNEE_USER_IDS)
        nullableListOfLongAdapter.toJson(writer, value_.assigneeUserIds)
        writer.endObject()
    }

    private object ModelFields {
        const val FIELD_ID: String = "id"
        const val FIELD_TASKLIST: String = "tasklist"
        const val FIELD_NAME: String = "name"
        const val FIELD_START_DATE: String = "startDate"
        const val FIELD_DUE_DATE: String = "dueDate"
        const val FIELD_STATUS: String = "status"
        const val FIELD_ASSIGNEE_USER_IDS: String = "assigneeUserIds"
    }
}
