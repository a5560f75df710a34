/*
 * Stacks two rows in a Column. The first hosts the app's platform toolbar through AndroidView
 * beside the caller's Compose actions. The second lists the filter bar's titles as chips, reading
 * each chip's selected state from the FilterBarView by index and sending taps back by that same
 * index, so titles and indices must stay in step. Nothing is stored here; the scroll behavior's
 * collapsed fraction decides on each composition whether the chip row is drawn.
 */
package toolbars

import androidx.activity.ComponentActivity
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar
import filterbar.FilterBarView

/**
 * The app's toolbar with the screen's title and actions, and under it a bar of filters that can
 * be on together; the bar folds away once the toolbar has scrolled off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolbarWithMultiSelectFilterBar(
    title: String,
    navigationIcon: TeamworkToolbar.NavigationIcon,
    actions: @Composable () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    filterBar: FilterBarView,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The toolbar is built once in factory, and only the title is set again on later
            // updates, so a navigationIcon that changes after the first composition is not
            // applied.
            AndroidView(
                factory = { context ->
                    TeamworkToolbar(context, null).apply {
                        // The menu button is the toolbar's navigation button, which leaves the screen.
                        when (navigationIcon) {
                            // Only Menu changes the primary icon, to none; any other value leaves
                            // the toolbar's own setting.
                            TeamworkToolbar.NavigationIcon.Menu -> setPrimaryIconType(TeamworkToolbar.PrimaryIconType.None)
                        }
                        // If the context is not a ComponentActivity, a tap on the navigation
                        // button does nothing.
                        setNavigationOnClickListener {
                            (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                },
                modifier = Modifier.weight(1f).height(56.dp),
                update = { it.title = title },
            )
            // The actions follow the toolbar, which takes the remaining width through weight(1f).
            actions()
        }
        // The chips stay while any part of the app bar shows: at a collapsed fraction of 0.5 they
        // are drawn, at 1 they are removed.
        if (scrollBehavior.state.collapsedFraction < 1f) {
            // rememberScrollState keeps the chips' horizontal scroll position across
            // recompositions while the row stays in composition.
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                filterBar.filterTitles().forEachIndexed { index, filterTitle ->
                    FilterChip(
                        selected = filterBar.isFilterSelected(index),
                        onClick = { filterBar.onFilterTapped(index) },
                        label = { Text(filterTitle) },
                    )
                }
            }
        }
    }
}
