/*
 * Counts of each reaction kind for one item.
 */
package com.zalvalin.projects.business.entity.reaction

import androidx.annotation.Keep

@Keep
data class ReactionsCount(
  val like : Int,
  val dislike : Int,
  val heart : Int,
  val joy : Int,
  val frown : Int
) {
    companion object {
        /**
         * One shared all-zero instance, returned by empty on every access.
         */
        private val EMPTY = ReactionsCount(0, 0, 0, 0, 0)

        val empty: ReactionsCount
            get() = EMPTY
    }
}
