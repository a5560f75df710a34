/*
 * Draft key whose type is always "task", giving uniqueId "task-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class TaskDraftKey(override val key: String) : DraftKey(key, "task")
