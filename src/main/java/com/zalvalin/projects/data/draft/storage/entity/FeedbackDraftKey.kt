/*
 * Draft key whose type is always "feedback", giving uniqueId "feedback-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class FeedbackDraftKey(override val key: String) : DraftKey(key, "feedback")
