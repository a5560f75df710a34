/*
 * Drives an empty-state placeholder through an EmptyStateDelegate. Show and hide requests pass
 * through a debounced Rx stream, so only the settled request reaches the views. attach binds the
 * delegate and builds the stream, and detach unbinds it and stops delivery, so requests sent
 * outside that window are dropped. Each handled action updates the delegate and then the optional
 * listener on the main thread.
 */
package com.zalvalin.projects.core.common.view.emptystate

import android.view.View
import app.ui.switcher.ViewStateSwitcher
import com.zalvalin.projects.core.status.LoadStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class EmptyStateController(private val emptyScreenDelegate: EmptyStateDelegate) : ViewStateSwitcher, ItemSource {
    private var actionSubject: Subject<EmptyStateAction>? = null
    private var disposable: Disposable? = null

    var listener: EmptyStateView? = null


    fun isEmptyStateShown() = emptyScreenDelegate.isAttached

    fun attach(
        contentViewContainer: View,
        emptyStateContainer: View
    ) {
        emptyScreenDelegate.bind(contentViewContainer, emptyStateContainer)

        // A fresh subject on each attach means distinctUntilChanged starts over, so the first
        // action after reattaching is never filtered out as a repeat.
        actionSubject = PublishSubject.create<EmptyStateAction>()
        // Debounce keeps only the last action of a burst: SHOW then HIDE within 200 ms yields just
        // HIDE, and a repeat of the action last applied is then dropped.
        disposable = actionSubject
            ?.debounce(DEBOUNCE_INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
            ?.distinctUntilChanged()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { handleAction(it) }
    }

    fun detach() {
        emptyScreenDelegate.unbind()
        // Clearing the subject turns later showContent and showPlaceholder calls into no-ops.
        actionSubject = null
        disposable?.dispose()
    }


    override fun showContent() {
        actionSubject?.onNext(EmptyStateAction.SHOW_EMPTY_SCREEN)
    }

    override fun showPlaceholder() {
        actionSubject?.onNext(EmptyStateAction.HIDE_EMPTY_SCREEN)
    }

    override fun getItem(): LoadStatus {
        return emptyScreenDelegate.getItem().also {
            listener?.setTitleItem(it)
        }
    }

    private fun handleAction(action: EmptyStateAction) {
        when (action) {
            EmptyStateAction.SHOW_EMPTY_SCREEN -> showEmptyState()
            EmptyStateAction.HIDE_EMPTY_SCREEN -> hideEmptyState()
        }
    }

    private fun showEmptyState() {
        emptyScreenDelegate.showContent()
        listener?.showEmptyScreen()
    }

    private fun hideEmptyState() {
        emptyScreenDelegate.showPlaceholder()
        listener?.hideEmptyScreen()
    }

    private enum class EmptyStateAction {
        SHOW_EMPTY_SCREEN, HIDE_EMPTY_SCREEN
    }

    companion object {
        private const val DEBOUNCE_INTERVAL_MS = 200L
    }
}
