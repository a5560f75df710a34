/*
 * Converts PutMilestoneRequest objects to and from JSON objects with four keys, passing each value
 * to an adapter obtained from the Moshi instance at construction. Reading collects values by key
 * index from the shared options table and tracks which optional keys appeared in a bit mask. It
 * then either calls the primary constructor directly or, when some optional keys were absent, a
 * defaults constructor found by reflection and cached in a field. Writing emits the same four keys
 * in a fixed order.
 */
package com.zalvalin.projects.data.milestone.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PutMilestoneRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutMilestoneRequest>() {
  /**
   * Key order fixes the indices that selectName returns below, so it must match the when branches;
   * the last two keys are hyphenated and differ from the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("milestone", "shiftTaskDates",
      "move-upcoming-milestones", "move-upcoming-milestones-off-weekends")

  private val milestoneRequestPayloadAdapter: JsonAdapter<MilestoneRequestPayload> =
      moshi.adapter(MilestoneRequestPayload::class.java, emptySet(), "milestone")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "shiftTaskDates")

  /**
   * Shared by both boolean keys, since they have the same type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "moveUpcomingMilestones")

  @Volatile
  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  private var constructorRef: Constructor<PutMilestoneRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PutMilestoneRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PutMilestoneRequest {
      var milestone: MilestoneRequestPayload? = null
      var shiftTaskDates: Int? = null
      var moveUpcomingMilestones: Boolean? = null
      var moveUpcomingMilestonesOffWeekends: Boolean? = null
      // Each cleared bit marks an optional property that was present in the JSON
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // Unknown keys give -1 and are skipped along with their values; a repeated key
          // overwrites the earlier value and leaves its bit cleared.
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  milestone = milestoneRequestPayloadAdapter.fromJson(reader)
                  // An explicit JSON null for milestone fails here, whereas an absent key is
                  // reported later as a missing property.
                  if (milestone == null) {
                      throw Util.unexpectedNull("milestone", "milestone", reader)
                  }
              }
              1 -> {
                  shiftTaskDates = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  moveUpcomingMilestones = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  moveUpcomingMilestonesOffWeekends = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
          }
      }
      reader.endObject()
      // The mask equals this value only when all three optional keys were seen: -1 with bits 1, 2
      // and 3 cleared gives 0xfffffff1, so no defaults are needed and the constructor is called
      // directly.
      if (mask0 == 0xfffffff1.toInt()) {
          if (milestone == null) {
            throw Util.missingProperty("milestone", "milestone", reader)
          }
          return PutMilestoneRequest(
              milestone = milestone,
              shiftTaskDates = shiftTaskDates,
              moveUpcomingMilestones = moveUpcomingMilestones,
              moveUpcomingMilestonesOffWeekends = moveUpcomingMilestonesOffWeekends
          )
      } else {
          // Example: with only milestone and shiftTaskDates present the mask is 0xfffffffd, so
          // bits 2 and 3 stay set and Kotlin's defaults constructor, matched by the property types
          // plus the mask Int and the marker, fills both booleans with their defaults.
          val localConstructor: Constructor<PutMilestoneRequest> = this.constructorRef ?:
              PutMilestoneRequest::class.java.getDeclaredConstructor(MilestoneRequestPayload::class.java,
              Int::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
          if (milestone == null) {
            throw Util.missingProperty("milestone", "milestone", reader)
          }
          // The trailing null fills the marker parameter.
          return localConstructor.newInstance(milestone, shiftTaskDates, moveUpcomingMilestones,
              moveUpcomingMilestonesOffWeekends, mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, value_: PutMilestoneRequest?) {
    // A null request is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("milestone")
    milestoneRequestPayloadAdapter.toJson(writer, value_.milestone)
    // Keys are written in the options table's order, and null optional values are still handed to
    // their adapters rather than skipped here.
    writer.name("shiftTaskDates")
    nullableIntAdapter.toJson(writer, value_.shiftTaskDates)
    writer.name("move-upcoming-milestones")
    nullableBooleanAdapter.toJson(writer, value_.moveUpcomingMilestones)
    writer.name("move-upcoming-milestones-off-weekends")
    nullableBooleanAdapter.toJson(writer, value_.moveUpcomingMilestonesOffWeekends)
    writer.endObject()
  }
}
