/*
 * Converts BoardCardMoveRequestPayload to and from a JSON object with three keys. fromJson
 * collects values in locals and uses a bit mask to record whether positionAfterId was present. It
 * then builds the payload either directly or through Kotlin's defaults-aware constructor, which is
 * found by reflection and cached.
 */
package com.zalvalin.projects.data.board.card.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class BoardCardMoveRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<BoardCardMoveRequestPayload>() {
    /**
     * selectName returns this list's index for a matched key, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "columnId", "positionAfterId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cardId")

    /**
     * This boxed Long adapter serves both columnId and positionAfterId, so a JSON null is accepted
     * for either.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "columnId")

    @Volatile
    private var constructorRef: Constructor<BoardCardMoveRequestPayload>? = null

    override fun fromJson(reader: JsonReader): BoardCardMoveRequestPayload {
        var cardId: Long? = null
        var columnId: Long? = null
        var positionAfterId: Long? = null
        // All bits set means every defaulted parameter is missing. Bit 2 (value 4) stands for
        // positionAfterId, the third parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null cardId fails here with unexpectedNull; an absent one is caught after
                    // the loop by missingProperty.
                    cardId = longAdapter.fromJson(reader).takeUnless {
                        it == null
                    } ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                }
                1 -> {
                    columnId = nullableLongAdapter.fromJson(reader)
                }
                2 -> {
                    positionAfterId = nullableLongAdapter.fromJson(reader)
                    // Mark positionAfterId as present so its default value is not used
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If positionAfterId was read, mask0 is -1 & 0xfffffffb = -5 and the plain constructor
        // runs. Otherwise it stays -1 and the reflective path applies the null default.
        return if (mask0 == 0xfffffffbL.toInt()) {
            BoardCardMoveRequestPayload(
                cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                columnId = columnId,
                positionAfterId = positionAfterId,
            )
        } else {
            // The constructor takes the three values, the mask and a marker; a set mask bit
            // selects that parameter's default.
            val localConstructor: Constructor<BoardCardMoveRequestPayload> = this.constructorRef ?:
            BoardCardMoveRequestPayload::class.java.getDeclaredConstructor(Long::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(cardId ?: throw Util.missingProperty("cardId", "cardId", reader), columnId, positionAfterId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoardCardMoveRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        longAdapter.toJson(writer, value_.cardId)
        writer.name("columnId")
        nullableLongAdapter.toJson(writer, value_.columnId)
        writer.name("positionAfterId")
        nullableLongAdapter.toJson(writer, value_.positionAfterId)
        writer.endObject()
    }

    /**
     * 49 is the exact text length: 21 for the prefix, 27 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BoardCardMoveRequestPayload").append(')')
    }
}
