/*
 * Specializes ListStreamPresenter from ProjectsFileInfo to FileUiModel, supplying
 * ProjectsFileInfoConverter as its converter and adding no behavior of its own.
 */
package com.zalvalin.projects.core.file.convert

import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.core.file.model.FileUiModel
import app.processor.reactive.ListStreamPresenter

class ProjectsFileConverterAdapter(
    converter: ProjectsFileInfoConverter
) : ListStreamPresenter<ProjectsFileInfo, FileUiModel>(converter)
