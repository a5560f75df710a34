/*
 * Shows rows in a LazyColumn and calls the source's loadMore once the last visible row comes
 * within three rows of the end.
 */
package paging

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** A list's rows; nearing its end asks for the next page. */
@Composable
fun DefaultPaginatedColumn(pager: PaginatedSource, content: LazyListScope.() -> Unit) {
    val state = rememberLazyListState()
    val nearEnd by remember {
        derivedStateOf {
            val info = state.layoutInfo
            // With 20 rows this turns true when the last visible index reaches 17; an empty list
            // is never near its end.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 3
        }
    }
    // Keyed on nearEnd, so loadMore runs when the flag turns true, not on every scroll.
    LaunchedEffect(nearEnd) {
        if (nearEnd) pager.loadMore()
    }
    LazyColumn(Modifier.fillMaxSize(), state = state, content = content)
}
