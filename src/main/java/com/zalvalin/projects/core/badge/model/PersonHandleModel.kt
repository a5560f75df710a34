/*
 * Extends the person base model with a handle and a company name and exposes the handle through
 * Handled. Change tracking also requires both of these to match.
 */
package com.zalvalin.projects.core.badge.model

import app.identity.Handled

open class PersonHandleModel(
    id: Long,
    firstName: String?,
    lastName: String?,
    private val handle: String,
    open val companyName: String,
    avatarUrl: String?
) : PersonBaseModel(id, firstName, lastName, avatarUrl), Handled {

    override fun getHandle(): String = handle

    /**
     * A plain PersonBaseModel never matches here, because the other side must be a
     * PersonHandleModel.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is PersonHandleModel) {
            return false
        }
        return super.isTracked(other) &&
                handle == other.handle &&
                companyName == other.companyName
    }

    init {
        disableAutoChange()
    }
}
