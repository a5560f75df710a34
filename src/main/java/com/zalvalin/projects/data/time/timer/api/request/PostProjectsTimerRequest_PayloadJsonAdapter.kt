/*
 * Converts a JSON object with projectId and taskId to and from PostProjectsTimerRequest.Payload.
 * fromJson reads both names into nullable locals and records in a bitmask whether the defaulted
 * taskId was present. If it was, fromJson calls the constructor directly. Otherwise it calls the
 * defaults constructor by reflection and caches it in a volatile field. toJson writes both names.
 */
package com.zalvalin.projects.data.time.timer.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PostProjectsTimerRequest_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostProjectsTimerRequest.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "taskId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "projectId")

  /**
   * taskId uses the boxed Long type so it can hold null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "taskId")

  @Volatile
  private var constructorRef: Constructor<PostProjectsTimerRequest.Payload>? = null

  public override fun fromJson(reader: JsonReader): PostProjectsTimerRequest.Payload {
    var projectId: Long? = null
    var taskId: Long? = null
    // Each set bit marks a defaulted parameter not yet seen. Bit 1 (value 2) stands for taskId,
    // and starting at -1 means none has been seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> projectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("projectId",
            "projectId", reader)
        1 -> {
          taskId = nullableLongAdapter.fromJson(reader)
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
    // With {"projectId":5,"taskId":null}, bit 1 is cleared, giving -3, so the direct constructor
    // runs with taskId null. With {"projectId":5}, the mask stays -1, so the reflective path lets
    // the default supply taskId.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostProjectsTimerRequest.Payload(
          projectId = projectId ?: throw missingProperty("projectId", "projectId", reader),
          taskId = taskId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostProjectsTimerRequest.Payload> = this.constructorRef ?:
          PostProjectsTimerRequest.Payload::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // A concurrent first call may repeat the lookup, which only stores an equal constructor.
          this.constructorRef = it
          }
      val `value`: PostProjectsTimerRequest.Payload = localConstructor.newInstance(
          projectId ?: throw missingProperty("projectId", "projectId", reader), taskId,
          mask0, null)
      return `value`
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PostProjectsTimerRequest.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("taskId")
    // Whether a null taskId keeps its key in the output depends on the writer's serializeNulls
    // setting.
    nullableLongAdapter.toJson(writer, value_.taskId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PostProjectsTimerRequest.Payload").append(')')
    }
}
