/*
 * Lays out a paginated screen from four sources, each read for a different part: items for the
 * rows, loading for the indicators, errors for the retry button, and refresher for the refresh
 * that both retry and pull run. The top bar receives a pinned scroll behaviour that is wired into
 * the column's nested scroll.
 */
package paging

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.zalvalin.projects.core.R

/**
 * A paginated list screen: its top bar, a bar while the first page loads, a retry when a load
 * failed, and its rows, which a pull refreshes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultPaginatedScreen(
    items: PaginatedSource,
    loading: PaginatedSource,
    refresher: PaginatedSource,
    errors: PaginatedSource,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit,
    content: @Composable (List<Any>) -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Column(Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection)) {
        topBar(scrollBehavior)
        // The bar shows only while no rows are on screen yet; later loads show as the pull
        // indicator below instead.
        if (loading.isLoading && items.uiModels.isEmpty()) LinearProgressIndicator(Modifier.fillMaxWidth())
        if (errors.loadFailed) {
            TextButton(onClick = refresher::refresh) { Text(stringResource(R.string.retryLabel)) }
        }
        // Spins only when rows already exist, so this and the bar above never show together.
        PullToRefreshBox(isRefreshing = loading.isLoading && items.uiModels.isNotEmpty(), onRefresh = refresher::refresh) {
            content(items.uiModels)
        }
    }
}
