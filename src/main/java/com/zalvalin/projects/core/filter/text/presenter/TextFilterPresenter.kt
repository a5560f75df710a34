package com.zalvalin.projects.core.filter.text.presenter

import android.os.Bundle
import app.cache.sync.ListingSource
import app.core.paging.PageSource
import app.observable.Identifiable
import app.project.input.TextValidator
import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.mention.MentionCallbacks
import com.zalvalin.projects.core.ui.mention.MentionContract
import com.zalvalin.projects.core.ui.mention.MentionView
import kotlin.properties.Delegates

class TextFilterPresenter<Entity : PageSource, Model : Identifiable>(
    private val interactor: ListingSource<*, *, *>,
    private val loadingStateDelegate: ProgressCallback,
    private val filterActionsCallback: MentionCallbacks
) : MentionView {
    private var view: MentionContract? = null

    // The filter is re-applied unless the term is unchanged and the interactor is not empty
    var filterTerm: CharSequence? by Delegates.observable<CharSequence?>(null) { _, oldValue, newValue ->
        val clearingFilter = newValue == oldValue && !interactor.isEmpty()
        if (!clearingFilter) {
            applyFilterTerm(newValue)
        }
    }
        /**
         * Outside code changes the term only through setTitle2 or restoreState, so every change
         * passes through the observer above.
         */
        private set

    fun attachView(view: MentionContract) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    override fun isSearchVisible(): Boolean {
        // True while no term is set (null or blank), as the switcher and the list screens read it:
        // a term switches them to the filtered results.
        return !TextValidator.hasText(filterTerm)
    }

    override fun setTitle2(title: CharSequence?) {
        filterTerm = title
    }

    override fun insertMention(emptyState: LoadStatus): Boolean {
        return true
    }

    override fun isMentionEnabled(): Boolean {
        // Mentions are offered only while more pages can load and no filter term is active.
        return interactor.canLoadMore() && !isSearchVisible()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A fresh start leaves the term null and applies nothing.
        if (savedInstanceState == null) {
            return
        }
        setTitle2(savedInstanceState.getCharSequence(STATE_FILTER_TERM))
    }

    fun saveState(outState: Bundle) {
        outState.putCharSequence(STATE_FILTER_TERM, filterTerm)
    }

    /*
     * Private Helpers
     */

    private fun applyFilterTerm(filterTerm: CharSequence?) {
        // Progress for the previous term is cancelled before the interactor receives the new one.
        loadingStateDelegate.cancel()
        interactor.setTitle2(filterTerm)
        // this.filterTerm already equals the parameter here, so the view shows the stored term.
        view?.setTitle2(this.filterTerm)
        filterActionsCallback.onMentionFilter(filterTerm)
        // Clearing to an empty term reports the filter change but not onMentionShown.
        if (!isSearchVisible()) {
            filterActionsCallback.onMentionShown()
        }
    }

    companion object {
        private const val STATE_FILTER_TERM = "state_filter_term"
    }
}
