/*
 * Drives a speed-dial floating button behind the FabController interface. It rebuilds the
 * secondary action items only when their ids change, styles each item from theme colors, and opens
 * or closes the dial on request. Input goes to caller-set callbacks: a selected action passes its
 * id to actionSelectedListener, and a long press on the main button asks longClickPredicate. A
 * debounced tap on the main button fires emptyCallback when there are no actions.
 */
package com.zalvalin.projects.core.common.view.fab

import android.content.Context
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getColorFromAttr

class SpeedDialPresenter(
    context: Context,
    private val speedDialView: SpeedDialView
) : FabController {

    private val resources = context.resources
    private val theme = context.theme
    /**
     * Colors are resolved once, at construction, from the given context's theme, so a later theme
     * change is not picked up.
     */
    private val labelBackgroundColor = getColorFromAttr(theme, R.attr.colorPrimary)
    private val fabBackgroundColor = getColorFromAttr(theme, R.attr.colorOnPrimary)
    private val fabIconColor = getColorFromAttr(theme, R.attr.colorOnPrimary)
    private val transparentColor = ResourcesCompat.getColor(resources, android.R.color.transparent, theme)

    private var lastClickTime: Long = 0

    var longClickPredicate: (() -> Boolean)? = null
        private set

    var actionSelectedListener: ((Int) -> Unit)? = null
    var emptyCallback: (() -> Unit)? = null

    init {
        speedDialView.setOnActionSelectedListener(object : SpeedDialView.OnActionSelectedListener {

            override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
                actionSelectedListener?.invoke(actionItem.id)
                return false
            }
        })
        speedDialView.setOnChangeListener(ChangeListener())
        // The predicate's answer becomes whether the long press counts as consumed; with no
        // predicate set, the press is not consumed.
        speedDialView.mainFab.setOnLongClickListener { longClickPredicate?.invoke() ?: false }
    }

    override fun setExpanded(value: Boolean) {
        if (value) speedDialView.open() else speedDialView.close()
    }

    override fun setSecondaryFabs(actions: List<FabController.SecondaryFab>) {

        fun List<FabController.SecondaryFab>.hasSameActions() =
            speedDialView.actionItems.map { it.id } == map { it.id }

        // Ids are compared in order. Current [1, 2] against new [2, 1] differs and triggers a
        // rebuild. The same ids with changed labels or icons return early and keep the old items.
        if (actions.hasSameActions()) return

        with(speedDialView) {
            clearActionItems()
            actions.forEach { addActionItem(it.label, it.icon, it.id) }
            // Runs only after every item is added, because it looks up each item's view.
            applyFabScaleType()
        }
    }

    override fun setOpenListener(predicate: (() -> Boolean)?) {
        longClickPredicate = predicate
    }

    fun addActionItem(
        label: Int,
        icon: Int,
        id: Int
    ) {
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(id, icon)
                .setFabBackgroundColor(labelBackgroundColor)
                .setFabImageTintColor(fabBackgroundColor)
                .setLabel(label)
                .setLabelBackgroundColor(transparentColor)
                .setLabelColor(fabIconColor)
                .create()
        )
    }

    override fun isOpen(): Boolean {
        return speedDialView.isOpen
    }

    private fun applyFabScaleType() {
        speedDialView.actionItems.map {
            // Looks up the child view whose id equals the action id.
            speedDialView.findViewById<FabWithLabelView>(it.id)
        }.map {
            it!!.fab
        }.forEach {
            it.scaleType = labelScaleType
        }
    }

    private inner class ChangeListener : SpeedDialView.OnChangeListener {

        override fun onMainActionSelected(): Boolean {
            // Ignore repeated taps on the main button within 750 ms
            if ((System.currentTimeMillis() - lastClickTime) < 750) {
                return false
            }
            // Only accepted taps move the window start. Taps at 1000, 1500 and 1800 ms accept
            // 1000, ignore 1500 (500 ms later) and accept 1800 (800 ms later). Because
            // lastClickTime starts at 0, the first tap is accepted.
            lastClickTime = System.currentTimeMillis()
            // emptyCallback fires only when the dial has no action items to expand.
            if (speedDialView.hasActions.not()) emptyCallback?.invoke()
            return false
        }

        override fun onToggleChanged(isOpen: Boolean) {}
    }

    private companion object {
        val labelScaleType = ImageView.ScaleType.CENTER
    }
}
