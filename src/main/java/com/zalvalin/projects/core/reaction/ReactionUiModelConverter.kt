package com.zalvalin.projects.core.reaction

import converter.EntityMapper
import com.zalvalin.projects.business.entity.reaction.ReactionTypes
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsCount

class ReactionUiModelConverter: EntityMapper<Reactions, List<ReactionUiModel>> {
  private fun buildReactionModels(
    reactions: Reactions?, ownerId: Long
  ): List<ReactionUiModel> {
    // Always one model per entry of ReactionTypes.reactionTypes, in that order, even with zero counts. A null
    // reactions gives zero counts and nothing selected.
    return ReactionTypes.reactionTypes.map {
      createReactionModel(it, ownerId, reactions?.count, it == reactions?.ownReaction)
    }
  }

  override fun map(from: Reactions): List<ReactionUiModel> {
    return buildReactionModels(from, from.ownerId)
  }

  fun createReactionModel(
    reactionKey: String,
    ownerId: Long,
    reactionCounts: ReactionsCount?,
    highlighted: Boolean
  ): ReactionUiModel {
    // Every key in ReactionTypes.reactionTypes needs a branch here, or building models throws
    // IllegalArgumentException. Missing counts become 0.
    return when (reactionKey) {
      "joy" -> JoyReaction(ownerId, reactionCounts?.joy ?: 0, highlighted)
      "like" -> LikeReaction(ownerId, reactionCounts?.like ?: 0, highlighted)
      "frown" -> FrownReaction(ownerId, reactionCounts?.frown ?: 0, highlighted)
      "heart" -> HeartReaction(ownerId, reactionCounts?.heart ?: 0, highlighted)
      "dislike" -> DislikeReaction(ownerId, reactionCounts?.dislike ?: 0, highlighted)
      else -> throw IllegalArgumentException("Unsupported ReactionType added.")
    }
  }
}
