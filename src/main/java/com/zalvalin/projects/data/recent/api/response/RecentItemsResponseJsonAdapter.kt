/*
 * Converts RecentItemsResponse to and from a JSON object with a recents array and an optional meta
 * object. Element parsing is delegated to the RecentItemResponse adapter that Moshi resolves for
 * the list, and meta goes to the adapter resolved for MetaPageData. This class only enforces which
 * keys must be present.
 */
package com.zalvalin.projects.data.recent.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.data.api.network.response.meta.MetaPageData
import com.squareup.moshi.internal.Util

public class RecentItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecentItemsResponse>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RecentItemsResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("recents", "meta")

  private val listOfRecentItemResponseAdapter: JsonAdapter<List<RecentItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecentItemResponse::class.java),
      emptySet(), "recents")

  private val nullableMetaPageDataAdapter: JsonAdapter<MetaPageData?> =
      moshi.adapter(MetaPageData::class.java, emptySet(), "meta")


  public override fun fromJson(reader: JsonReader): RecentItemsResponse {
    var recents: List<RecentItemResponse>? = null
    var meta: MetaPageData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null recents array throws unexpectedNull here, and an absent one throws
        // missingProperty after the loop. An empty array is accepted and yields an empty list.
        0 -> recents = listOfRecentItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recents", "recents", reader)
        // meta may be null or missing, and both cases leave the property null.
        1 -> meta = nullableMetaPageDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"recents":[]} reads as recents = empty list and meta = null.
    return RecentItemsResponse(
        recents = recents ?: throw Util.missingProperty("recents", "recents", reader),
        meta = meta
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecentItemsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recents")
    listOfRecentItemResponseAdapter.toJson(writer, value.recents)
    writer.name("meta")
    nullableMetaPageDataAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
