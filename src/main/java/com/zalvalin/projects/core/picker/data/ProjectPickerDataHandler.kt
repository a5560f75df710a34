/*
 * Pages projects for the picker through the PagedEntityProcessor base, which receives the cached
 * projects processor, the data delegate and the error delegate. It also acts as a
 * ProjectsPageCallback: a click on a project calls refreshPage with that project's id.
 */
package com.zalvalin.projects.core.picker.data

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback
import com.zalvalin.projects.core.paging.PagedEntityProcessor
import com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor
import app.project.list.ProjectsPagePresenter.ProjectsPageCallback

class ProjectPickerDataHandler(processor: CachedProjectsProcessor,
                               dataDelegate: UploadCallback,
                               errorDelegate: ErrorCallback) :
    PagedEntityProcessor<ProjectsPage,
            Project>(processor, dataDelegate, errorDelegate),
    ProjectsPageCallback {

    override fun onProjectClicked(projectId: Long) {
        refreshPage(projectId)
    }
}
