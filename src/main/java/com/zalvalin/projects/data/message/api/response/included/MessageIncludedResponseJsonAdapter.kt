/*
 * Parses and writes MessageIncludedResponse as a JSON object with id, title and projectId, all
 * required and non-null. One long adapter serves both numeric fields and one string adapter serves
 * the title. Reading collects values into nullable locals while scanning names in any order, then
 * builds the object only once every local is set. Writing always emits the three names in
 * declaration order.
 */
package com.zalvalin.projects.data.message.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MessageIncludedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageIncludedResponse>() {
    /**
     * Positions match the when cases: 0 id, 1 title, 2 projectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "projectId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    public override fun fromJson(reader: JsonReader): MessageIncludedResponse {
        var id: Long? = null
        var title: String? = null
        var projectId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws unexpectedNull at once. A repeated key
                // overwrites the earlier value, so {"id":1,"id":2} yields id 2.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )

                2 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "projectId", "projectId", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object lacking both id and title reports id as
        // missing. Unknown keys never affect this.
        return MessageIncludedResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MessageIncludedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("projectId")
        longAdapter.toJson(writer, value.projectId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MessageIncludedResponse").append(')') }
}
