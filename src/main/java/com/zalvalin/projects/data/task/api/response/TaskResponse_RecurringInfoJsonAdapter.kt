/*
 * Converts a recurring-info JSON object to and from TaskResponse.RecurringInfo through Moshi.
 * fromJson reads the object's keys once, in any order, and passes each value to one of three
 * delegate adapters fetched from the shared Moshi instance at construction. It builds the result
 * only after the whole object has been consumed. toJson writes the same three keys back in a fixed
 * order. The options table and the when branches in fromJson must stay in matching order.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A Moshi JSON adapter for [TaskResponse.RecurringInfo].
 */
public class TaskResponse_RecurringInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaskResponse.RecurringInfo>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so inserting a name shifts the index of
   * every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sequenceId", "frequency",
      "endOn")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "sequenceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "frequency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endOn")

  public override fun fromJson(reader: JsonReader): TaskResponse.RecurringInfo {
    reader.beginObject()
    var sequenceId: Long? = null
    var frequency: String? = null
    var endOn: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once rather than leaving the field unset, and a
        // repeated key simply overwrites the earlier value.
        0 -> sequenceId = longAdapter.fromJson(reader) ?: throw unexpectedNull("sequenceId",
            "sequenceId", reader)
        1 -> frequency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("frequency",
            "frequency", reader)
        // Both an explicit null and an absent key leave endOn null.
        2 -> endOn = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject. For example, {"sequenceId": 3} gets
    // through the loop and then fails on frequency.
    return TaskResponse.RecurringInfo(
        sequenceId = sequenceId ?: throw missingProperty("sequenceId", "sequenceId", reader),
        frequency = frequency ?: throw missingProperty("frequency", "frequency", reader),
        endOn = endOn
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskResponse.RecurringInfo?): Unit {
    // Callers that can hold a null value need the nullSafe() wrapper, which handles null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sequenceId")
    longAdapter.toJson(writer, value_.sequenceId)
    writer.name("frequency")
    stringAdapter.toJson(writer, value_.frequency)
    writer.name("endOn")
    nullableStringAdapter.toJson(writer, value_.endOn)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TaskResponse.RecurringInfo").append(')') }
}
