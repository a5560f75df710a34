package app.comments.payload

import app.core.paging.PageSource
import app.text.SerializingBase

// The fields its subclasses override are open; comment, skipNotifications and the attachment refs are not kept here.
abstract class BasePayload(
        open val parentId: Long = -1L,
        open val parentType: String = "no_parent_type",
        comment: String = "",
        open val contentType: String = "TEXT",
        open val notifyCurrentUser: Boolean? = null,
        skipNotifications: Boolean? = null,
        open val isPrivate: Boolean? = null,
        open val peopleInPrivacyIds: List<Long> = emptyList(),
        open val notifiedPeopleIds: List<Long> = emptyList(),
        private val pendingAttachmentsRefs: List<String> = emptyList()
) : SerializingBase(), PageSource
