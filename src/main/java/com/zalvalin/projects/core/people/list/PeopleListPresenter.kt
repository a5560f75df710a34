/*
 * Presents a people list from which picking a person selects a notebook by that person's id. Pages
 * come from the lookup interactor into the selection binding. That binding feeds the sorted data
 * source, which a lazily built wrapper processes. On each attach a sections binding is added to
 * the wrapper, and the flat list it receives is regrouped under company headers. Resume, refresh,
 * reset and destroy all act on that same wrapper.
 */
package com.zalvalin.projects.core.people.list

import app.cache.holder.TickListener
import app.paging.listener.DataListener
import app.people.lookup.PeoplePagedPresenter
import app.people.lookup.PersonLookup
import app.observable.Identifiable
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorPresenter
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorView
import com.zalvalin.projects.core.people.mapping.PersonDataSource
import com.zalvalin.projects.core.people.mapping.PersonItemModel
import com.zalvalin.projects.core.people.comparator.PeopleComparators

class PeopleListPresenter(
    private val peopleListInteractor: PersonLookup,
    private val peopleListProcessor: PersonDataSource
) : PaginatedPresenter<NotebookSelectorView>(), NotebookSelectorPresenter {

    /**
     * The lambda wraps the people data source and adds its secondary processors; the delegated
     * groupAdapter property below reads the result, so every lifecycle method works on that one
     * wrapper.
     */
    private val groupAdapterLazy =
        LazyArgumentSingletons.createLazy<ListUiModelProcessor<Person, PersonItemModel>> {
            ListUiModelProcessor.Wrapper<Person, PersonItemModel>(peopleListProcessor).withSecondaryProcessors()
        }

    private val groupAdapter by groupAdapterLazy

    init {
        // The data source is sorted once, when the presenter is built, and stays sorted for every
        // later page.
        peopleListProcessor.sort(PeopleComparators.getComparator())
    }

    override fun create() {

        // Every call adds a new sections binding to the wrapper.
        groupAdapter.addLoadListener(SectionsSource())
    }

    override fun onResume() {
        super.onResume()
        // Reprocesses on every resume (refresh would release the processor's listener).
        loadMore()
    }

    override fun resetData() {
        // Clears the wrapper's state; destroy does the same.
        groupAdapter.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(
            peopleListInteractor,
            PeopleSelectionSource()
        )
    }

    /**
     * The cast throws ClassCastException unless the lookup passed in also implements
     * PeoplePagedPresenter.
     */
    override fun setProjectId(projectId: Long) {
        (peopleListInteractor as PeoplePagedPresenter).projectId = projectId
    }

    override fun onItemSelected(item: PersonItemModel) {
        // Only the item's id goes on to the view, which must be attached when an item is picked.
        requireView().selectNotebook(item.id)
    }

    override fun attachView(view: NotebookSelectorView) {
        super.attachView(view)

        // create runs on every attach, so the load listener is set again for each new view.
        create()
        resetResumed()
        // The first page loads once the view is attached, as the other list presenters start theirs.
        setEnabled(false)
    }

    override fun destroy() {
        groupAdapter.reset()
    }

    override fun refresh() {
        groupAdapter.refresh()
    }

    override fun loadMore() {
        // Reads the wrapper's count and discards the value; whatever that getter triggers is the
        // only effect here.
        groupAdapter.count
    }

    /**
     * True asks the base class to refresh whenever the presenter resumes.
     */
    override fun shouldRefreshOnResume(): Boolean = true

    private inner class SectionsSource : ListBinding<PersonItemModel>() {
        /**
         * Regroups the flat processed list by company name before it is shown.
         */
        override fun copyToMutableList(data: List<PersonItemModel>): MutableList<Identifiable> =
            PeopleSectionMapper.groupByCompany(data).toMutableList()
    }

    private inner class PeopleSelectionSource :
        ProcessedPageBinding<PersonPage, Person>(peopleListProcessor, true), DataListener<PersonPage>, TickListener {

    }
}
