/*
 * Converts UpdateInboxItemRequestPayload.Item to and from a JSON object with optional isRead and
 * isArchived booleans. fromJson records in a bit mask which names it saw; when both were seen it
 * calls the Item constructor directly, otherwise it calls the Kotlin defaults constructor through
 * reflection, passing the mask so unseen parameters take their defaults. The reflected constructor
 * is cached in constructorRef for later calls.
 */
package com.zalvalin.projects.data.inbox.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.data.inbox.api.request.UpdateInboxItemRequestPayload.Item
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UpdateInboxItemRequestPayload_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isRead", "isArchived")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isRead")

    @Volatile
    private var constructorRef: Constructor<Item>? = null

    override fun fromJson(reader: JsonReader): Item {
        var isRead: Boolean? = null
        var isArchived: Boolean? = null
        // All bits start set; each name read clears its bit, bit 0 for isRead and bit 1 for
        // isArchived.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isRead = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isArchived = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both names read leaves 0xFFFFFFFC; for example only isRead present gives 0xFFFFFFFE, bit
        // 1 still set, so the reflective path defaults isArchived to null.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Item(
                isRead = isRead,
                isArchived = isArchived
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: Item::class.java.getDeclaredConstructor(
                  Boolean::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Cached so getDeclaredConstructor runs only on the first call that needs
                    // defaults; the field is volatile so other threads see the stored reference.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                isRead,
                isArchived,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRead")
        // Both names are always written; whether a null value appears as JSON null depends on the
        // writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.isRead)
        writer.name("isArchived")
        nullableBooleanAdapter.toJson(writer, value_.isArchived)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("UpdateInboxItemRequestPayload.Item").append(')')
    }
}
