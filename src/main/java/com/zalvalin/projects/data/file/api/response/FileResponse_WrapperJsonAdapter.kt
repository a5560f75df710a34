/*
 * Converts the envelope object with keys file and included to and from FileResponse.Wrapper,
 * passing each part to the Moshi adapter for FileResponse or FileResponse.IncludedData. Both keys
 * are required: an explicit null fails inside the read loop, and an absent key fails when the
 * result is built. Unknown keys are skipped.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<FileResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file", "included")

  private val fileResponseAdapter: JsonAdapter<FileResponse> =
      moshi.adapter(FileResponse::class.java, emptySet(), "file")

  private val includedDataAdapter: JsonAdapter<FileResponse.IncludedData> =
      moshi.adapter(FileResponse.IncludedData::class.java, emptySet(), "included")

  override fun toString(): String = "GeneratedJsonAdapter(${"FileResponse.Wrapper"})"

  override fun fromJson(reader: JsonReader): FileResponse.Wrapper {
    // The local is named file_, and that name is passed to the error helpers together with the
    // JSON key file, so error messages name both.
    var file_: FileResponse? = null
    var included: FileResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is file and 1 is included, following their order in options.
      when (reader.selectName(options)) {
        0 -> file_ = fileResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
            reader)
        1 -> included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included",
            "included", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent file is reported before an absent included, because the arguments are checked in
    // this order.
    return FileResponse.Wrapper(
        file = file_ ?: throw Util.missingProperty("file_", "file", reader),
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    fileResponseAdapter.toJson(writer, value_.file)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
