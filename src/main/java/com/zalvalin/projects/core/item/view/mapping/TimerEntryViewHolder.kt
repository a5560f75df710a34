/*
 * Shows one timer as a row that switches between a running layout and a paused layout inside a
 * ViewSwitcher. Click listeners are set once, when the holder is built, on both layouts, and they
 * read the item stored by bind, so bind must run before any click. bind repoints the views the two
 * layouts share, fills in the texts and elapsed time, and switches the displayed child. It then
 * marks the button for the current action as loading, and disables all buttons unless the state is
 * IDLE.
 */
package com.zalvalin.projects.core.item.view.mapping

import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.views.RoundButton
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.item.state.ActionState
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.util.findViewById

class TimerEntryViewHolder(
    itemView: View,
    itemWidth: Int,
    private val timerActions: DateChangeListener
) : ItemViewHolder<TimerItem>(itemView) {

    private val viewSwitcher = findViewById(ResourceIdConstants.viewSwitcher)
        as ViewSwitcher

    private val activeContainer: View = findViewById(ResourceIdConstants.activeContainer)

    private val pausedContainer: View = findViewById(ResourceIdConstants.pausedContainer)

    private val activeStateButton: RoundButton = activeContainer
        .findViewById(ResourceIdConstants.stateButton)

    private val pausedStateButton: RoundButton = pausedContainer
        .findViewById(ResourceIdConstants.stateButton)

    private val uploadButton: RoundButton = pausedContainer
        .findViewById(ResourceIdConstants.uploadButton)

    private val deleteButton: RoundButton = pausedContainer
        .findViewById(ResourceIdConstants.deleteButton)

    private val activeTitle: TextView = activeContainer
        .findViewById(ResourceIdConstants.title)

    /**
     * These three fields start on the paused container, and rebindViews reassigns them on every
     * bind. Later steps then write to whichever container matches the running state.
     */
    private var subtitleTextView: TextView = pausedContainer
        .findViewById(ResourceIdConstants.subtitle)

    private var activeTextView: TextView = pausedContainer
        .findViewById(ResourceIdConstants.time)

    private var editButton: RoundButton = pausedContainer
        .findViewById(ResourceIdConstants.editButton)

    /**
     * bind sets this field. The click listeners dereference it with !!, so a click before the
     * first bind throws.
     */
    private var item: TimerItem? = null

    init {
        // The width is applied once per holder, so every row keeps the width it was built with.
        setItemWidth(itemWidth)

        bindActiveListeners(activeContainer)
        bindPausedListeners(pausedContainer)
    }

    override fun bind(uiModel: TimerItem) {
        this.item = uiModel
        val running = uiModel.isRunning
        // This call must come first. bindTexts, updateSubtitleEllipsize, setTimeText and the
        // editButton handling in updateState all use the views it selects.
        rebindViews(running)
        bindTexts(uiModel)
        updateSubtitleEllipsize(uiModel)
        setTimeText(uiModel.getFormattedElapsed())

        updateContainerVisibility(running)
        updateState(uiModel.actionState)
    }

    /**
     * Changes the width on the view's existing layoutParams, so the view must already have
     * layoutParams when the holder is built.
     */
    private fun setItemWidth(itemWidth: Int) = itemView.run {
        layoutParams = layoutParams.apply {
            width = itemWidth
        }
    }

    private fun updateState(state: ActionState) {
        when (state) {
            ActionState.PAUSING -> activeStateButton.startLoading()
            ActionState.RESUMING -> pausedStateButton.startLoading()
            ActionState.EDITING -> editButton.startLoading()
            ActionState.LOGGING -> uploadButton.startLoading()
            ActionState.DELETING -> deleteButton.startLoading()
            ActionState.IDLE -> resetButtons()
            else -> Unit
        }
        // Any state other than IDLE disables all five buttons. For example, PAUSING shows loading
        // on the running layout's state button and leaves nothing clickable until a bind with IDLE
        // arrives.
        setButtonsEnabled(enabled = state == ActionState.IDLE)
    }

    // Points the shared views at the container that matches the running state.
    private fun rebindViews(running: Boolean) {
        if (running) {
            subtitleTextView = activeContainer
                .findViewById(ResourceIdConstants.subtitle)
            activeTextView = activeContainer
                .findViewById(ResourceIdConstants.time)
            editButton = activeContainer
                .findViewById(ResourceIdConstants.editButton)
        } else {
            subtitleTextView = pausedContainer
                .findViewById(ResourceIdConstants.subtitle)
            activeTextView = pausedContainer
                .findViewById(ResourceIdConstants.time)
            editButton = pausedContainer
                .findViewById(ResourceIdConstants.editButton)
        }
    }

    private fun bindActiveListeners(view: View) = view.run {
        findViewById<View>(ResourceIdConstants.editButton).setOnClickListener {
            timerActions.onDateChanged(item!!)
        }
        // The state button on the running layout calls onDateRemoved, while the state button on
        // the paused layout calls onDateCleared.
        findViewById<View>(ResourceIdConstants.stateButton).setOnClickListener {
            timerActions.onDateRemoved(item!!)
        }
    }

    private fun bindPausedListeners(view: View) = view.run {
        findViewById<View>(ResourceIdConstants.deleteButton).setOnClickListener {
            timerActions.onDateReset(item!!)
        }
        findViewById<View>(ResourceIdConstants.editButton).setOnClickListener {
            timerActions.onDateChanged(item!!)
        }
        findViewById<View>(ResourceIdConstants.stateButton).setOnClickListener {
            timerActions.onDateCleared(item!!)
        }
        findViewById<View>(ResourceIdConstants.uploadButton).setOnClickListener {
            timerActions.onDateSelected(item!!)
        }
    }

    /**
     * Checks the container for the wanted state. isShown is false unless the view and all its
     * ancestors are visible.
     */
    private fun isContainerShown(running: Boolean): Boolean =
        (running && activeContainer.isShown) ||
                (!running && pausedContainer.isShown)

    private fun updateContainerVisibility(running: Boolean) {
        if (isContainerShown(running)) {
            return
        }
        // Here child 1 is the running layout and child 0 the paused one. Skipping when the right
        // container is already shown means the child is not set again on every bind.
        viewSwitcher.displayedChild = if (running) 1 else 0
    }

    private fun setTimeText(text: CharSequence) {
        activeTextView.text = text
    }

    private fun bindTexts(item: TimerItem) {
        activeTitle.text = item.getSubtitle(resources)
        subtitleTextView.text = item.getTitle(resources)
    }

    private fun updateSubtitleEllipsize(item: TimerItem) {
        // The ellipsize mode comes from the item and applies only to the subtitle of the current
        // container.
        subtitleTextView.ellipsize = item.getEllipsizeMode()
    }

    private fun setButtonsEnabled(enabled: Boolean) = run {
        activeStateButton.isEnabled = enabled
        uploadButton.isEnabled = enabled
        pausedStateButton.isEnabled = enabled
        deleteButton.isEnabled = enabled
        // editButton is only the one rebindViews picked last; this method does not touch the edit
        // button in the other layout.
        editButton.isEnabled = enabled
    }

    private fun resetButtons() = run {
        activeStateButton.stopLoading()
        uploadButton.stopLoading()
        pausedStateButton.stopLoading()
        deleteButton.stopLoading()
        editButton.stopLoading()
    }
}
