/*
 * Wraps a project id so it can be passed as Parcelable arguments via Parcelize.
 */
package com.zalvalin.projects.core.task.sort.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AllProjectTasksArguments(public val projectId: Long) : Parcelable
