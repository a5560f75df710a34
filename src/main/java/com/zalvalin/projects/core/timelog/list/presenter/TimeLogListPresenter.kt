/*
 * Drives the time-log list screen for one project. It loads paged time logs, converts them through
 * TimeLogItemsFactory, groups the rows into day and week sections and hands them to the view.
 * Choosing a project sends its id to both the time-log and project interactors, and the project
 * callback then sets the screen's name and visibility. A delete first marks the row through
 * markSynced and then asks deleteTimeLogInteractor to delete it. When the delete observer reports
 * a SendResult, the entity is put back through addItems after a delayed post.
 */
package com.zalvalin.projects.core.timelog.list.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.cache.entity.DeletedEntityInfo
import app.cache.entity.EntityListenerAdapter
import app.cache.entity.NoDeleteArgs
import app.cache.draft.SendResult
import app.people.selection.PersonSelectionView
import project.details.ProjectFeatureListener
import app.locale.ExtendedContract
import app.timelog.delete.TimeLogSource
import app.timelog.actions.TimeLogActions
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import com.zalvalin.projects.core.common.view.delay.DelayedPoster
import com.zalvalin.projects.core.timetracking.timelog.list.TimeEntryListener
import com.zalvalin.projects.core.timetracking.timelog.list.TimeEntryListView
import com.zalvalin.projects.core.timelog.list.TimeLogDateSection
import com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory
import com.zalvalin.projects.core.timelog.list.TimeLogItemsProcessor
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

/**
 * Request code passed with projectId from clearItems; onActivityResult checks only this code.
 */
private const val EDIT_TIME_LOG_REQUEST = 555
/**
 * Request code passed with the item id from removeItem.
 */
private const val REMOVE_ITEM_REQUEST = 556

