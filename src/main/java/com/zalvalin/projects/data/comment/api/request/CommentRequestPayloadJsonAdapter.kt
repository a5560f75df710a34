/*
 * Converts CommentRequestPayload to and from a JSON object. Reading walks the keys once, matching
 * each against an Options table, and stores its value in a local variable. A bit mask records
 * which optional keys appeared. If all of them appeared, the public constructor is called
 * directly. Otherwise the constructor Kotlin adds for default arguments is found by reflection,
 * cached, and given the mask. Writing emits all nine keys in a fixed order.
 */
package com.zalvalin.projects.data.comment.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<CommentRequestPayload>() {

    /**
     * Key order here fixes the indexes that selectName returns in fromJson; the mask bit for each
     * optional key equals its index, for example "notify" is 3.
     */
    private val options = JsonReader.Options.of(
        "body",
        "content-type",
        "notify-current-user",
        "notify",
        "updateFiles",
        "pendingFileAttachments",
        "skipNotifications",
        "private",
        "grant-access-to"
    )

    /**
     * One String adapter serves both body and content-type. Because it can return null, the checks
     * after each read are what keep these two fields non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "body")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyCurrentUser")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "notify")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "pendingFileAttachments"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CommentRequestPayload" + ")"
    }

    /**
     * Locals start null, so a key that never appears can be told apart only for body and
     * contentType. For optional keys, that job falls to the mask.
     */
    override fun fromJson(reader: JsonReader): CommentRequestPayload {
        var bodyValue: String? = null
        var contentTypeValue: String? = null
        var notifyCurrentUser: Boolean? = null
        var notifyValue: String? = null
        var updateFilesValue: Boolean? = null
        var pendingFileAttachments: List<String>? = null
        var skipNotifications: Boolean? = null
        var privateFlag: Boolean? = null
        var grantAccessTo: String? = null

        // -1 has every bit set. Reading optional key i clears bit i, even when its value is JSON
        // null, so an explicit null counts as supplied rather than defaulted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. That key and its value are
            // skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null body fails here with an unexpected-null error. An absent body
                // fails only after the object ends, with a missing-property error.
                0 -> {
                    bodyValue = stringAdapter.fromJson(reader)
                    if (bodyValue == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                1 -> {
                    contentTypeValue = stringAdapter.fromJson(reader)
                    if (contentTypeValue == null) {
                        throw Util.unexpectedNull("contentType", "content-type", reader)
                    }
                }
                2 -> {
                    notifyCurrentUser = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 2. This and the following masks each clear the bit matching their
                    // key's index.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    notifyValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    updateFilesValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    pendingFileAttachments = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    skipNotifications = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    privateFlag = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    grantAccessTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffe03 is -1 with bits 2 through 8 cleared, which happens only when all seven
        // optional keys were read. With only "notify" present, the mask would be 0xfffffff7, and
        // the else branch runs.
        if (mask == 0xfffffe03.toInt()) {
            // all constructor params were found in the payload
            if (bodyValue == null) {
                throw Util.missingProperty("body", "body", reader)
            }
            if (contentTypeValue == null) {
                throw Util.missingProperty("contentType", "content-type", reader)
            }
            return CommentRequestPayload(
                bodyValue,
                contentTypeValue,
                notifyCurrentUser,
                notifyValue,
                updateFilesValue,
                pendingFileAttachments,
                skipNotifications,
                privateFlag,
                grantAccessTo
            )
        } else {
            // The lookup result is kept in the volatile constructorRef. Concurrent first calls may
            // each do the lookup, but each stores an equal constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentRequestPayload> = this.constructorRef
                ?: CommentRequestPayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The 11 slots are the nine field values, then the mask at index 9, where a set bit
            // tells the constructor to use that parameter's default, and null for the marker
            // parameter at index 10.
            val constructorArgs = arrayOfNulls<Any>(11).apply {
                set(0, bodyValue ?: throw Util.missingProperty("body", "body", reader))
                set(1, contentTypeValue ?: throw Util.missingProperty("contentType", "content-type", reader))
                set(2, notifyCurrentUser)
                set(3, notifyValue)
                set(4, updateFilesValue)
                set(5, pendingFileAttachments)
                set(6, skipNotifications)
                set(7, privateFlag)
                set(8, grantAccessTo)
                set(9, mask)
                set(10, null)
            }
            return localConstructor.newInstance(*constructorArgs)
        }
    }

    /**
     * Every key is written, including null optional fields. Whether a null shows up in the output
     * depends on the writer's serializeNulls setting. isPrivate goes out under "private", matching
     * the key read at index 7.
     */
    override fun toJson(writer: JsonWriter, value_: CommentRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("content-type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("notify-current-user")
        nullableBooleanAdapter.toJson(writer, value_.notifyCurrentUser)
        writer.name("notify")
        nullableStringAdapter.toJson(writer, value_.notify)
        writer.name("updateFiles")
        nullableBooleanAdapter.toJson(writer, value_.updateFiles)
        writer.name("pendingFileAttachments")
        nullableListOfStringAdapter.toJson(writer, value_.pendingFileAttachments)
        writer.name("skipNotifications")
        nullableBooleanAdapter.toJson(writer, value_.skipNotifications)
        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("grant-access-to")
        nullableStringAdapter.toJson(writer, value_.grantAccessTo)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CommentRequestPayload>? = null
}
