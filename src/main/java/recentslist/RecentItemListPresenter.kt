package recentslist

import android.net.Uri
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.ui.switcher.ViewStateSwitcher
import com.zalvalin.projects.business.entity.recent.RecentItem
import com.zalvalin.projects.business.entity.recent.RecentItemDetails
import com.zalvalin.projects.core.formatting.BetaView
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.data.recent.api.RecentItemService
import com.zalvalin.projects.data.recent.api.response.RecentItemResponse
import kotlin.concurrent.thread
import navigationpresenter.RecentsNavigation
import origin.ScreenOrigin
import timber.log.Timber
import uimodel.RecentItemUiModel

/**
 * Loads what the user opened lately from the server into the list; a row opens its item (a task
 * in its details, anything else at its address).
 */
class RecentItemListPresenter(
    private val recents: RecentItemService,
) : BasePresenter<RecentItemListView>(), ActionListener, BetaView<RecentItemListView>, RecentsNavigation {

    private val handler = MainHandler()

    override fun onInitComponents() {}

    /** The list's loading and message states need nothing from here. */
    override fun showLoading() {}

    override fun requestLoadingScreen() {}

    override fun onInitViews() = onAction()

    /** Loads the recent items, as the list opens and again on a retry. */
    override fun onAction() {
        thread {
            try {
                val items = recents.getRecentItems().call().body.recents.map { RecentItemUiModel(it.toRecentItem()) }
                handler.post {
                    view?.showItems(items)
                    // The list's empty state stays only while nothing was opened.
                    if (items.isNotEmpty()) (view as? ViewStateSwitcher)?.showPlaceholder()
                }
            } catch (e: Exception) {
                Timber.e(e, "Recent items did not load")
            }
        }
    }

    override fun onItemClicked(uiModel: RecentItemUiModel) {
        val view = view ?: return
        val item = uiModel.item
        if (item.entityType == TASK_TYPE) view.openTask(item.entityId, item.projectId, false, ScreenOrigin())
        else view.openUri(Uri.parse(item.details.link))
    }

    private fun RecentItemResponse.toRecentItem() = RecentItem(
        id, entityId, 0L, projectId ?: 0L, entityType, actionType.orEmpty(), createdAt,
        RecentItemDetails(itemLink, description.orEmpty(), extraDescription.orEmpty())
    )

    companion object {
        const val TASK_TYPE = "task"
    }
}
