/*
 * Detaches and reattaches every ItemTouchHelper that a RecyclerView holds among its item
 * decorations.
 */
package com.zalvalin.projects.core.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Reattach all ItemTouchHelper to the recyclerView
fun RecyclerView.resetItemTouchHelpers() {
    // Decorations are copied first because detaching removes one and reattaching adds it back,
    // which shifts the indices.
    val items = (0 until itemDecorationCount).map { getItemDecorationAt(it) }
    for (item in items) {
        if (item is ItemTouchHelper) {
            item.attachToRecyclerView(null)
            item.attachToRecyclerView(this)
        }
    }
}
