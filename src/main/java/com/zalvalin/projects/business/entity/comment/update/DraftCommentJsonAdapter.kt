/*
 * Converts DraftComment to and from a JSON object with Moshi, using one per-type adapter for each
 * property. fromJson accepts keys in any order, records which ones it saw in a bit mask, and
 * builds the object in one of two ways. If all seven keys were present, it calls the primary
 * constructor directly. If any key was missing, it calls the synthetic default-arguments
 * constructor, which it looks up by reflection once and then caches. toJson writes all seven keys
 * in a fixed order.
 */
package com.zalvalin.projects.business.entity.comment.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftComment>() {
    /**
     * selectName returns the position of the key in this list, so the order here must match the
     * when branches 0 to 6 in fromJson. Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "contentType",
            "isPrivate", "peopleInPrivacyIds", "notifiedPeopleIds", "pendingAttachmentsRefs",
            "attachmentsUri")

    /**
     * comment is non-null, so fromJson follows each read through this adapter with an explicit
     * null check that turns a JSON null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS,
            "comment")

    /**
     * Shared by contentType and attachmentsUri, which both accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            Util.NO_ANNOTATIONS, "contentType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            Util.NO_ANNOTATIONS, "isPrivate")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), Util.NO_ANNOTATIONS, "peopleInPrivacyIds")

    /**
     * Same element type as the adapter above, but this property is non-null, so a JSON null read
     * through it throws at the check that follows.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), Util.NO_ANNOTATIONS, "notifiedPeopleIds")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), Util.NO_ANNOTATIONS, "pendingAttachmentsRefs")

    @Volatile
    private var constructorRef: Constructor<DraftComment>? = null

    override fun fromJson(reader: JsonReader): DraftComment {
        var comment: String? = null
        var contentType: String? = null
        var isPrivate: Boolean? = null
        var peopleInPrivacyIds: List<Long>? = null
        var notifiedPeopleIds: List<Long>? = null
        var pendingAttachmentsRefs: List<String>? = null
        var attachmentsUri: String? = null
        // Each field read clears its bit; the default-args constructor uses the rest
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                    // Each branch k clears bit k, so bits 0 to 6 map to the seven keys in options
                    // order.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    isPrivate = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    peopleInPrivacyIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    notifiedPeopleIds = listOfLongAdapter.fromJson(reader)
                    if (notifiedPeopleIds == null) {
                        throw Util.unexpectedNull("notifiedPeopleIds", "notifiedPeopleIds", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    pendingAttachmentsRefs = listOfStringAdapter.fromJson(reader)
                    if (pendingAttachmentsRefs == null) {
                        throw Util.unexpectedNull("pendingAttachmentsRefs", "pendingAttachmentsRefs", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    attachmentsUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Consumes the unknown key and its whole value so the next hasNext and
                    // selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears bits 0 to 6 of -1, which leaves -128. If, for example,
        // only isPrivate is missing, bit 2 stays set, mask0 is -124, and the else branch runs.
        if (mask0 == -128) {
            // These casts hold because every non-null property was read and null-checked to reach
            // this point.
            return DraftComment(comment as String, contentType, isPrivate, peopleInPrivacyIds,
                    notifiedPeopleIds as List<Long>, pendingAttachmentsRefs as List<String>, attachmentsUri)
        } else {
            // Copying the volatile field to a local means it is read once per call.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are the seven property types, followed by the Int mask and the
                // marker type that mark the synthetic default-arguments constructor.
                constructorRef = DraftComment::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaObjectType, List::class.java,
                        List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Missing properties are passed as null together with mask0. The constructor replaces
            // each parameter whose bit is still set with its default, and the final null fills the
            // marker slot.
            return constructorRef.newInstance(comment,
                    contentType,
                    isPrivate,
                    peopleInPrivacyIds,
                    notifiedPeopleIds,
                    pendingAttachmentsRefs,
                    attachmentsUri,
                    mask0,
                    null)
        }
    }

    /**
     * A null value is rejected here. Callers that need to write null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DraftComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("isPrivate")
        nullableBooleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("peopleInPrivacyIds")
        nullableListOfLongAdapter.toJson(writer, value_.peopleInPrivacyIds)
        writer.name("notifiedPeopleIds")
        listOfLongAdapter.toJson(writer, value_.notifiedPeopleIds)
        writer.name("pendingAttachmentsRefs")
        listOfStringAdapter.toJson(writer, value_.pendingAttachmentsRefs)
        writer.name("attachmentsUri")
        nullableStringAdapter.toJson(writer, value_.attachmentsUri)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(DraftComment)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DraftComment").append(')')
    }
}
