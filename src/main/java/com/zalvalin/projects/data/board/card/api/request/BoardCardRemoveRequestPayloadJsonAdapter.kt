/*
 * Reads and writes BoardCardRemoveRequestPayload as a JSON object with one required boardColumnId;
 * any other key is skipped on reading.
 */
package com.zalvalin.projects.data.board.card.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class BoardCardRemoveRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<BoardCardRemoveRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("boardColumnId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "boardColumnId")

    override fun fromJson(reader: JsonReader): BoardCardRemoveRequestPayload {
        var boardColumnId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for boardColumnId raises unexpectedNull at once.
                0 -> boardColumnId = longAdapter.fromJson(reader).takeUnless {
                    it == null
                } ?: throw Util.unexpectedNull("boardColumnId", "boardColumnId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, boardColumnId is still null and missingProperty is thrown.
        return BoardCardRemoveRequestPayload(
            boardColumnId = boardColumnId ?: throw Util.missingProperty("boardColumnId", "boardColumnId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoardCardRemoveRequestPayload?) {
        // Null payloads are rejected, so callers wrap this adapter with nullSafe() to accept them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boardColumnId")
        longAdapter.toJson(writer, value_.boardColumnId)
        writer.endObject()
    }

    /**
     * 51 characters: 21 for the prefix, 29 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BoardCardRemoveRequestPayload").append(')')
    }
}
