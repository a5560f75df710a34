/*
 * Abstract base joining BusinessIdEntity with PendingCreateAction; subclasses supply id and draft,
 * and may narrow draft's declared DraftEntity type to their own draft class.
 */
package com.zalvalin.projects.business.entity.pending.create

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.pending.PendingCreateAction
import com.zalvalin.util.architecture.BusinessIdEntity

@Keep
abstract class PendingEntityCreateAction<Draft : DraftEntity>() : BusinessIdEntity(),
    PendingCreateAction {
    abstract override val id: Long
    abstract val draft: DraftEntity
}
