/*
 * Supplies My Day tasks to the cache loader. sourceFor fetches one response synchronously, and
 * combine splits it into per-task responses through MyDayTaskRepository and converts each one.
 * Queries and single-item lookups read the secondary cache instead. load fetches task details from
 * the network but still needs the My Day info to be cached already. The selected date in
 * settingsRepo.query controls both paths: for any day other than today, requests are sent with
 * "no-cache" and queryFrom returns nothing.
 */
package tasks.myday.data

import app.cache.loader.KeyedMapper
import app.cache.loader.Loader
import app.cache.loader.SourceLoader
import app.search4.SearchQuery
import app.task.cache.SecondaryCache
import app.time2.Iso8601Dates
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo
import com.zalvalin.projects.data.task.api.response.TelnoFenResponse
import com.zalvalin.projects.data.task.api.response.MyDayTaskResponse
import task.GlobalTaskParams
import task.api.service.TaskApiClient
import java.util.Date
import timber.log.Timber

/**
 * My Day tasks Data Source.
 * Bulk data is loaded from the network and converted; single items and queries
 * are looked up in the secondary cache.
 */
class MyDayTaskDataSource(
    private val tasksApi: TaskApiClient,
    private val responseConverter: MyDayTaskConverter,
    private val tasksSecondaryCache: SecondaryCache,
    private val apiDelegate: MyDayTaskRepository,
    private val settingsRepo: SearchQuery
) : SourceLoader<List<MyDayTask>, TelnoFenResponse, List<MyDayTask>, GlobalTaskParams>,
    KeyedMapper<Long, MyDayTaskResponse, MyDayTask>,
    Loader<Long, MyDayTask> {

    /**
     * Gets data synchronously from the network
     */
    override fun sourceFor(params: GlobalTaskParams): TelnoFenResponse = with(params) {
        // Today's formatted date is compared with the query, so any other date or a null query
        // gives "no-cache" for this request.
        val cacheControl = MyDayTaskDataSource.getCacheSuffix(settingsRepo.query)
        tasksApi.getTelnoFen(
            userId.toString(),
            page,
            pageSize,
            orderBy,
            orderMode,
            isIncludeSubtasks,
            filter,
            include = includeString,
            includeTodaysTasks = includeTodaysTasks,
            useStartDatesForTodaysTasks = useStartDatesForTodaysTasks,
            projectId = projectIdOrNull,
            cacheControl = cacheControl
        ).sync().body
    }

    override fun toQuery(data: MyDayTaskResponse): MyDayTask {
        return responseConverter.mapEntity(data)
    }

    @Throws(UnsupportedOperationException::class)
    override fun fromQuery(queryData: MyDayTask): MyDayTaskResponse {
        // Mapping only runs from response to task, so every call in the reverse direction throws.
        throw UnsupportedOperationException("Conversion from MyDayTask to MyDayTaskResponse isn't supported")
    }

    /**
     * Converts a single item, returning null if the conversion fails
     */
    private fun convertSafely(source: MyDayTaskResponse): MyDayTask? = try {
        responseConverter.mapEntity(source)
    } catch (t: Exception) {
        // Returning null instead of rethrowing lets combine's mapNotNull drop one broken task
        // while keeping the rest of the page.
        Timber.w(t, "Exception while converting to ${MyDayTask::class.java.simpleName}")
        null
    }

    override fun keyName(key: Long): String = key.toString()

    /**
     * The description is the params' hash code as a decimal string, so it depends entirely on how
     * GlobalTaskParams implements hashCode.
     */
    override fun describeParam(params: GlobalTaskParams): String = params.hashCode().toString()

    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    override fun load(itemId: Long): MyDayTask {
        val wrapper = tasksApi.getTaskDetails(itemId).sync().body
        // The details call returns only the task wrapper. The My Day info has to come from the
        // secondary cache, and if it is absent the whole load fails with
        // CacheItemNotFoundException rather than returning a partial task.
        val additionalData: MyDayTaskInfo = tasksSecondaryCache.getMyDayTaskInfo(itemId)
            ?: throw DataRequestProcessor.CacheItemNotFoundException("Additional data not found in cache. It can't be loaded separately.")
        // This goes through the same converter as combine but without convertSafely, so conversion
        // errors reach the caller.
        return toQuery(MyDayTaskResponse(wrapper, additionalData))
    }

    override fun keyToString(key: Long): String = keyName(key)

    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    override fun buildQuery(key: Long, source: MyDayTaskResponse?): MyDayTask {
        // The source argument is ignored, and the item comes only from the secondary cache.
        return tasksSecondaryCache.getMyDayTask(key)
            ?: throw DataRequestProcessor.CacheItemNotFoundException("Query item not found in cache")
    }

    /**
     * Retrieves the tasks from the cache; empty when the selected date isn't today.
     */
    override fun queryFrom(params: GlobalTaskParams, response: TelnoFenResponse?): List<MyDayTask> {
        // Date() is read on each call, so a query that matched today stops matching after midnight
        // and cached tasks are then hidden.
        if (Iso8601Dates.formatBasicDate(Date()) != settingsRepo.query) {
            return emptyList()
        }
        // A cache miss (null) is reported as an empty list, not as an error.
        return tasksSecondaryCache.getMyDayTasks(params) ?: emptyList()
    }

    override fun resultFrom(queryData: List<MyDayTask>, params: GlobalTaskParams): List<MyDayTask> {
        return queryData
    }

    override fun combine(sourceData: TelnoFenResponse, params: GlobalTaskParams): List<MyDayTask> {
        // The repository's toMyDayResponses pairs each task with its list, project and My Day info
        // before conversion.
        return apiDelegate.toMyDayResponses(sourceData).mapNotNull(::convertSafely)
    }

    companion object {
        /**
         * Returns the cache control for network requests: "no-cache" when the selected date isn't today, otherwise null
         */
        fun getCacheSuffix(query: String?): String? {
            // A null query never equals the formatted date, so it also produces "no-cache".
            return if (Iso8601Dates.formatBasicDate(Date()) != query) {
                "no-cache"
            } else {
                null
            }
        }
    }
}
