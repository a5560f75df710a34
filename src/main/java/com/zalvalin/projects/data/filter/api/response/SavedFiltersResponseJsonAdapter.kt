/*
 * Converts a JSON object holding a single savedFilters array to and from SavedFiltersResponse
 * through Moshi. Each list element goes to whatever adapter Moshi supplies for
 * SavedFilterResponse, so the rules for each element are set there. Other keys are skipped. The
 * array must be present and must not be null.
 */
package com.zalvalin.projects.data.filter.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SavedFiltersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SavedFiltersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("savedFilters")

  /**
   * The list type is built with Types.newParameterizedType because List<SavedFilterResponse> loses
   * its element type at runtime. The lookup happens once, at construction.
   */
  private val listOfSavedFilterResponseAdapter: JsonAdapter<List<SavedFilterResponse>> =
      moshi.adapter<List<SavedFilterResponse>>(Types.newParameterizedType(List::class.java,
      SavedFilterResponse::class.java), emptySet(), "savedFilters")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SavedFiltersResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SavedFiltersResponse {
    var savedFilters: List<SavedFilterResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and passes. A JSON null throws here, while an absent
        // key throws only after the loop.
        0 -> savedFilters = listOfSavedFilterResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("savedFilters", "savedFilters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavedFiltersResponse(
        savedFilters = savedFilters ?: throw Util.missingProperty("savedFilters",
            "savedFilters", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SavedFiltersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savedFilters")
    listOfSavedFilterResponseAdapter.toJson(writer, value_.savedFilters)
    writer.endObject()
  }
}
