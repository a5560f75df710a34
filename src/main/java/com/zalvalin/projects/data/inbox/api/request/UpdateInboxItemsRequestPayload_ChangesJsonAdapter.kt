/*
 * Converts a Changes object to and from a JSON object with two optional boolean fields, "isRead"
 * and "isArchived". fromJson matches each name against options and reads each value through one
 * shared nullable Boolean adapter. It also clears one bit of a mask per field it sees. If both
 * fields appeared, the public constructor builds the result. Otherwise the constructor that takes
 * that mask is looked up once and kept in constructorRef, so absent fields get their defaults.
 */
package com.zalvalin.projects.data.inbox.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateInboxItemsRequestPayload_ChangesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateInboxItemsRequestPayload.Changes>() {
    /**
     * The order of names here fixes the indexes 0 and 1 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isRead", "isArchived")

    /**
     * A single adapter serves both properties; the "isRead" argument only labels it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            Util.NO_ANNOTATIONS, "isRead")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the reflective lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateInboxItemsRequestPayload.Changes>? = null

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("UpdateInboxItemsRequestPayload.Changes").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateInboxItemsRequestPayload.Changes {
        var isRead: Boolean? = null
        var isArchived: Boolean? = null
        // Each bit is cleared once its property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isRead = nullableBooleanAdapter.fromJson(reader)
                    // Reading only isRead leaves mask0 as -2 (0xfffffffe); the bit is cleared even
                    // when the JSON value is null, so an explicit null is kept rather than
                    // replaced by a default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isArchived = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4, meaning every property was present, so no defaults are
        // needed.
        return if (mask0 == 0xfffffffc.toInt()) {

            UpdateInboxItemsRequestPayload.Changes(
                    isRead = isRead,
                    isArchived = isArchived
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = this.constructorRef ?:
                    UpdateInboxItemsRequestPayload.Changes::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                    }
            // Bits still set in mask0 mark the arguments to replace with defaults. For example,
            // with only isArchived read, mask0 is -3 and isRead gets its default; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                isRead,
                isArchived,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: UpdateInboxItemsRequestPayload.Changes?) {
        if (`value` == null) {
            // Null input is rejected here; callers that need to write null must use a nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRead")
        nullableBooleanAdapter.toJson(writer, `value`.isRead)
        writer.name("isArchived")
        nullableBooleanAdapter.toJson(writer, `value`.isArchived)
        writer.endObject()
    }
}
