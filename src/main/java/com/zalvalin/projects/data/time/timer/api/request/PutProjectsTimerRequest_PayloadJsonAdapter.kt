/*
 * Converts Payload to and from a JSON object with projectId, isBillable, taskId and description,
 * using one Moshi adapter per field type. fromJson records in a bit mask which optional keys
 * appeared. It then calls either the plain constructor or, through reflection, the
 * default-argument constructor, so absent keys keep their declared defaults. toJson always writes
 * all four names.
 */
package com.zalvalin.projects.data.time.timer.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PutProjectsTimerRequest_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutProjectsTimerRequest.Payload>() {
  /**
   * These positions are the indexes selectName returns in fromJson, so reordering them breaks the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "isBillable", "taskId",
      "description")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "projectId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isBillable")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "taskId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  /**
   * Filled on first use by the default-argument path and marked volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<PutProjectsTimerRequest.Payload>? = null

  override fun fromJson(reader: JsonReader): PutProjectsTimerRequest.Payload {
    var projectId: Long? = null
    var isBillable: Boolean? = null
    var taskId: Long? = null
    var description: String? = null
    // A cleared bit marks an optional parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId",
              reader)
        }
        1 -> {
          isBillable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBillable",
              "isBillable", reader)
        }
        2 -> {
          taskId = nullableLongAdapter.fromJson(reader)
          // Clears bit 2 (value 4) for taskId even when the JSON value is null, so an explicit
          // null counts as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 (value 8) for description in the same way.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when both optional keys appeared: -1 with bits 2 and 3 cleared is
    // 0xfffffff3, so all four arguments are known. Missing required fields still throw on either
    // path.
    if (mask0 == 0xfffffff3.toInt()) {
      return PutProjectsTimerRequest.Payload(
          projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
          isBillable = isBillable ?: throw Util.missingProperty("isBillable", "isBillable", reader),
          taskId = taskId,
          description = description
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef: Constructor<PutProjectsTimerRequest.Payload>
      if (localConstructorRef == null) {
        // Looks up the constructor that takes the four fields plus an int mask and a marker. Set
        // bits tell it to use defaults: for example, 0xfffffffb after only taskId was read leaves
        // bit 3 set, so description gets its default.
        constructorRef = PutProjectsTimerRequest.Payload::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      } else {
        constructorRef = localConstructorRef
      }
      return constructorRef.newInstance(projectId ?: throw Util.missingProperty("projectId", "projectId",
          reader), isBillable ?: throw Util.missingProperty("isBillable", "isBillable", reader), taskId, description, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutProjectsTimerRequest.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("isBillable")
    booleanAdapter.toJson(writer, value_.isBillable)
    writer.name("taskId")
    // Null values still reach the writer, whose serializeNulls setting decides whether they are
    // emitted.
    nullableLongAdapter.toJson(writer, value_.taskId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PutProjectsTimerRequest.Payload").append(')')
  }
}
