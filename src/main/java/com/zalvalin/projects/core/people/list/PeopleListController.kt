/*
 * Drives a people list that can be filtered by text, paging people through the lookup interactor.
 * The data source is sorted once at construction. The data source is also wrapped lazily in a list
 * processor, which serves as the filter's interactor and backs the page binding. Filter results
 * pass through the sections binding, which groups people under company headers before they reach
 * the list.
 */
package com.zalvalin.projects.core.people.list

import app.cache.holder.TickListener
import app.paging.listener.DataListener
import app.people.lookup.PeoplePagedDataSource
import app.people.lookup.PersonLookupView
import app.observable.Identifiable
import entity.repository.Repository
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorCallbacks
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorView
import com.zalvalin.projects.core.people.mapping.PersonDataSource
import com.zalvalin.projects.core.people.mapping.PersonItemModel
import com.zalvalin.projects.core.people.comparator.PeopleComparators

class PeopleListController(
    private val interactor: PersonLookupView,
    peopleProcessor: PersonDataSource
) :
    BaseTextFilterPresenter<Person, PersonPage, PersonItemModel, NotebookSelectorView>(interactor),
    NotebookSelectorCallbacks {

    /**
     * The lambda wraps the people data source in a processor and adds its secondary processors;
     * the delegated property below reads the result, so every use shares that one wrapper.
     */
    private val groupAdapterLazy =
        LazyArgumentSingletons.createLazy<ListUiModelProcessor<Person, PersonItemModel>> {
            ListUiModelProcessor.Wrapper<Person, PersonItemModel>(peopleProcessor).withSecondaryProcessors()
        }

    private val lazyAdapter by groupAdapterLazy

    init {
        // The comparator is set before any page is bound, so results arrive already ordered.
        peopleProcessor.sort(PeopleComparators.getComparator())
    }

    /**
     * The cast throws ClassCastException unless the interactor passed in also implements
     * PeoplePagedDataSource.
     */
    override fun setProjectId(projectId: Long) {
        (interactor as PeoplePagedDataSource).projectId = projectId
    }

    // region filter setup
    override fun onInitComponents() {
        // Paged results from the interactor are routed into the selection binding, which feeds
        // them to the shared wrapper.
        registerPaginatedInteractor(
            interactor,
            ControllerSelectionSource()
        )
    }

    /**
     * Each filter request gets a new sections binding instance.
     */
    override fun createFilterRequest(): Repository.LoadListener<List<PersonItemModel>> =
        ControllerSectionsSource()

    override fun createInteractor(): ListUiModelProcessor<Person, PersonItemModel> =
        lazyAdapter

    // endregion

    private inner class ControllerSectionsSource : ListBinding<PersonItemModel>() {
        /**
         * Replaces the flat filtered list with one grouped by company name before it is shown.
         */
        override fun copyToMutableList(data: List<PersonItemModel>): MutableList<Identifiable> =
            PeopleSectionMapper.groupByCompany(data).toMutableList()
    }

    private inner class ControllerSelectionSource :
        ProcessedPageBinding<PersonPage, Person>(lazyAdapter, true), DataListener<PersonPage>, TickListener {

    }
}
