/*
 * Holds one on/off flag per project section. Moshi generates its JSON adapter at build time, and
 * the class also serves as a paging source.
 */
package com.zalvalin.projects.business.entity.project.detail

import androidx.annotation.Keep

import app.core.paging.PageSource
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ActivePages(
    val billing: Boolean,
    val comments: Boolean,
    val files: Boolean,
    val links: Boolean,
    val messages: Boolean,
    val milestones: Boolean,
    val notebooks: Boolean,
    val riskRegister: Boolean,
    val tasks: Boolean,
    val time: Boolean
) : PageSource
