/*
 * Converts the reply to a milestone PUT between a JSON object and PutMilestoneResponse, using
 * Moshi. The constructor gets one Moshi adapter per field, and both directions hand each value to
 * that adapter. fromJson reads the object's keys once in any order and matches each by its index
 * in options. toJson always writes the three keys in a fixed order. Only affects-other-milestones
 * must be present and non-null; the other two may be missing or null, and unknown keys are
 * ignored.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutMilestoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PutMilestoneResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so 0, 1 and 2 in
   * fromJson's when must keep this order; the hyphenated JSON keys map to camelCase properties.
   */
  private val options = JsonReader.Options.of("affects-other-milestones",
      "affected-milestones", "isOffset")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "affectsOtherMilestones")

  private val nullableAffectedMilestonesResponseAdapter =
      moshi.adapter<PutMilestoneResponse.AffectedMilestonesResponse?>(
      PutMilestoneResponse.AffectedMilestonesResponse::class.java, emptySet(),
      "affectedMilestones")

  /**
   * Boolean::class.javaObjectType asks for the boxed type, so this adapter, unlike booleanAdapter,
   * is requested for a value that may be null.
   */
  private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isOffset")

  override fun fromJson(reader: JsonReader): PutMilestoneResponse {
    // Each local starts as null so that, after the loop, a key that never appeared can be told
    // apart from one that was read; a repeated key simply overwrites the earlier value.
    var affectsOtherMilestones: Boolean? = null
    var affectedMilestones: PutMilestoneResponse.AffectedMilestonesResponse? = null
    var isOffset: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for this required key fails at once with unexpectedNull, before
        // the missing-property check runs.
        0 -> affectsOtherMilestones = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "affectsOtherMilestones", "affects-other-milestones", reader)
        1 -> affectedMilestones = nullableAffectedMilestonesResponseAdapter.fromJson(reader)
        2 -> isOffset = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only affectsOtherMilestones is enforced, so {"affects-other-milestones":false} yields
    // affectedMilestones = null and isOffset = null.
    return PutMilestoneResponse(
        affectsOtherMilestones = affectsOtherMilestones ?: throw Util.missingProperty(
            "affectsOtherMilestones", "affects-other-milestones", reader),
        affectedMilestones = affectedMilestones,
        isOffset = isOffset
    )
  }

  /**
   * Writing requires a non-null value; a caller that has to emit a JSON null must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PutMilestoneResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("affects-other-milestones")
    booleanAdapter.toJson(writer, value_.affectsOtherMilestones)
    writer.name("affected-milestones")
    // The key is written even when affectedMilestones is null, and the nullable adapter decides
    // how that value is encoded.
    nullableAffectedMilestonesResponseAdapter.toJson(writer, value_.affectedMilestones)
    writer.name("isOffset")
    nullableBooleanAdapter.toJson(writer, value_.isOffset)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PutMilestoneResponse").append(')') }
}
