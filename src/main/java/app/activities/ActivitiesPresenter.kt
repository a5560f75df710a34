/*
 * Loads product activity in pages of 50, optionally scoped to one project, and hands URL building
 * to the injected UrlService. fetchPage builds a page-keyed request and passes it to requestPage
 * from PaginatedInteractor. pause sends a separate first-page list request under a fixed prefetch
 * key. setProjectId must run before a fetch for the request to carry a real project.
 */
package app.activities

import android.net.Uri
import app.activity.ProductActivityParams
import app.activity.ProductActivityRequests
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import app.url.UrlBuilder
import app.url.UrlService
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.business.entity.activity.ProductActivity
import java.util.Locale

class ActivitiesPresenter(
    private val activitiesRepo: ProductActivityRequests,
    private val urlInteractor: UrlService,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<ActivityPage, ProductActivity, DataListener<ActivityPage>>(eventManager),
    ActivityPresenter, UrlBuilder by urlInteractor {

    /**
     * With no project set (projectId still -1), page params carry no project id; after
     * setProjectId the id is passed along with page and size.
     */
    fun buildParams(page: Int): ProductActivityParams =
        projectId.let { projectId ->
            if (projectId == -1L) {
                // Size comes from getSize2, so both branches request 50 items per page.
                ProductActivityParams(page, getSize2())
            } else {
                ProductActivityParams(page, getSize2(), projectId)
            }
        }

    private val pageSize = 50

    /**
     * Stays -1 until setProjectId stores a project id.
     */
    private var projectId = -1L

    override fun buildUrl(path: String): Uri = urlInteractor.buildUrl(path)

    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    public override fun shouldRefreshAfterHandle() = true

    public override fun shouldRefreshOnVisible() = true

    override fun fetchPage(page: Int, dataParams: DataParams) {
        // The key embeds the page number, so page 3 gives "callback_key_activities:page_3" and
        // each page's callback is stored apart; Locale.US keeps the digits ASCII.
        val callbackKey = String.format(Locale.US, ACTIVITY_TAG_PAGED, page)
        // Unlike buildParams, this passes projectId even while it is still -1.
        val params = ProductActivityParams(page, getSize2(), projectId)
        val request = activitiesRepo.getProductActivity(params)

        requestPage(request, page, callbackKey, dataParams)
    }

    override fun getSize2() = pageSize

    override fun pause() {
        super.pause()
        // Page 1 is built through buildParams, so with no project set this request omits the
        // project id.
        val request = buildParams(1)
            .let { activitiesRepo.listProductActivity(it) }

        // Runs under the fixed prefetch key rather than a per-page one, so each pause reuses the
        // same key.
        executeRequestSimple(request, PREFETCH_TAG_ACTIVITY)
    }

    override fun getEntityClass() = ProductActivity::class.java

    companion object {

        private val PREFETCH_TAG_ACTIVITY = "callback_key_prefetch_activities"
        private val ACTIVITY_TAG_PAGED = "callback_key_activities:page_%d"

    }

}
