/*
 * Drives the calendar event type picker: the repository loads event types, the processor turns
 * them into items, and the items callback puts them in the list. On attach, the view's theme goes
 * to the processor before create(), so the converter has a theme when the first list is mapped. On
 * view destruction, destroy() follows the base teardown. Selection is single choice, and the
 * processor itself serves as the picker adapter.
 */
package com.zalvalin.projects.core.calendar.event.type.picker.presenter

import android.annotation.SuppressLint
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import calendar.eventtype.CalendarEventTypeListRepository
import entity.repository.Repository
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.calendar.event.type.CommentsView
import com.zalvalin.projects.core.calendar.event.type.picker.CalendarEventTypeItem
import com.zalvalin.projects.core.calendar.event.type.picker.CalendarEventTypeProcessor

class CalendarEventTypePickerPresenter constructor(
  private val processor: CalendarEventTypeProcessor, private val interactor: CalendarEventTypeListRepository
) : BasePickerFragment<CommentsView, PickerBaseState, CalendarEventTypeItem>() {

  @SuppressLint("MissingSuperCall")
  override fun attachView(view: CommentsView) {
    super.attachView(view)
    processor.setTheme(view.getProvider())
    create()
  }

  @SuppressLint("MissingSuperCall")
  override fun onViewDestroyed() {
    super.onViewDestroyed()
    destroy()
  }

  override fun isMultiSelect(): Boolean = false

  override fun resetData() {
  }

  override fun onInitComponents() {
    // Wires the repository to the load callback, which starts the chain toward the processor.
    bindInteractor(interactor, createLoadCallback())
  }

  private fun createLoadCallback(): DataCallback<List<CalendarEventType>> = object :
    ProcessorBinding(), DataCallback<List<CalendarEventType>> {

    override fun onData(data: List<CalendarEventType>, params: DataParams) {
      // Passes processor.getKey of the loaded list to onUploadProgress along with the request's
      // forceRefresh flag.
      onUploadProgress(processor.getKey(data), params.forceRefresh)
    }
  }

  override fun createAdapter(): Repository.LoadListener<List<CalendarEventTypeItem>> = ItemsCallback()

  private inner class ItemsCallback : ModelBinding<List<CalendarEventTypeItem>>(),
    Repository.LoadListener<List<CalendarEventTypeItem>> {

    // Mapped items reach the list only through this callback.
    override fun onDataChanged(data: List<CalendarEventTypeItem>) = updateItems(data)

    override fun isEmptyData(data: List<CalendarEventTypeItem>): Boolean = data.isEmpty()
  }

  override fun getPickerAdapter(): Repository<*, List<CalendarEventTypeItem>> = processor
}
