package recentslist

import com.zalvalin.projects.core.ui.view.ItemListView
import navigation.ProjectsNavigation
import navigationpresenter.RecentsNavigation

/** The recent items' list: shows the items and opens the one picked. */
interface RecentItemListView : ItemListView, ProjectsNavigation {
    fun setTitle(titleId: Int)
    fun getScreenName(): String
    fun getNavigation(): RecentsNavigation
}
