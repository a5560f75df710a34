package com.zalvalin.projects.core.timelog.list

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.time.log.TimeLog

/**
 * Handle to a Cache of Time log items.
 */
class TimeLogItemsProcessor(converter: TimeLogUiModelMapper) : SimpleModelCache<TimeLog, TimeLogUiModel>(converter)
