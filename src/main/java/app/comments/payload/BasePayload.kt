package app.comments.payload

import app.core.paging.PageSource
import app.text.SerializingBase

// Only the list arguments are stored here; the other arguments are not kept by this class.
abstract class BasePayload(
        parentId: Long = -1L,
        parentType: String = "no_parent_type",
        comment: String = "",
        contentType: String = "TEXT",
        notifyCurrentUser: Boolean? = null,
        skipNotifications: Boolean? = null,
        isPrivate: Boolean? = null,
        private val peopleInPrivacyIds: List<Long> = emptyList(),
        private val notifiedPeopleIds: List<Long> = emptyList(),
        private val pendingAttachmentsRefs: List<String> = emptyList()
) : SerializingBase(), PageSource
