/*
 * Reads and writes PermissionStats as a JSON object of seven required boolean flags. fromJson
 * keeps one nullable local per flag and sets it when its key is found. It skips unknown keys and
 * checks that every flag arrived only after the object closes. toJson writes all seven flags in
 * the same order as the options list, and one Boolean adapter from the supplied Moshi serves every
 * field.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionStats>() {
  /**
   * Positions in this list are the indexes that selectName returns, so reordering the names means
   * reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canLogTime", "canAddMilestones",
      "canAddRisks", "canAddProjects", "canAddTasks", "canAddMessages", "canAddEvents")

  /**
   * Requested with no qualifier annotations; this single instance decodes and encodes all seven
   * flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canLogTime")

  override fun fromJson(reader: JsonReader): PermissionStats {
    // Here null means the key has not been seen yet, which is distinct from a JSON false, so
    // missing keys can be detected after the loop.
    var canLogTime: Boolean? = null
    var canAddMilestones: Boolean? = null
    var canAddRisks: Boolean? = null
    var canAddProjects: Boolean? = null
    var canAddTasks: Boolean? = null
    var canAddMessages: Boolean? = null
    var canAddEvents: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value; for example, canAddRisks true and then
      // false yields false.
      when (reader.selectName(options)) {
        0 -> canLogTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canLogTime",
            "canLogTime", reader)
        1 -> canAddMilestones = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canAddMilestones", "canAddMilestones", reader)
        2 -> canAddRisks = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAddRisks", "canAddRisks", reader)
        3 -> canAddProjects = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAddProjects", "canAddProjects", reader)
        4 -> canAddTasks = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAddTasks", "canAddTasks", reader)
        5 -> canAddMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAddMessages", "canAddMessages", reader)
        6 -> canAddEvents = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAddEvents", "canAddEvents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing flags are checked in argument order, so an empty object {} reports canLogTime first.
    return PermissionStats(
        canLogTime = canLogTime ?: throw Util.missingProperty("canLogTime", "canLogTime", reader),
        canAddMilestones = canAddMilestones ?: throw Util.missingProperty("canAddMilestones",
            "canAddMilestones", reader),
        canAddRisks = canAddRisks ?: throw Util.missingProperty("canAddRisks", "canAddRisks",
            reader),
        canAddProjects = canAddProjects ?: throw Util.missingProperty("canAddProjects",
            "canAddProjects", reader),
        canAddTasks = canAddTasks ?: throw Util.missingProperty("canAddTasks", "canAddTasks",
            reader),
        canAddMessages = canAddMessages ?: throw Util.missingProperty("canAddMessages",
            "canAddMessages", reader),
        canAddEvents = canAddEvents ?: throw Util.missingProperty("canAddEvents", "canAddEvents",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PermissionStats?) {
    // Nulls are rejected here; callers that need null support wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canLogTime")
    booleanAdapter.toJson(writer, value_.canLogTime)
    writer.name("canAddMilestones")
    booleanAdapter.toJson(writer, value_.canAddMilestones)
    writer.name("canAddRisks")
    booleanAdapter.toJson(writer, value_.canAddRisks)
    writer.name("canAddProjects")
    booleanAdapter.toJson(writer, value_.canAddProjects)
    writer.name("canAddTasks")
    booleanAdapter.toJson(writer, value_.canAddTasks)
    writer.name("canAddMessages")
    booleanAdapter.toJson(writer, value_.canAddMessages)
    writer.name("canAddEvents")
    booleanAdapter.toJson(writer, value_.canAddEvents)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 characters of prefix, 15 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PermissionStats").append(')')
    }
}
