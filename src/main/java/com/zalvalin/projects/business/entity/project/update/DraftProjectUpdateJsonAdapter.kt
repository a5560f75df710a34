/*
 * Converts DraftProjectUpdate to and from JSON with Moshi, handing each of the three fields to an
 * adapter for its type. fromJson records which keys appeared in a bit mask. When all three keys
 * are present, it calls the primary constructor directly. Otherwise it reflectively calls the
 * constructor that fills in defaults, and caches that lookup. toJson always writes all three keys,
 * including a null text.
 */
package com.zalvalin.projects.business.entity.project.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DraftProjectUpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DraftProjectUpdate>() {
    /**
     * Key order sets the indices that selectName returns: 0 is text, 1 is notifyIds and 2 is
     * health, while -1 means an unknown key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "notifyIds", "health")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "text"
    )

    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(),
        "notifyIds"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "health")

    /**
     * Stays null until a read that lacks some key looks up the constructor. It is then reused, and
     * volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DraftProjectUpdate>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("DraftProjectUpdate")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DraftProjectUpdate {
        var text: String? = null
        var notifyIds: List<Long>? = null
        var health: Int? = 0
        // Every bit starts set, and reading a key clears its bit: 1 for text, 2 for notifyIds and
        // 4 for health. After all three keys, the mask is -1 with its low three bits cleared,
        // which is -8.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here, because text is nullable.
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    notifyIds = listOfLongAdapter.fromJson(reader)
                    // An explicit JSON null for notifyIds or health throws. Only a missing key
                    // falls back to the default.
                    if (notifyIds == null) {
                        throw Util.unexpectedNull(
                            "notifyIds", "notifyIds", reader
                        )
                    }

                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    health = intAdapter.fromJson(reader)
                    if (health == null) {
                        throw Util.unexpectedNull(
                            "health", "health",
                            reader
                        )
                    }

                    mask0 = mask0 and 0x4.inv()
                }
            }
        }

        reader.endObject()
        // Example: if only text is present, mask0 is -2, so the else branch runs and the defaults
        // supply an empty notifyIds and a health of 0.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return DraftProjectUpdate(text, notifyIds as List<Long>, health!!)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<DraftProjectUpdate> = this.constructorRef ?:
            DraftProjectUpdate::class.java.getDeclaredConstructor(String::class.java,
                java.util.List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask tell the constructor which arguments to replace with defaults,
            // so the placeholder null for notifyIds and the 0 for health are not used for missing
            // keys.
            return localConstructor.newInstance(text, notifyIds, health, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftProjectUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("notifyIds")
        listOfLongAdapter.toJson(writer, value_.notifyIds)
        writer.name("health")
        intAdapter.toJson(writer, value_.health)
        writer.endObject()
    }
}
