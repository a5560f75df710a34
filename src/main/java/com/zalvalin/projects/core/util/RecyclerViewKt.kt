package com.zalvalin.projects.core.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Reattach all ItemTouchHelper to the recyclerView
fun RecyclerView.resetItemTouchHelpers() {
    for (i in 0  until itemDecorationCount) {
        val item = getItemDecorationAt(i)
        // Detaching and reattaching resets the helper's touch state on this RecyclerView.
        if (item is ItemTouchHelper) {
            item.attachToRecyclerView(null)
            item.attachToRecyclerView(this)
        }
    }
}
