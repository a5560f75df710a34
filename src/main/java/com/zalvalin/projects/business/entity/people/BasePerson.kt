/*
 * Abstract person record holding ids, profile, status and permissions as constructor vals; the id
 * is overridden and also passed to BusinessIdEntity.
 */
package com.zalvalin.projects.business.entity.people

import androidx.annotation.Keep
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.people.detail.ProfileData
import com.zalvalin.projects.business.entity.people.detail.UserStatus

/**
 * Person is the concrete subclass shown here.
 */
@Keep
abstract class BasePerson(
        override val id: Long,
        val companyId: Long,
        val profileData: ProfileData,
        val userStatus: UserStatus,
        val userPermissions: UserPermissions
) : BusinessIdEntity(id)
