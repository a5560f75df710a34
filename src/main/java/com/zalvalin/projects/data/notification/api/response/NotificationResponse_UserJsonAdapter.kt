/*
 * Converts a user's JSON object, with keys "id", "firstname", "lastname" and "avatar-url", to
 * NotificationResponse.User and back. Every property is nullable and may be absent, so fromJson
 * keeps a bitmask of which keys it actually read. If all four keys appeared, it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * that the absent properties get their declared defaults. That constructor is looked up on first
 * use and cached for later calls.
 */
package com.zalvalin.projects.data.notification.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationResponse_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationResponse.User>() {

    /**
     * Indexes 0 to 3 select the when branches and also the bits 0 to 3 of mask0 that each key
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "firstname",
        "lastname",
        "avatar-url")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstName")

    @Volatile
    private var constructorRef: Constructor<NotificationResponse.User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.User)"

    override fun fromJson(reader: JsonReader): NotificationResponse.User {
        var id: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        // Starts with every bit set, and each key that is read clears its own bit. A bit that is
        // still set therefore marks a parameter left to its default. For example, reading only
        // "id" and "lastname" clears bits 0 and 2 and leaves 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 to 3 are all cleared, meaning every key appeared. A key whose
        // value was JSON null still counts as supplied, so it overrides the default with null.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationResponse.User(id,
                firstName,
                lastName,
                avatarUrl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationResponse.User> = this.constructorRef ?:
            NotificationResponse.User::class.java.getDeclaredConstructor(
                java.lang.Long::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The Kotlin defaults constructor takes the values, then the mask, in which a set bit
            // selects that parameter's default, then a null marker. The null values passed for
            // unread keys are ignored.
            localConstructor.newInstance(id,
                firstName,
                lastName,
                avatarUrl,
                mask0,
                null)
        }
    }

    /**
     * Writes all four keys. Null properties are handed to the writer as nulls, and its
     * serializeNulls setting decides whether they are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationResponse.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("avatar-url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }
}
