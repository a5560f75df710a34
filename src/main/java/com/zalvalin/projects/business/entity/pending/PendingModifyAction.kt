/*
 * Addresses a change by the real entity id when set, else by the temporary id; if both are null,
 * reading entityOrTemporaryId throws NullPointerException.
 */
package com.zalvalin.projects.business.entity.pending

import androidx.annotation.Keep
import entityid.EntityOrTemporaryIdHolder

@Keep
interface PendingModifyAction : PendingAction, EntityOrTemporaryIdHolder {

    override val entityOrTemporaryId: Long
        get() = entityId ?: temporaryEntityId!!

    val entityId: Long?
    override val id: Long
}
