/*
 * Draft key typed "quick_add_tasks", so uniqueId reads "quick_add_tasks-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class QuickAddTasksDraftKey(override val key: String) : DraftKey(key, "quick_add_tasks")
