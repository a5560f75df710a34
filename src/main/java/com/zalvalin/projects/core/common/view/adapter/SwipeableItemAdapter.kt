package com.zalvalin.projects.core.common.view.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.observable.Identifiable
import app.ui.adapter.ModelAdapter
import entity.lifecycle.ManagedState
import java.util.Collections
import java.util.WeakHashMap

/**
 * Type adapter for TypedRecyclerAdapter: binds each item into its ItemViewHolder and hands a
 * row's click, long click and swipes to the listeners given here.
 */
abstract class SwipeableItemAdapter<Model, VH : ItemViewHolder<Model>>(
    private val listener: OnItemEventListener<Model>? = null,
    private val bindListener: OnBindListener<Model>? = null,
    private val leftToRightSwipeListener: OnSwipeListener<Model>? = null,
    private val rightToLeftSwipeListener: OnSwipeListener<Model>? = null
) : ModelAdapter<Model, VH> {

    constructor(onItemClick: (Model) -> Unit) : this(OnItemEventListener { _, item -> onItemClick(item) })

    /** Holders bound here; the host reports every recycled holder to every type adapter. */
    private val boundHolders: MutableSet<RecyclerView.ViewHolder> =
        Collections.newSetFromMap(WeakHashMap())

    /** The model's own id where it has one, as the lists with stable ids need. */
    override fun getItemId(item: Model): Long = (item as? Identifiable)?.id ?: RecyclerView.NO_ID

    override fun bindItem(viewHolder: VH, item: Model, position: Int, lastItem: Boolean) {
        boundHolders.add(viewHolder)
        // A bound model counts its later changes, so the list's diff redraws it when it changes in place.
        (item as? ManagedState)?.release()
        onBindViewHolder(viewHolder, item, position, lastItem)
    }

    open fun onBindViewHolder(viewHolder: VH, item: Model, position: Int, isLast: Boolean) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (boundHolders.remove(viewHolder)) {
            (viewHolder as ItemViewHolder<*>).onRecycled()
        }
    }

    override fun onItemClicked(holder: VH, position: Int, item: Model) {
        listener?.onItemEvent(position, item)
    }

    override fun onItemLongClicked(holder: VH, position: Int, item: Model) {
        bindListener?.onBind(position, item)
    }

    override fun onItemMoved(holder: VH, direction: Int, position: Int, item: Model) {
        when (direction) {
            ItemTouchHelper.RIGHT -> leftToRightSwipeListener?.accept(position, item)
            ItemTouchHelper.LEFT -> rightToLeftSwipeListener?.accept(position, item)
        }
    }

    /** A row was tapped. */
    fun interface OnItemEventListener<T> {
        fun onItemEvent(position: Int, item: T)
    }

    /** A row's secondary action (long press). */
    fun interface OnBindListener<T> {
        fun onBind(position: Int, item: T)
    }

    /** A row was swiped away in the listener's direction. */
    fun interface OnSwipeListener<T> {
        fun accept(position: Int, item: T)
    }
}
