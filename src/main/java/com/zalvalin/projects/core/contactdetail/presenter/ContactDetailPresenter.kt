/*
 * Shows a person's contact details. onViewCreated reads the user id argument and asks the person
 * presenter to select that person. The loaded Person flows through a lazily built compound
 * processor into a ProfileUiModel, whose items are shown on the view. Field additions and
 * removals, and the attaching and detaching of the view, are forwarded to ContactActionPresenter.
 * The screen starts disabled in onViewCreated and is enabled again by onAction.
 */
package com.zalvalin.projects.core.contactdetail.presenter

import app.loader.callback.DataCallback
import app.people.PersonPresenter
import app.processor.secondary.CompoundProcessor
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.people.edit.EditView
import com.zalvalin.projects.core.people.edit.ItemsView
import com.zalvalin.projects.core.contactactions.presenter.ContactActionPresenter
import com.zalvalin.projects.core.contactactions.presenter.FieldListener
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.projects.core.person.details.map.ContactDetailsItem
import com.zalvalin.projects.core.person.details.map.ProfileModelBinder
import com.zalvalin.projects.core.person.details.map.ProfileUiModel

class ContactDetailPresenter(private val personInteractor: PersonPresenter, private val processor: ProfileModelBinder, private val contactDetailActionDelegate: ContactActionPresenter) : ScreenPresenter<ItemsView>(), EditView, FieldListener {

    /**
     * Built once, on first access through personAdapter, so PersonRequest and PersonObserver share
     * the same processor instance.
     */
    private val adapterLazy = LazyArgumentSingletons.createLazy { CompoundProcessor.Builder(processor).build() }
    /**
     * Stays -1 until onViewCreated reads the user id argument. showEditor passes whatever value is
     * stored at that time.
     */
    private var lastEntityId: Long = -1

    override fun showEditor(uiModel: ContactDetailsItem) {
        // Only items flagged hasMoreDetails hand the stored user id to the view; other items are
        // ignored.
        if (uiModel.hasMoreDetails) {
            requireView().setUserId(lastEntityId)
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // The refresh runs after the base teardown and before the action delegate is detached from
        // the view.
        personAdapter.refresh()
        contactDetailActionDelegate.detachView()
    }

    override fun addField(uiModel: ContactItem) {
        contactDetailActionDelegate.addField(uiModel)
    }

    override fun removeField(uiModel: ContactItem) {
        contactDetailActionDelegate.removeField(uiModel)
    }

    override fun onAction() {
        setEnabled(true)
    }

    override fun onViewCreated(view: ItemsView) {
        super.onViewCreated(view)
        contactDetailActionDelegate.attachView(view)
        val userId = getLongArgument(ItemsView.ARGS.key)
        // The id is stored before selectPerson, so showEditor later uses the same value: an
        // argument of 42 leads to setUserId(42).
        lastEntityId = userId
        personInteractor.selectPerson(userId)
        personAdapter.addLoadListener(PersonObserver())
        setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(personInteractor, PersonRequest())
    }

    private val personAdapter: CompoundProcessor<Person, ProfileUiModel> get() = adapterLazy.value

    private inner class PersonRequest : ProcessorDataBinding<Person>(personAdapter), DataCallback<Person> {

    }

    private inner class PersonObserver : ModelDataBinding<ProfileUiModel>() {

        override fun onDataChanged(data: ProfileUiModel) {
            requireView().showItems(data.items)
        }
    }
}
