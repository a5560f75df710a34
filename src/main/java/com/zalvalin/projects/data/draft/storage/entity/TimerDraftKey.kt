/*
 * Draft key whose type is always "timer", giving uniqueId "timer-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class TimerDraftKey(override val key: String) : DraftKey(key, "timer")
