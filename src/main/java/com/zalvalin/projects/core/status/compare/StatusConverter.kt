/*
 * Maps a Status entity to a StatusItem. User info goes through PersonInfoConverter, and the locale
 * and current-user flag are read from settingsProvider at mapping time, so an item keeps the
 * settings that held when it was built.
 */
package com.zalvalin.projects.core.status.compare

import app.locale.ExtendedContract
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import converter.EntityMapper

class StatusConverter(private val personInfoConverter: PersonInfoConverter,
                      private val settingsProvider: ExtendedContract) : EntityMapper<Status, StatusItem> {

    override fun map(entity: Status): StatusItem {
        return StatusItem(
                entityId = entity.id,
                id = entity.userId,
                postedDate = entity.details.postedDate,
                rawBody = entity.statusText ?: "",
                user = personInfoConverter.map(entity.userInfo),
                locale = settingsProvider.getLocale(),
                isCurrentUser = settingsProvider.isToggled)
    }
}
