/*
 * Converts one attachment JSON object to and from a MessageAttachmentResponse with Moshi's
 * streaming reader and writer. The constructor gets one delegate adapter per value type from the
 * given Moshi. Both fromJson and toJson route every field through those delegates, so value
 * parsing lives there and this class only maps keys to properties. fromJson walks the object key
 * by key, collecting values into local nullable variables, and builds the response only after the
 * object is closed, so absent required keys can be reported. toJson writes the same keys back in a
 * fixed order, using the JSON spellings where they differ from the Kotlin property names.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean

/**
 * Keeps only the option table and the delegates resolved at construction; all state used while
 * parsing lives in local variables of fromJson.
 */
class MessageAttachmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageAttachmentResponse>() {
    /**
     * Each key's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on that order: "comment-count" sits at index 16 and is routed to
     * commentCount. Inserting or reordering a key without renumbering the branches would store
     * values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "fileId", "categoryId", "projectId", "filename",
            "filesize", "extension", "fileVersionId", "version", "name", "size", "type",
            "file-source", "filename-on-disk", "thumbnail", "icontype", "comment-count",
            "lockdownId", "fileLocked", "canAddFiles", "canDelete", "canEdit", "private",
            "uploadedDate")

    /**
     * Built from the primitive long class and used for every required numeric value: the
     * identifiers and size. The third argument only labels a property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * Boxed Long type, so it backs the optional categoryId and lockdownId. A JSON null or an
     * absent key leaves them null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

    /**
     * Uses the same String type as nullableStringAdapter. The difference lies only in how fromJson
     * treats a null result: for these keys it raises unexpectedNull, while thumbnail simply stays
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "filename")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnail")

    /**
     * Only comment-count is read through this Int delegate, so a number that does not fit an Int
     * is rejected by the reader rather than truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "commentCount")

    // The qualifier is read back from this field by name.
    @field:StringBoolean
    private val booleanAtStringBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java,
            Types.getFieldJsonQualifierAnnotations(MessageAttachmentResponseJsonAdapter::class.java, "booleanAtStringBooleanAdapter"),
            "fileLocked")

    /**
     * Plain Boolean delegate for canAddFiles, canDelete, canEdit and private. Unlike fileLocked,
     * these pass through no qualifier.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "canAddFiles")

    /**
     * Every property starts as null, so after the loop a null means the key never appeared. A
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MessageAttachmentResponse {
        var id: Long? = null
        var fileId: Long? = null
        var categoryId: Long? = null
        var projectId: Long? = null
        var filename: String? = null
        var filesize: String? = null
        var extension: String? = null
        var fileVersionId: Long? = null
        var version: String? = null
        var name: String? = null
        var size: Long? = null
        var type: String? = null
        var fileSource: String? = null
        var filenameOnDisk: String? = null
        var thumbnail: String? = null
        var icontype: String? = null
        var commentCount: Int? = null
        var lockdownId: Long? = null
        var fileLocked: Boolean? = null
        var canAddFiles: Boolean? = null
        var canDelete: Boolean? = null
        var canEdit: Boolean? = null
        var isPrivate: Boolean? = null
        var uploadedDate: String? = null
        // Fails unless the next token opens an object. The loop then consumes one name/value pair
        // per pass until hasNext reports the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys fail in two ways. An explicit JSON null throws unexpectedNull
                // here, naming both the Kotlin property and the JSON key. An absent key is caught
                // later by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> fileId =
                    longAdapter.fromJson(reader) ?: throw unexpectedNull("fileId", "fileId", reader)
                // categoryId, thumbnail and lockdownId are the only optional values; a null from
                // their delegate is kept as it is.
                2 -> categoryId = nullableLongAdapter.fromJson(reader)
                3 -> projectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("projectId",
                    "projectId", reader)
                4 -> filename = stringAdapter.fromJson(reader) ?: throw unexpectedNull("filename",
                    "filename", reader)
                5 -> filesize = stringAdapter.fromJson(reader) ?: throw unexpectedNull("filesize",
                    "filesize", reader)
                6 -> extension = stringAdapter.fromJson(reader) ?: throw unexpectedNull("extension",
                    "extension", reader)
                7 -> fileVersionId = longAdapter.fromJson(reader) ?: throw unexpectedNull("fileVersionId", "fileVersionId", reader)
                8 -> version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                    "version", reader)
                9 -> name =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                10 -> size =
                    longAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
                11 -> type =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // Here the two labels differ: fileSource is the property and file-source the JSON
                // key, so error messages show both.
                12 -> fileSource = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fileSource", "file-source", reader)
                13 -> filenameOnDisk = stringAdapter.fromJson(reader) ?: throw unexpectedNull("filenameOnDisk", "filename-on-disk", reader)
                14 -> thumbnail = nullableStringAdapter.fromJson(reader)
                15 -> icontype =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("icontype", "icontype", reader)
                16 -> commentCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("commentCount", "comment-count", reader)
                17 -> lockdownId = nullableLongAdapter.fromJson(reader)
                // fileLocked alone goes through the qualified delegate, so this key must carry
                // whatever form that qualifier's adapter accepts.
                18 -> fileLocked = booleanAtStringBooleanAdapter.fromJson(reader) ?: throw unexpectedNull("fileLocked", "fileLocked", reader)
                19 -> canAddFiles = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddFiles", "canAddFiles", reader)
                20 -> canDelete = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canDelete", "canDelete", reader)
                21 -> canEdit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canEdit", "canEdit", reader)
                // The JSON key private is stored in isPrivate, and toJson writes it back under
                // private.
                22 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPrivate", "private", reader)
                23 -> uploadedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uploadedDate", "uploadedDate", reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name must be
                    // skipped before its value. Unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction, so the whole object is consumed even when a required
        // key turns out to be missing.
        reader.endObject()
        // Example: an object that lacks uploadedDate gets through the loop, then throws
        // missingProperty for uploadedDate here. The three optional properties default to null
        // when absent.
        return MessageAttachmentResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            fileId = fileId ?: throw missingProperty("fileId", "fileId", reader),
            categoryId = categoryId,
            projectId = projectId ?: throw missingProperty("projectId", "projectId", reader),
            filename = filename ?: throw missingProperty("filename", "filename", reader),
            filesize = filesize ?: throw missingProperty("filesize", "filesize", reader),
            extension = extension ?: throw missingProperty("extension", "extension", reader),
            fileVersionId = fileVersionId ?: throw missingProperty("fileVersionId", "fileVersionId", reader),
            version = version ?: throw missingProperty("version", "version", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            size = size ?: throw missingProperty("size", "size", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            fileSource = fileSource ?: throw missingProperty("fileSource", "file-source", reader),
            filenameOnDisk = filenameOnDisk ?: throw missingProperty("filenameOnDisk", "filename-on-disk", reader),
            thumbnail = thumbnail,
            icontype = icontype ?: throw missingProperty("icontype", "icontype", reader),
            commentCount = commentCount ?: throw missingProperty("commentCount", "comment-count", reader),
            lockdownId = lockdownId,
            fileLocked = fileLocked ?: throw missingProperty("fileLocked", "fileLocked", reader),
            canAddFiles = canAddFiles ?: throw missingProperty("canAddFiles", "canAddFiles", reader),
            canDelete = canDelete ?: throw missingProperty("canDelete", "canDelete", reader),
            canEdit = canEdit ?: throw missingProperty("canEdit", "canEdit", reader),
            isPrivate = isPrivate ?: throw missingProperty("isPrivate", "private", reader),
            uploadedDate = uploadedDate ?: throw missingProperty("uploadedDate", "uploadedDate", reader)
        )
    }

    /**
     * Key names here come from string literals that must match the options table. Otherwise a
     * value written by this method would be skipped as unknown when read back.
     */
    override fun toJson(writer: JsonWriter, value: MessageAttachmentResponse?) {
        // Only non-null objects are handled; the message points callers to nullSafe for nullable
        // ones.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 24 keys are written in options order. Each name is followed at once by its value,
        // since JsonWriter expects a value after every name.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("fileId")
        longAdapter.toJson(writer, value.fileId)
        writer.name("categoryId")
        // Optional properties go through the boxed or nullable delegates, which accept a null
        // value.
        nullableLongAdapter.toJson(writer, value.categoryId)
        writer.name("projectId")
        longAdapter.toJson(writer, value.projectId)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("filesize")
        stringAdapter.toJson(writer, value.filesize)
        writer.name("extension")
        stringAdapter.toJson(writer, value.extension)
        writer.name("fileVersionId")
        longAdapter.toJson(writer, value.fileVersionId)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("file-source")
        stringAdapter.toJson(writer, value.fileSource)
        writer.name("filename-on-disk")
        stringAdapter.toJson(writer, value.filenameOnDisk)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("icontype")
        stringAdapter.toJson(writer, value.icontype)
        writer.name("comment-count")
        intAdapter.toJson(writer, value.commentCount)
        writer.name("lockdownId")
        nullableLongAdapter.toJson(writer, value.lockdownId)
        writer.name("fileLocked")
        // The qualified delegate is used on writing too, so fileLocked's output form is decided by
        // that delegate rather than by plain Boolean handling.
        booleanAtStringBooleanAdapter.toJson(writer, value.fileLocked)
        writer.name("canAddFiles")
        booleanAdapter.toJson(writer, value.canAddFiles)
        writer.name("canDelete")
        booleanAdapter.toJson(writer, value.canDelete)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value.canEdit)
        writer.name("private")
        booleanAdapter.toJson(writer, value.isPrivate)
        writer.name("uploadedDate")
        stringAdapter.toJson(writer, value.uploadedDate)
        writer.endObject()
    }

    /**
     * Only labels the adapter when it is printed; it plays no part in reading or writing.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"MessageAttachmentResponse"})"
}
