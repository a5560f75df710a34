/*
 * Reads and writes DeviceRegistration as a JSON object with Moshi. fromJson keeps a bit mask of
 * which defaulted fields, platform and version, were present. When both were read it calls the
 * ordinary constructor. Otherwise it uses reflection to call the Kotlin constructor that takes the
 * mask and fills in defaults for every bit still set, and it caches that constructor in
 * constructorRef. toJson always writes all three fields.
 */
package com.zalvalin.projects.data.push.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.push.api.request.PutRegisterDevice.DeviceRegistration
import java.lang.reflect.Constructor

class PutRegisterDevice_DeviceRegistrationJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceRegistration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "platform", "version")

  /**
   * One String adapter serves token, platform and version alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<DeviceRegistration>? = null

  override fun toString(): String = StringBuilder(58).apply {
      append("GeneratedJsonAdapter(").append("PutRegisterDevice.DeviceRegistration").append(')') }.toString()

  override fun fromJson(reader: JsonReader): DeviceRegistration {
    var token: String? = null
    var platform: String? = null
    var version: String? = null
    // A cleared bit marks a parameter read from JSON instead of taking its default
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
          // Clears bit 1 (value 2). If only platform is read, mask1 stays at 0xfffffffd, so
          // version keeps its default.
          mask1 = mask1 and 0xfffffffdL.toInt()
        }
        2 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
          mask1 = mask1 and 0xfffffffbL.toInt()
        }
      }
    }
    reader.endObject()
    return when {
      // Both bits cleared gives 0xfffffff9. Both strings were then assigned non-null values, so
      // the casts hold and no defaults are needed.
      mask1 == 0xfffffff9L.toInt() -> DeviceRegistration(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          platform = platform as String,
          version = version as String
      )
      else -> {
        // Two threads may both find the cache empty and each look up the constructor; each one
        // stores an equivalent reference.
        var constructorRef = this.constructorRef
        val bindingContext = if (constructorRef == null) {
          constructorRef = DeviceRegistration::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = constructorRef
          constructorRef!!
        } else {
          constructorRef!!
        }
        // Token has no bit and no default, so both paths require it. A null platform or version
        // argument is replaced by its default wherever its bit is still set.
        val result = bindingContext.newInstance(token ?: throw Util.missingProperty("token", "token", reader), platform, version, mask1, null)
        result
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceRegistration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
