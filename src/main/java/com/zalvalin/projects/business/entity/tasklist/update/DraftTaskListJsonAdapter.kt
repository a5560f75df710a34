/*
 * Converts DraftTaskList to and from a JSON object with five keys. fromJson accepts the keys in
 * any order and skips unknown ones. It records in a bit mask which keys appeared. When all five
 * are present it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection on first need and then caches. toJson always writes
 * the five keys in a fixed order, passing each value to the shared nested adapters.
 */
package com.zalvalin.projects.business.entity.tasklist.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class DraftTaskListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftTaskList>() {

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "description", "private", "pinned", "peopleInPrivacyIds")

    private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
        moshi.adapter(CharSequence::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "private")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType), emptySet(),
            "peopleInPrivacyIds")

    @Volatile
    private var constructorRef: Constructor<DraftTaskList>? = null

    override fun fromJson(reader: JsonReader): DraftTaskList {
        var title: CharSequence? = null
        var description: CharSequence? = null
        var private: Boolean? = null
        var pinned: Boolean? = null
        var peopleInPrivacyIds: List<Long>? = null

        // Each bit of mask0 that is still set marks a parameter as missing, so the defaults
        // constructor uses that parameter's default. For example, if only title and pinned arrive,
        // -1 with bits 1 and 8 cleared gives 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableCharSequenceAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableCharSequenceAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    private = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pinned = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    peopleInPrivacyIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the defaults constructor is not needed
        if (mask0 == 0xffffffe0.toInt()) {
            return DraftTaskList(
                    title = title,
                    description = description,
                    private = private,
                    pinned = pinned,
                    peopleInPrivacyIds = peopleInPrivacyIds
            )
        } else {
            // The parameter types are the five fields, then the int mask, then the marker type.
            // The cache is volatile, so concurrent first calls may each perform the lookup and
            // store a result.
            val localConstructor: Constructor<DraftTaskList> = constructorRef ?:
            DraftTaskList::class.java.getDeclaredConstructor(
                    CharSequence::class.java,
                    CharSequence::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The trailing null fills the marker parameter; the mask tells the constructor which
            // of the passed values to replace with defaults.
            return localConstructor.newInstance(
                    title,
                    description,
                    private,
                    pinned,
                    peopleInPrivacyIds,
                    mask0,
                            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftTaskList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order whatever order they were read in.
        writer.beginObject()
        writer.name("title")
        nullableCharSequenceAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableCharSequenceAdapter.toJson(writer, value_.description)

        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.private)

        writer.name("pinned")
        nullableBooleanAdapter.toJson(writer, value_.pinned)

        writer.name("peopleInPrivacyIds")
        nullableListOfLongAdapter.toJson(writer, value_.peopleInPrivacyIds)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DraftTaskList" + ")"
    }
}
