/*
 * Draft key whose type is always "task_list", giving uniqueId "task_list-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class TaskListDraftKey(override val key: String) : DraftKey(key, "task_list")
