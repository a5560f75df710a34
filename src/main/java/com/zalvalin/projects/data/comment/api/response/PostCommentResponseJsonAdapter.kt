/*
 * Parses the JSON answer to posting a comment into PostCommentResponse and writes it back out.
 * While reading, it records in a bit mask which of "commentId" and "postId" were seen. When both
 * were present, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, looked up by reflection once and then cached, so any missing id gets the class
 * default of -2. Writing always emits both keys, using the JSON name "postId" for replyId.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCommentResponse>() {
    /**
     * Option index 0 maps to "commentId" and index 1 maps to "postId", matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commentId", "postId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "commentId")

    /**
     * Marked volatile so that a constructor found on one thread is seen by others; a race at worst
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentResponse>? = null

    override fun fromJson(reader: JsonReader): PostCommentResponse {
        // These zero placeholders never reach the result for an absent key, because the mask tells
        // the defaults constructor to replace them.
        var commentId = 0L
        var replyId = 0L
            reader.beginObject()
        // All bits start set and each parsed field clears its own bit; any bit still set at the
        // end marks a parameter that takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentId", "commentId", reader
                    )
                    // Clears bit 0, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    replyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyId", "postId", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both values present: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask0 == 0xfffffffc.toInt()) {
            PostCommentResponse(
                commentId = commentId,
                replyId = replyId
            )
        } else {
            // The lookup matches the defaults constructor's parameter list: the two longs, the int
            // mask and a marker argument, which is passed as null.
            val localConstructor: Constructor<PostCommentResponse> = this.constructorRef ?:
                PostCommentResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, with only "commentId": 7 present the mask is 0xfffffffe; bit 1 is still
            // set, so replyId gets -2 while commentId stays 7.
            localConstructor.newInstance(commentId, replyId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostCommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentId")
        longAdapter.toJson(writer, value_.commentId)
        writer.name("postId")
        longAdapter.toJson(writer, value_.replyId)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostCommentResponse").append(')')
    }
}
