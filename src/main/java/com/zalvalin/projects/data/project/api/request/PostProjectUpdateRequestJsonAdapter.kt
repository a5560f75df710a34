/*
 * Converts PostProjectUpdateRequest to and from a JSON object with the keys "update" and
 * "notifyIds". The nested payload goes through the ProjectUpdateRequestPayload adapter, and the
 * string goes through Moshi's String adapter. Reading collects each field into a nullable local
 * and builds the object only once both are present.
 */
package com.zalvalin.projects.data.project.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostProjectUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostProjectUpdateRequest>() {
  /**
   * Indexes 0 and 1 match the when branches in fromJson, so reordering these names requires
   * reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("update", "notifyIds")

  private val projectUpdateRequestPayloadAdapter: JsonAdapter<ProjectUpdateRequestPayload> =
      moshi.adapter(ProjectUpdateRequestPayload::class.java, emptySet(), "update")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notifyIds")

  override fun fromJson(reader: JsonReader): PostProjectUpdateRequest {
    var update: ProjectUpdateRequestPayload? = null
    var notifyIds: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present fails here at once, unlike an absent key, which
        // fails only after the loop.
        0 ->
            update = projectUpdateRequestPayloadAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("update", "update", reader)
        1 ->
            notifyIds = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("notifyIds", "notifyIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"update":{...}} without notifyIds throws missingProperty for notifyIds here. If a
    // key appears twice, the last value wins, because each read overwrites the local.
    return PostProjectUpdateRequest(
        update = update ?: throw Util.missingProperty("update", "update", reader),
        notifyIds = notifyIds ?: throw Util.missingProperty("notifyIds", "notifyIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostProjectUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update")
    projectUpdateRequestPayloadAdapter.toJson(writer, value_.update)
    writer.name("notifyIds")
    stringAdapter.toJson(writer, value_.notifyIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostProjectUpdateRequest").append(')') }
}
