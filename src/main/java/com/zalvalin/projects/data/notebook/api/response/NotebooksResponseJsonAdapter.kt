/*
 * Converts the JSON for a page of notebooks to and from NotebooksResponse, reading the notebooks,
 * meta and included fields in any order. Each field is handed to an adapter built once from Moshi:
 * a list adapter for the notebooks, the Meta adapter, and the IncludedData adapter also used by
 * the single-notebook wrapper. notebooks and included are required and fail through unexpectedNull
 * or missingProperty. meta may be absent and then stays null.
 */
package com.zalvalin.projects.data.notebook.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse

class NotebooksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotebooksResponse>() {
  /**
   * The branch indexes in fromJson follow this order: 0 is notebooks, 1 is meta and 2 is included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notebooks", "meta", "included")

  private val listOfNotebookResponseAdapter: JsonAdapter<List<NotebookResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotebookResponse::class.java),
      emptySet(), "notebooks")

  /**
   * This adapter is typed nullable because meta is the one field whose null is accepted without an
   * exception.
   */
  private val nullableMetaAdapter: JsonAdapter<PaginatedResponse.Meta?> = moshi.
      adapter(PaginatedResponse.Meta::class.java,
      emptySet(), "meta")

  private val includedDataAdapter: JsonAdapter<NotebookResponse.IncludedData> = moshi.
      adapter(NotebookResponse.IncludedData::class.java, emptySet(), "included")

  /**
   * 39 is 21 for the prefix, 17 for NotebooksResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NotebooksResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NotebooksResponse {
    var notebooks: List<NotebookResponse>? = null
    var meta: PaginatedResponse.Meta? = null
    var included: NotebookResponse.IncludedData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> notebooks = listOfNotebookResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notebooks", "notebooks", reader)

        // There is no null check here, so a null or missing meta simply ends up null in the
        // result.
        1 -> meta = nullableMetaAdapter.fromJson(reader)
        2 -> included =
            includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked only after the whole object has been read. For example, a
    // response with notebooks and meta but no included throws missingProperty for included.
    return NotebooksResponse(
        notebooks = notebooks ?: throw Util.missingProperty("notebooks", "notebooks", reader),
        meta = meta,
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotebooksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notebooks")
    listOfNotebookResponseAdapter.toJson(writer, value_.notebooks)
    writer.name("meta")
    // meta is written even when null; the value goes to the Meta adapter unchanged.
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
