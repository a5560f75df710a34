/*
 * Maps a ProductActivity entity into the row model in one pass. It reads the locale and the toggle
 * from settingsProvider, converts the user through PersonInfoConverter, parses the ISO 8601
 * timestamp, and builds the badge and context child models from the same entity. The item type and
 * the reaction come from private helpers and are computed separately for each model; because the
 * helpers are deterministic, the row, badge and context always see the same values. Missing
 * details become an empty description and an empty extra description.
 */
package com.zalvalin.projects.core.productactivity

import android.content.res.Resources
import app.locale.ExtendedContract
import app.emoji.font.EmojiSource
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

/**
 * Converts ProductActivity to ProductActivityUiModel
 */
class ProductActivityConverter(
    private val resources: Resources,
    private val emojiTheme: EmojiSource,
    private val settingsProvider: ExtendedContract,
    private val personInfoConverter: PersonInfoConverter
) : EntityMapper<ProductActivity, ProductActivityUiModel> {

    override fun map(entity: ProductActivity): ProductActivityUiModel {

        val locale = settingsProvider.locale
        val personBaseInfo = createPersonInfo(entity)
        val itemType: String = resolveItemType(entity.itemType, entity.taskType)
        val reactionType = getReactionType(entity)

        val description = entity.details?.description ?: ""

        // parseCached is given the raw dateTime string. The result becomes the row's date, which
        // is used for the relative and formatted time.
        val created = Iso8601Dates.parseCached(entity.dateTime)
        val badgeModel = createBadgeUiModel(entity)
        val contextModel = createContextUiModel(entity)
        return ProductActivityUiModel(
            locale,
            settingsProvider.isToggled,
            emojiTheme,
            entity.id,
            entity.itemId,
            entity.parentId,
            entity.projectInfo.id,
            entity.userId,
            personBaseInfo,
            itemType,
            entity.activityType,
            reactionType,
            description,
            created,
            entity.link,
            badgeModel,
            contextModel
        )
    }

    private fun createPersonInfo(input: ProductActivity): PersonBaseModel {
        return personInfoConverter.map(input.userInfo)
    }

    /**
     * create badge ui model
     */
    private fun createBadgeUiModel(
        input: ProductActivity
    ): ProductActivityBadgeUiModel {
        return ProductActivityBadgeUiModel(
            emojiTheme,
            input.id,
            resolveItemType(
                input.itemType,
                input.taskType
            ),
            input.activityType,
            getReactionType(input)
        )
    }

    /**
     * creates the context ui model
     */
    private fun createContextUiModel(
        input: ProductActivity
    ): ProductActivityContextUiModel {
        // Null details give an empty extra description. For comment-like item types, that produces
        // an empty context line.
        val extraDescription = input.details?.extraDescription ?: ""
        return ProductActivityContextUiModel(
            resources,
            input.id,
            resolveItemType(
                input.itemType,
                input.taskType
            ),
            input.activityType,
            input.projectInfo.name,
            extraDescription,
            input.companyInfo.name
        )
    }

    /**
     * reaction type is "heart" for likes, or the reaction from the details for reactions
     */
    private fun getReactionType(input: ProductActivity): String? {
        // Example: "liked" gives "heart", so the badge uses the emoji drawable and the liked
        // colour. "reacted" takes the reaction from extraDescription and is null when the details
        // are null. Every other activity type gives null.
        return when (input.activityType) {
            "liked" -> "heart"
            "reacted" -> input.details?.extraDescription
            else -> null
        }
    }

    /**
     * Only the pair of item type "task" and task type "sub-task" becomes "subtask". A null
     * taskType, or any other combination, passes the item type through unchanged.
     */
    private fun resolveItemType(itemType: String, taskType: String?): String {
        return if (itemType == "task" && taskType == "sub-task") {
            "subtask"
        } else {
            itemType
        }
    }
}
