/*
 * Presenter for a multi-select people picker that feeds people data into a selection source and
 * builds the list rows around it. Arguments are applied to the source at bind time, and the
 * current user id is set on attach. Loaded people arrive through PickerCallbacks, which passes the
 * source's computed changes on to upload progress. The default rows put an optional
 * selected-people section and a title row ahead of the base rows. Every selection change rebuilds
 * that section from the selected, enabled models, reusing icon models cached by id until new data
 * clears the cache.
 */
package com.zalvalin.projects.core.picker.presenter

import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.account.presenter.UserAccountInteractor
import app.cache.holder.TickListener
import app.people.PeoplePresenterBase
import app.observable.Identifiable
import entity.repository.Repository
import app.property.createLazy
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.dates.headers.TitleHeaderGenerator
import com.zalvalin.projects.core.people.profile.view.ProfileView
import com.zalvalin.projects.core.people.ui.BaseListItem
import com.zalvalin.projects.core.people.ui.PeopleGroup
import com.zalvalin.projects.core.people.ui.PersonIconUiModel
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import com.zalvalin.projects.core.people.ui.PersonUiModel
import com.zalvalin.projects.core.people.ui.TitleResItem
import com.zalvalin.projects.core.people.comparator.PeopleComparators
import com.zalvalin.projects.core.person.common.picker.view.PersonPickerArgs

/**
 * person picker
 */
abstract class PeoplePickerPresenter<ArgumentsType : PersonPickerArgs>(
    private val peopleInteractor: PeoplePresenterBase<DataCallback<List<Person>>>,
    private val itemProcessor: PersonSelectionSource,
    private val userAccountInteractor: UserAccountInteractor
) : BasePickerFragment<ProfileView, ArgumentsType, PersonUiModel>() {

    override fun isMultiSelect(): Boolean {
        return true
    }

    /**
     * Supplied through createLazy from createSectionModel, so subclasses change it by overriding
     * that method or the two resource getters it calls.
     */
    private val defaultModel: PeopleGroup by createLazy { createSectionModel() }

    /**
     * Keyed by person id so that repeated selection changes reuse the same icon model; onData
     * empties it when a new people list is loaded.
     */
    private val itemCache: MutableMap<Long, PersonIconUiModel> = mutableMapOf()

    protected open fun createSectionModel(): PeopleGroup {
        return PeopleGroup(title2Res = getHeaderTitleRes(), message2Res = getEmptyMessageRes())
    }

    protected open fun getEmptyMessageRes(): Int {
        return StringIds.peopleEmptySearchMessage
    }

    protected open fun getHeaderTitleRes(): Int {
        return StringIds.selectedPeopleTitle
    }

    /**
     * Initializes the picker from the [arguments] that were provided.
     *
     * In implementations overriding this method it should always be precede a call to
     * [super.initFromArguments].
     */
    protected open fun initFromArguments(savedInstanceState: Bundle?, arguments: ArgumentsType) {
        itemProcessor.setExcludedIds(arguments.ignoreIds)
        // When isMultiSelectEnabled is true, the available ids, not the selected ids, are passed
        // to the source as its selection.
        val selectedIds = if (isMultiSelectEnabled()) arguments.availableIds else arguments.selectedIds
        itemProcessor.setSelectedIds(selectedIds)
    }

    override fun onBindArguments(savedInstanceState: Bundle?, arguments: ArgumentsType) {
        initFromArguments(savedInstanceState, arguments)
    }

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        // The current person id is set before attachItemsListener runs.
        itemProcessor.setCurrentPersonId(userAccountInteractor.getUserId())
        attachItemsListener()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        refresh()
    }

    override fun onInitComponents() {
        bindInteractor(peopleInteractor, PickerCallbacks())
    }

    override fun createAdapter(): Repository.LoadListener<List<PersonUiModel>> {
        return ItemDataObserver()
    }

    override fun getDefaultItems(): List<BaseListItem> {
        // listOfNotNull drops absent rows; with the section enabled and no custom toolbar, the
        // result is the section followed by the base rows.
        return listOfNotNull<BaseListItem>(
            createOptionalSection(),
            createDefaultHeader(),
        ) + super.getDefaultItems()
    }

    private fun createDefaultHeader(): BaseListItem? {
        return if (hasCustomToolbar()) TitleResItem(StringIds.peopleTitle) else null
    }

    private fun createOptionalSection(): BaseListItem? {
        return if (hasOptionalSection()) {
            getSectionModel()
        } else null
    }

    protected open fun hasOptionalSection() : Boolean{
        return true
    }

    private fun getSectionModel(): PeopleGroup {
        return defaultModel
    }

    override fun getExtraItems(items: List<PersonUiModel>): List<Identifiable> {
        // Inserts title headers by grouping the loaded models on their company name.
        return TitleHeaderGenerator({ (it as PersonUiModel).companyName }).groupBy(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemProcessor.sort(PeopleComparators.getComparator())
    }

    override fun getPickerAdapter(): Repository<*, List<PersonUiModel>> {
        return itemProcessor
    }

    override fun resetData() {
        // no-op
    }

    override fun notifySelectionChanged() {
        // Without the optional section there is nothing to rebuild.
        if (!hasOptionalSection()) {
            return
        }
        // With model 1 selected, model 2 unselected and model 3 selected but disabled, only model
        // 1 gets an icon model in the section.
        val models = itemProcessor.current.filter {
            it.isSelectedAndEnabled
        }.map { itemModel ->
            itemCache.getOrPut(itemModel.id) {
                PersonIconUiModel(itemModel)
            }
        }
        getSectionModel().setPeople(models)
        requireView().showError(0)
    }

    private inner class ItemDataObserver : ModelListBinding<PersonUiModel>() {

        override fun onDataChanged(data: List<PersonUiModel>) {
            updateItems(data)
        }
    }

    private inner class PickerCallbacks : ProcessorBinding(), DataCallback<List<Person>>, TickListener {
        override fun onData(data: List<Person>, params: DataParams) {
            val changes = itemProcessor.getKey(data)
            onUploadProgress(changes, params.forceRefresh)
            // Cleared after progress is reported, so the next selection change builds icon models
            // from the new data.
            itemCache.clear()
        }

        override fun onTick(id: Long) {
            // A tick selects that id and asks the source to publish the refresh.
            itemProcessor.setItemSelected(id, shouldPublishRefresh = true)
        }
    }
}
