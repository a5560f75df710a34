/*
 * Pairs each push category with the channel id string it is posted under; OTHER uses the default
 * id.
 */
package com.zalvalin.projects.business.entity.push

enum class PushChannel constructor(val channelId: String) {

  OTHER("default_channel"),
  TASKS("tasks_channel"),
  MILESTONES("milestones_channel"),
  LINKS("links_channel"),
  NOTEBOOKS("notebooks_channel"),
  FILES("files_channel"),
  MESSAGES("messages_channel"),
  ALL_STATUSES("statuses_channel"),
  CALENDAR_EVENTS("events_channel"),
  PROJECTS("projects_channel");

  companion object PushChannelCompanion {
    /**
     * Holds every constant in declaration order, built once when the companion initializes.
     */
    val CHANNELS: List<PushChannel> = values().toList()
  }
}
