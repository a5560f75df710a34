/*
 * Shows one row that holds a horizontal nested RecyclerView of files and remembers each row's
 * scroll position. The init block builds the inner adapter, divider, layout manager and scroll
 * listener once per holder. bind stores the model, sets its files and restores the saved scroll
 * state for the model's id. When a scroll settles to idle, the listener saves the state under that
 * id. onRecycled scrolls back to the start and clears the model, so restoring and saving state
 * only work between a bind and the next recycle.
 */
package com.zalvalin.projects.core.file.list.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.file.adapter.FileAdapterDelegate
import com.zalvalin.projects.core.util.findView

open class FileListItemViewHolder(
    itemView: View,
    private val onFileClickedListener: (FileUiModel) -> Unit,
    private val scrollContainer: ParcelableStateCache,
    private val imageDownloader: ImageLoader
) : ItemViewHolder<FileListModel>(itemView) {

    /**
     * Declared before the init block, so it is already set when createAdapter attaches the adapter
     * to it.
     */
    private val recyclerView: RecyclerView = findView<RecyclerView>(ResourceIdConstants.filesRecyclerView)
    private val adapter: TypedRecyclerAdapter
    /**
     * Holds the model from the last bind and is null after onRecycled; it supplies the cache key
     * when scroll state is restored or saved.
     */
    private var file: FileListModel? = null

    init {
        adapter = createAdapter()

        val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, ResourceIds.fileListDivider)?.let { setDrawable(it) }
        }

        recyclerView.addItemDecoration(divider)
        recyclerView.layoutManager =
            ProjectsLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.addOnScrollListener(ScrollListener())
    }

    override fun bind(container: FileListModel) {
        this.file = container

        adapter.setItems(container.files)
        // Runs after setItems, so the restored position applies to the new list of files.
        restoreScrollState()
    }

    override fun onRecycled() {
        // Resets the offset so a reused holder does not briefly show the previous row's scroll
        // position.
        recyclerView.scrollToPosition(0)
        file = null
    }

    /**
     * Open hook; a subclass can supply its own delegate, which still receives the image loader and
     * a listener that forwards clicks.
     */
    protected open fun createFileDelegate(
        imageDownloader: ImageLoader,
        clickListener: SwipeableItemAdapter.OnItemEventListener<FileUiModel>
    ): FileAdapterDelegate = FileAdapterDelegate(imageDownloader, clickListener)

    private fun createAdapter(): TypedRecyclerAdapter {
        val inflater = LayoutInflater.from(context)

        val fileDelegate =
        createFileDelegate(imageDownloader, object : SwipeableItemAdapter.OnItemEventListener<FileUiModel> {
            // The position is ignored; only the clicked file is passed on to the outer callback.
            override fun onItemEvent(position: Int, clickedFile: FileUiModel) {
                onFileClickedListener.invoke(clickedFile)
            }
        })

        val adapter = TypedRecyclerAdapter(inflater).apply {
            // Stable ids let the inner list keep item views matched to the same files when the
            // list changes.
            setHasStableIds(true)
            setDiffCallback(DiffCallback())
            registerTypeAdapter(
                FileUiModel::class.java,
                fileDelegate
            )
        }

        recyclerView.adapter = adapter
        return adapter
    }

    private fun restoreScrollState() {
        // With no saved state the row starts at position 0, so a reused holder never keeps another
        // row's offset.
        val scrollState = scrollContainer.getState(file!!.id)
        if (scrollState == null) {
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
        }
    }

    private fun saveScrollState() {
        val scrollState = recyclerView.layoutManager?.onSaveInstanceState()
        // Stores the result as it is, which is null when no layout manager is set.
        scrollContainer.putState(file!!.id, scrollState)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)

            // Saving only at idle writes the state once per scroll, not on every scrolled frame.
            if (isIdle(newState)) {

                saveScrollState()
            }
        }

        private fun isIdle(newState: Int) = (newState == RecyclerView.SCROLL_STATE_IDLE)
    }
}
