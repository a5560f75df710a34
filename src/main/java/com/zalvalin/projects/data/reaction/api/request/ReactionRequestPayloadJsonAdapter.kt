/*
 * Converts ReactionRequestPayload to and from JSON with the keys reactionType and get, both read
 * through one String adapter. fromJson records in a bit mask whether get appeared. If it did, the
 * primary constructor is called. If it did not, the Kotlin defaults constructor is looked up by
 * reflection, cached and left to fill in get. toJson always writes both keys.
 */
package com.zalvalin.projects.data.reaction.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactionRequestPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReactionRequestPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reactionType",
      "get")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reactionType")

  /**
   * Caches the reflected defaults constructor. Volatile makes a stored value visible across
   * threads, and a race at worst looks it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ReactionRequestPayload>? = null

  override fun fromJson(reader: JsonReader): ReactionRequestPayload {
    var reactionType: String? = null
    var get: String? = null
    // Bit 1 stands for the get parameter, and a set bit tells the defaults constructor to use the
    // default. Starting at -1 means every bit is set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // reactionType
          reactionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactionType",
              "reactionType", reader)
        }
        1 -> {
          // get_
          get = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("get_", "get", reader)
          // Clearing bit 1 leaves 0xfffffffd, which is -3 as an Int, and this marks get as
          // supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"reactionType":"like","get":"x"}, mask0 is -3, so this branch runs and get as String
    // cannot fail. Without get, mask0 stays -1 and the else branch applies the default.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReactionRequestPayload(
          reactionType = reactionType ?: throw Util.missingProperty("reactionType", "reactionType",
              reader),
          get = get as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the real one
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReactionRequestPayload> =
          this.constructorRef ?:
          ReactionRequestPayload::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // With mask0 at -1 and get null, the synthetic constructor substitutes reactions. The
      // trailing null fills the marker parameter, and a missing reactionType still throws before
      // the call.
      return localConstructor.newInstance(
          reactionType ?: throw Util.missingProperty("reactionType", "reactionType", reader),
          get,
          mask0,
          null
      )
    }
  }

  /**
   * Writing ignores defaults, so get is always written, for example
   * {"reactionType":"like","get":"reactions"}.
   */
  override fun toJson(writer: JsonWriter, value: ReactionRequestPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reactionType")
    stringAdapter.toJson(writer, value.reactionType)
    writer.name("get")
    stringAdapter.toJson(writer, value.get)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("ReactionRequestPayload").append(')')
      }
}
