/*
 * Pairs a project id with a person id as a paging source.
 */
package com.zalvalin.projects.business.entity.project

import androidx.annotation.Keep

import app.core.paging.PageSource

@Keep
data class ProjectPerson(
    val projectId: Long,
    val personId: Long
) : PageSource
