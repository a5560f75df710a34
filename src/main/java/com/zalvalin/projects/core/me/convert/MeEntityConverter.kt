/*
 * Builds the person handle model field by field from the current account entity.
 */
package com.zalvalin.projects.core.me.convert

import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import converter.EntityMapper

/**
 * Converts the current account entity [CurrentAccount] into a [PersonHandleModel].
 */
internal class MeEntityConverter : EntityMapper<CurrentAccount, PersonHandleModel> {
    /**
     * The id comes from the outer entity, and every other field comes from its nested account, in
     * the constructor's positional order.
     */
    override fun map(entity: CurrentAccount): PersonHandleModel = with(entity.account) {
        PersonHandleModel(
            entity.id,
            userBaseInfo.firstName,
            userBaseInfo.lastName,
            userBaseInfo.handle,
            userCompany.name,
            userBaseInfo.avatarUrl
        )
    }

}
