/*
 * Builds one ProductNotificationUiModel from one ProductNotification entity. The locale and the
 * short-format flag come from the settings provider, and the owner comes from the person
 * converter. The badge and the context sub-models are built from the same entity, so both reflect
 * its item type, action type and read state at mapping time.
 */
package com.zalvalin.projects.core.contract.sort

import app.emoji.font.EmojiSource
import app.locale.ExtendedContract
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import converter.EntityMapper

/**
 * Maps [ProductNotification] entities to [ProductNotificationUiModel]s.
 */
public class NotificationUiMapper(
    private val emojiTheme: EmojiSource,
    private val personInfoConverter: PersonInfoConverter,
    private val settingsProvider: ExtendedContract
) : EntityMapper<ProductNotification, ProductNotificationUiModel> {

    /**
     * The date is parsed from the entity's ISO 8601 string. The owner is null when the entity has
     * no userInfo, and projectId is null when it has no projectInfo.
     */
    public override fun map(entity: ProductNotification): ProductNotificationUiModel = ProductNotificationUiModel(
        locale = settingsProvider.locale,
        shortFormat = settingsProvider.isToggled(),
        emojiTheme = emojiTheme,
        id = entity.id,
        rawDescription = entity.details.description,
        date = Iso8601Dates.parseCached(entity.details.notificationDate),
        itemType = entity.itemType,
        actionType = entity.action.type,
        read = entity.isRead,
        creatorId = entity.userId,
        owner = entity.convertPerson(),
        itemId = entity.itemId,
        parentId = entity.parentId,
        projectId = entity.projectInfo?.id,
        link = entity.action.link,
        badgeUiModel = entity.createBadge(),
        notificationContext = ProductNotificationContextUiModel(entity))
    
    /**
     * Only "reacted" actions carry the reaction in extraDescription. For any other action the
     * badge gets null, so it does not use the emoji drawable.
     */
    private fun ProductNotification.extractReaction(): String? =
        if (action.type == "reacted") details.extraDescription
        else null

    /**
     * The badge receives the entity's id and read flag, which its isTracked compares.
     */
    private fun ProductNotification.createBadge(): ProductNotificationBadgeUiModel = ProductNotificationBadgeUiModel(emojiTheme, id, itemType, action.type, extractReaction(), isRead)

    private fun ProductNotification.convertPerson(): PersonBaseModel? = userInfo?.let(personInfoConverter::map)
}
