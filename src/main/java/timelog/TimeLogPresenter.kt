package timelog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.locale.ExtendedContract
import app.observable.Identifiable
import app.people.cache.PeopleRepository
import app.request.util.syncExecute
import app.timelog.TimeLogConverter
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.people.converter.PersonConverter
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper
import com.zalvalin.projects.core.timelog.list.presenter.TimeLogSectionBuilder
import com.zalvalin.projects.core.timelog.list.sumDurations
import com.zalvalin.projects.core.util.DateUtils
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate
import dialogs.TimeLogDialogs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pager.TimeLogPagerItem
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private const val EDIT_TIME_LOG_REQUEST = 555
private const val DELETE_TIME_LOG_REQUEST = 556

/**
 * Everyone's time logs, a week at a time: the pager's page picks the week, whose logs are fetched
 * from the server and shown in day sections under the week pager. A row opens the time editor on
 * its log; a swiped row asks before it deletes the log.
 */
open class TimeLogPresenter(
    private val timeLogsApi: TimeLogServiceDelegate,
    private val converter: TimeLogConverter,
    private val mapper: TimeLogUiModelMapper,
    private val settings: ExtendedContract,
    private val peopleRepository: PeopleRepository,
    private val personConverter: PersonConverter
) : PaginatedPresenter<TimeLogListView>() {

    private val pagerItem = MutableStateFlow(TimeLogPagerItem("", ""))
    private var page = INITIAL_PAGE
    private var loading: Disposable? = null
    private var deleting: Disposable? = null

    /** Whose logs are listed; null lists everyone's. */
    protected open val userId: Long?
        get() = null

    fun initialPage(): Int = INITIAL_PAGE

    fun pagerItemFlow(): StateFlow<TimeLogPagerItem> = pagerItem

    override fun onInitComponents() = Unit

    override fun resetData() = Unit

    /** Its loads are its own, through no managed interactor, and it restores no state. */
    override fun shouldRestoreState() = false

    override fun attachView(view: TimeLogListView) {
        super.attachView(view)
        view.setTitle(StringIds.timeLogsTitle)
        refresh()
    }

    /** Back on the screen (from the time editor, say), the week is fetched again. */
    override fun onResumeAfterBackground() {
        super.onResumeAfterBackground()
        refresh()
    }

    override fun onAction() {
        super.onAction()
        refresh()
    }

    override fun onDestroy() {
        loading?.dispose()
        deleting?.dispose()
        super.onDestroy()
    }

    fun onPageChanged(page: Int) {
        if (page == this.page) return
        this.page = page
        refresh()
    }

    fun onPagerItemClicked() {
        requireView().scrollToPage(INITIAL_PAGE)
    }

    fun refresh() {
        val week = weekOf(page)
        val days = SimpleDateFormat("yyyyMMdd", settings.locale).apply { timeZone = settings.timeZone }
        loading?.dispose()
        loading = Single.fromCallable {
            // Each row names its person from the people map, as the project list's items factory does.
            val people = peopleRepository.getPeopleMapRequest().syncExecute()
            timeLogsApi.getUserTimeLogs(userId, null, days.format(week.first), days.format(week.second),
                "date", "DESC", 1, PAGE_SIZE).call().body.timeEntries
                .map { mapper.map(converter.mapEntity(it)) }
                .onEach { log -> log.personUiModel = people[log.userId]?.let(personConverter::map) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(week, it) }, { if (view != null) onUploadError(-1L, it) })
    }

    private fun show(week: Pair<Date, Date>, logs: List<TimeLogUiModel>) {
        if (view == null) return
        val dates = SimpleDateFormat("MMM d", settings.locale).apply { timeZone = settings.timeZone }
        pagerItem.value = TimeLogPagerItem(dates.format(week.first) + " - " + dates.format(week.second),
            DateUtils.formatHoursMinutes(logs.sumDurations()))
        val rows = mutableListOf<Identifiable>(pagerItem.value)
        rows.addAll(TimeLogSectionBuilder(settings.locale).toSections(logs))
        // The pager row stays in an empty week too, so the list is shown, never the empty state.
        onUploadCancelled(-1L, false)
        setDataItems(rows)
        stopRefreshing()
    }

    /** The first and last day of the week [page] weeks from the initial page's, this week. */
    private fun weekOf(page: Int): Pair<Date, Date> {
        val day = Calendar.getInstance(settings.timeZone, settings.locale)
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek)
        day.add(Calendar.WEEK_OF_YEAR, page - INITIAL_PAGE)
        val start = day.time
        day.add(Calendar.DAY_OF_MONTH, 6)
        return start to day.time
    }

    fun onItemClicked(item: TimeLogUiModel) {
        if (item.isEditable) requireView().openTimeLogEditor(EDIT_TIME_LOG_REQUEST, item.id)
    }

    fun onItemActionClicked(timeLogId: Long) {
        requireView().showTimeLogDialog(DELETE_TIME_LOG_REQUEST, timeLogId)
    }

    /** The delete dialog's answer: its positive button deletes the log on the server. */
    fun onDialogResult(which: Int, extras: Bundle?) {
        val timeLogId = extras?.getLong(TimeLogDialogs.timeLogIdKey()) ?: return
        if (which != DialogInterface.BUTTON_POSITIVE) return
        deleting = Single.fromCallable { timeLogsApi.deleteTimeLog(timeLogId).call() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { Timber.w(it, "Time log not deleted"); refresh() })
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == EDIT_TIME_LOG_REQUEST && resultCode == Activity.RESULT_OK) refresh()
    }

    companion object {
        /** The pager's first page, this week, in the middle of its pages so it swipes both ways. */
        const val INITIAL_PAGE = 5_000_000
        private const val PAGE_SIZE = 500
    }
}
