/*
 * Holds three date strings; lastGeneralChangeDate just returns lastCommentDate, so it may be null.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

@Keep
data class MessageTimeInfo(
    val lastChangedOn: String,
    val lastCommentDate: String?,
    val postedOn: String,
){
    val lastGeneralChangeDate: String?
        get() = lastCommentDate
}
