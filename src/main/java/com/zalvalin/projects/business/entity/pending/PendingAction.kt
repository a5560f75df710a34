/*
 * Properties shared by every pending action: owning account key, creation time, optional temporary
 * entity id and id.
 */
package com.zalvalin.projects.business.entity.pending

import androidx.annotation.Keep
import identity.Identifiable
import java.util.Date

@Keep
interface PendingAction : Identifiable {
    val accountKey: String
    val createdAt: Date
    val temporaryEntityId: Long?
    override val id: Long
}
