/*
 * Reaction request body with a required reaction type and a get string that defaults to reactions.
 */
package com.zalvalin.projects.data.reaction.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReactionRequestPayload @JvmOverloads constructor(
    val reactionType: String,
    val get: String = "reactions"
)
