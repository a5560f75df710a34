/*
 * Draft key whose type is always "event", giving uniqueId "event-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class EventDraftKey(override val key: String) : DraftKey(key, "event")
