/*
 * Converts MessageRequestPayload to and from JSON with Moshi's streaming reader and writer, using
 * the wire names rather than the Kotlin property names. fromJson reads each known name through a
 * per-type adapter and skips unknown names. It also records in mask0 which of the five defaulted
 * properties were seen. When all five appeared, it calls the primary constructor; otherwise it
 * looks up the Kotlin default-arguments constructor once, caches it in constructorRef, and passes
 * the mask so unseen properties take their declared defaults. toJson writes all fifteen names in
 * declaration order.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageRequestPayload>() {
    /**
     * Each entry's position is the index selectName returns, so this order must match the numbered
     * branches in fromJson; inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "body",
        "content-type",
        "notify",
        "grant-access-to",
        "private",
        "notify-current-user",
        "category-id",
        "tags",
        "pendingFileAttachments",
        "updateFiles",
        "attachments",
        "removeOtherFiles",
        "attachmentsCategoryIds",
        "pendingFileAttachmentsCategoryIds",
    )

    /**
     * One adapter serves all nine String? properties; the trailing name is just the first property
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can come back as null instead of
     * failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "private")

    /**
     * Shared by notifyCurrentUser, updateFiles and removeOtherFiles; it is boxed so null is
     * allowed.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyCurrentUser")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

    /**
     * The parameterized List<String> type makes each element read as a string, and a JSON null for
     * the whole list yields null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "pendingFileAttachments"
        )

    override fun fromJson(
        reader: JsonReader
    ): MessageRequestPayload {
        // Starts with every bit set; bits 10 to 14 stand for the five defaulted parameters,
        // updateFiles through pendingFileAttachmentsCategoryIds, and each bit is cleared when its
        // name is read.
        var mask0 = -1
        // The nine properties without defaults stay null when their names are absent, and are
        // passed explicitly on both constructor paths.
        var title: String? = null
        var body: String? = null
        var contentType: String? = null
        var notify: String? = null
        var peopleInPrivacyIds: String? = null
        var private: Int? = null
        var notifyCurrentUser: Boolean? = null
        var categoryId: Long? = null
        var tags: String? = null
        var pendingFileAttachments: List<String?>? = null
        var updateFiles: Boolean? = null
        var attachments: String? = null
        var removeOtherFiles: Boolean? = null
        var attachmentsCategoryIds: String? = null
        var pendingFileAttachmentsCategoryIds: String? = null
        reader.beginObject()
        // If a name repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    notify = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    peopleInPrivacyIds = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    private = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    notifyCurrentUser = nullableBooleanAdapter.fromJson(reader)
                }

                7 -> {
                    categoryId = nullableLongAdapter.fromJson(reader)
                }

                8 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    pendingFileAttachments = nullableListOfStringAdapter.fromJson(reader)
                }

                10 -> {
                    updateFiles = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 10 (0x400) to mark updateFiles as present, even when its JSON
                    // value was null.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    attachments = nullableStringAdapter.fromJson(reader)
                    // Clears bit 11 (0x800) for attachments.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    removeOtherFiles = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 12 (0x1000) for removeOtherFiles.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    attachmentsCategoryIds = nullableStringAdapter.fromJson(reader)
                    // Clears bit 13 (0x2000) for attachmentsCategoryIds.
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    pendingFileAttachmentsCategoryIds = nullableStringAdapter.fromJson(reader)
                    // Clears bit 14 (0x4000) for pendingFileAttachmentsCategoryIds.
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left positioned after this object
        // for whatever encloses it.
        reader.endObject()
        // 0xFFFF83FF is -1 with bits 10 to 14 cleared, which means all five defaulted names were
        // seen and every argument is known. For example, a body containing only updateFiles and
        // attachments leaves mask0 at 0xFFFFF3FF, so it takes the else branch.
        if (mask0 == 0xFFFF83FF.toInt()) {
            return MessageRequestPayload(
                title = title,
                body = body,
                contentType = contentType,
                notify = notify,
                peopleInPrivacyIds = peopleInPrivacyIds,
                `private` = private,
                notifyCurrentUser = notifyCurrentUser,
                categoryId = categoryId,
                tags = tags,
                pendingFileAttachments = pendingFileAttachments,
                updateFiles = updateFiles,
                attachments = attachments,
                removeOtherFiles = removeOtherFiles,
                attachmentsCategoryIds = attachmentsCategoryIds,
                pendingFileAttachmentsCategoryIds = pendingFileAttachmentsCategoryIds,
            )
        } else {
            // Uses the cached constructor if there is one; on first use it looks up the
            // default-arguments constructor. Its parameters are the fifteen properties, then an
            // Int bitmask, then the marker type. Concurrent first calls may each do this lookup,
            // which only repeats the same work.
            val localConstructor: Constructor<MessageRequestPayload> = this.constructorRef ?:
            MessageRequestPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // A set bit in mask0 makes that parameter take its declared default instead of the
            // value passed here; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                title,
                body,
                contentType,
                notify,
                peopleInPrivacyIds,
                private,
                notifyCurrentUser,
                categoryId,
                tags,
                pendingFileAttachments,
                updateFiles,
                attachments,
                removeOtherFiles,
                attachmentsCategoryIds,
                pendingFileAttachmentsCategoryIds,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessageRequestPayload?
    ) {
        // A null payload is rejected outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its wire name, including null ones; whether null-valued
        // names reach the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("content-type")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("notify")
        nullableStringAdapter.toJson(writer, value_.notify)
        writer.name("grant-access-to")
        nullableStringAdapter.toJson(writer, value_.peopleInPrivacyIds)
        writer.name("private")
        nullableIntAdapter.toJson(writer, value_.`private`)
        writer.name("notify-current-user")
        nullableBooleanAdapter.toJson(writer, value_.notifyCurrentUser)
        writer.name("category-id")
        nullableLongAdapter.toJson(writer, value_.categoryId)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.name("pendingFileAttachments")
        nullableListOfStringAdapter.toJson(writer, value_.pendingFileAttachments)
        writer.name("updateFiles")
        nullableBooleanAdapter.toJson(writer, value_.updateFiles)
        writer.name("attachments")
        nullableStringAdapter.toJson(writer, value_.attachments)
        writer.name("removeOtherFiles")
        nullableBooleanAdapter.toJson(writer, value_.removeOtherFiles)
        writer.name("attachmentsCategoryIds")
        nullableStringAdapter.toJson(writer, value_.attachmentsCategoryIds)
        writer.name("pendingFileAttachmentsCategoryIds")
        nullableStringAdapter.toJson(writer, value_.pendingFileAttachmentsCategoryIds)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<MessageRequestPayload>? = null

    /**
     * 43 is exactly the length of the resulting text, GeneratedJsonAdapter(MessageRequestPayload).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MessageRequestPayload").append(')')
    }
}
