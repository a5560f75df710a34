/*
 * Hosts the Compose MultiSelectFilterBar inside an ordinary Android view, wrapped in AppTheme.
 * setPills writes Compose state, which redraws the bar, and the bar's select and clear events are
 * passed on as pill and option ids.
 */
package com.zalvalin.projects.core.common.view.filter.named

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import filterbar.FilterPill
import filterbar.MultiSelectFilterBar
import theme.AppTheme

class MultiSelectFilterBarComposeView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs) {

    /**
     * Held in mutableStateOf so that an assignment in setPills recomposes Content. It starts
     * empty, so no pills show until setPills runs.
     */
    private var items: List<FilterPill> by mutableStateOf(emptyList())
    /**
     * This is a plain field, not state. The lambdas in Content read it only when an event fires,
     * so a listener set later applies without recomposition. While it is null, events are dropped.
     */
    private var selectListener: ((Long, Long, Boolean) -> Unit)? = null
    private var clearListener: ((Long) -> Unit)? = null

    @Composable
    override fun Content() {
        AppTheme {
            val items = items
            MultiSelectFilterBar(
                items,
                { pill, option ->
                    selectListener?.invoke(pill.id, option.id, option.isSelected)
                },
                { pill ->
                    clearListener?.invoke(pill.id)
                }
            )
        }
    }

    fun setSelectListener(listener: ((Long, Long, Boolean) -> Unit)?) {
        selectListener = listener
    }

    fun setClearListener(listener: ((Long) -> Unit)?) {
        clearListener = listener
    }

    fun setPills(pills: List<FilterPill>) {
        items = pills
    }
}
