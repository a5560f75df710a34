/*
 * Caching layer over the categorized projects processor, keyed by String, turning Project entities
 * into ProjectItem rows.
 */
package com.zalvalin.projects.core.project.list.data

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.cache.CachingProcessor

class CachedProjectsProcessor(override val innerProcessor: CategorizedProjectsProcessor) :
    CachingProcessor<String, Project, ProjectItem>(innerProcessor)
