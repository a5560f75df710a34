/*
 * Builds the tasks-header item from MyDayData, carrying the total events count and the task count
 * into MyDayTasksHeader.
 */
package com.zalvalin.projects.core.myday.data.adapter

import app.myday.model.MyDayData
import converter.EntityMapper
import com.zalvalin.projects.core.myday2.MyDayItem
import com.zalvalin.projects.core.myday2.MyDayTasksHeader

class SecondaryDataConverter : EntityMapper<MyDayData, MyDayItem> {

    // The tasks header always uses the fixed item id -2.
    override fun map(entity: MyDayData): MyDayItem = MyDayTasksHeader(
        -2L,
        entity.totalEventsCount,
        entity.tasksCount
    )
}
