/*
 * Converts UserStatusContent to and from a JSON object with the keys status, notify and notifyIds.
 * fromJson records in a bit mask which optional keys it read. It calls the constructor directly
 * when both were present, and otherwise calls the Kotlin defaults constructor through reflection
 * so the declared defaults fill the gaps. toJson always writes all three keys.
 */
package com.zalvalin.projects.data.status.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused", "NullableBooleanElvis")
internal class PostStatusRequest_UserStatusContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostStatusRequest.UserStatusContent>() {
    /**
     * The indices 0, 1 and 2 follow this order; notify is the JSON name of the notifyAll property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "notify", "notifyIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "notifyAll")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "notifyIds")

    @Volatile
    private var constructorRef: Constructor<PostStatusRequest.UserStatusContent>? = null

    override fun fromJson(reader: JsonReader): PostStatusRequest.UserStatusContent {
        // False is only a placeholder: if notify is absent, bit 1 stays set and the declared
        // default of true is used instead.
        var notifyAll: Boolean? = false
        reader.beginObject()
        // All bits start set; bit 1 stands for notifyAll and bit 2 for notifyIds, and a cleared
        // bit means the value came from JSON. Status has no default, so its bit is never cleared.
        var _mask0 = -1
        var status: String? = null
        var notifyIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> {
                    notifyAll = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notifyAll", "notify", reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notifyIds = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notifyIds", "notifyIds", reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both optional keys read, bits 1 and 2 are cleared from -1, giving
        // 0xfffffff9, so the non-null assertions below hold.
        if (_mask0 == 0xfffffff9.toInt()) {
            return PostStatusRequest.UserStatusContent(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                notifyAll = notifyAll!!,
                notifyIds = notifyIds!!
            )
        } else {
            // Looked up only once and then reused; the trailing Int and marker parameters are the
            // mask and the marker taken by the Kotlin defaults constructor.
            val localConstructor: Constructor<PostStatusRequest.UserStatusContent> =
                this.constructorRef ?:
                PostStatusRequest.UserStatusContent::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Example: with only status present the mask stays -1, so notifyAll becomes true and
            // notifyIds an empty list. A blank status fails in init and reaches the caller wrapped
            // in InvocationTargetException.
            return localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                notifyAll,
                notifyIds,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostStatusRequest.UserStatusContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("notify")
        booleanAdapter.toJson(writer, value_.notifyAll)
        writer.name("notifyIds")
        listOfStringAdapter.toJson(writer, value_.notifyIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PostStatusRequest.UserStatusContent").append(')') }
}
