/*
 * Converts the block that describes how other milestones shift, with days, direction and a list of
 * milestones, between JSON and PutMilestoneResponse.AffectedMilestonesResponse. The constructor
 * asks Moshi for an Int adapter, a String adapter and a List adapter. The List adapter is built
 * from a parameterized type, so each array element is parsed by whatever adapter Moshi holds for
 * AffectedMilestoneResponse. All three keys are required and non-null; unknown keys are skipped.
 * toJson writes days, direction and milestones in that order.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutMilestoneResponse_AffectedMilestonesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutMilestoneResponse.AffectedMilestonesResponse>() {
  /**
   * The indexes 0, 1 and 2 returned by selectName follow this order.
   */
  private val options = JsonReader.Options.of("days", "direction", "milestones")

  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "days")

  /**
   * direction is kept as a plain string, and no set of allowed values is checked here.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "direction")

  /**
   * Types.newParameterizedType builds List<AffectedMilestoneResponse> as a runtime type, because a
   * plain List::class.java would not tell Moshi which adapter to use for the elements.
   */
  private val listOfAffectedMilestoneResponseAdapter =
      moshi.adapter<List<PutMilestoneResponse.AffectedMilestoneResponse>>(Types.newParameterizedType(
      List::class.java, PutMilestoneResponse.AffectedMilestoneResponse::class.java), emptySet(),
      "milestones")

  override fun fromJson(reader: JsonReader): PutMilestoneResponse.AffectedMilestonesResponse {
    var days: Int? = null
    var direction: String? = null
    var milestones:
        List<PutMilestoneResponse.AffectedMilestoneResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // days is read as Int, and a JSON null here throws unexpectedNull at once.
        0 -> days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
        1 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
            "direction", reader)
        // A null array fails here, but an empty array [] produces an empty list and is accepted.
        2 -> milestones = listOfAffectedMilestoneResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("milestones", "milestones", reader)
        -1 -> {
          // skipName and then skipValue drop an unrecognised key together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen throws missingProperty. For example, {"days":3,"direction":"x"}
    // fails on milestones even though the other two keys parsed.
    return PutMilestoneResponse.AffectedMilestonesResponse(
        days = days ?: throw Util.missingProperty("days", "days", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        milestones = milestones ?: throw Util.missingProperty("milestones", "milestones", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PutMilestoneResponse.AffectedMilestonesResponse?) {
    // Only non-null values can be written; wrap the adapter with nullSafe() to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("days")
    intAdapter.toJson(writer, value_.days)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.name("milestones")
    // The list is written element by element through the list adapter, which delegates each
    // element to the AffectedMilestoneResponse adapter Moshi supplies.
    listOfAffectedMilestoneResponseAdapter.toJson(writer, value_.milestones)
    writer.endObject()
  }

  /**
   * 69 is the initial builder capacity and matches the length of the finished string.
   */
  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(").append("PutMilestoneResponse.AffectedMilestonesResponse")
        .append(')')
  }
}
