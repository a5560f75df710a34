/*
 * Specializes the progress callback for lists. When a load passes the change gate, the list is
 * copied into a mutable list of Identifiable, the optional placeholder is appended at the end, and
 * the result goes to onListReady.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.SelectionProvider
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback
import app.observable.Identifiable

abstract class ListProgressCallback<Model : Identifiable>(
        dataDelegate: UploadCallback,
        errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback,
        loadingProgressDelegate: SelectionProvider
) : ProgressModelCallback<List<Model>>(dataDelegate, errorScreenDelegate, loadingStateDelegate, loadingProgressDelegate) {

    abstract fun onListReady(list: MutableList<Identifiable>)

    override fun isEmptyData(data: List<Model>) = data.isEmpty()

    /**
     * This is open so subclasses can reshape the copy before the placeholder is added; the default
     * builds a new list in the same order.
     */
    protected open fun copyToMutableList(data: List<Model>): MutableList<Identifiable> = data.toMutableList()

    /**
     * It is final so the append order is fixed; for example, three items plus a placeholder give
     * four entries with the placeholder last, and a null placeholder leaves three.
     */
    final override fun onDataChangedWithProgress(data: List<Model>, placeholder: LoadingPlaceholder?) {
        onListReady(copyToMutableList(data).apply {
            placeholder?.let { add(it) }
        })
    }
}
