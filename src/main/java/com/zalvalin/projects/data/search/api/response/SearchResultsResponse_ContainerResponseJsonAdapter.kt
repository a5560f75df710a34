/*
 * Reads and writes one result category: an object with a moreAvailable flag and a results list of
 * whatever element type T the caller supplies in types. Both keys are required when reading. A
 * JSON null or an absent key throws instead of producing a default.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Type

class SearchResultsResponse_ContainerResponseJsonAdapter<T : SearchResultResponse>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<SearchResultsResponse.ContainerResponse<T>>() {
  init {
    // types carries the actual argument for T, and anything other than exactly one entry fails
    // here with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("moreAvailable", "results")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "moreAvailable")

  /**
   * The element type comes from types[0]. For example, ProjectSearchResultResponse yields an
   * adapter for List<ProjectSearchResultResponse>.
   */
  private val listOfTSearchResultResponseAdapter: JsonAdapter<List<T>> =
      moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
      "results")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SearchResultsResponse.ContainerResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResultsResponse.ContainerResponse<T> {
    var moreAvailable: Boolean? = null
    var results: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for moreAvailable throws through unexpectedNull rather than
        // defaulting to false.
        0 -> moreAvailable = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("moreAvailable",
            "moreAvailable", reader)
        1 -> results = this.listOfTSearchResultResponseAdapter.fromJson(reader) ?: throw unexpectedNull("results",
            "results", reader)
        -1 -> {
          reader.skipName()
          // Unknown keys and their values are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so the whole object has been consumed.
    // missingProperty reports which key was never seen.
    return SearchResultsResponse.ContainerResponse(
        moreAvailable = moreAvailable ?: throw missingProperty("moreAvailable",
            "moreAvailable", reader),
        results = results ?: throw missingProperty("results", "results", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResultsResponse.ContainerResponse<T>?) {
    // A null container is rejected; only the two fields are then written, in read order.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("moreAvailable")
    this.booleanAdapter.toJson(writer, value_.moreAvailable)
    writer.name("results")
    this.listOfTSearchResultResponseAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
