/*
 * Draft key whose type is always "project", giving uniqueId "project-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class ProjectDraftKey(override val key: String) : DraftKey(key, "project")
