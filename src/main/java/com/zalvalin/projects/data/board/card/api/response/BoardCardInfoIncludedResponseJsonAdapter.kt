/*
 * Reads and writes BoardCardInfoIncludedResponse as a JSON object with the keys "id" and "column".
 * Each value is handed to an adapter obtained from the Moshi instance. On read, both keys must be
 * present and non-null, and any other key is skipped.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.data.common.api.response.IdResponse
import com.squareup.moshi.internal.Util

class BoardCardInfoIncludedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardCardInfoIncludedResponse>() {
    /**
     * selectName returns an entry's index, so 0 is "id", 1 is "column" and -1 is anything else;
     * the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "column")

    /**
     * Looked up once in the constructor and reused for every read and write.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val idResponseAdapter: JsonAdapter<IdResponse> = moshi.adapter(IdResponse::class.java,
            emptySet(), "column")

    override fun fromJson(reader: JsonReader): BoardCardInfoIncludedResponse {
        var id: Long? = null
        var column: IdResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, whereas an absent key is caught after
                // the loop by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> column = idResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("column", "column", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key just overwrites the earlier value, so {"id":1,"id":2} yields id 2.
        return BoardCardInfoIncludedResponse(
                id = id ?: throw
                        Util.missingProperty("id", "id", reader),
                column = column ?: throw
                        Util.missingProperty("column", "column", reader))
    }

    override fun toJson(writer: JsonWriter, value: BoardCardInfoIncludedResponse?) {
        // A null value cannot be written directly; the message points callers to wrapping the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("column")
        idResponseAdapter.toJson(writer, value.column)
        writer.endObject()
    }

    /**
     * The capacity of 51 equals the exact length of the resulting label.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BoardCardInfoIncludedResponse").append(')') }
}
