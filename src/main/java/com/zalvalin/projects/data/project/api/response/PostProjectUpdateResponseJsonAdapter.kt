/*
 * Converts PostProjectUpdateResponse to and from a JSON object holding one required updateId
 * number. fromJson walks the object's names, matches them against options, decodes updateId
 * through longAdapter and rejects a null or absent value, while toJson writes the single field
 * back.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostProjectUpdateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostProjectUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updateId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "updateId")

  /**
   * Capacity 47 is the exact label length: 21 for the prefix, 25 for PostProjectUpdateResponse and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostProjectUpdateResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PostProjectUpdateResponse {
    var updateId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated updateId key overwrites the earlier value, and any other name falls to -1 and
      // is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> updateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateId",
            "updateId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostProjectUpdateResponse(
        updateId = updateId ?: throw Util.missingProperty("updateId", "updateId", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: PostProjectUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateId")
    longAdapter.toJson(writer, value_.updateId)
    writer.endObject()
  }
}
