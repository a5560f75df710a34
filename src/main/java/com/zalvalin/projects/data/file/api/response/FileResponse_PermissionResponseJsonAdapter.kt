/*
 * Turns a JSON object of three boolean flags into FileResponse.PermissionResponse and back. Unlike
 * the list and map fields nearby, every flag here is required. fromJson collects the flags into
 * nullable locals while reading, then refuses to build the result if any flag was JSON null or
 * never appeared. toJson always writes all three flags.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileResponse_PermissionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileResponse.PermissionResponse>() {

    /**
     * The indexes are 0 for canEdit, 1 for canDelete and 2 for canAddFiles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canEdit", "canDelete", "canAddFiles")
    /**
     * The adapter is for primitive boolean, so each flag is non-null in the model, and one adapter
     * serves all three.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(), "canEdit")

    override fun fromJson(reader: JsonReader): FileResponse.PermissionResponse {
        reader.beginObject()
        // The locals are nullable only so that a key that never appeared can be told apart from
        // one read as false.
        var canEdit: Boolean? = null
        var canDelete: Boolean? = null
        var canAddFiles: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a flag fails at once through Util.unexpectedNull, naming the
                // flag, instead of leaving it unset.
                0 -> canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canEdit", "canEdit", reader
                )
                1 -> canDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canDelete", "canDelete", reader
                )
                2 -> canAddFiles = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canAddFiles", "canAddFiles", reader
                )
            }
        }
        reader.endObject()
        // Missing flags are checked only after the object is closed. For
        // {"canEdit":true,"canDelete":false}, canAddFiles is still null, so Util.missingProperty
        // throws for canAddFiles.
        return FileResponse.PermissionResponse(
                canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canDelete = canDelete ?: throw Util.missingProperty("canDelete", "canDelete", reader),
                canAddFiles = canAddFiles ?: throw Util.missingProperty("canAddFiles", "canAddFiles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileResponse.PermissionResponse?) {
        // Writing a null value throws; callers must wrap the adapter in nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in " +
                            ".nullSafe() to write nullable values."
            )
        }
        // All three flags are always written, so a round trip keeps every key that fromJson
        // requires.
        writer.beginObject()
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("canDelete")
        booleanAdapter.toJson(writer, value_.canDelete)
        writer.name("canAddFiles")
        booleanAdapter.toJson(writer, value_.canAddFiles)
        writer.endObject()
    }

    /**
     * 21 + 31 ("FileResponse.PermissionResponse") + 1 gives the capacity of 53.
     */
    override fun toString(): String =
            buildString(53) {
                append("GeneratedJsonAdapter(").append("FileResponse.PermissionResponse")
                append(')')
            }
}
