/*
 * Abstract base for a pending update to an entity: subclasses supply the id and the field change,
 * while entityOrTemporaryId reuses PendingModifyAction's own implementation.
 */
package com.zalvalin.projects.business.entity.pending.update

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.pending.PendingModifyAction
import com.zalvalin.util.architecture.BusinessIdEntity

@Keep
public abstract class PendingEntityUpdateAction: BusinessIdEntity(), PendingModifyAction {

    public abstract override val id: Long

    public override val entityOrTemporaryId: Long
        get() = super<PendingModifyAction>.entityOrTemporaryId

    public abstract val pendingFieldUpdate: PendingFieldUpdate
}
