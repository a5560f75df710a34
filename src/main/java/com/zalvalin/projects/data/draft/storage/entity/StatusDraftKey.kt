/*
 * Draft key whose type is always "status", giving uniqueId "status-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class StatusDraftKey(override val key: String) : DraftKey(key, "status")
