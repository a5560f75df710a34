/*
 * Reads and writes PutUnregisterDevice as a JSON object with the single key device, and hands the
 * nested object to the DeviceUnregister adapter taken from the Moshi instance. fromJson scans the
 * keys, keeps the last device value seen and skips any unknown key. It then throws if device was
 * null or never present. toJson writes that one key and refuses a null value.
 */
package com.zalvalin.projects.data.push.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.push.api.request.PutUnregisterDevice.DeviceUnregister

class PutUnregisterDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutUnregisterDevice>() {
    /**
     * The prepared Options make selectName return 0 for device and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device")

    private val deviceUnregisterAdapter: JsonAdapter<DeviceUnregister> =
        moshi.adapter(DeviceUnregister::class.java, emptySet(), "device")

    override fun fromJson(reader: JsonReader): PutUnregisterDevice {
        var device: DeviceUnregister? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for device fails here at once, while a missing key is only caught
                // after endObject.
                0 -> device = deviceUnregisterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
                    reader
                )
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If device never appeared, for example in {}, this throws missingProperty rather than
        // building a payload with no device.
        return PutUnregisterDevice(
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PutUnregisterDevice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceUnregisterAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * The 41 is only an initial StringBuilder capacity; the resulting text is the same with any
     * value.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PutUnregisterDevice").append(')')
    }
}
