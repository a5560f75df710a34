package contract

import android.net.Uri
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import com.zalvalin.projects.core.formatting.BetaView
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.data.shortcut.api.ProductShortcutService
import kotlin.concurrent.thread
import presenter.ViewPresenter
import routing.NavigationPresenter
import shortcuts.Shortcut
import timber.log.Timber

/**
 * Loads the user's product shortcuts from the server into the list; a shortcut opens its project
 * (or its address), and its Edit tag opens the shortcut's editor.
 */
class ShortcutsListPresenter(
    private val shortcuts: ProductShortcutService,
) : BasePresenter<ShortcutsListView>(), ViewPresenter, NavigationPresenter, ActionListener,
    BetaView<ShortcutsListView> {

    private val handler = MainHandler()

    override fun onInitComponents() {}

    /** The list's loading and message states need nothing from here. */
    override fun showLoading() {}

    override fun requestLoadingScreen() {}

    override fun onInitViews() = onAction()

    /** Loads the shortcuts, as the list opens and again on a retry. */
    override fun onAction() {
        thread {
            try {
                val items = shortcuts.getShortcuts().call().body.shortcuts.map(::Shortcut)
                handler.post { view?.showItems(items) }
            } catch (e: Exception) {
                Timber.e(e, "Shortcuts did not load")
            }
        }
    }

    fun onShortcutClicked(shortcut: Shortcut) {
        val view = view ?: return
        if (shortcut.objectType == Shortcut.PROJECT_TYPE && shortcut.objectId != null) view.openProject(shortcut.objectId)
        else view.openUri(Uri.parse(shortcut.url))
    }

    fun onShortcutTagClicked(shortcutId: Long, index: Int) {
        if (index == 0) view?.openShortcutEditor(shortcutId)
    }
}
