/*
 * Converts between JSON objects and MessageSearchResultResponse values through Moshi. fromJson
 * reads keys one by one, routes each value by its index in a name table to a shared Long or String
 * adapter, and builds the result after the object closes. toJson writes all seven keys back in a
 * fixed order. Every field is required, and none may be null or absent.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageSearchResultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSearchResultResponse>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering the names means
     * reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("projectId", "companyId", "projectName", "companyName", "id",
            "postId", "subject")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "projectId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "projectName")

    /**
     * Locals stay null until their key is read, so null after the loop means the key was absent; a
     * repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): MessageSearchResultResponse {
        var projectId: Long? = null
        var companyId: Long? = null
        var projectName: String? = null
        var companyName: String? = null
        var id: Long? = null
        var postId: Long? = null
        var subject: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the table are dropped with their values instead of causing an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null, for example "projectId": null, throws here immediately, even though
                // the local itself is nullable.
                0 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId",
                        reader)
                1 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId",
                        reader)
                2 -> projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName",
                        "projectName", reader)
                3 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
                        "companyName", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> postId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId",
                        reader)
                6 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject",
                        reader)
            }
        }
        reader.endObject()
        // Arguments follow the constructor order projectId, companyId, projectName, companyName,
        // id, postId, subject; a still-null local raises a missing-property error naming that key.
        return MessageSearchResultResponse(projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader), projectName
                ?: throw Util.missingProperty("projectName", "projectName", reader), companyName
                ?: throw Util.missingProperty("companyName", "companyName", reader), id ?: throw Util.missingProperty("id", "id", reader),
                postId ?: throw Util.missingProperty("postId", "postId", reader), subject ?: throw Util.missingProperty("subject",
                "subject", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MessageSearchResultResponse?) {
        // A null value throws; wrapping this adapter with nullSafe() lets null be written instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Key names match the options table, so output read back by fromJson fills every field.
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
        writer.name("postId")
        longAdapter.toJson(writer, value_.postId)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 27 of the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(49).append("GeneratedJsonAdapter(").append("MessageSearchResultResponse").append(')').toString()
}
