package app.project.list

import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.DraftItemListener
import app.category.list.CategoryList
import app.category.list.CategoryListener
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.project.ProjectParams
import app.project.ProjectRepository
import app.project.cache.ProjectDataSource
import app.project.cache.ProjectLoader
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage

/**
 * The account's active projects, page by page, for the project list and picker. The categories of
 * the projects loaded so far go to the category listener (as the messages' categories do); star
 * and single-project requests are those of the star presenter.
 */
class ProjectsPagedPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val projectsRepo: ProjectRepository,
    private val starPresenter: ProjectDataSource
) : PaginatedInteractor<ProjectsPage, Project, ProjectsPagePresenter.ProjectsPageCallback>(eventManager),
    ProjectsPagePresenter, ProjectLoader by starPresenter {

    private val categoryInteractor = CategoryList()
    private var projectListener: DraftItemListener<Long, Project>? = null

    /**
     * By id, so a category shared by several projects is listed once, across all pages loaded.
     */
    private val categories = LinkedHashMap<Long, Category>()

    override fun getSize2(): Int = PAGE_SIZE

    override fun fetchPage(page: Int, dataParams: DataParams) {
        requestPage(projectsRepo.getProjectsPage(ProjectParams(page, PAGE_SIZE)), page,
            buildPageCallbackKey(page), dataParams)
    }

    override fun getEntityClass(): Class<*> = Project::class.java

    override fun onItemsLoaded(items: List<Project>, params: DataParams) {
        items.mapNotNull { it.category }.forEach { categories[it.id] = it }
        categoryInteractor.onData(categories.values.toList(), params)
    }

    /**
     * The listener of the projects starred or unstarred; null removes the one set before.
     */
    override fun showProjects(projectListener: DraftItemListener<Long, Project>?) {
        this.projectListener?.let { starPresenter.removeListener(it) }
        this.projectListener = projectListener
        projectListener?.let { starPresenter.addListener(it) }
    }

    override fun addCategoryListener(callback: CategoryListener.CategoryCallback?) {
        categoryInteractor.setHolder(callback)
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
