/*
 * Converts the JSON envelope for a single notebook, an object with notebook and included fields,
 * to and from NotebookResponse.Wrapper. Each field is delegated to an adapter for NotebookResponse
 * or NotebookResponse.IncludedData, fetched from Moshi at construction. Unlike the included maps,
 * both fields are required here. fromJson throws if either field's adapter yields null or the
 * field is missing, so a returned Wrapper always has both set.
 */
package com.zalvalin.projects.data.notebook.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotebookResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotebookResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notebook", "included")

  private val notebookResponseAdapter: JsonAdapter<NotebookResponse> = moshi.
      adapter(NotebookResponse::class.java, emptySet(), "notebook")

  private val includedDataAdapter: JsonAdapter<NotebookResponse.IncludedData> = moshi.
      adapter(NotebookResponse.IncludedData::class.java, emptySet(), "included")

  /**
   * 46 is 21 for the prefix, 24 for NotebookResponse.Wrapper and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotebookResponse.Wrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): NotebookResponse.Wrapper {
    var notebook: NotebookResponse? = null
    var included: NotebookResponse.IncludedData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result fails at once through unexpectedNull, naming the field, instead of waiting
        // until the object ends.
        0 -> notebook = notebookResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notebook", "notebook", reader)

        1 -> included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields are only detected here, after the loop. For example, an object with only a
    // notebook field throws missingProperty for included.
    return NotebookResponse.Wrapper(
        notebook = notebook ?: throw Util.missingProperty("notebook", "notebook", reader),
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotebookResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notebook")
    notebookResponseAdapter.toJson(writer, value_.notebook)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
