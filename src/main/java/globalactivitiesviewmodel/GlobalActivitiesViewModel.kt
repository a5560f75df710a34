package globalactivitiesviewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.activities.ActivitiesPresenter
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.dates.DateLabelFormatter
import com.zalvalin.projects.core.notification.routing.NotificationRouter
import com.zalvalin.projects.core.productactivity.ProductActivityConverter
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.project.tabs.ProjectTab
import namedfilterpresenter.NamedFilterListPresenter
import paging.PaginatedSource
import sectionheader.SectionHeaderUiModel
import view.callback.DialogController

/**
 * The account's activity, page by page from the activity feed, newest first under a title for
 * each day. The named filters that are on keep the rows of their kinds of item; with none on,
 * every row shows. A picked person keeps only that person's rows. A row opens its item as the notification inbox opens it.
 */
class GlobalActivitiesViewModel(
    private val activities: ActivitiesPresenter,
    private val converter: ProductActivityConverter,
    private val sections: DateLabelFormatter,
    private val router: NotificationRouter,
) : ViewModel(), PaginatedSource {

    private val loaded = LinkedHashMap<Long, ProductActivityUiModel>()
    private val filters = mutableSetOf<ProjectTab>()
    private var personId = NamedFilterListPresenter.NO_PERSON
    private var started = false

    override var uiModels: List<Any> by mutableStateOf(emptyList())
        private set
    override var isLoading by mutableStateOf(false)
        private set
    override var loadFailed by mutableStateOf(false)
        private set

    val linkPath: String get() = activities.buildUrl(LINK_PATH).toString()

    private val listener = object : DataListener<ActivityPage> {
        override fun onData(data: ActivityPage, params: DataParams) {
            if (params.forceRefresh) loaded.clear()
            for (activity in data.list()) {
                val uiModel = converter.map(activity)
                loaded[uiModel.id] = uiModel
            }
            isLoading = false
            loadFailed = false
            show()
        }

        override fun showErrorWithParams(show: Boolean, params: DataParams) {
            isLoading = false
            loadFailed = true
        }

        override fun onLoadComplete() {
            isLoading = false
        }
    }

    /** Starts the feed once, when its first screen attaches. */
    fun load() {
        if (started) return
        started = true
        isLoading = true
        // The feed's requests run under this list's context, as a presenter's run under its identifier.
        activities.onValue(toString())
        activities.addListener(listener)
        activities.load()
        activities.start()
        activities.setEnabled(true)
    }

    override fun loadMore() = activities.loadNextDataPage()

    override fun refresh() {
        isLoading = true
        activities.refresh()
    }

    fun onNamedFilterSelected(filter: ProjectTab) {
        if (!filters.remove(filter)) filters.add(filter)
        show()
    }

    fun onPersonSelected(personId: Long) {
        this.personId = personId
        show()
    }

    fun <T> onActivityClicked(navigator: T, item: ProductActivityUiModel) where T : AggregateView, T : DialogController =
        router.dispatch(navigator, item)

    override fun onCleared() {
        if (started) {
            activities.removeListener(listener)
            activities.stop()
        }
    }

    private fun show() {
        val rows = loaded.values
            .filter { row -> filters.isEmpty() || filters.any { matches(it, row.itemType) } }
            .filter { row -> personId == NamedFilterListPresenter.NO_PERSON || row.userId == personId }
            .sortedByDescending { it.date }
        uiModels = rows.groupBy { sections.extractKey(it) }
            .flatMap { (title, items) -> listOf(SectionHeaderUiModel(title)) + items }
    }

    /** A kind matches the item types that end in its name: Tasks takes task and tasklist, Comments task_comment. */
    private fun matches(filter: ProjectTab, itemType: String): Boolean =
        itemType.substringAfterLast('_').startsWith(filter.name.lowercase().removeSuffix("s"))

    private companion object {
        const val LINK_PATH = "activity"
    }
}
