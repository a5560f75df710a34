/*
 * Draft key whose type is always "time_log", giving uniqueId "time_log-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class TimeLogDraftKey(override val key: String) : DraftKey(key, "time_log")
