/*
 * Hosts the Compose SingleSelectFilterBar inside an ordinary Android view, keeping the pill list
 * and the selected id as Compose state. The selection changes either through setPills or through a
 * tap, which updates it here before the listener receives the raw Long id.
 */
package com.zalvalin.projects.core.common.view.filter.named

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import filterbar.FilterItem
import filterbar.SingleSelectFilterBar
import ids.PillId
import theme.AppTheme

class SingleSelectFilterBarComposeView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs) {

    private var items: List<FilterItem> by mutableStateOf(emptyList())
    private var selectListener: ((Long) -> Unit)? = null
    /**
     * Starts as PillId.None, so nothing is selected until setPills passes an id or the user taps a
     * pill.
     */
    private var selectedItemId: PillId by mutableStateOf(PillId.None)

    @Composable
    override fun Content() {
        AppTheme {
            val items = items
            val selectedItemId = selectedItemId
            SingleSelectFilterBar(
                items,
                selectedItemId,
                {
                    // Set before the listener runs, so the bar shows the tapped pill even when no
                    // listener is registered. The next setPills call overwrites it.
                    this@SingleSelectFilterBarComposeView.selectedItemId = it.id
                    selectListener?.invoke(it.id.value)
                }
            )
        }
    }

    fun setSelectListener(listener: ((Long) -> Unit)?) {
        selectListener = listener
    }

    fun setPills(pills: List<FilterItem>, selectedPillId: Long?) {
        items = pills
        // No pill selected when no id is given
        selectedItemId = if (selectedPillId != null) {
            PillId(selectedPillId)
        } else {
            PillId.None
        }
    }
}
