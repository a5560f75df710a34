/*
 * Value data for a board card: display order, status text and date strings, three of which may be
 * null.
 */
package com.zalvalin.projects.business.entity.board.card.detail

import androidx.annotation.Keep

@Keep
data class BoardCardDetails(
    val displayOrder: Int,
    val status: String,
    val dateCreated: String,
    val dateUpdated: String?,
    val dateDeleted: String?,
    val dateArchived: String?
)
