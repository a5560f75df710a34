/*
 * Holds the fields that calendar event models share, and registers the id with the business entity
 * base class.
 */
package com.zalvalin.projects.business.entity.calendar

import androidx.annotation.Keep
import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions
import com.zalvalin.projects.business.entity.calendar.detail.EventRepeats

@Keep
open class BaseCalendarEvent(
    override val id: Long,
    val ownerId: Long,
    val status: String,
    val createdAt: String,
    val lastChangedOn: String,
    val details: EventDetails,
    val typeId: Long?,
    val permissions: EventPermissions,
    val repeats: EventRepeats?
) : BusinessIdEntity(id), PageSource {

    /**
     * Open so that subclasses can report a different creator; by default it returns ownerId.
     */
    open fun getEntityCreator(): Long = ownerId
}
