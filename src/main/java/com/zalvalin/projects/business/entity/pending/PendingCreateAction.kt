/*
 * Narrows temporaryEntityId to non-null, so for a pending create action entityOrTemporaryId is
 * always the temporary id.
 */
package com.zalvalin.projects.business.entity.pending

import androidx.annotation.Keep
import entityid.EntityOrTemporaryIdHolder

@Keep
interface PendingCreateAction : PendingAction, EntityOrTemporaryIdHolder {

    override val entityOrTemporaryId: Long
        get() = temporaryEntityId

    override val temporaryEntityId: Long
    override val id: Long
}
