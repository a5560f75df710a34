package timelogpager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import pager.TimeLogPagerItem

/**
 * The time log lists' week pager: one page a week, swiped either way; the current page shows the
 * week's dates and logged total from [item], and a click on it calls [onClick].
 */
@Composable
fun TimeLogPager(state: PagerState, item: StateFlow<TimeLogPagerItem>, onClick: () -> Unit) {
    val shown by item.collectAsState()
    HorizontalPager(state = state, modifier = Modifier.fillMaxWidth()) { page ->
        if (page == state.currentPage) {
            Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
                Text(shown.title)
                Text(shown.total.toString())
            }
        }
    }
}
