/*
 * Converts DraftTaskList to and from a JSON object with the keys title, description, private and
 * pinned; projectId is neither read nor written. Reading stores each known key in a local and
 * clears that key's bit in a mask. If all four keys were seen, the primary constructor runs.
 * Otherwise the Kotlin defaults constructor is looked up by reflection once, cached, and given the
 * mask so that absent fields take their defaults. Writing always emits all four keys.
 */
package com.zalvalin.projects.business.entity.tasklist.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [DraftTaskList].
 */
class DraftTaskListJsonAdapter(moshi: Moshi) : JsonAdapter<DraftTaskList>() {

    override fun fromJson(reader: JsonReader): DraftTaskList {
        reader.beginObject()
        var title: CharSequence? = null
        var description: CharSequence? = null
        var isPrivate = false
        var pinned = false
        // Bits 0 to 3 map to title, description, private and pinned; a bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableCharSequenceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableCharSequenceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for private or pinned fails here rather than falling back to
                    // false.
                    isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "private_", "private", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pinned", "pinned", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when every key appeared. For example, JSON holding only title leaves the mask
        // at 0xfffffffe, so the reflective path runs with defaults for the other three fields.
        return if (mask == 0xfffffff0.toInt()) {
            DraftTaskList(
                title = title,
                description = description,
                `private` = isPrivate,
                pinned = pinned
            )
        } else {
            // The volatile cache means concurrent first calls may each do the lookup, but they
            // store the same constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: DraftTaskList::class.java.getDeclaredConstructor(
                CharSequence::class.java, CharSequence::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets the synthetic constructor's
            // signature apart from the primary one.
            localConstructor.newInstance(
                title, description, isPrivate, pinned, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftTaskList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableCharSequenceAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableCharSequenceAdapter.toJson(writer, value_.description)
        writer.name("private")
        booleanAdapter.toJson(writer, value_.`private`)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("DraftTaskList")
            append(')')
        }
    }

    private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
        moshi.adapter(CharSequence::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "private")

    @Volatile
    private var constructorRef: Constructor<DraftTaskList>? = null

    /**
     * Index order must match the branches in fromJson: 0 is title, 1 description, 2 private and 3
     * pinned.
     */
    private val options = JsonReader.Options.of(
        "title",
        "description",
        "private",
        "pinned"
    )
}
