/*
 * Hands out three repositories under narrower interfaces. Each function returns the very instance
 * it receives, so both types refer to the same object.
 */
package app.di.modules

import app.calendar.data.CalendarCountRepository
import app.calendar.data.CalendarEventRepository
import app.data.repository.CountRepository
import app.data.repository.ProjectRepository2
import app.data.request2.TagMutationApi
import app.data.request2.TaskRepository

object RepositoryModule {
    fun bindSecondaryRepository(repo: ProjectRepository2): CountRepository {
        return repo
    }

    fun bindTertiaryRepository(repo: TaskRepository): TagMutationApi {
        return repo
    }

    fun bindPrimaryRepository(repo: CalendarEventRepository): CalendarCountRepository {
        return repo
    }
}
