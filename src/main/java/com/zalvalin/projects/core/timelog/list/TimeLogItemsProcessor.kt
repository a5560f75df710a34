package com.zalvalin.projects.core.timelog.list

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.time.log.TimeLog

/**
 * Handle to a Cache of Time log items.
 */
class TimeLogItemsProcessor(converter: TimeLogUiModelMapper) : SimpleModelCache<TimeLog, TimeLogUiModel>(converter) {

    /**
     * Puts the logs back among the current rows (a log whose delete failed).
     */
    fun addItems(timeLogs: List<TimeLog>): Long = reprocess(timeLogs.map { converter().map(it) })
}
