/*
 * Maps a reactions API response into the Reactions entity, copying the five per-type counts field
 * by field.
 */
package app.reactions.data

import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsCount
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class ReactionsConverter {

    /**
     * If mine is empty, ownReaction is null; entries after the first are ignored.
     */
    fun toReactions(
        ownerId: Long,
        ownerType: String,
        response: ReactionsData
    ): Reactions {
        // Any count present in the response but not named here is dropped.
        val counts = ReactionsCount(
            like = response.counts.like,
            dislike = response.counts.dislike,
            heart = response.counts.heart,
            joy = response.counts.joy,
            frown = response.counts.frown
        )

        // Owner id and type come from the caller, not the response; `mine` gives the current
        // user's reaction.
        return Reactions(
            ownerId = ownerId,
            ownerType = ownerType,
            ownReaction = response.mine.firstOrNull(),
            count = counts
        )
    }
}
