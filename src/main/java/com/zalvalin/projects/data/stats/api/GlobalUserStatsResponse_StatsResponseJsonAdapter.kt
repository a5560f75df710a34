/*
 * Converts the stats object inside GlobalUserStatsResponse to and from JSON with Moshi. The
 * constructor asks Moshi once for an adapter for each nested stats type. fromJson reads the
 * object's fields in any order into local variables and hands each value to the matching adapter.
 * It builds the result only after the whole object has been read. toJson writes the eight fields
 * in a fixed order with the same adapters, and personalTasks is the only field that may be absent
 * or null.
 */
package com.zalvalin.projects.data.stats.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.business.entity.stats.CalendarEventStats
import com.zalvalin.projects.business.entity.stats.MilestoneStats
import com.zalvalin.projects.business.entity.stats.PeopleStats
import com.zalvalin.projects.business.entity.stats.PermissionStats
import com.zalvalin.projects.business.entity.stats.PersonalTaskStats
import com.zalvalin.projects.business.entity.stats.ProjectStats
import com.zalvalin.projects.business.entity.stats.TaskStats
import com.zalvalin.projects.business.entity.stats.UpdateStats

/**
 * A [JsonAdapter] for [GlobalUserStatsResponse.StatsResponse] with [Moshi].
 */
internal class GlobalUserStatsResponse_StatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalUserStatsResponse.StatsResponse>() {

  /**
   * selectName matches names against this table. The position of each name is the case number used
   * in fromJson, so reordering these strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events", "milestones", "projects",
      "tasks", "personalTasks", "users", "updates", "permissions")

  /**
   * Delegate adapters are looked up with no qualifier annotations, so each nested type uses
   * whatever adapter Moshi has registered for it.
   */
  private val calendarEventStatsAdapter: JsonAdapter<CalendarEventStats> =
      moshi.adapter(CalendarEventStats::class.java, emptySet(), "events")

  private val milestoneStatsAdapter: JsonAdapter<MilestoneStats> =
      moshi.adapter(MilestoneStats::class.java, emptySet(), "milestones")

  private val projectStatsAdapter: JsonAdapter<ProjectStats> =
      moshi.adapter(ProjectStats::class.java, emptySet(), "projects")

  private val taskStatsAdapter: JsonAdapter<TaskStats> =
      moshi.adapter(TaskStats::class.java, emptySet(), "tasks")

  /**
   * This adapter is typed as nullable because personalTasks is the one optional field, so a JSON
   * null here is stored rather than rejected.
   */
  private val nullablePersonalTaskStatsAdapter: JsonAdapter<PersonalTaskStats?> =
      moshi.adapter(PersonalTaskStats::class.java, emptySet(), "personalTasks")

  private val peopleStatsAdapter: JsonAdapter<PeopleStats> =
      moshi.adapter(PeopleStats::class.java, emptySet(), "users")

  private val updateStatsAdapter: JsonAdapter<UpdateStats> =
      moshi.adapter(UpdateStats::class.java, emptySet(), "updates")

  private val permissionStatsAdapter: JsonAdapter<PermissionStats> =
      moshi.adapter(PermissionStats::class.java, emptySet(), "permissions")

  /**
   * The capacity 59 is exactly the length of "GeneratedJsonAdapter(" (21) plus the class label
   * (37) plus ")" (1).
   */
  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("GlobalUserStatsResponse.StatsResponse").append(')')
  }

  /**
   * Fields may arrive in any order, and a repeated name overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): GlobalUserStatsResponse.StatsResponse {
    reader.beginObject()
    // Each local starts as null, so after the loop a null means the key never appeared or, for
    // personalTasks only, was null.
    var events: CalendarEventStats? = null
    var milestones: MilestoneStats? = null
    var projects: ProjectStats? = null
    var tasks: TaskStats? = null
    var personalTasks: PersonalTaskStats? = null
    var users: PeopleStats? = null
    var updates: UpdateStats? = null
    var permissions: PermissionStats? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once with unexpectedNull, which
        // names the field and the reader's position.
        0 -> events = calendarEventStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("events", "events", reader)
        1 -> milestones = milestoneStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("milestones", "milestones", reader)
        2 -> projects = projectStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("projects", "projects", reader)
        3 -> tasks = taskStatsAdapter.fromJson(reader) ?: throw unexpectedNull("tasks", "tasks",
            reader)
        // There is no null check, so both a JSON null and a missing key leave personalTasks null.
        4 -> personalTasks = nullablePersonalTaskStatsAdapter.fromJson(reader)
        5 -> users = peopleStatsAdapter.fromJson(reader) ?: throw unexpectedNull("users", "users",
            reader)
        6 -> updates = updateStatsAdapter.fromJson(reader) ?: throw unexpectedNull("updates",
            "updates", reader)
        7 -> permissions = permissionStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("permissions", "permissions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well, even a nested object or array, leaves the reader at the
          // next name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the result is built, so the reader is positioned
    // after this object.
    reader.endObject()
    // A key that never appeared is reported here with missingProperty, which is kept apart from
    // the explicit-null case above. Arguments are checked in the order written, so an object
    // holding only events and tasks fails on milestones first.
    return GlobalUserStatsResponse.StatsResponse(
        events = events ?: throw missingProperty("events", "events", reader),
        milestones = milestones ?: throw missingProperty("milestones", "milestones", reader),
        projects = projects ?: throw missingProperty("projects", "projects", reader),
        tasks = tasks ?: throw missingProperty("tasks", "tasks", reader),
        personalTasks = personalTasks,
        users = users ?: throw missingProperty("users", "users", reader),
        updates = updates ?: throw missingProperty("updates", "updates", reader),
        permissions = permissions ?: throw missingProperty("permissions", "permissions", reader)
    )
  }

  /**
   * The output order is fixed by these calls and does not depend on the order the input had.
   */
  override fun toJson(writer: JsonWriter, value_: GlobalUserStatsResponse.StatsResponse?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("events")
    calendarEventStatsAdapter.toJson(writer, value_.events)
    writer.name("milestones")
    milestoneStatsAdapter.toJson(writer, value_.milestones)
    writer.name("projects")
    projectStatsAdapter.toJson(writer, value_.projects)
    writer.name("tasks")
    taskStatsAdapter.toJson(writer, value_.tasks)
    writer.name("personalTasks")
    // personalTasks is the one value that may be null, and it is handed to its nullable adapter as
    // it is.
    nullablePersonalTaskStatsAdapter.toJson(writer, value_.personalTasks)
    writer.name("users")
    peopleStatsAdapter.toJson(writer, value_.users)
    writer.name("updates")
    updateStatsAdapter.toJson(writer, value_.updates)
    writer.name("permissions")
    permissionStatsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