class TimeLogListPresenter(private val timeLogsInteractor: TimeLogActions,
                           private val projectInteractor: ProjectFeatureListener,
                           private val deleteTimeLogInteractor: TimeLogSource,
                           private val processorDelegate: TimeLogItemsFactory,
                           private val systemSettingsProvider: ExtendedContract,
                           private val scrollToTimeLogHelper: ItemScrollPresenter<TimeLogUiModel>,
                           private val hapticFeedbackManager: HapticFeedbackController
) :

        PaginatedPresenter<TimeEntryListView>(), TimeEntryListener {

    /**
     * Observers are built once per presenter so that the same instances can be registered and
     * later unregistered.
     */
    private val timeLogObserver: TimeLogDataObserver = TimeLogDataObserver()
    private val peopleObserver: PeopleObserver = PeopleObserver()
    private val deleteObserver: TimeLogDeleteObserver = TimeLogDeleteObserver()

    /**
     * updateItem records the time here, and the delete observer then posts its re-add through the
     * same poster.
     */
    private val progressTracker: DelayedPoster = DelayedPoster()
    /**
     * Reads the delegate's primary processor on each access; the cast throws ClassCastException if
     * the primary is not a TimeLogItemsProcessor.
     */
    private val itemsProcessor: TimeLogItemsProcessor
        get() = processorDelegate.primary as TimeLogItemsProcessor

    /**
     * Stays -1 until onTimeEntrySelected runs, so clearItems sends -1 if no project has been
     * chosen.
     */
    var projectId: Long = -1L
        private set

    /**
     * A new builder is made on each grouping, so it uses the locale the settings provider returns
     * at that moment.
     */
    private fun groupIntoSections(list: List<TimeLogUiModel>): List<ItemGroup<TimeLogDateSection<TimeLogUiModel>>> {
        val builder = TimeLogSectionBuilder(systemSettingsProvider.locale)
        return builder.toSections(list)
    }

    /**
     * The people observer is handed to the time-log interactor here and taken away with null in
     * onReleaseResources.
     */
    override fun onInitViews() {
        timeLogsInteractor.applyEditor(peopleObserver)
    }

    /**
     * The view is told the item is removed whatever the result; only RESULT_OK starts the haptic
     * cue, the timer, the synced mark and the actual delete request, in that order.
     */
    override fun updateItem(resultCode: Int, id: Long) {
        requireView().showItemRemoved()
        if (resultCode == Activity.RESULT_OK) {
            hapticFeedbackManager.perform(HapticType.ACTION_START)
            progressTracker.recordTime()
            itemsProcessor.markSynced(id, true)
            deleteTimeLogInteractor.deleteEntity(id, NoDeleteArgs.INSTANCE)
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        deleteTimeLogInteractor.addListener(deleteObserver)
        // With null, loaded rows are no longer pushed to a view that has been destroyed.
        processorDelegate.addLoadListener(null)
        processorDelegate.sync()
    }

    override fun resetData() {
        processorDelegate.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(timeLogsInteractor, timeLogObserver)
        bindInteractor(projectInteractor, ProjectObserver())
    }

    override fun onReleaseResources() {
        timeLogsInteractor.applyEditor(null)
    }

    /**
     * The id is stored first, so projectId already holds the new value when both interactors are
     * notified.
     */
    override fun onTimeEntrySelected(id: Long) {
        projectId = id
        timeLogsInteractor.setProjectId(projectId)
        projectInteractor.onProjectChanged(projectId)
    }

    override fun onDestroy() {
        super.onDestroy()
        deleteTimeLogInteractor.removeListener(deleteObserver)
        processorDelegate.sync()
    }

    override fun clearItems() {
        requireView().showItemUpdated(EDIT_TIME_LOG_REQUEST, projectId)
    }

    /**
     * Each attach gets a fresh ListBinding, and the screen starts out disabled.
     */
    override fun attachView(view: TimeEntryListView) {
        super.attachView(view)
        deleteTimeLogInteractor.removeListener(deleteObserver)
        processorDelegate.addLoadListener(ListBinding())
        view.setTitle(StringIds.timeLogsTitle)
        setEnabled(false)
    }

    override fun removeItem(id: Long) {
        requireView().showItemAdded(REMOVE_ITEM_REQUEST, id)
    }

    /**
     * Only a successful edit shows the saved snackbar; any other request code or result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            EDIT_TIME_LOG_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) requireView().makeSnackbarFromRes(StringIds.timeLogSaved, 0)
            }

        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Clears cached rows once the presenter is created, after the parent setup has run.
        itemsProcessor.reset()
    }

    /**
     * Always true, so the data reloads each time the screen resumes.
     */
    override fun shouldRefreshOnResume(): Boolean = true

    /**
     * After the normal page handling, each entity's id becomes the pending scroll target;
     * ListBinding.onListReady then uses it through updatePosition.
     */
    private inner class TimeLogDataObserver : PaginatedPresenter<TimeEntryListView>.ProcessedPageBinding<TimeLogPage, TimeLog>(processorDelegate, true) {

        override fun onEntity(data: TimeLog, params: DataParams) {
            super.onEntity(data, params)
            scrollToTimeLogHelper.setPendingId(data.id)
        }

    }

    /**
     * Delivers loaded Person data into the secondary slot under peopleKey, where the factory's
     * post-process maps it onto rows by user id.
     */
    private inner class PeopleObserver : ScreenPresenter<TimeEntryListView>.SecondaryKeyBinding<Person>(processorDelegate, TimeLogItemsFactory.peopleKey, false),
            PersonSelectionView

    /**
     * Listens for when a time log is deleted.
     **/
    private inner class TimeLogDeleteObserver : EntityListenerAdapter<Long, TimeLog>() {

        /**
         * The re-add runs inside the delayed post; if the result carries no entity, nothing is put
         * back.
         */
        override fun notifyLoadedFrom(error: SendResult, entityInfo: DeletedEntityInfo<Long, TimeLog>, id: Long) {
            progressTracker.postDelayed(action = {

                val timeLog = entityInfo.entity
                if (timeLog != null) {
                    itemsProcessor.addItems(listOf(timeLog))
                }

            })
        }

        override fun notifyLoaded(entityInfo: DeletedEntityInfo<Long, TimeLog>, id: Long) {

        }

    }

    /**
     * Triggered when the project is loaded
     */
    private inner class ProjectObserver : ScreenPresenter<TimeEntryListView>.ProcessorBinding(), DataCallback<Project> {

        /**
         * The view is shown only when the project allows time logging, and the project name is set
         * either way.
         */
        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
            requireView().setVisible(data.canLogTime())
        }

    }


    /**
     * Turns the flat converted rows into grouped sections before they reach the view.
     */
    private inner class ListBinding : PaginatedPresenter<TimeEntryListView>.ListBinding<TimeLogUiModel>() {

        override fun copyToMutableList(data: List<TimeLogUiModel>): MutableList<Identifiable> {
            // The view receives week groups, each holding day sections, instead of one row per
            // log.
            return groupIntoSections(data).toMutableList()
        }

        override fun onListReady(data: MutableList<Identifiable>) {
            super.onListReady(data)
            // Scrolling uses the processor's flat current rows, not the grouped list that was just
            // shown.
            scrollToTimeLogHelper.updatePosition(requireView(), itemsProcessor.getCurrent())
        }

    }

}
