package contract

import com.zalvalin.projects.core.ui.view.ItemListView
import presenter.ViewPresenter
import routing.NavigationPresenter

/** The product shortcuts' list: shows the shortcuts, opens what one points at, or its editor. */
interface ShortcutsListView : ItemListView {
    fun getPresenterView(): ViewPresenter
    fun getPresenterNav(): NavigationPresenter?
    fun getScreenName(): String?
    fun openProject(projectId: Long)
    fun openUri(uri: android.net.Uri)
    fun openShortcutEditor(shortcutId: Long)
}
