/*
 * Holds a person's title, notes and contacts; handle is the only mutable field and is exposed
 * through getHandle.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep
import app.identity.Handled
import app.core.paging.PageSource

/**
 * Volatile makes a handle rewritten on one thread visible to other threads.
 */
@Keep
data class ProfileData(
    @Volatile
    @JvmField
    internal var handle: String,
    val title: String,
    val description: String?,
    val notes: String?,
    val contactDetails: ContactDetails
) : PageSource, Handled {
    override fun getHandle(): String = handle
}
