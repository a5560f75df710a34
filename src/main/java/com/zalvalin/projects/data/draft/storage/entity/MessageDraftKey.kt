/*
 * Draft key whose type is always "message", giving uniqueId "message-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class MessageDraftKey(override val key: String) : DraftKey(key, "message")
