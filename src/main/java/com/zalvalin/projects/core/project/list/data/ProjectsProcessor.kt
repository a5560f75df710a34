/*
 * Model cache that turns Project entities into ProjectItem rows through ProjectEntityConverter.
 */
package com.zalvalin.projects.core.project.list.data

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.project.Project
import io.reactivex.Scheduler

class ProjectsProcessor(entityConverter: ProjectEntityConverter) :
    SimpleModelCache<Project, ProjectItem>(entityConverter) {

    /**
     * release() returns BaseLoader's shared scheduler.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()
}
