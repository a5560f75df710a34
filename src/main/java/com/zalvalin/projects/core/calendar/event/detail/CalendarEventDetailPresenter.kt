package com.zalvalin.projects.core.calendar.event.detail

import android.content.DialogInterface
import android.content.Intent
import app.cache.draft.SendResult
import app.calendar.event.edit.CalendarEventPresenter
import app.interactor.params.DataParams
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiBinder
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel

/**
 * The event screen's presenter: loads the event through the event interactor, shows it as the
 * binder's model with its attendees and project, and turns the screen's clicks into the text
 * editors and the delete confirmation.
 */
class CalendarEventDetailPresenter(
    private val interactor: CalendarEventPresenter,
    private val uiBinder: CalendarEventUiBinder,
    private val currentUserHandle: HtmlRenderer.TextSource
) : PaginatedPresenter<EventDetailPresenter>(), EventDetailView {

    private var event: CalendarEvent? = null

    override fun setTimestamp(millis: Long) {
        interactor.setEventId(millis)
    }

    override fun onInitComponents() {
        bindInteractor(interactor, EventCallback())
    }

    override fun attachView(view: EventDetailPresenter) {
        super.attachView(view)
        uiBinder.setTheme(view.provider)
        uiBinder.addLoadListener(ModelCallback())
        setEnabled(false)
    }

    override fun resetData() {
        uiBinder.reset()
    }

    override fun getText(): String = currentUserHandle.text

    override fun onTitleClick() {
        event?.let { requireView().showTitleEditor(it.id, it.details.title.orEmpty()) }
    }

    override fun onDescriptionClick() {
        event?.let { requireView().showDescriptionEditor(it.id, it.details.description.orEmpty()) }
    }

    override fun onDetailItemClicked(model: DetailUiModel<*>) {
        val current = event ?: return
        if (model.detailType == EventDetailSection.DETAIL_LOCATION) {
            requireView().showLocationEditor(current.id, current.details.location.orEmpty())
        }
    }

    override fun onDetailItemLongClicked(model: DetailUiModel<*>) {
        model.value?.let { requireView().setTextAt(model.titleId, it) }
    }

    override fun onAttendeesClick() {
    }

    /** The event menu's delete action asks first. */
    override fun onCollapseToggled() {
        requireView().showDeleteConfirmation(REQUEST_DELETE)
    }

    /** The delete confirmation's answer. */
    override fun onCollapseChanged(which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            interactor.deleteEvent()
            requireView().onFinishRequested()
        }
    }

    override fun setVisibility(visibility: Int) {
    }

    override fun onClicked() {
    }

    override fun onActivityResult(requestId: Int, resultCode: Int, data: Intent?) {
    }

    private inner class EventCallback : ProcessorDataBinding<CalendarEvent>(uiBinder),
        CalendarEventPresenter.CalendarEventPresenterListener {

        override fun onData(entity: CalendarEvent, params: DataParams) {
            event = entity
            super.onData(entity, params)
        }

        /** The event was deleted elsewhere. */
        override fun onTick(serverTime: Long) {
            if (serverTime == event?.id) requireView().onFinishRequested()
        }

        override fun updateDraft(id: Long, requestDelay: Long) {
        }

        override fun startDelayed(result: SendResult, postDelay: Long, onComplete: Function0<Unit>) {
        }

        override fun setAttendees(attendees: List<Person>) {
            uiBinder.setAttendees(attendees)
        }

        override fun setProject(project: Project) {
            uiBinder.setProject(project)
        }
    }

    private inner class ModelCallback : ModelBinding<CalendarEventUiModel>() {
        override fun isEmptyData(data: CalendarEventUiModel) = false

        override fun onDataChanged(data: CalendarEventUiModel) {
            requireView().renderModel(data)
        }
    }

    private companion object {
        const val REQUEST_DELETE = 1346
    }
}
