/*
 * Converts between JSON objects and BaseCommentResponse.Attachment using Moshi. fromJson reads the
 * fields in any order into nullable locals and skips unknown keys. It then builds the attachment
 * through the primary constructor, or, when uploadedDate is absent, through a reflective
 * constructor that applies that property's default. toJson writes all six properties in a fixed
 * order. The per-type adapters are resolved once from the Moshi instance when this adapter is
 * built.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BaseCommentResponse.Attachment].
 */
public class BaseCommentResponse_AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseCommentResponse.Attachment>() {

    /**
     * Key order matters: selectName returns the index into this list, and the when branches in
     * fromJson map each index to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fileVersionId", "name",
            "filename", "thumbnail", "uploadedDate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uploadedDate")

    /**
     * The constructor is looked up lazily on first use and then reused. Volatile makes a lookup
     * done on one thread visible to others, and a race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BaseCommentResponse.Attachment>? = null

    override fun fromJson(reader: JsonReader): BaseCommentResponse.Attachment {
        var id: Long? = null
        var fileVersionId: Long? = null
        var name: String? = null
        var filename: String? = null
        var thumbnail: String? = null
        var uploadedDate: String? = null

        reader.beginObject()

        // Each bit flags a constructor parameter whose default should apply. Starting at -1 marks
        // every parameter, and only bit 5 (uploadedDate, the sixth parameter) is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here with unexpectedNull, while a
                    // missing key fails later with missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    fileVersionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileVersionId", "fileVersionId", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename", "filename", reader)
                }
                4 -> {
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                }
                5 -> {
                    uploadedDate = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 5 records that uploadedDate was present, even as an explicit
                    // null, so its default is not used.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with an uploadedDate key the mask is 0xFFFFFFDF and the primary constructor is
        // called; without it the mask stays -1 and the reflective branch runs.
        if (mask == 0xFFFFFFDF.toInt()) {
            return BaseCommentResponse.Attachment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fileVersionId = fileVersionId ?: throw Util.missingProperty("fileVersionId", "fileVersionId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
                thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
                uploadedDate = uploadedDate
            )
        } else {
            // Some defaults are in use: go through the synthetic constructor with the mask
            val constructorRef = this.constructorRef
                    ?: BaseCommentResponse.Attachment::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            return constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                fileVersionId ?: throw Util.missingProperty("fileVersionId", "fileVersionId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                filename ?: throw Util.missingProperty("filename", "filename", reader),
                thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
                uploadedDate, mask, null)
        }
    }


    /**
     * Keys are written in the same order as the options list, one for each constructor property.
     */
    override fun toJson(writer: JsonWriter, value_: BaseCommentResponse.Attachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("fileVersionId")
        longAdapter.toJson(writer, value_.fileVersionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("uploadedDate")
        nullableStringAdapter.toJson(writer, value_.uploadedDate)
        writer.endObject()
    }

    /**
     * The capacity 52 only presizes the builder. The text is the model class name wrapped in
     * GeneratedJsonAdapter(...).
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("BaseCommentResponse.Attachment").append(')')
    }
}
