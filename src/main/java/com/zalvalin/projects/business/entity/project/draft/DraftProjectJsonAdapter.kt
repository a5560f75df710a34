/*
 * Moshi adapter that reads and writes DraftProject as a JSON object with the keys name,
 * description and isPrivate. While reading, it tracks which keys appeared in a bit mask. If all
 * three keys appear, it calls the constructor directly. Otherwise it looks up the Kotlin defaults
 * constructor once by reflection, caches it, and passes it the mask so absent fields take their
 * declared defaults. Writing visits the three fields in a fixed order.
 */
package com.zalvalin.projects.business.entity.project.draft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DraftProjectJsonAdapter(moshi: Moshi) : JsonAdapter<DraftProject>() {
  /**
   * The position of each key here is the index selectName returns, matching when branches 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "isPrivate")

  private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
      moshi.adapter(CharSequence::class.java, emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrivate")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DraftProject").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<DraftProject>? = null

  override fun fromJson(reader: JsonReader): DraftProject = reader.run {
    var name: CharSequence? = null
    var description: CharSequence? = null
    var isPrivate: Boolean? = null
    // Bit i stays set while field i is absent. For example, a JSON object with only name clears
    // bit 0, leaving bits 1 and 2 set.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          name = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableCharSequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isPrivate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // All three low bits are cleared only when every key was present, so no defaults are needed.
    if (mask0 == 0xfffffff8.toInt()) {
      // Non-transient arguments are set.
      return DraftProject(
          name = name,
          description = description,
          isPrivate = isPrivate
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DraftProject> = this@DraftProjectJsonAdapter.constructorRef ?:
        DraftProject::class.java.getDeclaredConstructor(CharSequence::class.java, CharSequence::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@DraftProjectJsonAdapter.constructorRef = it }
    // The mask tells the constructor which arguments to replace with their defaults; the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        description,
        isPrivate,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DraftProject?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("name")
    nullableCharSequenceAdapter.toJson(this, value.name)
    name("description")
    nullableCharSequenceAdapter.toJson(this, value.description)
    name("isPrivate")
    nullableBooleanAdapter.toJson(this, value.isPrivate)
    endObject()
  }
}
