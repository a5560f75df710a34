/*
 * Feeds the interactor's PersonInfo lists through PersonInfoProcessor and shows each resulting
 * SelectedPeopleModel on the Navigator view. onInitComponents binds the interactor to
 * PeopleSelectionObserver, which wraps every list for the processor. onViewCreated makes
 * PeopleListObserver the processor's load listener and onViewDestroyed clears it, so the listener
 * stays registered only while a view exists. The empty-screen and loading states are turned off.
 */
package com.zalvalin.projects.core.selectedpeople.presenter

import app.people.info.PersonInfoListPresenter
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleListWrapper
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.formatting.ScreenPresenter

class SelectedPeoplePresenter(private val interactor: PersonInfoListPresenter,
                              private val processor: PersonInfoProcessor) :
        ScreenPresenter<Navigator>() {

    override fun isEmptyScreenEnabled(): Boolean = false

    override fun isLoadingEnabled(): Boolean = false

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // On resume the load listener is reset to null. Only onViewCreated installs PeopleListObserver.
        processor.addLoadListener(null)
    }

    override fun onViewCreated(view: Navigator) {
        super.onViewCreated(view)
        processor.addLoadListener(PeopleListObserver())
    }

    /**
     * Stores the chosen ids before calling setEnabled(false), so deselectIfSelected can check
     * later ticks against them.
     */
    fun selectPeople(selectedPeopleId: List<Long>) {
        interactor.selectedIds = selectedPeopleId
        interactor.setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(interactor, PeopleSelectionObserver())
    }

    private inner class PeopleSelectionObserver :
            EntityDataBinding<List<PersonInfo>, SelectedPeopleListWrapper<PersonInfo>>(processor),
            PersonInfoListPresenter.PersonInfoListListener {
        override fun onTick(id: Long) = deselectIfSelected(id)

        override fun toPrimaryData(entity: List<PersonInfo>): SelectedPeopleListWrapper<PersonInfo> {
            return SelectedPeopleListWrapper(entity)
        }
    }

    /**
     * Only a tick whose id is in selectedIds reaches setEnabled(false), and any other tick is
     * ignored.
     */
    private fun deselectIfSelected(id: Long) {
        if (interactor.selectedIds.contains(id)) {
            interactor.setEnabled(false)
        }
    }

    private inner class PeopleListObserver : ModelDataBinding<SelectedPeopleModel>() {
        /**
         * The data counts as empty when no avatars are shown, which for models built by the
         * converter means an empty people list.
         */
        override fun isEmptyData(data: SelectedPeopleModel): Boolean = data.names.isEmpty()

        override fun onDataChanged(data: SelectedPeopleModel) = requireView().showProfile(data)
    }
}
