/*
 * Exposes the projects cache key builder as a plain function from params to key.
 */
package app.data.repository

import app.project.ProjectParams

object CacheKeyMapper : (ProjectParams) -> String {

    override fun invoke(params: ProjectParams): String {
        return ProjectsCache.CacheKeys.cacheKey(params)
    }
}
