/*
 * Converts MilestoneSearchResultResponse to and from a JSON object with Moshi. fromJson matches
 * each key against the options table by index and decodes its value with the shared Long, String
 * or Boolean adapter into a nullable local. The object is built only after endObject, so keys may
 * arrive in any order. All eight properties are required and non-null: an explicit null fails at
 * once, and an absent key fails when the object is built. toJson writes all eight keys in one
 * fixed order.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MilestoneSearchResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneSearchResultResponse>() {
    /**
     * The position of each name here is the number the when branches in fromJson match on, so
     * reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options =
    JsonReader.Options.of("projectId", "companyId", "projectName", "companyName",
            "id", "name", "dueDate", "completed")

    /**
     * This one adapter is shared by projectId, companyId and id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "projectId")

    /**
     * This one adapter is shared by projectName, companyName, name and dueDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "projectName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "completed")

    override fun fromJson(reader: JsonReader): MilestoneSearchResultResponse {
        var projectId: Long? = null
        var companyId: Long? = null
        var projectName: String? = null
        var companyName: String? = null
        var id: Long? = null
        var name: String? = null
        var dueDate: String? = null
        var completed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so the key and its whole value are
            // skipped and unknown fields do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null throws here instead of being stored, because the
                // property is non-null. For example, {"projectId": null} fails on this line. A
                // repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> projectId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("projectId", "projectId", reader)
                1 -> companyId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("companyId", "companyId", reader)
                2 -> projectName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("projectName", "projectName", reader)
                3 -> companyName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("companyName", "companyName", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                6 -> dueDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dueDate", "dueDate", reader)
                7 -> completed = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completed", "completed", reader)
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. For example, an object
        // without "dueDate" throws missingProperty naming dueDate.
        return MilestoneSearchResultResponse(
                projectId = projectId ?: throw Util.missingProperty("projectId", "projectId",
                        reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId",
                        reader),
                projectName = projectName ?: throw Util.missingProperty("projectName",
                        "projectName", reader),
                companyName = companyName ?: throw Util.missingProperty("companyName",
                        "companyName", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                dueDate = dueDate ?: throw Util.missingProperty("dueDate", "dueDate", reader),
                completed = completed ?: throw Util.missingProperty("completed", "completed", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MilestoneSearchResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order no matter what order they were read in.
        writer.beginObject()
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("projectName")
        stringAdapter.toJson(writer, value_.projectName)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("dueDate")
        stringAdapter.toJson(writer, value_.dueDate)
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.endObject()
    }

    /**
     * The buildString argument is only the starting buffer capacity; the text just names the
     * adapter and its target type.
     */
    override fun toString(): String =
            buildString(51) {
                append("GeneratedJsonAdapter(").append("MilestoneSearchResultResponse")
                        .append(')')
            }
}
