/*
 * Converts PutRegisterDevice to and from JSON with Moshi. The nested "device" object goes to the
 * DeviceRegistration adapter taken from the same Moshi instance.
 */
package com.zalvalin.projects.data.push.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutRegisterDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PutRegisterDevice>() {
  /**
   * With a single entry, selectName yields 0 for "device" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  private val deviceRegistrationAdapter: JsonAdapter<PutRegisterDevice.DeviceRegistration> =
      moshi.adapter(PutRegisterDevice.DeviceRegistration::class.java, emptySet(), "device")

  override fun toString(): String = StringBuilder(39).apply {
      append("GeneratedJsonAdapter(").append("PutRegisterDevice").append(')') }.toString()

  override fun fromJson(reader: JsonReader): PutRegisterDevice {
    var device: PutRegisterDevice.DeviceRegistration? = null
    reader.beginObject()
    // Unknown keys are skipped, name and value alike. A repeated "device" key replaces the earlier
    // one, and a JSON null there fails at once.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> device = deviceRegistrationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
      }
    }
    reader.endObject()
    // Fails if the object closed without a "device" key.
    return PutRegisterDevice(device = device ?: throw Util.missingProperty("device", "device", reader))
  }

  override fun toJson(writer: JsonWriter, value_: PutRegisterDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    // The nested object is written by the same delegate that reads it.
    deviceRegistrationAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
