/*
 * Shows file sources as clickable rows in a RecyclerView, binding each row's icon and title from
 * the source at that position. One click listener is shared by all rows and receives only the
 * clicked view, so the caller must map that view back to a position itself. The adapter keeps its
 * own copy of the list, replaced whole by setSources.
 */
package com.zalvalin.ui.components.filepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.property.LazyArgumentSingletons
import app.base.ui.R

class SourcePickerAdapter(
    context: Context,
    private val itemClickListener: (View) -> Unit
) : RecyclerView.Adapter<SourcePickerAdapter.ItemViewHolder>() {

    private val inflater by LazyArgumentSingletons.createLazy { LayoutInflater.from(context) }
    private val sources = mutableListOf<FilePickerSource>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.item_file_source, parent, false).apply {
            setOnClickListener(itemClickListener)
        })
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.iconView.setImageResource(sources[position].icon)
        holder.titleView.setText(sources[position].title)
    }

    override fun getItemCount() = sources.size

    fun setSources(sources: List<FilePickerSource>) {
        this.sources.clear()
        this.sources.addAll(sources)
        // The whole list is replaced, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
    }
}
