/*
 * Reactive processor for project tiles; setFeatures updates the same converter it maps with, so
 * later mappings use the new tile list.
 */
package com.zalvalin.projects.core.project.tile

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.project.Project
import project.features.ProjectPageVisibility

class ProjectTileProcessor(
    private val converter: ProjectItemConverter
) : ReactiveProcessor<Project, ProjectTileUiModel>(converter) {

    fun setFeatures(features: ProjectPageVisibility) {
        converter.setFeatures(features)
    }
}
