/*
 * Holds the reactions payload: five per-kind totals under counts, the caller's own reaction names
 * under mine, and an outer Wrapper keyed by reactions.
 */
package com.zalvalin.projects.data.reaction.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReactionsData(val counts: Counts, val mine: List<String>) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Counts(val like: Int, val dislike: Int, val heart: Int, val joy: Int, val frown: Int)

    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(val reactions: ReactionsData)
}
