/*
 * Changes the default RecyclerView item animator so that holders implementing TimerUiContract skip
 * change animations, while every other holder keeps the default behaviour. The reuse check and
 * animateChange both rely on isMentionHolder, which subclasses may override to pick other holders.
 */
package com.zalvalin.projects.core.animation

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

open class ViewHolderAnimator: DefaultItemAnimator() {

    protected open fun isMentionHolder(viewHolder: RecyclerView.ViewHolder) = viewHolder is TimerUiContract

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>): Boolean {
            // Returning true lets RecyclerView rebind the same holder for a change instead of
            // creating a second one to cross-fade.
            return isMentionHolder(viewHolder) || super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {

        if (!isMentionHolder(oldHolder)) return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)

        // matching holders are dispatched at once instead of being animated
        if (oldHolder === newHolder) {
            dispatchChangeFinished(oldHolder, true)
        } else {
            dispatchChangeFinished(oldHolder, true)
            if (newHolder != null) {
                dispatchChangeFinished(newHolder, false)
            }
        }

        // False tells RecyclerView that no animation is pending for this change, so nothing is
        // queued for runPendingAnimations.
        return false
    }
}
