/*
 * Presenter for a person's contact detail screen. It selects the person from the screen's long
 * argument, binds the person interactor, and receives converted PersonContacts through a
 * CompoundProcessor that wraps PersonContactsProcessor. Loaded contacts are shown as the name row
 * followed by items grouped under section headers. Field add and remove requests go to the contact
 * action delegate, which is attached and detached with the view. onCreate must run before the view
 * callbacks, because they use the processor delegate.
 */
package com.zalvalin.projects.core.contacts.ui

import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.people.PersonPresenter
import app.observable.Identifiable
import app.processor.secondary.CompoundProcessor
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.dates.headers.TitleHeaderGenerator
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.contactactions.presenter.ContactActionPresenter
import com.zalvalin.projects.core.contactactions.presenter.FieldListener
import com.zalvalin.projects.core.contactactions.presenter.FieldsListView
import com.zalvalin.projects.core.contactactions.presenter.FieldsView
import com.zalvalin.projects.core.contacts.model.ContactField
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.projects.core.contacts.model.PersonContacts
import com.zalvalin.projects.core.contacts.model.PersonContactsProcessor

class ContactDetailPresenter(
    private val personInteractor: PersonPresenter,
    private val processor: PersonContactsProcessor,
    private val contactDetailActionDelegate: ContactActionPresenter
) : ScreenPresenter<FieldsListView>(), FieldsView, FieldListener {

    /**
     * Assigned in onCreate. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var processorDelegate: CompoundProcessor<Person, PersonContacts>

    /**
     * Detaches the action delegate before refreshing the processor delegate; processorDelegate
     * must already be built by onCreate, or this throws.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        contactDetailActionDelegate.detachView()
        processorDelegate.refresh()
    }

    override fun onAction() {
        // Turns the screen back on after onViewCreated disabled it.
        setEnabled(true)
    }

    override fun onViewCreated(view: FieldsListView) {
        super.onViewCreated(view)
        contactDetailActionDelegate.attachView(view)
        // Selects the person whose id is the long argument stored under FieldsListView.ARGS.key.
        personInteractor.selectPerson(
            getLongArgument(FieldsListView.ARGS.key)
        )
        // A new ContactSectionCallback is added each time a view is created.
        processorDelegate.addLoadListener(ContactSectionCallback())
        // The screen stays disabled until onAction enables it.
        setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(personInteractor, SaveContactCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        processorDelegate.resetSecondaries()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Built with the contacts processor only; no secondaries are added to the builder.
        processorDelegate = CompoundProcessor.Builder<Person, PersonContacts>(processor)
            .build()
    }

    override fun addField(uiModel: ContactItem) {
        contactDetailActionDelegate.addField(uiModel)
    }

    override fun removeField(uiModel: ContactItem) {
        contactDetailActionDelegate.removeField(uiModel)
    }

    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    // Puts each contact item under a section title chosen by its contact type
    private fun groupBySection(contactDetails: List<ContactItem>): List<Identifiable> {
        // Each item's header title is picked from its detailType; for example, a MobilePhone item
        // goes under the phone section string.
        return TitleHeaderGenerator { item ->
            when ((item as ContactItem).detailType) {
                ContactField.PrimaryEmail, ContactField.AltEmail1, ContactField.AltEmail2, ContactField.AltEmail3 -> {
                    requireView().getString(StringIds.emailSection)
                }
                ContactField.HomePhone,
                ContactField.OfficePhone,
                ContactField.MobilePhone,
                ContactField.Fax -> {
                    requireView().getString(StringIds.phoneSection)
                }
                ContactField.HomeAddress -> {
                    requireView().getString(StringIds.addressSection)
                }
                ContactField.Twitter, ContactField.Linkedin, ContactField.Facebook, ContactField.Website -> {
                    requireView().getString(StringIds.socialSection)
                }
                else -> throw IllegalArgumentException("${item.detailType} is not a supported contact type")
            }
        }.groupBy(contactDetails)
    }

    private inner class SaveContactCallback : ProcessorBinding(), DataCallback<Person> {
        override fun onData(data: Person, params: DataParams) {
            // The processor key for the loaded person is reported as upload progress, together
            // with whether the request forced a refresh.
            val key = processorDelegate.getKey(data)
            onUploadProgress(key, params.forceRefresh)
        }
    }

    private inner class ContactSectionCallback : ModelBinding<PersonContacts>() {
        /**
         * The data counts as empty when there are no contact items, even though the name row is
         * always present.
         */
        override fun isEmptyData(data: PersonContacts): Boolean = data.items.isEmpty()

        override fun onDataChanged(data: PersonContacts) {
            // The name row is placed first, ahead of the grouped sections, and is never passed to
            // groupBySection.
            val items = (listOf(data.personName) + groupBySection(data.items))

            requireView().setFields(items)
        }
    }
}
