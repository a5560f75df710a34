/*
 * Renders list rows into a ComposeView found in the inflated layout, with the screen's provider
 * filling a LazyColumn inside AppTheme. The items, the pin flag and the reload counter are Compose
 * state, so showTimers, setPinToTop and onRefresh, called from outside the composition, drive the
 * list. A change of the shown list or of the counter relaunches an effect that scrolls to the
 * first row when pinning is on and rows exist.
 */
package contentview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import com.zalvalin.projects.core.R
import contentconfig.ContentConfig
import listmodel.ListItemModel
import theme.AppTheme

/**
 * Shows a screen's list items as a Compose list in the sheet's content container; the screen gives
 * the rows through its content provider.
 */
class ContentViewDelegate(config: ContentConfig) : content.ContentViewDelegate {

    /**
     * A plain field, not state: replacing the provider does not recompose the list by itself; the
     * new one is used at the next recomposition.
     */
    private var provider: (LazyListScope, List<ListItemModel>) -> Unit = { _, _ -> }
    private val items = mutableStateOf<List<ListItemModel>>(emptyList())
    private val pinToTop = mutableStateOf(config.pinToTop)
    /**
     * Used only as an effect key: each onRefresh changes it, so the scroll effect reruns even when
     * the items are the same list.
     */
    private val reloads = mutableStateOf(0)

    fun setContentProvider(provider: (LazyListScope, List<ListItemModel>) -> Unit) {
        this.provider = provider
    }

    fun showTimers(items: List<ListItemModel>) {
        this.items.value = items
        // Written outside a composition: the list recomposes once the write is applied.
        Snapshot.sendApplyNotifications()
    }

    fun setPinToTop(pinToTop: Boolean) {
        this.pinToTop.value = pinToTop
    }

    fun onRefresh() {
        reloads.value++
    }

    fun onPullRefresh() = onRefresh()

    override fun getLayoutRes(): Int = R.layout.compose_list_content

    override fun getContainerViewId(): Int = R.id.composeList

    override fun getContentLayoutRes(): Int = R.layout.compose_list_content

    override fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater) {
        container.findViewById<ComposeView>(R.id.composeList).apply {
            setContent {
                // remember keeps one scroll state across recompositions of this content.
                val state = remember { LazyListState() }
                val shown = items.value
                // After onRefresh takes reloads from 0 to 1, the effect restarts and, with
                // pinToTop true and rows present, scrolls to row 0. pinToTop is read inside the
                // effect and is not a key, so changing it alone does not scroll.
                LaunchedEffect(shown, reloads.value) {
                    if (pinToTop.value && shown.isNotEmpty()) state.scrollToItem(0)
                }
                AppTheme {
                    LazyColumn(state = state) { provider(this, shown) }
                }
            }
        }
    }

    override fun releaseContent() = Unit
}
