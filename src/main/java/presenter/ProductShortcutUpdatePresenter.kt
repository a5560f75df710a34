/*
 * With a shortcutId, onInitComponents fetches that shortcut on a background thread and fills title
 * and pin on the main thread; without one, the title starts from the prefilled name. Send builds a
 * payload from the trimmed title and the pin, and posts it as a create or an update depending on
 * whether shortcutId is null. On the main thread it then either finishes with RESULT_OK or stops
 * loading and reports the failure. The send button stays enabled only while the title is not
 * blank.
 */
package presenter

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import com.zalvalin.projects.data.shortcut.api.ProductShortcutService
import com.zalvalin.projects.data.shortcut.api.request.ProductShortcutRequest
import com.zalvalin.projects.data.shortcut.api.request.ProductShortcutRequestPayload
import contract.SendButtonHost
import kotlin.concurrent.thread
import shortcut.PrefilledShortcutValues
import timber.log.Timber

/**
 * The shortcut sheet's title and pin, sent to the server as a new shortcut to a project
 * ([prefilled]) or as the edit of the shortcut [shortcutId]. Title and pin are Compose state, so
 * the sheet redraws as they change.
 */
class ProductShortcutUpdatePresenter(
    private val shortcuts: ProductShortcutService,
    private val shortcutId: Long?,
    private val prefilled: PrefilledShortcutValues?,
) : BasePresenter<SendButtonHost>() {

    /**
     * Posts each network result back to the main thread, where the view and the Compose state are
     * touched.
     */
    private val handler = MainHandler()

    var title by mutableStateOf(prefilled?.name.orEmpty())
        private set

    private var pinned by mutableStateOf(false)

    fun isPinned(): Boolean = pinned

    override fun onInitComponents() {
        val id = shortcutId ?: return
        thread {
            try {
                val shortcut = shortcuts.getShortcut(id).call().body.shortcut
                handler.post {
                    title = shortcut.name
                    // A null pinned flag counts as not pinned.
                    pinned = shortcut.pinned == true
                    view?.setSendButtonEnabled(title.isNotBlank())
                }
            } catch (e: Exception) {
                Timber.e(e, "Shortcut $id did not load")
                handler.post {
                    view?.onSendFailed()
                    // A shortcut that cannot be loaded closes the sheet as cancelled.
                    view?.finishWithResult(Activity.RESULT_CANCELED, null)
                }
            }
        }
    }

    override fun onInitViews() {
        requireView().setSendButtonEnabled(title.isNotBlank())
    }

    fun onTitleChanged(title: String) {
        this.title = title
        view?.setSendButtonEnabled(title.isNotBlank())
    }

    fun onPinnedChanged(isPinned: Boolean) {
        pinned = isPinned
    }

    fun onSendButtonClicked() {
        // parentId and parentType are set only when prefilled values exist; otherwise both are
        // null.
        val payload = ProductShortcutRequestPayload(
            name = title.trim(),
            isPinned = pinned,
            parentId = prefilled?.projectId,
            parentType = prefilled?.let { PROJECT_TYPE }
        )
        thread {
            try {
                val request = ProductShortcutRequest(payload)
                // A null shortcutId means a new shortcut is created.
                if (shortcutId == null) shortcuts.createShortcut(request).call()
                else shortcuts.updateShortcut(shortcutId, request).call()
                handler.post {
                    view?.onSendSucceeded()
                    view?.finishWithResult(Activity.RESULT_OK, null)
                }
            } catch (e: Exception) {
                Timber.e(e, "Shortcut was not sent")
                handler.post {
                    // On failure the sheet stays open so the user can send again.
                    view?.stopLoading()
                    view?.onSendFailed()
                }
            }
        }
    }

    private companion object {
        const val PROJECT_TYPE = "project"
    }
}
