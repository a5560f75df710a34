/*
 * Converts JSON objects to and from FileResponse.Version through Moshi, mapping twelve keys onto
 * the constructor arguments. fromJson reads keys in any order, collects each value into a local
 * nullable variable, and builds the object only after the closing brace, so nine required fields
 * can be checked together. commentsCount, commentsCountRead and reactions may be null or absent.
 * toJson writes all twelve keys in a fixed order. The child adapters are looked up once, when this
 * adapter is built, and reused on every call.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class FileResponse_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<FileResponse.Version>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson match, so adding or reordering a key needs the same change in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileId", "fileVersionId",
      "projectId", "uploadedBy", "name", "originalName", "versionNo", "size", "status",
      "commentsCount", "commentsCountRead", "reactions")

  /**
   * A single Long adapter serves all six Long fields: fileId, fileVersionId, projectId,
   * uploadedBy, versionNo and size.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "fileId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so the two comment counts can be
   * read and written as JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentsCount")

  private val nullableReactionsDataAdapter: JsonAdapter<ReactionsData?> =
      moshi.adapter(ReactionsData::class.java, emptySet(), "reactions")

  override fun toString(): String = "GeneratedJsonAdapter(${"FileResponse.Version"})"

  override fun fromJson(reader: JsonReader): FileResponse.Version {
    var fileId: Long? = null
    var fileVersionId: Long? = null
    var projectId: Long? = null
    var uploadedBy: Long? = null
    var name: String? = null
    var originalName: String? = null
    var versionNo: Long? = null
    var size: Long? = null
    var status: String? = null
    var commentsCount: Int? = null
    var commentsCountRead: Int? = null
    var reactions: ReactionsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched key, or -1 for an unknown key; for example
      // {"size":5,"extra":1} runs branch 7 and then the -1 branch.
      when (reader.selectName(options)) {
        // A required key whose value is an explicit JSON null fails here at once with
        // unexpectedNull, which is separate from the absent-key check after the loop.
        0 -> fileId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId", "fileId",
            reader)
        1 -> fileVersionId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fileVersionId", "fileVersionId", reader)
        2 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        3 -> uploadedBy = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadedBy",
            "uploadedBy", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        5 -> originalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalName",
            "originalName", reader)
        6 -> versionNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionNo",
            "versionNo", reader)
        7 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // These three fields store null both for an explicit null and when the key is absent, so
        // neither case raises an error.
        9 -> commentsCount = nullableIntAdapter.fromJson(reader)
        10 -> commentsCountRead = nullableIntAdapter.fromJson(reader)
        11 -> reactions = nullableReactionsDataAdapter.fromJson(reader)
        -1 -> {
          // The name and then the whole value are skipped, including any nested object or array,
          // so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, and missingProperty is thrown for the
    // first such field in argument order; a repeated key just overwrites the earlier value.
    return FileResponse.Version(
        fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
        fileVersionId = fileVersionId ?: throw Util.missingProperty("fileVersionId",
            "fileVersionId", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        uploadedBy = uploadedBy ?: throw Util.missingProperty("uploadedBy", "uploadedBy", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        originalName = originalName ?: throw Util.missingProperty("originalName", "originalName",
            reader),
        versionNo = versionNo ?: throw Util.missingProperty("versionNo", "versionNo", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        commentsCount = commentsCount,
        commentsCountRead = commentsCountRead,
        reactions = reactions
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileResponse.Version?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileId")
    longAdapter.toJson(writer, value_.fileId)
    writer.name("fileVersionId")
    longAdapter.toJson(writer, value_.fileVersionId)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("uploadedBy")
    longAdapter.toJson(writer, value_.uploadedBy)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("originalName")
    stringAdapter.toJson(writer, value_.originalName)
    writer.name("versionNo")
    longAdapter.toJson(writer, value_.versionNo)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("commentsCount")
    // Optional fields are always written, as JSON null when unset, so the output never leaves out
    // a key.
    nullableIntAdapter.toJson(writer, value_.commentsCount)
    writer.name("commentsCountRead")
    nullableIntAdapter.toJson(writer, value_.commentsCountRead)
    writer.name("reactions")
    nullableReactionsDataAdapter.toJson(writer, value_.reactions)
    writer.endObject()
  }
}
