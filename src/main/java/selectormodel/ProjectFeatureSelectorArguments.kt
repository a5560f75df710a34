package selectormodel

import android.os.Parcelable
import com.zalvalin.projects.core.project.tabs.ProjectTab
import kotlinx.android.parcel.Parcelize

/** The project whose features a selector sheet offers, and the features it offers, in order. */
@Parcelize
data class ProjectFeatureSelectorArguments(
    val projectId: Long,
    val selectedFeature: List<ProjectTab> = listOf(
        ProjectTab.TASKS, ProjectTab.BOARD, ProjectTab.MILESTONES, ProjectTab.MESSAGES, ProjectTab.FILES,
        ProjectTab.TIME, ProjectTab.NOTEBOOKS, ProjectTab.PEOPLE, ProjectTab.COMMENTS,
    ),
) : Parcelable
