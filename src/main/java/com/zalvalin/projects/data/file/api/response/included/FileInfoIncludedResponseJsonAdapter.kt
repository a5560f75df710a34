/*
 * Converts FileInfoIncludedResponse to and from a JSON object with Moshi, mapping the JSON key
 * "thumbURL" to thumbnailUrl. fromJson accepts keys in any order and keeps each value in a
 * nullable local. It then builds the object and throws if a required field was null or absent.
 * Only thumbURL may be null or missing. toJson writes all seven keys in a fixed order and passes a
 * null thumbnail to the nullable adapter.
 */
package com.zalvalin.projects.data.file.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FileInfoIncludedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FileInfoIncludedResponse>() {
  /**
   * selectName returns the position in this list, so the when branches 0 to 6 must follow this
   * order. "thumbURL" here is the JSON name, not the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "versionId", "projectId", "displayName", "originalName", "thumbURL", "uploadedDate")

  /**
   * One Long adapter is shared by id, versionId and projectId. One String adapter below is shared
   * by the three required strings.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * A separate nullable adapter, so a JSON null for thumbURL is accepted instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnailUrl")

  override fun fromJson(reader: JsonReader): FileInfoIncludedResponse {
    var id: Long? = null
    var versionId: Long? = null
    var projectId: Long? = null
    var displayName: String? = null
    var originalName: String? = null
    var thumbnailUrl: String? = null
    var uploadedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          // versionId
          versionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
              "versionId", reader)
        }
        2 -> {
          // projectId
          projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
        }
        3 -> {
          // displayName
          displayName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayName", "displayName", reader)
        }
        4 -> {
          // originalName
          originalName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("originalName", "originalName", reader)
        }
        5 -> {
          // thumbURL
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // uploadedDate
          uploadedDate = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("uploadedDate", "uploadedDate", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":1,"versionId":2} with no projectId reaches here and throws
    // missingProperty for projectId. A key seen twice keeps the last value read.
    return FileInfoIncludedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        originalName = originalName ?: throw Util.missingProperty("originalName",
            "originalName", reader),
        thumbnailUrl = thumbnailUrl,
        uploadedDate = uploadedDate ?: throw Util.missingProperty("uploadedDate",
            "uploadedDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileInfoIncludedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("versionId")
    longAdapter.toJson(writer, value_.versionId)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("originalName")
    stringAdapter.toJson(writer, value_.originalName)
    writer.name("thumbURL")
    // With a null thumbnailUrl, the nullable adapter writes a JSON null instead of throwing.
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("uploadedDate")
    stringAdapter.toJson(writer, value_.uploadedDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FileInfoIncludedResponse").append(')') }
}
