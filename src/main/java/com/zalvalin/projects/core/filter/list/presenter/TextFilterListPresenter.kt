/*
 * Base picker screen that adds text filtering by owning a TextFilterPresenter and passing itself
 * to it as both progress callback and mention callbacks. Lifecycle calls follow the superclass:
 * the filter attaches after super.onViewCreated, saves and restores its term alongside fragment
 * state, and detaches after destroy() on detach.
 */
package com.zalvalin.projects.core.filter.list.presenter

import android.os.Bundle
import app.cache.sync.ListingSource
import app.core.paging.PageSource
import app.observable.Identifiable
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.filter.text.presenter.TextFilterPresenter
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.mention.MentionCallbacks
import entity.repository.Repository

abstract class TextFilterListPresenter<Entity : PageSource, EntityPage, Model : BasePickerItem, View : DetailView, Argument : PickerBaseState>(
    textFilterInteractor: ListingSource<*, *, *>
) : BasePickerFragment<View, Argument, Model>(), MentionSearchPresenter<View, Argument, Model>, MentionCallbacks {
    /**
     * Term changes call back into this object: cancel() on the progress side, then onMentionFilter
     * and onMentionShown on the callback side.
     */
    private val textFilterPresenter = TextFilterPresenter<PageSource, Identifiable>(textFilterInteractor, this, this)

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after super; the restored term passes through the filter's change observer, which
        // re-applies it unless it equals the current term while the interactor has data.
        textFilterPresenter.restoreState(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        destroy()

        /**
         * Detach the concrete view implementation from textFilterPresenter.
         */
        textFilterPresenter.detachView()
    }

    override fun setTitle2(title: CharSequence?) {
        textFilterPresenter.setTitle2(title)
    }

    override fun resetData() {
        requireUiModelProcessor().reset()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Until this runs, term changes reach the interactor but not the view, since the filter
        // only updates an attached view.
        textFilterPresenter.attachView(view)
        attachItemsListener()
    }

    override fun insertMention(emptyState: LoadStatus): Boolean {
        return textFilterPresenter.insertMention(emptyState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        textFilterPresenter.saveState(outState)
    }

    override fun isMentionEnabled(): Boolean {
        return textFilterPresenter.isMentionEnabled()
    }

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    /**
     * Short-circuits, so the processor is only required when super reports no data; then data
     * counts as loaded once nothing is pending.
     */
    override fun isDataLoaded(): Boolean {
        return super.isDataLoaded() || !requireUiModelProcessor().hasPending()
    }

    /**
     * Empty hook, called only after an applied change leaves a non-blank term.
     */
    override fun onMentionShown() {
    }

    override fun isSearchVisible(): Boolean {
        return textFilterPresenter.isSearchVisible()
    }

    /**
     * Empty hook, called with the new term on every applied change.
     */
    override fun onMentionFilter(name: CharSequence?) {
    }

    /**
     * Throws IllegalStateException when getPickerAdapter() returns null, which makes resetData
     * and, when super reports no data, isDataLoaded fail.
     */
    private fun requireUiModelProcessor(): Repository<*, *> {
        return getPickerAdapter() ?: throw IllegalStateException("Override provideUiModelProcessor() to provide a processor")
    }
}
