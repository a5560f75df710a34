/*
 * Reads and writes DeviceUnregister as a JSON object with one required string key, token, using
 * Moshi's String adapter. fromJson walks the keys, keeps the last token seen and skips the others.
 * A JSON null token throws at once, and a token that never appeared throws after the object ends.
 * toJson emits only the token key and rejects a null value.
 */
package com.zalvalin.projects.data.push.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.push.api.request.PutUnregisterDevice.DeviceUnregister

class PutUnregisterDevice_DeviceUnregisterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceUnregister>() {
  /**
   * Index 0 of these options is token, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): DeviceUnregister {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // token
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be known once the whole object has been read, so the check sits after
    // endObject. For example, {"other":1} skips other and then throws missingProperty for token.
    return DeviceUnregister(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * A null value is refused here; to write JSON null, the adapter must be wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: DeviceUnregister?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(").append("PutUnregisterDevice.DeviceUnregister").append(')')
      }
}
