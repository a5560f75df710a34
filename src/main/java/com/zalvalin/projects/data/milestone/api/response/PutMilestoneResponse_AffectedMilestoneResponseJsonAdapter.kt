/*
 * Converts one affected-milestone entry between a JSON object with id, dueDateOffset, deadline and
 * title and PutMilestoneResponse.AffectedMilestoneResponse. All four keys are required and none
 * may be null. fromJson therefore fails on either an explicit null, at read time, or an absent
 * key, after the object ends. toJson writes the same four keys in the order of options. Keys are
 * the same in JSON and Kotlin, and a single string adapter serves both text fields.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutMilestoneResponse_AffectedMilestoneResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutMilestoneResponse.AffectedMilestoneResponse>() {
  /**
   * selectName returns these positions, so 0 to 3 in fromJson's when depend on this order.
   */
  private val options = JsonReader.Options.of("id", "dueDateOffset", "deadline", "title")

  private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "dueDateOffset")

  /**
   * Used for both deadline and title; deadline stays a raw string and is not parsed as a date
   * here.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deadline")

  override fun fromJson(reader: JsonReader): PutMilestoneResponse.AffectedMilestoneResponse {
    var id: Long? = null
    var dueDateOffset: Int? = null
    var deadline: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required key that holds JSON null throws unexpectedNull immediately, naming both
        // the property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> dueDateOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dueDateOffset",
            "dueDateOffset", reader)
        2 -> deadline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deadline",
            "deadline", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty. For example, {"id":1,"deadline":"d","title":"t"} fails
    // on dueDateOffset. If a key appears twice, the last value wins.
    return PutMilestoneResponse.AffectedMilestoneResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        dueDateOffset = dueDateOffset ?: throw Util.missingProperty("dueDateOffset",
            "dueDateOffset", reader),
        deadline = deadline ?: throw Util.missingProperty("deadline", "deadline", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * A null value is rejected; nullable output needs a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: PutMilestoneResponse.AffectedMilestoneResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("dueDateOffset")
    intAdapter.toJson(writer, value_.dueDateOffset)
    writer.name("deadline")
    stringAdapter.toJson(writer, value_.deadline)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 68 is only the builder's initial capacity and equals the length of the finished text.
   */
  override fun toString(): String = buildString(68) {
    append("GeneratedJsonAdapter(").append("PutMilestoneResponse.AffectedMilestoneResponse")
        .append(')')
  }
}
