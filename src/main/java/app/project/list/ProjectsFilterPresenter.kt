/*
 * Pages through projects that match the filter term. createParams puts the current term and page
 * size into ProjectParams, and createRequest turns them into a repository page request for the
 * TextFilterInteractor base. Each loaded page's project categories are merged into one map by id,
 * and the whole map goes to the category list. Star listeners and ProjectLoader calls are passed
 * to starPresenter.
 */
package app.project.list

import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.DraftItemListener
import app.cache.sync.TextFilterInteractor
import app.category.list.CategoryList
import app.category.list.CategoryListener
import app.events.AppEventType
import app.interactor.params.DataParams
import app.network.ConnectivityMonitor
import app.project.ProjectParams
import app.project.ProjectRepository
import app.project.cache.ProjectDataSource
import app.project.cache.ProjectLoader
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage

/**
 * The account's projects whose name matches the list's filter term, page by page; categories and
 * star requests as in [ProjectsPagedPresenter].
 */
class ProjectsFilterPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor,
    private val projectsRepo: ProjectRepository,
    private val starPresenter: ProjectDataSource
) : TextFilterInteractor<ProjectsPage, Project, ProjectParams, ProjectsPagePresenter.ProjectsPageCallback>(
    eventManager, networkStateNotifier
), ProjectsPageController, ProjectLoader by starPresenter {

    private val categoryInteractor = CategoryList()
    private var projectListener: DraftItemListener<Long, Project>? = null
    /**
     * Keyed by category id and kept across pages, so a category shared by several projects appears
     * once, in first-seen order.
     */
    private val categories = LinkedHashMap<Long, Category>()

    override fun getSize2(): Int = PAGE_SIZE

    /**
     * When no term is set, getFilterTerm() is null and so is filterTerm.
     */
    override fun createParams(page: Int): ProjectParams =
        ProjectParams(page, PAGE_SIZE, filterTerm = getFilterTerm()?.toString())

    override fun createRequest(
        requestParams: ProjectParams,
        strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<ProjectsPage> = projectsRepo.getProjectsPage(requestParams)

    override fun getEntityClass(): Class<*> = Project::class.java

    override fun onItemsLoaded(items: List<Project>, params: DataParams) {
        // A repeated id overwrites the earlier entry: two projects in category 7 leave one entry,
        // holding the later project's object.
        items.mapNotNull { it.category }.forEach { categories[it.id] = it }
        // Sends every category gathered so far, not only this page's.
        categoryInteractor.onData(categories.values.toList(), params)
    }

    /**
     * The listener of the projects starred or unstarred; null removes the one set before.
     */
    override fun showProjects(projectListener: DraftItemListener<Long, Project>?) {
        // The old listener is removed before the new one is stored, so starPresenter never holds a
        // replaced listener. Passing the same listener again removes it and then adds it back.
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
