/*
 * Draft key whose type is always "comment", so uniqueId reads "comment-" plus key.
 */
package com.zalvalin.projects.data.draft.storage.entity

class CommentDraftKey(override val key: String) : DraftKey(key, "comment")
