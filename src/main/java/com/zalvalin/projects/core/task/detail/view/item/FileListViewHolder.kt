/*
 * Shows a task's files as a horizontal list nested inside one detail row. The constructor builds
 * the nested list once: a divider, a horizontal layout manager, and a TypedRecyclerAdapter that
 * maps FileUiModel items to FileAdapterDelegate. After that, bind only replaces the items, so a
 * recycled holder reuses the whole setup. A tap on a file passes its FileUiModel to onFileClick.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.file.adapter.FileAdapterDelegate
import com.zalvalin.projects.core.detail.row.FilesDetail
import com.zalvalin.projects.core.util.findView
import app.fresco.controller.ImageLoader
import entity.lifecycle.DiffCallback
import app.ui.adapter.base.TypedRecyclerAdapter

class FileListViewHolder(
    itemView: View,
    imageDownloader: ImageLoader,
    private val onFileClick: (FileUiModel) -> Unit
) : ItemViewHolder<FilesDetail>(itemView) {

    private val recyclerView = findView<RecyclerView>(ResourceIdConstants.fileListRecyclerView)

    private val adapter: TypedRecyclerAdapter

    /**
     * This setup runs once per holder. If it ran in bind, each rebind would add another divider
     * decoration to the same RecyclerView.
     */
    init {
        itemView.context.run {
            val inflater = LayoutInflater.from(this)

            val divider = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
            val drawable = ContextCompat.getDrawable(this, ResourceIds.fileListDivider)
            // getDrawable can return null. In that case the decoration keeps its own default
            // divider.
            drawable?.let { divider.setDrawable(it) }
            recyclerView.addItemDecoration(divider)

            // The layout is horizontal and not reversed, so the first file sits at the start edge.
            recyclerView.layoutManager = ProjectsLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

            val adapterDelegate = FileAdapterDelegate(imageDownloader, object : SwipeableItemAdapter.OnItemEventListener<FileUiModel> {
                // Only the model is passed on; the item position is dropped.
                override fun onItemEvent(position: Int, uiModel: FileUiModel) {
                    onFileClick(uiModel)
                }
            })

            adapter = TypedRecyclerAdapter(inflater).apply {
                registerTypeAdapter(FileUiModel::class.java, adapterDelegate)
                setDiffCallback(DiffCallback())
            }
            recyclerView.adapter = adapter
        }
    }

    override fun bind(uiModel: FilesDetail) {
        // The nested list shows exactly the files carried by this FilesDetail. An empty list
        // leaves the row with no items.
        adapter.setItems(uiModel.files)
    }
}
