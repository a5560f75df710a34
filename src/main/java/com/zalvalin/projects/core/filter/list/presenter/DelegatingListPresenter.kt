/*
 * Routes picker calls to whichever presenter the switcher base class currently reports as active,
 * so one object can stand in for both the plain list presenter and the optional filter presenter.
 * Each forwarding method looks up the active presenter again on every call, so a switch between
 * the two takes effect on the next call without any rebinding.
 */
package com.zalvalin.projects.core.filter.list.presenter

import app.observable.ObservableModel
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.picker.result.PickerBaseState

/**
 * Forwards picker calls to the presenter that is currently active.
 */
class DelegatingListPresenter<ViewType : DetailView, ArgumentType : PickerBaseState, ModelType : ObservableModel>(
    listPresenter: PickerView<ViewType, ArgumentType, ModelType>,
    private val filterDelegate: MentionSearchPresenter<ViewType, ArgumentType, ModelType>?
) : TextFilterSwitcherPresenter<ViewType>(listPresenter, filterDelegate),
    MentionSearchPresenter<ViewType, ArgumentType, ModelType> {
    /**
     * Kept as its own property so bindToView can reach the list presenter directly, whichever
     * presenter is active.
     */
    private val listPresenter = listPresenter

    /**
     * Re-evaluated on each access; the unchecked cast throws ClassCastException if the active
     * presenter is not a PickerView.
     */
    private val pickerPresenter: PickerView<ViewType, ArgumentType, ModelType>
        get() = getActivePresenter() as PickerView<ViewType, ArgumentType, ModelType>

    override fun isLoading(): Boolean {
        return pickerPresenter.isLoading
    }

    /**
     * Both presenters get the same view up front so either can take over later; a null
     * filterDelegate is skipped.
     */
    fun bindToView(view: ViewType) {
        listPresenter.onViewCreated(view)
        filterDelegate?.onViewCreated(view)
    }

    override fun onItemEvent(position: Int, adapterItem: ModelType) {
        pickerPresenter.onItemEvent(position, adapterItem)
    }

    override fun getTitle(): String = pickerPresenter.title

    override fun onItemPicked(id: Long, position: Int, pick: Boolean) {
        pickerPresenter.onItemPicked(id, position, pick)
    }

    override fun hideKeyboard() {
        pickerPresenter.hideKeyboard()
    }

    override fun showProgress() {
        pickerPresenter.showProgress()
    }

    override fun refresh2() {
        pickerPresenter.refresh2()
    }

    override fun showEmptyState() {
        pickerPresenter.showEmptyState()
    }

    override fun canPick(): Boolean {
        return pickerPresenter.canPick()
    }

    override fun clearSelection() {
        pickerPresenter.clearSelection()
    }
}
